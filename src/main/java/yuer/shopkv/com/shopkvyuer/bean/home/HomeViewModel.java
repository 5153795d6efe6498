/*
 * Gathers the parts of one JSON object: a UserM record, a Count, an Articles list, a Tasks list
 * and an AlbumModel. Gson fills each field by its annotated key. The list getters return the
 * stored lists themselves, so changes made through them alter this object.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeViewModel {

    @SerializedName("UserM")
    private HomeUserModel user;

    @SerializedName("Count")
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public HomeUserModel getUser() {
        return user;
    }

    public void setUser(HomeUserModel user) {
        this.user = user;
    }

    public List<HomeBiduItemModel> getBiduDatas() {
        return biduDatas;
    }

    public void setBiduDatas(List<HomeBiduItemModel> biduDatas) {
        this.biduDatas = biduDatas;
    }

    public List<HomeBizuoItemModel> getBizuoDatas() {
        return bizuoDatas;
    }

    public void setBizuoDatas(List<HomeBizuoItemModel> bizuoDatas) {
        this.bizuoDatas = bizuoDatas;
    }

    @SerializedName("Articles")
    private List<HomeBiduItemModel> biduDatas=new ArrayList<HomeBiduItemModel>();

    @SerializedName("Tasks")
    private List<HomeBizuoItemModel> bizuoDatas=new ArrayList<HomeBizuoItemModel>();

    @SerializedName("AlbumModel")
    private HomeAlbumModel albumModel;

    public HomeAlbumModel getAlbumModel() {
        return albumModel;
    }

    public void setAlbumModel(HomeAlbumModel albumModel) {
        this.albumModel = albumModel;
    }
}
