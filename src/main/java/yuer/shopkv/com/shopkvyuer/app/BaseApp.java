/*
 * Application subclass that starts shared services and tracks open activities, so code outside an
 * activity can return to the main screen. onCreate stores the application context and passes
 * Config.WEB_PREFIX to SPUtils; reading that field also builds Config's addresses if Config was
 * not touched before. It then initializes the image loader and calls Unicorn.init and
 * InitHelper.initYWSDK. Activities join with addActivity and leave with removeActivity. The goto
 * methods use backToMain to close screens above the first MainActivity and switch its tab, then
 * open the target from it, or from the application when no MainActivity is open.
 */
package yuer.shopkv.com.shopkvyuer.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;

import yuer.shopkv.com.shopkvyuer.ui.MainActivity;
import yuer.shopkv.com.shopkvyuer.ui.openim.InitHelper;
import yuer.shopkv.com.shopkvyuer.ui.wode.DianHuaDingdanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.FendaDingdanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.ShopDingdanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeAllfuliActivity;
import yuer.shopkv.com.shopkvyuer.utils.ImKfUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UILImageLoader;

/**
 * 应用：保存打开的界面，初始化图片加载、客服和 OpenIM，提供定位信息（请求时带上）。
 */
public class BaseApp extends Application {

    /**
     * Page indexes written into MainActivity.pageIndex before gotoPage is called. gotoShopHomePage
     * uses TAB_SHOP and the four order methods use TAB_WODE.
     */
    private static final int TAB_SHOP = 2;
    private static final int TAB_WODE = 3;

    /**
     * Set in onCreate; getContext returns null if it is called before that.
     */
    private static Context context;

    /**
     * Kept in addActivity order with no null or duplicate entries, so the last element is the most
     * recently added activity.
     */
    private final List<Activity> activityList = new ArrayList<Activity>();

    // 定位信息：本机没有定位服务，保持空串
    public String cityName = "";
    public String provinceNmae = "";
    public String streetNumber = "";
    public String streeName = "";
    public String district = "";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // 网页前缀指向配置的服务器
        SPUtils.setPreix(this, Config.WEB_PREFIX);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        // 七鱼客服
        Unicorn.init(this, Config.KF_APP_KEY, ImKfUtil.options(this), new UILImageLoader());
        // OpenIM
        InitHelper.initYWSDK(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 开始定位。本机没有定位服务，定位信息保持为空。
     */
    public void startLocation() {
        cityName = "";
        provinceNmae = "";
        streetNumber = "";
        streeName = "";
        district = "";
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 最后打开（最上层）的界面，没有时为 null
     */
    public Activity getLastActivity() {
        if (activityList.isEmpty()) {
            return null;
        }
        return activityList.get(activityList.size() - 1);
    }

    public void finishAllActivity() {
        // Copies and then clears first, so removeActivity calls made while activities finish act
        // on the empty list and cannot disturb this loop.
        List<Activity> list = new ArrayList<Activity>(activityList);
        activityList.clear();
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭首页之上的界面，首页切到 tab 页；返回首页（没有时为 null）
     */
    private MainActivity backToMain(int tab) {
        // Walks a copy in open order. Activities before the first MainActivity are kept, and
        // everything after it is finished, including any later MainActivity. With [A, Main, B, C]
        // only B and C close. With no MainActivity nothing closes and no tab changes.
        MainActivity main = null;
        List<Activity> list = new ArrayList<Activity>(activityList);
        for (Activity activity : list) {
            if (activity instanceof MainActivity && main == null) {
                main = (MainActivity) activity;
            } else if (main != null) {
                activityList.remove(activity);
                activity.finish();
            }
        }
        if (main != null) {
            main.pageIndex = tab;
            main.gotoPage();
        }
        return main;
    }

    private void startFromMain(MainActivity main, Intent intent) {
        if (main != null) {
            main.startActivity(intent);
        } else {
            // An Application context is not an activity, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public void gotoShopHomePage() {
        // When no MainActivity is open, a fresh one is started with no extras, so TAB_SHOP is not
        // passed to it from here.
        if (backToMain(TAB_SHOP) == null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 电话咨询订单
     */
    public void gotoPhoneDingdan() {
        startFromMain(backToMain(TAB_WODE), new Intent(this, DianHuaDingdanActivity.class));
    }

    /**
     * 分答订单
     */
    public void gotoFendaDingdan() {
        startFromMain(backToMain(TAB_WODE), new Intent(this, FendaDingdanActivity.class));
    }

    /**
     * 商品订单，orderId 不为空时打开订单详情
     */
    public void gotoShopDingdan(String orderId) {
        Intent intent = new Intent(this, ShopDingdanActivity.class);
        intent.putExtra("OrderID", orderId);
        startFromMain(backToMain(TAB_WODE), intent);
    }

    /**
     * 福利订单，orderId 不为空时打开订单详情
     */
    public void gotoFuliDingdan(String orderId) {
        Intent intent = new Intent(this, WodeAllfuliActivity.class);
        intent.putExtra("OrderID", orderId);
        startFromMain(backToMain(TAB_WODE), intent);
    }
}
