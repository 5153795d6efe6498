/*
 * Holds at most one CustomProgress dialog per instance for the given Context. Showing a new one
 * first cancels the one still tracked, and hiding stops and cancels it. Exceptions in either
 * method are only logged.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.content.Context;

import yuer.shopkv.com.shopkvyuer.view.progress.CustomProgress;

public class ProgressUtil {

    private Context context;
    private CustomProgress progress = null;

    public ProgressUtil(Context context) {
        this.context = context;
    }

    public void hideProgress() {
        try {
            if (progress != null){
                progress.stop();
                progress.cancel();
            }
        } catch (Exception e) {
            LogUtil.i("UIHelper hideProgress()", e.getMessage());
        }
    }

    public void showProgress(String title, String message) {
        showProgress(title, message, false);
    }

    public void showProgress(String title, String message, boolean cancelable) {
        try {
            // Cancels the earlier dialog first, so two tracked dialogs never stay on screen at
            // once.
            if (progress != null)
                progress.cancel();
            progress = CustomProgress.show(context,title, message, cancelable);
        } catch (Exception e) {
            LogUtil.i("UIHelper showProgress()", e.getMessage());
        }
    }
}
