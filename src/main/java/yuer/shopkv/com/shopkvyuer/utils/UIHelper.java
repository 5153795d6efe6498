/*
 * Static UI helpers used by activities and support fragments. They cover status bar tint and icon
 * colour, colour lookup, dialing, login redirection, a JSON-driven navigation dispatcher,
 * screen-width scaling of view sizes, list height measuring, runtime permission prompts, soft
 * keyboard control and simple dialogs. guanggaoGo does most of the work: it reads an integer
 * "Type" from a JSON record, resolves the hosting Activity, and opens either a native screen or a
 * WebViewActivity page built from a base prefix. Logged-out users are sent to LoginActivity for
 * screens that need a login. initSystemBar runs setTranslucentStatus, then the bar tinting, then
 * changeTitleColor, and that order decides which system UI flags remain. showProgress and
 * hideProgress share one static progressUtil, so only one loading dialog exists at a time.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.WebViewActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.login.LoginActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ChuFangDanActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.KouBeilistActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopCartActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopShaixuanActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopZhifuActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.CaifuActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.ChongzhiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.DaijinquanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.FendaDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.FuliDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.GerenZiliaoActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.HuiyuanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.SearchActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.SixinDetail2Activity;
import yuer.shopkv.com.shopkvyuer.ui.wode.TongzhiDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.TuwenLishiDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.TuwenYuyueDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeAllfuliActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeYishengActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WuliuJiaoyiXinxiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.XiangceViewPagerActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.XiaoxiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.YijianFankuiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.YuyueDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.HistroyClassActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.LibaoListActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.PingguActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.VideoListActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.WktHistroyListActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.WktNoticeActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.WktZhifuActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.YimiaoActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.ZixunDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.SanBaiWenActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.SanbaiwenDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.SanbaiwenListActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.WenZhenDoctorActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.YuyueActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.ZhuanjiaActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.ZhuanjiaDetailActivity;

/**
 * 关于ui的辅助类
 */
public class UIHelper {

    /**
     * 改变标题颜色
     *
     * @param activity
     */
    public static void changeTitleColor(Activity activity,int colorFlag) {
        // From API 23, colorFlag 1 adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so the status bar icons
        // draw dark. Any other value writes a flag set without it, which turns the icons light
        // again. setSystemUiVisibility replaces every decor flag instead of adding to them, so
        // flags set earlier (for example by setTranslucentStatus) are kept only if listed here.
        // Below API 23 the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android 6.0修改图标为暗色
            if(colorFlag==1){
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * 获取颜色
     *
     * @param context
     * @param resId
     * @return
     */
    public static int getColor(Context context, int resId) {
        // Context.getColor only exists from API 23, so older versions go through
        // Resources.getColor, which applies no theme. resId must be a colour resource id such as
        // R.color.heise.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.getColor(resId) : context.getResources().getColor(resId);
    }

    /**
     * 拨号
     *
     * @param context
     * @param txt
     */
    public static void gotoBohao(Context context, String txt) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the call to the user,
        // so no call permission is involved. txt is appended to "tel:" exactly as given: "12345"
        // becomes tel:12345.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + txt));
        context.startActivity(intent);
    }

    /**
     * 跳转登录
     *
     * @param object
     */
    public static void gotoLogin(Object object) {
        // The "isRetrun" extra is always true, for LoginActivity to read, and request code 1064
        // comes back to the caller's onActivityResult. Only a support Fragment or an Activity is
        // handled. Any other object, including a framework android.app.Fragment, starts nothing.
        Intent intent = new Intent();
        intent.putExtra("isRetrun", true);
        // Starting from the fragment itself, not from its activity, delivers the login result to
        // the fragment's own onActivityResult.
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            intent.setClass(fragment.getActivity(), LoginActivity.class);
            fragment.startActivityForResult(intent, 1064);
        } else if (object instanceof Activity) {
            Activity activity = (Activity) object;
            intent.setClass(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 1064);
        }
    }

