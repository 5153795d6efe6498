package yuer.shopkv.com.shopkvyuer.im.viewfeatures;

/**
 * Description: 视图的基接口
 */

public interface MvpView {
}
