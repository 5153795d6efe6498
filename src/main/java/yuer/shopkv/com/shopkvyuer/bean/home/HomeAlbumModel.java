/*
 * Maps an album object with an intro, an ID and a FocusFigures array of HomeAlbumItemModel
 * entries, which Gson fills by the annotated keys.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeAlbumModel {

    @SerializedName("AlbumIntro")
    private String albumIntro;

    @SerializedName("AlbumID")
    private String albumID;

    @SerializedName("FocusFigures")
    private List<HomeAlbumItemModel> datas=new ArrayList<HomeAlbumItemModel>();

    public String getAlbumIntro() {
        return albumIntro;
    }

    public void setAlbumIntro(String albumIntro) {
        this.albumIntro = albumIntro;
    }

    public String getAlbumID() {
        return albumID;
    }

    public void setAlbumID(String albumID) {
        this.albumID = albumID;
    }

    public List<HomeAlbumItemModel> getDatas() {
        return datas;
    }

    public void setDatas(List<HomeAlbumItemModel> datas) {
        this.datas = datas;
    }
}
