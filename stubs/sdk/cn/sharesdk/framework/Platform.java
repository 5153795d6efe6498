// Stand-in for the ShareSDK (Mob) social share SDK, written for this project: no share client exists on this machine.
// No client app is installed here, so isClientValid() is false and every share or sign-in ends in
// onError on the main thread, the way the callers handle a missing client.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_MUSIC = 5;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** True when the platform's client app is installed; none is on this machine. */
    public boolean isClientValid() {
        return false;
    }

    /** True when a sign-in has left a user id behind. */
    public boolean isValid() {
        return db.getUserId() != null;
    }

    public boolean isAuthValid() {
        return isValid();
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disableSSO) {
    }

    /** Signs in and fetches the user; with no client the listener gets onError. */
    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    /** Shares the params; with no client the listener gets onError. */
    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    private void fail(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        final Throwable cause = new IllegalStateException(name + " 客户端未安装");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, cause);
            }
        });
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private String titleUrl;
        private String musicUrl;
        private String site;
        private String siteUrl;
        private int shareType;

        public ShareParams() {
        }

        public void setTitle(String title) { this.title = title; }
        public void setText(String text) { this.text = text; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setUrl(String url) { this.url = url; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setMusicUrl(String musicUrl) { this.musicUrl = musicUrl; }
        public void setSite(String site) { this.site = site; }
        public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
        public void setShareType(int shareType) { this.shareType = shareType; }
    }
}
