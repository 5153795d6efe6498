/*
 * Holds invitation data read by Gson: six strings under Invitation, InvitationCode, Method,
 * Reward, ShareTitle and ShareContent, plus one int under TaskSchedule. Each getter returns its
 * field unchanged, so a string key missing from the JSON shows up as null.
 */
package yuer.shopkv.com.shopkvyuer.bean.wode;

import com.google.gson.annotations.SerializedName;

public class YaoqingbaomaViewModel {

    @SerializedName("Invitation")
    private String invitation;
    /**
     * Kept as a string, so leading zeros or letters in a code survive exactly as sent.
     */
    @SerializedName("InvitationCode")
    private String invitationCode;

    @SerializedName("Method")
    private String method;
    @SerializedName("Reward")
    private String reward;
    @SerializedName("ShareTitle")
    private String shareTitle;

    @SerializedName("ShareContent")
    private String shareContent;

    /**
     * A primitive int, so a missing TaskSchedule key leaves 0 rather than null. That 0 cannot be
     * told apart from a real zero in the response.
     */
    @SerializedName("TaskSchedule")
    private int taskSchedule;

    public int getTaskSchedule() {
        return taskSchedule;
    }

    public void setTaskSchedule(int taskSchedule) {
        this.taskSchedule = taskSchedule;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
