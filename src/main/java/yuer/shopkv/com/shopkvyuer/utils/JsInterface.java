/*
 * Forwards a string from page JavaScript to a Java listener: javaFunction passes it on only when
 * setWvClientClickListener has supplied one.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.webkit.JavascriptInterface;

public class JsInterface {

    private wvClientClickListener wvEnventPro = null;  //调用的代理

    /**
     * WebView calls bridge methods on its own background thread, not the UI thread.
     */
    @JavascriptInterface
    public void javaFunction(String str) {  //js调用
        if ( wvEnventPro!= null) {
            wvEnventPro.wvHasClickEnvent(str);
        }
    }

    public interface wvClientClickListener {
        void wvHasClickEnvent(String str);
    }

    public void setWvClientClickListener(wvClientClickListener clientClickListener) {
        wvEnventPro = clientClickListener;
    }

}