    /**
     * 广告跳转
     *
     * @param guanggao
     */
    public static void guanggaoGo(JSONObject guanggao, Object object) {
        // guanggao is the navigation record and object is the caller. The Activity resolved here
        // is the Context for every Intent and preference read below, while results still go back
        // to object itself.
        Activity activity = null;
        if (object instanceof Fragment) {
            activity = ((Fragment) object).getActivity();
        } else if (object instanceof Activity) {
            activity = (Activity) object;
        } else {
            // Any other caller type returns before the record is read.
            return;
        }

        // Type picks the destination. TypeName carries the main payload (an id, a URL or a list,
        // depending on the type), ShortSummary usually the page title, and Custom or Custom1 a
        // secondary value. Types without a case, such as 7, 12 or 66, fall out of the switch with
        // no effect.
        int type = ModelUtil.getIntValue(guanggao, "Type");
        // Base address for every web page built below: a fixed address when Config.URL_ISDEBUG is
        // set, otherwise the prefix SPUtils stores. Page paths such as "view/proshow.html" are
        // appended to it directly, so the prefix has to end with a slash.
        String prefix = Config.URL_ISDEBUG ? "http://www.shop.example/wechattest/" : SPUtils.getPreix(activity);
        switch (type) {
            case 1:
                Intent intent1 = new Intent();
                String url1 = ModelUtil.getStringValue(guanggao, "TypeName");
                // A "$$" marker in the URL needs the user's id, so a logged-out user is sent to
                // login and no page opens. Otherwise every "$$" is replaced by "<UserID>&isApp=1".
                // With "a.html?uid=$$" and UserID 42 the page becomes "a.html?uid=42&isApp=1".
                if (url1.contains("$$")) {
                    if (!SPUtils.getIsLogin(activity)) {
                        gotoLogin(object);
                        break;
                    }
                    url1 = url1.replaceAll("\\$\\$", String.format("%s&isApp=1", ModelUtil.getStringValue(SPUtils.getUserInfo(activity), "UserID")));
                }
                // WebViewActivity reads url and title for the page, and the fenxiang* and
                // ShareLink extras copied from the record's share fields.
                intent1.putExtra("url", url1);
                intent1.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                intent1.putExtra("fenxiangTitle", ModelUtil.getStringValue(guanggao, "ShareTitle"));
                intent1.putExtra("fenxiangContent", ModelUtil.getStringValue(guanggao, "ShareContent"));
                intent1.putExtra("fenxiangIcon", ModelUtil.getStringValue(guanggao, "SharePic"));
                intent1.putExtra("ShareLink", ModelUtil.getStringValue(guanggao, "ShareLink"));
                intent1.setClass(activity, WebViewActivity.class);
                // Web pages are opened with request code 1071 throughout this switch. The start
                // goes through the fragment when one was given, so its onActivityResult receives
                // the result.
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent1, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent1, 1071);
                }
                break;
            case 2://资讯
                // Native detail screens take the raw TypeName as their "id" extra. 1066 is this
                // destination's request code.
                Intent intent2 = new Intent();
                intent2.setClass(activity, ZixunDetailActivity.class);
                intent2.putExtra("id", ModelUtil.getStringValue(guanggao, "TypeName"));
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent2, 1066);
                } else {
                    ((Activity) object).startActivityForResult(intent2, 1066);
                }
                break;
            case 3://文章
                Intent intent3 = new Intent();
                // Same pattern as type 2, but ZhuanjiaDetailActivity with request code 1069.
                intent3.setClass(activity, ZhuanjiaDetailActivity.class);
                intent3.putExtra("id", ModelUtil.getStringValue(guanggao, "TypeName"));
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent3, 1069);
                } else {
                    ((Activity) object).startActivityForResult(intent3, 1069);
                }
                break;
            case 4://医生
                Intent intent4 = new Intent();
                // Types 4, 5 and 6 open the same ZhuanjiaActivity. Each passes its own type number
                // as "type" and TypeName as "data", leaving the screen to interpret the data. They
                // share request code 1025 with types 14, 19, 81 and 82.
                intent4.setClass(activity, ZhuanjiaActivity.class);
                intent4.putExtra("type", 4);
                intent4.putExtra("data", ModelUtil.getStringValue(guanggao, "TypeName"));
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent4, 1025);
                } else {
                    ((Activity) object).startActivityForResult(intent4, 1025);
                }
                break;
            case 5://医院
                Intent intent5 = new Intent();
                intent5.setClass(activity, ZhuanjiaActivity.class);
                intent5.putExtra("type", 5);
                intent5.putExtra("data", ModelUtil.getStringValue(guanggao, "TypeName"));
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent5, 1025);
                } else {
                    ((Activity) object).startActivityForResult(intent5, 1025);
                }
                break;
            case 6://科室
                Intent intent6 = new Intent();
                intent6.setClass(activity, ZhuanjiaActivity.class);
                intent6.putExtra("type", 6);
                intent6.putExtra("data", ModelUtil.getStringValue(guanggao, "TypeName"));
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent6, 1025);
                } else {
                    ((Activity) object).startActivityForResult(intent6, 1025);
                }
                break;
            case 8://微课堂列表
            case 40://微课堂列表
                Intent intent8 = new Intent();
                String url8 = ModelUtil.getStringValue(guanggao, "TypeName");
                // An empty TypeName leaves nothing to open, so only a notice dialog appears. The
                // title extra here is a fixed string rather than ShortSummary.
                if (TextUtils.isEmpty(url8)) {
                    new AlertDialogUtil(activity).showDialog("暂未开课");
                    break;
                }

                // Same "$$" rule as type 1: login is required before the user id can be
                // substituted into the URL.
                if (url8.contains("$$")) {
                    if (!SPUtils.getIsLogin(activity)) {
                        gotoLogin(object);
                        break;
                    }
                    url8 = url8.replaceAll("\\$\\$", String.format("%s&isApp=1", ModelUtil.getStringValue(SPUtils.getUserInfo(activity), "UserID")));
                }
                intent8.putExtra("url", url8);
                intent8.putExtra("title", "妈妈微课堂");
                intent8.putExtra("fenxiangTitle", ModelUtil.getStringValue(guanggao, "ShareTitle"));
                intent8.putExtra("fenxiangContent", ModelUtil.getStringValue(guanggao, "ShareContent"));
                intent8.putExtra("fenxiangIcon", ModelUtil.getStringValue(guanggao, "SharePic"));
                intent8.putExtra("ShareLink", ModelUtil.getStringValue(guanggao, "ShareLink"));
                intent8.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent8, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent8, 1071);
                }
                break;
            case 9://团购
                Intent intent9 = new Intent();
                // Built pages put isApp=1 first and the id after it. TypeName "15" gives prefix +
                // "view/reddetail.html?isApp=1&redid=15". TypeName is inserted without URL
                // encoding.
                String url9 = prefix + "view/reddetail.html?isApp=1";
                url9 += String.format("&redid=%s", ModelUtil.getStringValue(guanggao, "TypeName"));
                intent9.putExtra("url", url9);
                intent9.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                intent9.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent9, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent9, 1071);
                }
                break;
            case 10://专享
                Intent intent10 = new Intent();
                // Types 10, 28, 29, 30, 87 and 88 all load view/products.html. They differ only in
                // the query key that receives TypeName: aid, cid, bid, pid, tid and did
                // respectively.
                String url10 = prefix + "view/products.html?isApp=1";
                url10 += String.format("&aid=%s", ModelUtil.getStringValue(guanggao, "TypeName"));
                intent10.putExtra("url", url10);
                intent10.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                intent10.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent10, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent10, 1071);
                }
                break;
            case 11://商品
                Intent intent11 = new Intent();
                String url11 = prefix + "view/proshow.html?isApp=1";
                url11 += String.format("&proid=%s", ModelUtil.getStringValue(guanggao, "TypeName"));
                intent11.putExtra("url", url11);
                intent11.putExtra("title", "产品详情");
                // The record's own "success" value is forwarded as an int. Type 78 passes a fixed
                // 2 under the same key.
                intent11.putExtra("success", ModelUtil.getIntValue(guanggao, "success"));
                intent11.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent11, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent11, 1071);
                }
                break;
            case 13://解决方案
                Intent intent13 = new Intent();
                String url13 = prefix + "view/solutiondetail.html?isApp=1";
                url13 += String.format("&sid=%s", ModelUtil.getStringValue(guanggao, "TypeName"));
                intent13.putExtra("url", url13);
                intent13.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                intent13.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent13, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent13, 1071);
                }
                break;
            case 14://我的医生
                Intent intent14 = new Intent();
                // No extras are added, unlike types 4 to 6, so ZhuanjiaActivity opens with
                // whatever it does without "type" or "data".
                intent14.setClass(activity, ZhuanjiaActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent14, 1025);
                } else {
                    ((Activity) object).startActivityForResult(intent14, 1025);
                }
                break;
            case 15://健康方案
                Intent intent15 = new Intent();
                String url15 = prefix + "view/solution.html?isApp=1";
                // docid is appended only when TypeName is non-empty, so an empty value loads the
                // solution page with no docid.
                if (!TextUtils.isEmpty(ModelUtil.getStringValue(guanggao, "TypeName"))) {
                    url15 += String.format("&docid=%s", ModelUtil.getStringValue(guanggao, "TypeName"));
                }
                intent15.putExtra("url", url15);
                intent15.putExtra("title", "健康方案");
                intent15.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent15, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent15, 1071);
                }

                break;
            case 16://财富
                // From here on, most native screens first check SPUtils.getIsLogin and send
                // logged-out users to gotoLogin (request code 1064) instead of opening. This
                // method does not reopen the requested screen after login. Types 16 and 18 share
                // request code 1075.
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent16 = new Intent();
                    intent16.setClass(activity, CaifuActivity.class);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent16, 1075);
                    } else {
                        ((Activity) object).startActivityForResult(intent16, 1075);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 17://充值
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent17 = new Intent();
                    intent17.setClass(activity, ChongzhiActivity.class);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent17, 1035);
                    } else {
                        ((Activity) object).startActivityForResult(intent17, 1035);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 18://会员福利
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent18 = new Intent();
                    intent18.setClass(activity, HuiyuanActivity.class);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent18, 1075);
                    } else {
                        ((Activity) object).startActivityForResult(intent18, 1075);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 19://我的医生列表
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent19 = new Intent();
                    intent19.setClass(activity, WodeYishengActivity.class);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent19, 1025);
                    } else {
                        ((Activity) object).startActivityForResult(intent19, 1025);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 20://代金券
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent20 = new Intent();
                    intent20.setClass(activity, DaijinquanActivity.class);
                    // Started with startActivity on the Activity even when a Fragment called, so
                    // no result returns to the caller.
                    activity.startActivity(intent20);
                } else {
                    gotoLogin(object);
                }
                break;
            case 21://个人资料
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent21 = new Intent();
                    intent21.setClass(activity, GerenZiliaoActivity.class);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent21, 1012);
                    } else {
                        ((Activity) object).startActivityForResult(intent21, 1012);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 22://购物车
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent22 = new Intent();
                    // CartType is read from TypeName as an int, unlike the string reads used in
                    // other cases.
                    intent22.putExtra("CartType", ModelUtil.getIntValue(guanggao, "TypeName"));
                    intent22.setClass(activity, ShopCartActivity.class);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent22, 1111);
                    } else {
                        ((Activity) object).startActivityForResult(intent22, 1111);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 23://全程指导
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent23 = new Intent();
                    intent23.setClass(activity, YuyueActivity.class);
                    // A fixed id "-1" is passed rather than anything taken from the record.
                    intent23.putExtra("id", "-1");
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent23, 1020);
                    } else {
                        ((Activity) object).startActivityForResult(intent23, 1020);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 24://检测报告
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent24 = new Intent();
                    intent24.setClass(activity, PingguActivity.class);
                    // PingguActivity gets ShortSummary as title and TypeName as data, with request
                    // code 1036.
                    intent24.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                    intent24.putExtra("data", ModelUtil.getStringValue(guanggao, "TypeName"));
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent24, 1036);
                    } else {
                        ((Activity) object).startActivityForResult(intent24, 1036);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 25://疫苗小助手
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent25 = new Intent();
                    intent25.setClass(activity, YimiaoActivity.class);
                    intent25.putExtra("data", ModelUtil.getStringValue(guanggao, "TypeName"));
                    activity.startActivity(intent25);
                } else {
                    gotoLogin(object);
                }
                break;
            case 26://礼包列表
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent26 = new Intent();
                    intent26.setClass(activity, LibaoListActivity.class);
                    intent26.putExtra("type", 1);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent26, 1072);
                    } else {
                        ((Activity) object).startActivityForResult(intent26, 1072);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 27://微课堂通知
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent27 = new Intent();
                    intent27.setClass(activity, WktNoticeActivity.class);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent27, 1065);
                    } else {
                        ((Activity) object).startActivityForResult(intent27, 1065);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 28://品牌专区
                Intent intent28 = new Intent();
                String url28 = prefix + "view/products.html?isApp=1";
                url28 += String.format("&cid=%s", ModelUtil.getStringValue(guanggao, "TypeName"));
                intent28.putExtra("url", url28);
                intent28.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                intent28.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent28, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent28, 1071);
                }
                break;
            case 29://积分专区
                Intent intent29 = new Intent();
                String url29 = prefix + "view/products.html?isApp=1";
                url29 += String.format("&bid=%s", ModelUtil.getStringValue(guanggao, "TypeName"));
                intent29.putExtra("url", url29);
                intent29.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                intent29.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent29, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent29, 1071);
                }
                break;
            case 30://品牌专区
                Intent intent30 = new Intent();
                String url30 = prefix + "view/products.html?isApp=1";
                url30 += String.format("&pid=%s", ModelUtil.getStringValue(guanggao, "TypeName"));
                intent30.putExtra("url", url30);
                intent30.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                intent30.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent30, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent30, 1071);
                }
                break;
            case 32://微视频列表
                Intent intent32 = new Intent();
                intent32.setClass(activity, VideoListActivity.class);
                intent32.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent32, 1068);
                } else {
                    ((Activity) object).startActivityForResult(intent32, 1068);
                }
                break;
            case 34://通知内容
                // A non-empty Custom opens the native notification detail with Custom as its id,
                // through startActivity, so no result returns. Otherwise TypeName is opened as a
                // web page.
                if (!TextUtils.isEmpty(ModelUtil.getStringValue(guanggao, "Custom"))) {
                    Intent intent34 = new Intent();
                    intent34.putExtra("id", ModelUtil.getStringValue(guanggao, "Custom"));
                    intent34.putExtra("title", "育儿精选");
                    intent34.setClass(activity, TongzhiDetailActivity.class);
                    activity.startActivity(intent34);
                } else {
                    Intent intent34 = new Intent();
                    String url34 = ModelUtil.getStringValue(guanggao, "TypeName");
                    // Any "$$" in TypeName is replaced with "<UserID>&isApp=1" from the user info
                    // SPUtils currently holds. A URL without the marker is passed unchanged.
                    intent34.putExtra("url", url34.contains("$$") ? url34.replaceAll("\\$\\$", String.format("%s&isApp=1", ModelUtil.getStringValue(SPUtils.getUserInfo(activity), "UserID"))) : url34);
                    intent34.putExtra("title", "育儿精选");
                    intent34.putExtra("fenxiangTitle", ModelUtil.getStringValue(guanggao, "ShareTitle"));
                    intent34.putExtra("fenxiangContent", ModelUtil.getStringValue(guanggao, "ShareContent"));
                    intent34.putExtra("fenxiangIcon", ModelUtil.getStringValue(guanggao, "SharePic"));
                    intent34.putExtra("ShareLink", ModelUtil.getStringValue(guanggao, "ShareLink"));
                    intent34.setClass(activity, WebViewActivity.class);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent34, 1071);
                    } else {
                        ((Activity) object).startActivityForResult(intent34, 1071);
                    }
                }
                break;
            case 35://私信
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent35 = new Intent();
                    intent35.setClass(activity, SixinDetail2Activity.class);
                    intent35.putExtra("title", "示例商城");
                    activity.startActivity(intent35);
                } else {
                    gotoLogin(object);
                }
                break;
            case 36://意见反馈
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent36 = new Intent();
                    intent36.setClass(activity, YijianFankuiActivity.class);
                    activity.startActivity(intent36);
                } else {
                    gotoLogin(object);
                }
                break;
            case 38://消息
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent38 = new Intent();
                    intent38.setClass(activity, XiaoxiActivity.class);
                    activity.startActivity(intent38);
                } else {
                    gotoLogin(object);
                }
                break;
            case 39://订单
                if (SPUtils.getIsLogin(activity)) {
                    // Order screens are reached through the Application object rather than an
                    // Intent. Custom equal to 2 picks gotoFuliDingdan and any other value picks
                    // gotoShopDingdan; TypeName is handed over as the argument.
                    BaseApp application = (BaseApp) ((Activity) activity).getApplication();
                    int dingdanType = ModelUtil.getIntValue(guanggao, "Custom");
                    String txt = ModelUtil.getStringValue(guanggao, "TypeName");
                    if (dingdanType == 2) {
                        application.gotoFuliDingdan(txt);
                    } else {
                        application.gotoShopDingdan(txt);
                    }

                } else {
                    gotoLogin(object);
                }
                break;
            case 41://预约详情
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent41 = new Intent();
                    intent41.setClass(activity, YuyueDetailActivity.class);
                    intent41.putExtra("OrderID", ModelUtil.getStringValue(guanggao, "TypeName"));
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent41, 1039);
                    } else {
                        ((Activity) object).startActivityForResult(intent41, 1039);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 42://图文预约详情
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent42 = new Intent();
                    intent42.setClass(activity, TuwenYuyueDetailActivity.class);
                    intent42.putExtra("OrderID", ModelUtil.getStringValue(guanggao, "TypeName"));
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent42, 1077);
                    } else {
                        ((Activity) object).startActivityForResult(intent42, 1077);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 43://查看大图
                // TypeName is a comma-separated list of image names, ShortSummary a common prefix
                // and Custom the start index. A Custom of -1 is read as 0.
                String url43 = ModelUtil.getStringValue(guanggao, "TypeName");
                String prefix43 = ModelUtil.getStringValue(guanggao, "ShortSummary");
                int index43 = ModelUtil.getIntValue(guanggao, "Custom");
                if (index43 == -1) {
                    index43 = 0;
                }
                if (!TextUtils.isEmpty(url43)) {
                    // String.split drops trailing empty pieces, so "a.jpg,b.jpg," yields two
                    // entries. With prefix "p/" the list becomes ["p/a.jpg","p/b.jpg"] and is
                    // passed to the pager as a JSON string in "datas". An empty TypeName opens
                    // nothing.
                    String urls[] = url43.split("\\,");
                    JSONArray ja = new JSONArray();
                    for (String x : urls) {
                        String xiang = String.format("%s%s", prefix43, x);
                        ja.put(xiang);
                    }

                    Intent intent43 = new Intent();
                    intent43.setClass(activity, XiangceViewPagerActivity.class);
                    intent43.putExtra("datas", ja.toString());
                    intent43.putExtra("index", index43);
                    activity.startActivity(intent43);
                }
                break;
            case 48://在线客服
                if (SPUtils.getIsLogin(activity)) {
                    // When the Unicorn customer service is unavailable, the user only gets an
                    // error dialog and the case ends.
                    if (!Unicorn.isServiceAvailable()) {
                        new AlertDialogUtil(activity).showDialog("系统异常，请联系示例商城客服，4000000000");
                        break;
                    }
                    // ConsultSource takes TypeName as its first argument. When TypeName is
                    // non-empty, it is also treated as a product id, and the product detail is
                    // fetched first so it can be attached to the source.
                    final ConsultSource source = new ConsultSource(ModelUtil.getStringValue(guanggao, "TypeName"), "示例商城", "");
                    final String productID = ModelUtil.getStringValue(guanggao, "TypeName");
                    if (!TextUtils.isEmpty(productID)) {
                        HttpParamModel param = new HttpParamModel();
                        param.add("ProductID", productID);
                        // activity is assigned more than once above, so the anonymous handler
                        // cannot capture it. The callback uses this final copy, context, instead.
                        final Activity context = activity;
                        Activity activity1 = activity;
                        // The chat window opens only from onSuccess, after the product request
                        // answers. Nothing in this method opens it on any other outcome of the
                        // request.
                        HttpUtil.getHttpUtil().postNoVali(activity1, activity1.getClass().getName(), Config.URL.POST_PRODUCT_DETAIL, param, new HttpResponseHandler() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                int resultcode = ModelUtil.getIntValue(json, "ResultCode");
                                // A positive ResultCode attaches product detail built by
                                // ImKfUtil.productDetail. Otherwise the source carries no product
                                // detail and the chat still opens.
                                if (resultcode > 0) {
                                    source.productDetail = ImKfUtil.productDetail(json, productID);
                                } else {
                                    source.productDetail = null;
                                }

                                // The user id and extra user data, including a product-id note,
                                // are set on Unicorn before updateOptions and openServiceActivity,
                                // so the session starts with them.
                                YSFUserInfo userInfo = new YSFUserInfo();
                                userInfo.userId = ModelUtil.getStringValue(SPUtils.getUserInfo(context), "UserID");
                                userInfo.data = ImKfUtil.userInfoData(context, ModelUtil.getStringValue(SPUtils.getUserInfo(context), "UserID"), null, "商品ID：" + productID).toString();
                                Unicorn.setUserInfo(userInfo);
                                Unicorn.updateOptions(ImKfUtil.options(context));
                                Unicorn.openServiceActivity(context, "在线客服", source);
                            }

                            // Left empty: only onSuccess drives the rest of this flow.
                            @Override
                            public void startSuccess(int threadId) {
                            }
                        });
                    } else {
                        // Without a product id no request is made. The same user setup runs at
                        // once, with a different data label, and the chat opens immediately.
                        YSFUserInfo userInfo = new YSFUserInfo();
                        userInfo.userId = ModelUtil.getStringValue(SPUtils.getUserInfo(activity), "UserID");
                        userInfo.data = ImKfUtil.userInfoData(activity, ModelUtil.getStringValue(SPUtils.getUserInfo(activity), "UserID"), null, "商城").toString();
                        Unicorn.setUserInfo(userInfo);
                        Unicorn.updateOptions(ImKfUtil.options(activity));
                        Unicorn.openServiceActivity(activity, "在线客服", source);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 49://福利体验卡列表
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent49 = new Intent();
                    intent49.setClass(activity, WodeAllfuliActivity.class);
                    intent49.putExtra("initTopType", 1);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent49, 1099);
                    } else {
                        ((Activity) object).startActivityForResult(intent49, 1099);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 50://福利体验卡
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent50 = new Intent();
                    intent50.setClass(activity, FuliDetailActivity.class);
                    intent50.putExtra("cardDetailID", ModelUtil.getStringValue(guanggao, "TypeName"));
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent50, 1090);
                    } else {
                        ((Activity) object).startActivityForResult(intent50, 1090);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 51://图文咨询
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent51 = new Intent();
                    intent51.setClass(activity, TuwenLishiDetailActivity.class);
                    // Reads DName and DOpenIMUserID, fields no other case uses, as the title and
                    // doctorid extras.
                    intent51.putExtra("title", ModelUtil.getStringValue(guanggao, "DName"));
                    intent51.putExtra("doctorid", ModelUtil.getStringValue(guanggao, "DOpenIMUserID"));
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent51, 1088);
                    } else {
                        ((Activity) object).startActivityForResult(intent51, 1088);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 52://福利卡商品
                Intent intent52 = new Intent();
                String data52 = ModelUtil.getStringValue(guanggao, "TypeName");
                // TypeName must hold "productId,packageId". "123,45" gives
                // ...proshow.html?isApp=1&proid=123&packageid=45. With fewer than two parts
                // nothing opens, and any parts after the second are ignored.
                String dataArry[] = data52.split(",");
                if (dataArry.length > 1) {
                    String url52 = prefix + "view/proshow.html?isApp=1";
                    url52 += String.format("&proid=%s", dataArry[0]);
                    url52 += String.format("&packageid=%s", dataArry[1]);
                    intent52.putExtra("url", url52);
                    intent52.putExtra("title", "产品详情");
                    intent52.setClass(activity, WebViewActivity.class);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent52, 1071);
                    } else {
                        ((Activity) object).startActivityForResult(intent52, 1071);
                    }
                }
                break;
            case 53:
                Intent intent53 = new Intent();
                // Types 53 and 67 open the same list with TypeName as ProductID. They differ only
                // in "type" (1 or 2) and share request code 1086.
                intent53.setClass(activity, KouBeilistActivity.class);
                intent53.putExtra("ProductID", ModelUtil.getStringValue(guanggao, "TypeName"));
                intent53.putExtra("type", 1);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent53, 1086);
                } else {
                    ((Activity) object).startActivityForResult(intent53, 1086);
                }
                break;
            case 54://福利卡订单
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent54 = new Intent();
                    // Types 49, 54 and 55 open the same screen and choose its starting tab through
                    // initTopType 1, 2 and 3. All three use request code 1099.
                    intent54.setClass(activity, WodeAllfuliActivity.class);
                    intent54.putExtra("initTopType", 2);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent54, 1099);
                    } else {
                        ((Activity) object).startActivityForResult(intent54, 1099);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 55://我的预约
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent55 = new Intent();
                    intent55.setClass(activity, WodeAllfuliActivity.class);
                    intent55.putExtra("initTopType", 3);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent55, 1099);
                    } else {
                        ((Activity) object).startActivityForResult(intent55, 1099);
                    }
                } else {
                    gotoLogin(object);
                }
                break;
            case 56://搜索全程指导
            {
                Intent intent56 = new Intent();
                // Types 56, 57 and 58 open SearchActivity with initTopType 3, 1 and 2 and with the
                // distinct request codes 1097, 1096 and 1095.
                intent56.setClass(activity, SearchActivity.class);
                intent56.putExtra("initTopType", 3);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent56, 1097);
                } else {
                    ((Activity) object).startActivityForResult(intent56, 1097);
                }
            }
            break;
            case 57://搜索福利
            {
                Intent intent57 = new Intent();
                intent57.setClass(activity, SearchActivity.class);
                intent57.putExtra("initTopType", 1);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent57, 1096);
                } else {
                    ((Activity) object).startActivityForResult(intent57, 1096);
                }
            }
            break;
            case 58://搜索商城
            {
                Intent intent58 = new Intent();
                intent58.setClass(activity, SearchActivity.class);
                intent58.putExtra("initTopType", 2);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent58, 1095);
                } else {
                    ((Activity) object).startActivityForResult(intent58, 1095);
                }
            }
            break;
            case 59://产品礼包
            {
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent59 = new Intent();
                    // Types 26, 59 and 61 share LibaoListActivity and request code 1072, choosing
                    // the list through "type" 1, 3 and 2.
                    intent59.setClass(activity, LibaoListActivity.class);
                    intent59.putExtra("type", 3);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent59, 1072);
                    } else {
                        ((Activity) object).startActivityForResult(intent59, 1072);
                    }
                } else {
                    gotoLogin(object);
                }
            }
            break;
            case 60://三百问筛选
            {
                Intent intent60 = new Intent();
                intent60.setClass(activity, SanbaiwenListActivity.class);
                // Types 60 and 65 open the same list. This one filters by "cid"; type 65 passes
                // TypeName as "title" instead.
                intent60.putExtra("cid", ModelUtil.getStringValue(guanggao, "TypeName"));
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent60, 1093);
                } else {
                    ((Activity) object).startActivityForResult(intent60, 1093);
                }
            }
            break;
            case 61://全程指导礼包
            {
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent61 = new Intent();
                    intent61.setClass(activity, LibaoListActivity.class);
                    intent61.putExtra("type", 2);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent61, 1072);
                    } else {
                        ((Activity) object).startActivityForResult(intent61, 1072);
                    }
                } else {
                    gotoLogin(object);
                }
            }
            break;
            case 62://宝宝去病
            {
                if (SPUtils.getIsLogin(activity)) {
                    String z62 = ModelUtil.getStringValue(guanggao, "TypeName");
                    Intent intent62 = new Intent();
                    // pid is added only when TypeName is non-empty and not "0", so "0" and an
                    // empty value both open the screen without a pid.
                    if (!TextUtils.isEmpty(z62)) {
                        if (!z62.equals("0"))
                            intent62.putExtra("pid", z62);
                    }
                    intent62.setClass(activity, HistroyClassActivity.class);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent62, 1001);
                    } else {
                        ((Activity) object).startActivityForResult(intent62, 1001);
                    }
                } else {
                    gotoLogin(object);
                }
            }
            break;
            case 63://三百问
            {
                Intent intent63 = new Intent();
                intent63.setClass(activity, SanBaiWenActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent63, 1098);
                } else {
                    ((Activity) object).startActivityForResult(intent63, 1098);
                }
            }
            break;
            case 64://三百问详情
            {
                Intent intent64 = new Intent();
                intent64.setClass(activity, SanbaiwenDetailActivity.class);
                intent64.putExtra("id", ModelUtil.getStringValue(guanggao, "TypeName"));
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent64, 1091);
                } else {
                    ((Activity) object).startActivityForResult(intent64, 1091);
                }
            }
            break;
            case 65://三百问搜索
            {
                Intent intent65 = new Intent();
                intent65.setClass(activity, SanbaiwenListActivity.class);
                intent65.putExtra("title", ModelUtil.getStringValue(guanggao, "TypeName"));
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent65, 1093);
                } else {
                    ((Activity) object).startActivityForResult(intent65, 1093);
                }
            }
            break;
            case 67://口碑太美产品
            {
                Intent intent67 = new Intent();
                intent67.setClass(activity, KouBeilistActivity.class);
                intent67.putExtra("ProductID", ModelUtil.getStringValue(guanggao, "TypeName"));
                intent67.putExtra("type", 2);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent67, 1086);
                } else {
                    ((Activity) object).startActivityForResult(intent67, 1086);
                }
            }
            break;
            case 68://处方单
            {
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent68 = new Intent();
                    intent68.setClass(activity, ChuFangDanActivity.class);
                    intent68.putExtra("id", ModelUtil.getStringValue(guanggao, "TypeName"));
                    activity.startActivity(intent68);
                } else {
                    gotoLogin(object);
                }
            }
            break;
            case 69://微课堂医生发言
            {
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent69 = new Intent();
                    intent69.setClass(activity, WktHistroyListActivity.class);
                    intent69.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                    // Types 69 and 70 share WktHistroyListActivity. This one passes TypeName as
                    // DoctorID and type 70 passes it as MicroID; both start without a result.
                    intent69.putExtra("DoctorID", ModelUtil.getStringValue(guanggao, "TypeName"));
                    activity.startActivity(intent69);
                } else {
                    gotoLogin(object);
                }
            }
            break;
            case 70://微课堂直播
            {
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent70 = new Intent();
                    intent70.setClass(activity, WktHistroyListActivity.class);
                    intent70.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                    intent70.putExtra("MicroID", ModelUtil.getStringValue(guanggao, "TypeName"));
                    activity.startActivity(intent70);
                } else {
                    gotoLogin(object);
                }
            }
            break;
            case 71://挑选您和宝宝的最爱
            {
                Intent intent71 = new Intent();
                intent71.putExtra("url", prefix + "view/proclass.html?isApp=1");
                intent71.putExtra("title", "挑选您和宝宝的最爱");
                intent71.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent71, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent71, 1071);
                }
            }
            break;
            case 72://最近更新
            {
                Intent intent72 = new Intent();
                // isNew=1 here and isNew=2 in type 89 request different listings from the same
                // products page.
                intent72.putExtra("url", prefix + "view/products.html?isApp=1&isNew=1");
                intent72.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                intent72.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent72, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent72, 1071);
                }
            }
            break;
            case 73://我的交易信息
            {
                Intent intent73 = new Intent();
                intent73.setClass(activity, WuliuJiaoyiXinxiActivity.class);
                // Only this case starts from the Fragment with plain startActivity, so no request
                // code is involved.
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivity(intent73);
                } else {
                    ((Activity) object).startActivity(intent73);
                }
            }
            break;
            case 74://搜索结果
            {
                Intent intent74 = new Intent();
                intent74.putExtra("url", prefix + "view/searchresult.html?isApp=1");
                intent74.putExtra("type", 2);
                // Every "%" is removed from TypeName before it becomes the title. The page URL
                // takes nothing from the record, and Custom is forwarded as initTopType.
                intent74.putExtra("title", ModelUtil.getStringValue(guanggao, "TypeName").replaceAll("%", ""));
                intent74.putExtra("isLoad", true);
                intent74.putExtra("initTopType", ModelUtil.getIntValue(guanggao, "Custom"));
                intent74.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent74, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent74, 1071);
                }
            }
            break;
            case 75://筛选
            {
                Intent intent75 = new Intent();
                // Custom1 chooses the extra key for TypeName: 1 PID, 2 CID, 3 BID, 4 ActiviteID, 5
                // find. For 6 it sets isNew=1 and does not use TypeName. Each of these six passes
                // Custom as BIDs.
                int initType75 = ModelUtil.getIntValue(guanggao, "Custom1");
                switch (initType75) {
                    case 1:
                        intent75.putExtra("PID", ModelUtil.getStringValue(guanggao, "TypeName"));
                        intent75.putExtra("BIDs", ModelUtil.getStringValue(guanggao, "Custom"));
                        intent75.setClass(activity, ShopShaixuanActivity.class);
                        break;
                    case 2:
                        intent75.putExtra("CID", ModelUtil.getStringValue(guanggao, "TypeName"));
                        intent75.putExtra("BIDs", ModelUtil.getStringValue(guanggao, "Custom"));
                        intent75.setClass(activity, ShopShaixuanActivity.class);
                        break;
                    case 3:
                        intent75.putExtra("BID", ModelUtil.getStringValue(guanggao, "TypeName"));
                        intent75.putExtra("BIDs", ModelUtil.getStringValue(guanggao, "Custom"));
                        intent75.setClass(activity, ShopShaixuanActivity.class);
                        break;
                    case 4:
                        intent75.putExtra("ActiviteID", ModelUtil.getStringValue(guanggao, "TypeName"));
                        intent75.putExtra("BIDs", ModelUtil.getStringValue(guanggao, "Custom"));
                        intent75.setClass(activity, ShopShaixuanActivity.class);
                        break;
                    case 5:
                        intent75.putExtra("find", ModelUtil.getStringValue(guanggao, "TypeName"));
                        intent75.putExtra("BIDs", ModelUtil.getStringValue(guanggao, "Custom"));
                        intent75.setClass(activity, ShopShaixuanActivity.class);
                        break;
                    case 6:
                        intent75.putExtra("isNew", 1);
                        intent75.putExtra("BIDs", ModelUtil.getStringValue(guanggao, "Custom"));
                        intent75.setClass(activity, ShopShaixuanActivity.class);
                        break;
                }

                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent75, 1048);
                } else {
                    ((Activity) object).startActivityForResult(intent75, 1048);
                }
            }
            break;
            case 76://会员登录
            {
                // Only logged-out users are sent anywhere (to login); a logged-in user gets no
                // navigation.
                if (!SPUtils.getIsLogin(activity)) {
                    gotoLogin(object);
                }
            }
            break;
            case 77://支付
            {
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent77 = new Intent();
                    intent77.setClass(activity, ShopZhifuActivity.class);
                    // TypeName holds the order data, passed as the "json" string. ShopType,
                    // GotoCart and ChuFangType are read as ints, and any non-empty Custom adds
                    // orderType 2.
                    intent77.putExtra("json", ModelUtil.getStringValue(guanggao, "TypeName"));
                    intent77.putExtra("shopType", ModelUtil.getIntValue(guanggao, "ShopType"));
                    intent77.putExtra("GotoCart", ModelUtil.getIntValue(guanggao, "GotoCart"));
                    intent77.putExtra("ChuFangType", ModelUtil.getIntValue(guanggao, "ChuFangType"));
                    if (!TextUtils.isEmpty(ModelUtil.getStringValue(guanggao, "Custom"))) {
                        intent77.putExtra("orderType", 2);
                    }
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent77, 1053);
                    } else {
                        ((Activity) object).startActivityForResult(intent77, 1053);
                    }
                } else {
                    gotoLogin(object);
                }
            }
            break;
            case 78://支付成功
            {
                Intent intent78 = new Intent();
                // OrderNum comes from Custom and OrderID from TypeName. Custom "A1" and TypeName
                // "9" give ...prosuccess.html?isApp=1&OrderNum=A1&OrderID=9.
                String url78 = prefix + "view/prosuccess.html?isApp=1";
                url78 += String.format("&OrderNum=%s", ModelUtil.getStringValue(guanggao, "Custom"));
                url78 += String.format("&OrderID=%s", ModelUtil.getStringValue(guanggao, "TypeName"));
                intent78.putExtra("url", url78);
                intent78.putExtra("success", 2);
                intent78.putExtra("title", "支付成功");
                intent78.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent78, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent78, 1071);
                }
            }
            break;
            case 79://代金券详情
            {
                Intent intent79 = new Intent();
                // Types 79 and 80 both key the voucher by vouid and differ only in the page they
                // load.
                String url79 = prefix + "view/vouchersdetail.html?isApp=1";
                url79 += String.format("&vouid=%s", ModelUtil.getStringValue(guanggao, "TypeName"));
                intent79.putExtra("url", url79);
                intent79.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                intent79.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent79, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent79, 1071);
                }
            }
            break;
            case 80://代金券产品
            {
                Intent intent80 = new Intent();
                String url80 = prefix + "view/voucherspro.html?isApp=1";
                url80 += String.format("&vouid=%s", ModelUtil.getStringValue(guanggao, "TypeName"));
                intent80.putExtra("url", url80);
                intent80.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                intent80.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent80, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent80, 1071);
                }
            }
            break;
            case 81://会员购买
            {
                Intent intent81 = new Intent();
                intent81.setClass(activity, ZhuanjiaActivity.class);
                // Reuses ZhuanjiaActivity with cardType 2 and TypeName as cardID, and without the
                // type and data extras of types 4 to 6.
                intent81.putExtra("cardType", 2);
                intent81.putExtra("cardID", ModelUtil.getStringValue(guanggao, "TypeName"));
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent81, 1025);
                } else {
                    ((Activity) object).startActivityForResult(intent81, 1025);
                }
            }
            break;
            case 82://综合医生
            {
                Intent intent82 = new Intent();
                intent82.setClass(activity, WenZhenDoctorActivity.class);
                intent82.putExtra("MicroIntro", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                intent82.putExtra("InterrogationID", ModelUtil.getStringValue(guanggao, "TypeName"));
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent82, 1025);
                } else {
                    ((Activity) object).startActivityForResult(intent82, 1025);
                }
            }
            break;
            case 83://分达详情
            {
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent83 = new Intent();
                    intent83.setClass(activity, FendaDetailActivity.class);
                    intent83.putExtra("id", ModelUtil.getStringValue(guanggao, "TypeName"));
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent83, 1082);
                    } else {
                        ((Activity) object).startActivityForResult(intent83, 1082);
                    }
                } else {
                    gotoLogin(object);
                }
            }
            break;
            case 84://测试工具
            {
                Intent intent84 = new Intent();
                // A fixed page with "type" 3 and no title extra.
                intent84.putExtra("url", prefix + "view/symptomlist.html?isApp=1");
                intent84.putExtra("type", 3);
                intent84.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent84, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent84, 1071);
                }
            }
            break;
            case 85://我的代金券
            {
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent85 = new Intent();
                    // A login-gated web page. Unlike the "$$" pages, this code adds no user id to
                    // its URL.
                    intent85.putExtra("url", prefix + "view/mallvouchers.html?isApp=1");
                    intent85.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                    intent85.setClass(activity, WebViewActivity.class);
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent85, 1071);
                    } else {
                        ((Activity) object).startActivityForResult(intent85, 1071);
                    }
                } else {
                    gotoLogin(object);
                }
            }
            break;
            case 86://秒杀
            {
                Intent intent86 = new Intent();
                intent86.putExtra("url", prefix + "view/spikelist.html?isApp=1");
                intent86.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                intent86.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent86, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent86, 1071);
                }
            }
            break;
            case 87://品牌专区
            {
                Intent intent87 = new Intent();
                String url87 = prefix + "view/products.html?isApp=1";
                url87 += String.format("&tid=%s", ModelUtil.getStringValue(guanggao, "TypeName"));
                intent87.putExtra("url", url87);
                intent87.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                intent87.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent87, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent87, 1071);
                }
            }
            break;
            case 88://品牌专区
            {
                Intent intent88 = new Intent();
                String url88 = prefix + "view/products.html?isApp=1";
                url88 += String.format("&did=%s", ModelUtil.getStringValue(guanggao, "TypeName"));
                intent88.putExtra("url", url88);
                intent88.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                intent88.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent88, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent88, 1071);
                }
            }
            break;
            case 89://最近更新
            {
                Intent intent89 = new Intent();
                intent89.putExtra("url", prefix + "view/products.html?isApp=1&isNew=2");
                intent89.putExtra("title", ModelUtil.getStringValue(guanggao, "ShortSummary"));
                intent89.setClass(activity, WebViewActivity.class);
                if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent89, 1071);
                } else {
                    ((Activity) object).startActivityForResult(intent89, 1071);
                }
            }
            break;
            case 90://微课堂支付
            {
                if (SPUtils.getIsLogin(activity)) {
                    Intent intent90 = new Intent();
                    intent90.setClass(activity, WktZhifuActivity.class);
                    intent90.putExtra("id", ModelUtil.getStringValue(guanggao, "TypeName"));
                    if (object instanceof Fragment) {
                        ((Fragment) object).startActivityForResult(intent90, 1083);
                    } else {
                        ((Activity) object).startActivityForResult(intent90, 1083);
                    }
                } else {
                    gotoLogin(object);
                }
            }
            break;
        }

    }

    /**
     * 隐藏输入法
     *
     * @param context
     * @param windowToken
     */
    public static void hideSoftInputMethod(Context context, IBinder windowToken) {
        // Flags 0 sets no HIDE_IMPLICIT_ONLY restriction, so a keyboard opened explicitly (for
        // example with SHOW_FORCED) is hidden too. windowToken is usually a view's
        // getWindowToken().
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * 控制图片高度（linearLayout）
     *
     * @param view   v
     * @param w360   h
     * @param top360 上边距
     * @param ty     1高度，2外边距
     */
    public static void imgHeight(View view, int w360, int top360, Activity activity, int ty) {
        // w360 and top360 are dp sizes on a 360 dp wide reference layout. w365bili is the screen
        // width in dp divided by 360, so w365bili * w360 * density equals widthPixels * w360 /
        // 360. A 1440 px screen at density 3.5 is 411 dp wide, so w360 = 200 gives 1440 * 200 /
        // 360 = 800 px.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float w365bili = metrics.widthPixels / metrics.density / ((float) 360);
        float density = metrics.density;
        // Only LinearLayout and RelativeLayout params are changed. Under a LinearLayout, ty is
        // ignored and the height is set. Under a RelativeLayout, ty 1 sets the height and ty 2
        // sets margins instead. Params of any other parent type are left as they are.
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = (int) (w365bili * w360 * density);
            view.setLayoutParams(layoutParams);
        } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            if (ty == 1) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.height = (int) (w365bili * w360 * density);
                view.setLayoutParams(layoutParams);
            } else if (ty == 2) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // In margin mode, w360 becomes the scaled left margin and top360 the scaled top
                // margin. The right and bottom margins are reset to 0.
                layoutParams.setMargins((int) (w360 * w365bili * density), (int) (w365bili * top360 * density), 0, 0);
                view.setLayoutParams(layoutParams);
            }
        }
        // requestLayout runs even when nothing was changed above. When params were changed,
        // setLayoutParams has already requested a layout.
        view.requestLayout();
    }

    /**
     * 控制图片宽（linearLayout）
     *
     * @param view v
     * @param w360 宽度
     */
    public static void imgWidth(View view, int w360, Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Same scaling as imgHeight, applied to width. A 1080 px screen at density 3 is exactly
        // 360 dp wide, so w360 = 100 stays 100 dp, which is 300 px. Views under any other parent
        // type are untouched.
        float w365bili = metrics.widthPixels / metrics.density / ((float) 360);
        float density = metrics.density;
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = (int) (w365bili * w360 * density);
            view.setLayoutParams(layoutParams);
        } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = (int) (w365bili * w360 * density);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置tintManager
     *
     * @param context
     */
    public static SystemBarTintManager initSystemBar(Activity context) {
        // R.color.beijinhui is chosen only from API 23, where changeTitleColor can make the status
        // bar icons dark. Older versions, where the icons cannot change, get R.color.heise.
        return Build.VERSION.SDK_INT >= 23 ? initSystemBar(context, R.color.beijinhui) : initSystemBar(context, R.color.heise);
    }

    /**
     * 设置tintManager
     *
     * @param context
     */
    public static SystemBarTintManager initSystemBar(Activity context, int id) {
        // setTranslucentStatus relies on Window methods from API 21, so it runs only there. The
        // tint manager is then created, status bar tint is enabled in colour id, and the
        // navigation bar tint is fixed to R.color.heise.
        if (Build.VERSION.SDK_INT >= 21) {
            setTranslucentStatus(context);
        }
        final SystemBarTintManager tintManager = new SystemBarTintManager(context);
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setTintColor(getColor(context, id));
        // enable navigation bar tint
        tintManager.setNavigationBarTintColor(getColor(context, R.color.heise));
        // Runs after setTranslucentStatus. On API 23 and later its setSystemUiVisibility call
        // replaces the flags set there, leaving LIGHT_STATUS_BAR and LAYOUT_FULLSCREEN. Calling it
        // earlier would let setTranslucentStatus clear the dark-icon flag again.
        changeTitleColor(context,1);
        return tintManager;
    }

    /**
     * 动态请求权限
     *
     * @param context
     * @param permission
     * @param index
     */
    private static void requestPermissions(Object context, String permission, int index) {
        // An Activity goes through ActivityCompat, so the result reaches that activity's
        // onRequestPermissionsResult. Anything else is cast to a support Fragment, which throws
        // ClassCastException for other types. The only call in this class passes an Activity.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, index);
        } else {
            ((Fragment) context).requestPermissions(new String[]{permission}, index);
        }
    }

    /**
     * 重设listview的高度
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int mWidth) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the current height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Items are measured at most mWidth pixels wide. A height spec of 0 is UNSPECIFIED, so
        // each item reports its full natural height. getView gets no convertView, so the adapter
        // builds a fresh view for each item just to measure it.
        int spac = View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.AT_MOST);
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(spac, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of items: three 100 px items with a 2 px divider give
        // 300 + 2 * 2 = 304 px. List padding is not added. With no items the result is 0 minus one
        // divider height.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * 设置状态栏透明
     *
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setTranslucentStatus(Activity activity) {
        // The translucent flags are cleared because setStatusBarColor only takes effect while
        // FLAG_TRANSLUCENT_STATUS is off and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on. The layout
        // flags let content draw under the transparent status bar, while the navigation bar is
        // painted black.
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(flag);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.BLACK);
    }

    /**
     * 显示权限
     *
     * @param context
     * @param permission
     * @param dialogTitle
     * @param dialogContent
     * @param requestCode
     * @return
     */
    public static boolean showJurisdiction(Object context, String permission, String dialogTitle, String dialogContent, int requestCode) {
        // Returns true only when the permission is already granted. Otherwise it returns false and
        // either requests the permission or shows the go-to-settings dialog, so callers continue
        // in onRequestPermissionsResult or on a later call.
        boolean isVali = false;
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            // Anything that is not an Activity is cast to a support Fragment. The activity found
            // here is used for the check, the request and the stored flag.
            activity = ((Fragment) context).getActivity();
        }
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // The settings dialog appears only when the stored per-permission flag reads false and
            // the system would not show a rationale, as after a denial with "don't ask again".
            // Otherwise the system prompt is requested and the flag is stored as false. A first
            // call with the flag reading true therefore requests, and a later call after a
            // permanent denial leads to settings.
            if (!SPUtils.getOneRequestPermission(activity, permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {//判断是否需要 向用户解释，为什么要申请该权限
                showPermissions(activity, dialogTitle, dialogContent);
            } else {
                // The activity, not the original caller, is passed, so the result with requestCode
                // arrives at the activity's onRequestPermissionsResult even when a Fragment
                // called.
                requestPermissions(activity, permission, requestCode);
                SPUtils.setOneRequestPermission(activity, permission, false);
            }
        } else {
            isVali = true;
        }
        return isVali;
    }

    /**
     * Shows title and content with a single go-to-settings button that opens system settings,
     * where the user can grant the permission by hand.
     */
    private static void showPermissions(final Activity activity, String title, String content) {
        new AlertDialogUtil(activity).showDialog(title, content, "去设置", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                // Below API 23, an explicit component of the system settings app opens its
                // application list. From API 23, the details screen for this package opens
                // directly, addressed by a package URI built from getPackageName.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.MAIN");
                    intent.setClassName("com.android.settings", "com.android.settings.ManageApplications");
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * 弹出输入法
     *
     * @param context
     * @param editText
     */
    public static void showSoftInputMethod(final Context context, final EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example through
        // hideSoftInputMethod.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * The loading dialog most recently shown by showProgress, or null after hideProgress. Because
     * it is static, showing progress from one screen replaces a dialog opened from another.
     */
    private static ProgressUtil progressUtil;

    /**
     * 提示文字（Toast）
     */
    public static void showToast(Context context, String msg) {
        // A short-duration toast showing msg as given.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示对话框，点“确定”后调用 listener（可为 null）
     */
    public static void showToast(Context context, String msg, DialogInterface.OnClickListener listener) {
        // Despite the name, this shows an AlertDialog with a single confirm button. A null
        // listener lets the button just dismiss the dialog.
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", listener).show();
    }

    /**
     * 带标题的确认对话框，点“确定”后调用 listener
     */
    public static void showToast3(Context context, String title, String msg, DialogInterface.OnClickListener listener) {
        // The cancel button has no listener, so it only dismisses. listener runs only on confirm.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("确定", listener).setNegativeButton("取消", null).show();
    }

    /**
     * 加载框，同一时间只有一个
     */
    public static void showProgress(Context context, String title, String msg) {
        // Hiding first keeps at most one dialog alive. The new ProgressUtil is built on the given
        // context, and true is passed through to its showProgress unchanged.
        hideProgress();
        progressUtil = new ProgressUtil(context);
        progressUtil.showProgress(title, msg, true);
    }

    /**
     * Does nothing when no dialog is held. Clearing the field afterwards makes repeated calls and
     * the next showProgress see that nothing is showing.
     */
    public static void hideProgress() {
        if (progressUtil != null) {
            progressUtil.hideProgress();
            progressUtil = null;
        }
    }
}
