/*
 * Bundles three time entries in the fixed slots value1, value2 and value3. None carries a JSON
 * annotation and none is set at construction, so each getter returns null until its setter runs.
 */
package yuer.shopkv.com.shopkvyuer.bean.zixun;

public class ZhuanjiaZhifuTimeViewModel {
    private ZhuanjiaZhifuTimeItemModel value1;
    private ZhuanjiaZhifuTimeItemModel value2;
    private ZhuanjiaZhifuTimeItemModel value3;

    /**
     * Each getter and setter touches only its own slot, so filling one slot leaves the others
     * unchanged.
     */
    public ZhuanjiaZhifuTimeItemModel getValue1() {
        return value1;
    }

    public void setValue1(ZhuanjiaZhifuTimeItemModel value1) {
        this.value1 = value1;
    }

    public ZhuanjiaZhifuTimeItemModel getValue2() {
        return value2;
    }

    public void setValue2(ZhuanjiaZhifuTimeItemModel value2) {
        this.value2 = value2;
    }

    public ZhuanjiaZhifuTimeItemModel getValue3() {
        return value3;
    }

    public void setValue3(ZhuanjiaZhifuTimeItemModel value3) {
        this.value3 = value3;
    }
}
