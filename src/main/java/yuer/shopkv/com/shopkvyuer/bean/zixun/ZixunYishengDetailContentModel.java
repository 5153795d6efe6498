/*
 * Pairs a classify string with a detailed string, both set together through the only constructor.
 * The class carries no JSON annotations.
 */
package yuer.shopkv.com.shopkvyuer.bean.zixun;

public class ZixunYishengDetailContentModel {
    private String classify;
    private String detailed;

    public  ZixunYishengDetailContentModel(String classify, String detailed){
        this.classify=classify;
        this.detailed=detailed;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getDetailed() {
        return detailed;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }
}
