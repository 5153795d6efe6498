/*
 * Callback that carries one string when a selection completes.
 */
package yuer.shopkv.com.shopkvyuer.ui.openim;

/**
 * 选择快捷回复返回接口
 */
public interface ISelectKuaijieListener {

    void onSelectCompleted(String finish);
}
