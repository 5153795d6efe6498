/*
 * Builds and shows MaterialDialog alert boxes with fixed colors, an optional title and content,
 * and up to two buttons. Every overload, static or instance, ends in the seven-argument
 * showDialog. Along the way they fill in a default title and positive label, an empty negative
 * text with no listener, and cancelable false. An instance remembers the last dialog it built and
 * dismisses it before showing the next one. The static helpers create a fresh instance on every
 * call, so they never dismiss an earlier dialog.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import yuer.shopkv.com.shopkvyuer.R;

public class AlertDialogUtil {
    /**
     * The context handed to the builder, on which every dialog from this instance is shown.
     */
    private Context context;

    public AlertDialogUtil(Context context) {
        this.context = context;
    }

    /**
     * The dialog most recently built by this instance; each call to showDialog replaces it.
     */
    private MaterialDialog dialog = null;

    public static void showDialog(Context context, String content) {
        // Fills in the default title and delegates, which gives one positive button with the
        // default label and no callback.
        new AlertDialogUtil(context).showDialog("提示", content);
    }

    public static void showDialog(Context context, String content, String positiveText, AlertDialogCallBack callBack) {
        // If positiveText is empty, no button is added at all, so the dialog can only be closed by
        // code.
        new AlertDialogUtil(context).showDialog("提示", content, positiveText, callBack);
    }

    public static void showDialog(Context context, String title, String content, String positiveText, AlertDialogCallBack callBack) {
        new AlertDialogUtil(context).showDialog(title, content, positiveText, callBack);
    }

    public void showDialog(String content) {
        // One button with the default label and no callback, so tapping it only closes the dialog.
        showDialog("提示", content, "", null, "确定", null, false);
    }

    public void showDialog(String title, String content) {
        showDialog(title, content, "", null, "确定", null, false);
    }

    public void showDialog(String content, String positiveText, AlertDialogCallBack pListener) {
        showDialog("提示", content, "", null, positiveText, pListener, false);
    }

    public void showDialog(String title, String content, String positiveText, AlertDialogCallBack pListener) {
        showDialog(title, content, "", null, positiveText, pListener, false);
    }

    public void showDialog(String title, String content, String negativeText, AlertDialogCallBack nListener,
                           String positiveText, AlertDialogCallBack pListener) {
        // The two-button form is still closed neither by an outside tap nor by the back key.
        showDialog(title, content, negativeText, nListener, positiveText, pListener, false);
    }

    /**
     * 显示提示框
     *
     * @param title        标题
     * @param content      显示内容
     * @param negativeText 取消按钮文字
     * @param nListener    取消按钮点击事件
     * @param positiveText 确定按钮文字
     * @param pListener    确定按钮点击事件
     * @param cancelable   是否可点击外部取消
     */
    public void showDialog(String title, String content, String negativeText, final AlertDialogCallBack nListener,
                           String positiveText, final AlertDialogCallBack pListener, boolean cancelable) {
        // Any exception while building or showing is logged and swallowed, so the caller gets no
        // signal when no dialog appears.
        try {
            if (dialog != null) {
                // Dismissing the previous dialog keeps at most one dialog from this instance on
                // screen.
                dialog.dismiss();
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.titleColorRes(R.color.biaoti);
            builder.contentColorRes(R.color.wenben);
            builder.backgroundColorRes(R.color.baise);
            builder.positiveColorRes(R.color.fenhongse);
            builder.negativeColorRes(R.color.yanseaa);
            // A null or empty title, content or button text is simply left off; an empty
            // negativeText, for example, yields a dialog with only the positive button.
            if (!TextUtils.isEmpty(title)) {
                builder.title(title);
            }
            if (!TextUtils.isEmpty(content)) {
                builder.content(content);
            }
            if (!TextUtils.isEmpty(positiveText)) {
                builder.positiveText(positiveText);
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // This dialog parameter shadows the field and is the dialog that was
                        // clicked; it is dismissed before the callback runs, so a dialog the
                        // callback opens stays up.
                        dialog.dismiss();
                        if (pListener != null) {
                            pListener.onClick();
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(negativeText)) {
                builder.negativeText(negativeText);
                builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        if (nListener != null) {
                            nListener.onClick();
                        }

                    }
                });
            }
            // Stored so the next call on this instance can dismiss it.
            dialog = builder.build();
            // cancelable controls both outside taps and the back key; every overload except the
            // full one passes false.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);

            dialog.show();
        } catch (Exception e) {
            LogUtil.i("UIHelper showDialog()", e.getMessage());
        }

    }

    /**
     * 对话框回调的接口
     */
    public interface AlertDialogCallBack {
        void onClick();
    }
}
