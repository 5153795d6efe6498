/*
 * Derives the app's server addresses from one base string held in server and publishes them as
 * mutable static fields. The static block passes the shopkv.server system property, or
 * DEFAULT_SERVER, through setServer, which normalizes it, stores it and calls build. build fills
 * the web, picture, customer-service and upload values first and calls URL.build last. That order
 * matters because URL.build reads WEB_PREFIX and, through api, server. setServer and init both
 * rerun this chain, so a string copied out earlier keeps the old address.
 */
package yuer.shopkv.com.shopkvyuer.app;

/**
 * 全局配置。所有接口地址都由一个服务器地址 SERVER 拼出：表单接口为 SERVER + "/api/" + 常量名，
 * postNew 网关的方法名就是常量名本身，网页在 SERVER + "/wechat/" 下。
 * SERVER 取系统属性 shopkv.server，默认本机 http://127.0.0.1:8080；setServer 可在运行中改它并重建全部地址。
 */
public class Config {

    /**
     * Fallback for a missing property and for null or blank input to setServer. It has no trailing
     * slash, so api can append /api/ directly.
     */
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    /**
     * Normalized base: trimmed, with no trailing slash, and never null once the static block has
     * run. api reads this field, not build's argument.
     */
    private static String server;
    /**
     * Only recorded by init and read back by isTest. No address here depends on it, and it stays
     * false until init is called.
     */
    private static boolean isTest;

    // 是否输出日志
    public static boolean LOG_ISDEBUG = false;
    // 网页是否使用测试前缀
    public static boolean URL_ISDEBUG = false;
    // OpenIM 聊天输入状态
    public static boolean openImInputState = true;

    // 分页大小
    public static final int PAGE_SIZE = 10;
    // 相册选图类型
    public static final String IMAGE_TYPE = "image/*";
    // SD 卡缓存目录名
    public static final String SD_CACHE_URL = "shopkvyuer";

    // 网页前缀（SPUtils.setPreix 用它）
    public static String WEB_PREFIX;
    // 图片域名（PicDomain）
    public static String PIC_DOMAIN;
    // 七鱼客服来源页和客服头像
    public static String ADMINISTRATION_URL;
    public static String KF_AVATAR_URL;
    // 七鱼客服 appKey（本机没有客服服务，留空）
    public static String KF_APP_KEY = "";
    // 七牛上传域名（不带协议）及是否 https
    public static String QINIU_UP_HOST;
    public static boolean QINIU_USE_HTTPS;

    static {
        // Java runs static initializers in textual order, so this block must stay below the field
        // declarations that carry initializers. A field assigned by build and given an initializer
        // further down would be reset after build ran. An empty property value falls back to
        // DEFAULT_SERVER in setServer, just like a missing one.
        setServer(System.getProperty("shopkv.server", DEFAULT_SERVER));
    }

    /**
     * 切换测试/正式环境。两者都指向同一个服务器地址，这里只记下环境并重建地址。
     */
    public static void init(boolean test) {
        // Rebuilds from the current server instead of choosing another address, so the test flag
        // changes no URL. Rebuilding also overwrites any URL field that was reassigned elsewhere.
        isTest = test;
        build(server);
    }

    public static boolean isTest() {
        return isTest;
    }

    /**
     * Besides normal reads, URL's static block calls this only to force Config's class
     * initialization before URL's fields are used.
     */
    public static String getServer() {
        return server;
    }

    /**
     * 设置服务器地址（如 http://127.0.0.1:8080），并重建全部地址。
     */
    public static synchronized void setServer(String base) {
        // Null, empty or whitespace-only input falls back to DEFAULT_SERVER, so server is never
        // set to null or a blank string.
        if (base == null || base.trim().length() == 0) {
            base = DEFAULT_SERVER;
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        // Must come before build, because URL.build calls api, which reads server. Assigning it
        // after build would leave the /api/ addresses on the previous base.
        server = base;
        // build receives the same normalized string that was just stored in server.
        build(base);
    }

    private static String api(String name) {
        return server + "/api/" + name;
    }

    /**
     * WEB_PREFIX and PIC_DOMAIN are set first because the lines after them, and URL.build, build
     * on their new values.
     */
    private static void build(String base) {
        WEB_PREFIX = base + "/wechat/";
        PIC_DOMAIN = base + "/pic/";
        ADMINISTRATION_URL = WEB_PREFIX;
        KF_AVATAR_URL = PIC_DOMAIN + "kf_avatar.png";
        QINIU_USE_HTTPS = base.startsWith("https://");
        QINIU_UP_HOST = base.substring(base.indexOf("://") + 3) + "/qiniu";
        // Runs last so URL.build sees the new WEB_PREFIX. On the first call this also starts URL's
        // class initialization.
        URL.build(base);
    }

    /**
     * Fixed custom-scheme prefixes; they do not depend on the server and are left alone by build
     * and setServer.
     */
    public static class WEBVIEW_TYPE {
        // 网页内跳转（后接跳转 JSON）
        public static final String GUANGGAO_GOTO = "yuer24hgoto://";
        // 网页设置分享内容（后接分享 JSON）
        public static final String SHARE_GOTO = "yuer24hshare://";
        // 返回后刷新网页
        public static final String WEBVIEW_REFRESH = "yuer24hrefresh://";
    }

    /**
     * Dialog texts in title/body pairs: PHOTO_TITLE goes with PHOTO_CONTEXT, and STORAGE_TITLE
     * with STORAGE_CONTEXT.
     */
    public static class PERMISSION {
        public static final String PHOTO_TITLE = "相机权限未开启";
        public static final String PHOTO_CONTEXT = "拍照和选择图片需要相机和存储权限，请在设置-应用-权限中开启";
        public static final String STORAGE_TITLE = "存储权限未开启";
        public static final String STORAGE_CONTEXT = "缓存图片和下载更新需要存储权限，请在设置-应用-权限中开启";
    }

    /**
     * 聊天记录里媒体地址的 suffix（大写后比较）
     */
    public static class AUDIOTYPE {
        /**
         * A suffix such as 'jpeg' matches JPEG only after toUpperCase. JPG and JPEG are separate
         * entries.
         */
        public static final String AMR = "AMR";
        public static final String JPG = "JPG";
        public static final String PNG = "PNG";
        public static final String JPEG = "JPEG";
    }

    /**
     * Fields here have no initializers and the static block sits above them, which keeps the built
     * values whichever class is touched first. If URL is read first, its static block starts
     * Config's initialization, whose setServer calls back into URL.build while URL is still
     * initializing on the same thread. Java lets that thread continue, and nothing afterwards
     * resets the fields. Giving any field an initializer such as = null would erase the address
     * build stored.
     */
    public static class URL {
        static {
            // 先读到 URL 时也要先建好地址
            Config.getServer();
        }

        // 登录、注册、密码、版本
        public static String POST_CHECK_USETUP;
        public static String POST_FORGET_CODE;
        public static String POST_FORGET_PASSWORD;
        public static String POST_REGISTERED;
        public static String POST_REG_CODE;
        public static String POST_REG_XIEYI;
        public static String POST_UPDATE_PWD;
        public static String POST_USERSINGIN;
        public static String POST_USERUUID_REG;
        public static String POST_USER_GITSIG;
        // 个人资料、宝宝、健康档案、地址、实名、地区
        public static String POST_ADDHEALTHY_ARCHIVES;
        public static String POST_ADD_BABY;
        public static String POST_ADD_USERID_CARD;
        public static String POST_ALL_CITYS;
        public static String POST_ALL_DISTRICTS;
        public static String POST_ALL_PROVICES;
        public static String POST_CITY;
        public static String POST_DELETE_BABY;
        public static String POST_DELETE_ID_CARD;
        public static String POST_GETALL_BABY;
        public static String POST_IDCARIDID_DEFAULT;
        public static String POST_PICTRUE_TEXTHEALTH_ARCHIVES;
        public static String POST_PROVICES;
        public static String POST_SETUADDRESS;
        public static String POST_UADDRESS_LIST;
        public static String POST_UADD_ADDRESS;
        public static String POST_UDELETE_ADDRESS;
        public static String POST_UPDATA_USERID_CARD;
        public static String POST_UPDATE_BABY;
        public static String POST_USERID_CARID_LIST;
        public static String POST_USERMESSAGE_LOAD;
        public static String POST_USERMESSAGE_SUBMIT;
        public static String POST_USER_CENTERLOAD;
        public static String POST_UUPDATE_ADDRESS;
        /**
         * Built with api like the rest of its group, despite the SERVER_ prefix.
         */
        public static String SERVER_API_UPPIC_TOKEN;
        // 我的：钱包、代金券、育儿币、会员、福利、收藏、消息、反馈、我的医生、分享赚
        public static String POST_CARDCOUPON_LIST_METHD;
        public static String POST_CARD_COUPON_DETAIL_METHD;
        public static String POST_CARD_COUPON_USE_METHD;
        public static String POST_COUNP_METHD;
        public static String POST_COUPON_EXCH;
        public static String POST_DELETEALL_ARTICLECOLLECTION;
        public static String POST_GETUSERCOLLECT_ARTICLELIST;
        public static String POST_GOLD_EXCHANGE;
        public static String POST_RECHARGEWEIPAY;
        public static String POST_REMOVE_COLLECT_ARTICLE;
        public static String POST_SHAREPRODUCT_ORDER_LIST;
        public static String POST_SHIYONG_LIST;
        public static String POST_UCHECKCOUPON;
        public static String POST_UCHILDREARING_CURRENCY;
        public static String POST_UCONVERSATION_DETAIL;
        public static String POST_UCOUPON;
        public static String POST_URECHARGEALL;
        public static String POST_URECHARGEZHIPAYAPP;
        public static String POST_USEND_CONVERSATION;
        public static String POST_USERINFOTIONDOCTOR;
        public static String POST_USER_BILLLIST;
        public static String POST_USER_FEEDBACK_LOAD;
        public static String POST_USER_FEEDBACK_SUBMIT;
        public static String POST_USER_PUSHMESSAGE;
        public static String POST_USER_PUSHMESSAGE2;
        public static String POST_USYSTEM_NOTICE;
        public static String POST_USYSTEM_NOTICE_DETAIL;
        public static String POST_UVIPBUY;
        public static String POST_UVIPCENTER;
        public static String POST_UVIPCOUPONEXCH;
        public static String POST_UVIPZHIPAY;
        public static String POST_UWEIPAYBUYVIP;
        public static String POST_WALLET_HOME;
        // 商城：首页、购物车、结算支付、订单、物流、退换货、评价、筛选、处方
        public static String POST_ADDORDEL_PRONUM;
        public static String POST_ADD_ORSUBTRACT;
        public static String POST_ADD_SHOPCART;
        public static String POST_AFTER_MARKET_MODIFYEXPRESS;
        public static String POST_AFTER_MARKET_PAGELOAD;
        public static String POST_CHANGEPRO_ORDERSTATE;
        public static String POST_CHUFANGDAN_LIST;
        public static String POST_DEL_PRODUCT;
        public static String POST_EVALUATION_LOAD;
        public static String POST_GOLD_ORDERDETAIL;
        public static String POST_MALLMY_ORDER;
        public static String POST_MALL_ALIPAY_READY;
        public static String POST_MALL_EVALUATION_SUBMIT;
        public static String POST_MYAFTER_MARKET_LIST;
        public static String POST_NEW_MALLHOME;
        public static String POST_NEW_SHOPCARTS;
        public static String POST_PRESCRIPTION_BUY;
        public static String POST_PRESCRIPT_PRODUCT_DETAIL;
        public static String POST_PRODUCTT_ORDERWEIPAY;
        public static String POST_PRODUCTWHERE;
        public static String POST_PRODUCT_DETAIL;
        public static String POST_PRODUCT_EVALLIST;
        public static String POST_PRODUCT_ORDERDETAIL;
        public static String POST_PRODUCT_ORDER_DETAIL_WLR;
        public static String POST_RETURN_GOODS_LOAD;
        public static String POST_SECKILL_STARTENDTIME;
        public static String POST_SETTLEMENTS;
        public static String POST_SHOPSHUAIXUAN;
        public static String POST_SHOP_CART_COUNT;
        public static String POST_TRADE_LOGISTICS;
        public static String POST_TUIHUO_URL;
        public static String POST_TUIHUO_WULIU_BTN;
        public static String POST_TUIHUO_WULIU_LIST;
        public static String POST_UPLOAD_PIC;
        // 诊所：医生、预约、分答、评价、三百问、聊天记录、搜索
        public static String POST_CHANGEOPENIDSTATE;
        public static String POST_CHARTWEIXIN;
        public static String POST_CHARTZHIFUBAO;
        public static String POST_CLEAR_SEARCHDOCTORLOG_NEW;
        public static String POST_COUPONUSE;
        public static String POST_COUPON_DOCTOR_LIST;
        public static String POST_DOCTOR_LDLE;
        public static String POST_EVALUATION_LIST;
        public static String POST_FABUZ_WEIXIN;
        public static String POST_FENDA_CANCEL_PROBLEM;
        public static String POST_FENDA_CHANGE_DOCTOR;
        public static String POST_FENDA_CONSULTATION_DATAIL;
        public static String POST_FENDA_DIANDANLIST;
        public static String POST_FENDA_PINGJIA;
        public static String POST_FENDA_WX_PANGTING;
        public static String POST_FENDA_ZHIFUBAO;
        public static String POST_FENDA_ZHIFUBAO_PANGTING;
        public static String POST_HEALTHSUFFER;
        public static String POST_HOTPROBLEM_LIST;
        public static String POST_HOTPROBLEM_LOAD;
        public static String POST_INTERROGATION_CLASS;
        public static String POST_MESSAGE_ATTENDLIST;
        public static String POST_MESSAGE_PICTEXT;
        public static String POST_MYTELORDER_LIST;
        public static String POST_NOTICE_DOCTOR;
        public static String POST_ONEKEY_ORDERPAGE;
        public static String POST_ORDERWEIPAY;
        public static String POST_ORDER_ZHIPAY_READY;
        public static String POST_PICTEXT_RESULT;
        public static String POST_PROBLEMLIST_COUNT;
        public static String POST_SANBAIWEN_DETAIL_METHD;
        public static String POST_SANBAIWEN_FENLEI_METHD;
        public static String POST_SANBAIWEN_LIST_METHD;
        public static String POST_SAVEORDEREVAL;
        public static String POST_SCREENING_HOSPITAL;
        public static String POST_SCREENING_PROVINCE;
        public static String POST_SEARCH_DETAIL;
        public static String POST_SHOW_IMNAME;
        public static String POST_TUWENLISHI_METHD;
        public static String POST_TUWENPINGJIA;
        public static String POST_TUWENXIANGQING;
        public static String POST_TUWEN_ORDER;
        public static String POST_UDOCTORLIST;
        public static String POST_UDOCTOR_MESSAGE;
        public static String POST_URESERVATION_DETAIL;
        public static String POST_UTELEPHONE_CONSULTAIONLOAD;
        // 育儿：文章、视频、微课堂、礼包、任务疫苗、评估
        public static String POST_ARTICLE_INFO;
        public static String POST_ARTICLE_SEARCHR;
        public static String POST_BABYVACCINE;
        public static String POST_COLLECT_ARTICLE;
        public static String POST_HEADLINES;
        public static String POST_MICRO;
        public static String POST_MICROCLASS_APPPAY;
        public static String POST_MICROCLASS_APPWXPAY;
        public static String POST_MICROCLASS_SETTLEMENTS;
        public static String POST_MICRO_SEARCH;
        public static String POST_MICRO_SEARCHR;
        public static String POST_MICRO_TRAILER;
        public static String POST_MYCOURSE_KNOWLEDGE;
        public static String POST_PACKAGE_LIST;
        public static String POST_RECOMMEND_MICROS;
        public static String POST_UCATEGORYLIST;
        public static String POST_UCOMPLETE_TASK;
        public static String POST_USAVE_TEST;
        public static String POST_UTASKINFO_BYID;
        public static String POST_UTASKVACCINEINFO_BYID;
        public static String POST_UTESTINFOBY_BABYID;
        public static String POST_UTEST_INFOPAGE;
        public static String POST_VIDEO_INFO;
        // 启动、签到、统计、分享、网络检测、抽奖
        public static String CHECK_NET_URL;
        public static String LUCK_DRAW_URL;
        public static String POST_APP_START;
        // 育儿、诊所两个首页标签，消息中心，视频列表
        public static String POST_WUWEI_HOME;
        public static String POST_ZHENSUO_HOME;
        public static String POST_MESSAGE_CENTER;
        public static String POST_VIDEO_LIST;
        public static String POST_DAILYSIGNIN;
        public static String POST_TRACK_RECEIVE;
        public static String POST_YRAPI_SHARE_INSERTSHARE;
        public static String SERVER_API_TRACK_RECEIVE;
        public static String SERVER_NEW_URL;
        public static String SERVER_TRACK_RECEIVE;

        /**
         * Takes the normalized base for the few values that join it directly. Most values come
         * from api, which reads Config.server, or from WEB_PREFIX, so both must already be
         * updated. Config.build sets them before calling here.
         */
        private static void build(String base) {
        // 登录、注册、密码、版本
        POST_CHECK_USETUP = api("POST_CHECK_USETUP");
        POST_FORGET_CODE = api("POST_FORGET_CODE");
        POST_FORGET_PASSWORD = api("POST_FORGET_PASSWORD");
        POST_REGISTERED = api("POST_REGISTERED");
        POST_REG_CODE = api("POST_REG_CODE");
        POST_REG_XIEYI = WEB_PREFIX + "view/xieyi.html";
        POST_UPDATE_PWD = api("POST_UPDATE_PWD");
        POST_USERSINGIN = api("POST_USERSINGIN");
        POST_USERUUID_REG = api("POST_USERUUID_REG");
        POST_USER_GITSIG = api("POST_USER_GITSIG");
        // 个人资料、宝宝、健康档案、地址、实名、地区
        POST_ADDHEALTHY_ARCHIVES = api("POST_ADDHEALTHY_ARCHIVES");
        POST_ADD_BABY = api("POST_ADD_BABY");
        POST_ADD_USERID_CARD = api("POST_ADD_USERID_CARD");
        POST_ALL_CITYS = api("POST_ALL_CITYS");
        POST_ALL_DISTRICTS = api("POST_ALL_DISTRICTS");
        POST_ALL_PROVICES = api("POST_ALL_PROVICES");
        POST_CITY = api("POST_CITY");
        POST_DELETE_BABY = api("POST_DELETE_BABY");
        POST_DELETE_ID_CARD = api("POST_DELETE_ID_CARD");
        POST_GETALL_BABY = api("POST_GETALL_BABY");
        POST_IDCARIDID_DEFAULT = api("POST_IDCARIDID_DEFAULT");
        POST_PICTRUE_TEXTHEALTH_ARCHIVES = api("POST_PICTRUE_TEXTHEALTH_ARCHIVES");
        POST_PROVICES = api("POST_PROVICES");
        POST_SETUADDRESS = api("POST_SETUADDRESS");
        POST_UADDRESS_LIST = api("POST_UADDRESS_LIST");
        POST_UADD_ADDRESS = api("POST_UADD_ADDRESS");
        POST_UDELETE_ADDRESS = api("POST_UDELETE_ADDRESS");
        POST_UPDATA_USERID_CARD = api("POST_UPDATA_USERID_CARD");
        POST_UPDATE_BABY = api("POST_UPDATE_BABY");
        POST_USERID_CARID_LIST = api("POST_USERID_CARID_LIST");
        POST_USERMESSAGE_LOAD = api("POST_USERMESSAGE_LOAD");
        POST_USERMESSAGE_SUBMIT = api("POST_USERMESSAGE_SUBMIT");
        POST_USER_CENTERLOAD = api("POST_USER_CENTERLOAD");
        POST_UUPDATE_ADDRESS = api("POST_UUPDATE_ADDRESS");
        SERVER_API_UPPIC_TOKEN = api("SERVER_API_UPPIC_TOKEN");
        // 我的：钱包、代金券、育儿币、会员、福利、收藏、消息、反馈、我的医生、分享赚
        POST_CARDCOUPON_LIST_METHD = "POST_CARDCOUPON_LIST_METHD";
        POST_CARD_COUPON_DETAIL_METHD = "POST_CARD_COUPON_DETAIL_METHD";
        POST_CARD_COUPON_USE_METHD = "POST_CARD_COUPON_USE_METHD";
        POST_COUNP_METHD = "POST_COUNP_METHD";
        POST_COUPON_EXCH = api("POST_COUPON_EXCH");
        POST_DELETEALL_ARTICLECOLLECTION = api("POST_DELETEALL_ARTICLECOLLECTION");
        POST_GETUSERCOLLECT_ARTICLELIST = api("POST_GETUSERCOLLECT_ARTICLELIST");
        POST_GOLD_EXCHANGE = api("POST_GOLD_EXCHANGE");
        POST_RECHARGEWEIPAY = api("POST_RECHARGEWEIPAY");
        POST_REMOVE_COLLECT_ARTICLE = api("POST_REMOVE_COLLECT_ARTICLE");
        POST_SHAREPRODUCT_ORDER_LIST = api("POST_SHAREPRODUCT_ORDER_LIST");
        POST_SHIYONG_LIST = api("POST_SHIYONG_LIST");
        POST_UCHECKCOUPON = api("POST_UCHECKCOUPON");
        POST_UCHILDREARING_CURRENCY = api("POST_UCHILDREARING_CURRENCY");
        POST_UCONVERSATION_DETAIL = api("POST_UCONVERSATION_DETAIL");
        POST_UCOUPON = api("POST_UCOUPON");
        POST_URECHARGEALL = api("POST_URECHARGEALL");
        POST_URECHARGEZHIPAYAPP = api("POST_URECHARGEZHIPAYAPP");
        POST_USEND_CONVERSATION = api("POST_USEND_CONVERSATION");
        POST_USERINFOTIONDOCTOR = api("POST_USERINFOTIONDOCTOR");
        POST_USER_BILLLIST = api("POST_USER_BILLLIST");
        POST_USER_FEEDBACK_LOAD = api("POST_USER_FEEDBACK_LOAD");
        POST_USER_FEEDBACK_SUBMIT = api("POST_USER_FEEDBACK_SUBMIT");
        POST_USER_PUSHMESSAGE = api("POST_USER_PUSHMESSAGE");
        POST_USER_PUSHMESSAGE2 = api("POST_USER_PUSHMESSAGE2");
        POST_USYSTEM_NOTICE = api("POST_USYSTEM_NOTICE");
        POST_USYSTEM_NOTICE_DETAIL = api("POST_USYSTEM_NOTICE_DETAIL");
        POST_UVIPBUY = api("POST_UVIPBUY");
        POST_UVIPCENTER = api("POST_UVIPCENTER");
        POST_UVIPCOUPONEXCH = api("POST_UVIPCOUPONEXCH");
        POST_UVIPZHIPAY = api("POST_UVIPZHIPAY");
        POST_UWEIPAYBUYVIP = api("POST_UWEIPAYBUYVIP");
        POST_WALLET_HOME = api("POST_WALLET_HOME");
        // 商城：首页、购物车、结算支付、订单、物流、退换货、评价、筛选、处方
        POST_ADDORDEL_PRONUM = api("POST_ADDORDEL_PRONUM");
        POST_ADD_ORSUBTRACT = api("POST_ADD_ORSUBTRACT");
        POST_ADD_SHOPCART = api("POST_ADD_SHOPCART");
        POST_AFTER_MARKET_MODIFYEXPRESS = api("POST_AFTER_MARKET_MODIFYEXPRESS");
        POST_AFTER_MARKET_PAGELOAD = api("POST_AFTER_MARKET_PAGELOAD");
        POST_CHANGEPRO_ORDERSTATE = api("POST_CHANGEPRO_ORDERSTATE");
        POST_CHUFANGDAN_LIST = api("POST_CHUFANGDAN_LIST");
        POST_DEL_PRODUCT = api("POST_DEL_PRODUCT");
        POST_EVALUATION_LOAD = api("POST_EVALUATION_LOAD");
        POST_GOLD_ORDERDETAIL = api("POST_GOLD_ORDERDETAIL");
        POST_MALLMY_ORDER = api("POST_MALLMY_ORDER");
        POST_MALL_ALIPAY_READY = api("POST_MALL_ALIPAY_READY");
        POST_MALL_EVALUATION_SUBMIT = api("POST_MALL_EVALUATION_SUBMIT");
        POST_MYAFTER_MARKET_LIST = api("POST_MYAFTER_MARKET_LIST");
        // Bare name like the coupon methods above, so it carries no server part.
        POST_NEW_MALLHOME = "POST_NEW_MALLHOME";
        POST_NEW_SHOPCARTS = api("POST_NEW_SHOPCARTS");
        POST_PRESCRIPTION_BUY = api("POST_PRESCRIPTION_BUY");
        POST_PRESCRIPT_PRODUCT_DETAIL = api("POST_PRESCRIPT_PRODUCT_DETAIL");
        POST_PRODUCTT_ORDERWEIPAY = api("POST_PRODUCTT_ORDERWEIPAY");
        POST_PRODUCTWHERE = api("POST_PRODUCTWHERE");
        POST_PRODUCT_DETAIL = api("POST_PRODUCT_DETAIL");
        POST_PRODUCT_EVALLIST = api("POST_PRODUCT_EVALLIST");
        POST_PRODUCT_ORDERDETAIL = api("POST_PRODUCT_ORDERDETAIL");
        POST_PRODUCT_ORDER_DETAIL_WLR = api("POST_PRODUCT_ORDER_DETAIL_WLR");
        POST_RETURN_GOODS_LOAD = api("POST_RETURN_GOODS_LOAD");
        // Bare name as well, left unchanged by setServer.
        POST_SECKILL_STARTENDTIME = "POST_SECKILL_STARTENDTIME";
        POST_SETTLEMENTS = api("POST_SETTLEMENTS");
        POST_SHOPSHUAIXUAN = api("POST_SHOPSHUAIXUAN");
        POST_SHOP_CART_COUNT = api("POST_SHOP_CART_COUNT");
        POST_TRADE_LOGISTICS = api("POST_TRADE_LOGISTICS");
        POST_TUIHUO_URL = WEB_PREFIX + "view/tuihuo.html";
        POST_TUIHUO_WULIU_BTN = api("POST_TUIHUO_WULIU_BTN");
        POST_TUIHUO_WULIU_LIST = api("POST_TUIHUO_WULIU_LIST");
        POST_UPLOAD_PIC = api("POST_UPLOAD_PIC");
        // 诊所：医生、预约、分答、评价、三百问、聊天记录、搜索
        POST_CHANGEOPENIDSTATE = api("POST_CHANGEOPENIDSTATE");
        POST_CHARTWEIXIN = api("POST_CHARTWEIXIN");
        POST_CHARTZHIFUBAO = api("POST_CHARTZHIFUBAO");
        POST_CLEAR_SEARCHDOCTORLOG_NEW = api("POST_CLEAR_SEARCHDOCTORLOG_NEW");
        POST_COUPONUSE = api("POST_COUPONUSE");
        POST_COUPON_DOCTOR_LIST = api("POST_COUPON_DOCTOR_LIST");
        POST_DOCTOR_LDLE = api("POST_DOCTOR_LDLE");
        POST_EVALUATION_LIST = api("POST_EVALUATION_LIST");
        POST_FABUZ_WEIXIN = api("POST_FABUZ_WEIXIN");
        POST_FENDA_CANCEL_PROBLEM = api("POST_FENDA_CANCEL_PROBLEM");
        POST_FENDA_CHANGE_DOCTOR = api("POST_FENDA_CHANGE_DOCTOR");
        POST_FENDA_CONSULTATION_DATAIL = api("POST_FENDA_CONSULTATION_DATAIL");
        POST_FENDA_DIANDANLIST = api("POST_FENDA_DIANDANLIST");
        POST_FENDA_PINGJIA = api("POST_FENDA_PINGJIA");
        POST_FENDA_WX_PANGTING = api("POST_FENDA_WX_PANGTING");
        POST_FENDA_ZHIFUBAO = api("POST_FENDA_ZHIFUBAO");
        POST_FENDA_ZHIFUBAO_PANGTING = api("POST_FENDA_ZHIFUBAO_PANGTING");
        POST_HEALTHSUFFER = api("POST_HEALTHSUFFER");
        POST_HOTPROBLEM_LIST = api("POST_HOTPROBLEM_LIST");
        POST_HOTPROBLEM_LOAD = api("POST_HOTPROBLEM_LOAD");
        POST_INTERROGATION_CLASS = api("POST_INTERROGATION_CLASS");
        POST_MESSAGE_ATTENDLIST = api("POST_MESSAGE_ATTENDLIST");
        POST_MESSAGE_PICTEXT = api("POST_MESSAGE_PICTEXT");
        POST_MYTELORDER_LIST = api("POST_MYTELORDER_LIST");
        POST_NOTICE_DOCTOR = api("POST_NOTICE_DOCTOR");
        POST_ONEKEY_ORDERPAGE = api("POST_ONEKEY_ORDERPAGE");
        POST_ORDERWEIPAY = api("POST_ORDERWEIPAY");
        POST_ORDER_ZHIPAY_READY = api("POST_ORDER_ZHIPAY_READY");
        POST_PICTEXT_RESULT = api("POST_PICTEXT_RESULT");
        POST_PROBLEMLIST_COUNT = api("POST_PROBLEMLIST_COUNT");
        // Built without api, so these strings hold only the method name, e.g.
        // POST_SANBAIWEN_LIST_METHD itself.
        POST_SANBAIWEN_DETAIL_METHD = "POST_SANBAIWEN_DETAIL_METHD";
        POST_SANBAIWEN_FENLEI_METHD = "POST_SANBAIWEN_FENLEI_METHD";
        POST_SANBAIWEN_LIST_METHD = "POST_SANBAIWEN_LIST_METHD";
        POST_SAVEORDEREVAL = api("POST_SAVEORDEREVAL");
        POST_SCREENING_HOSPITAL = api("POST_SCREENING_HOSPITAL");
        POST_SCREENING_PROVINCE = api("POST_SCREENING_PROVINCE");
        POST_SEARCH_DETAIL = api("POST_SEARCH_DETAIL");
        POST_SHOW_IMNAME = api("POST_SHOW_IMNAME");
        POST_TUWENLISHI_METHD = "POST_TUWENLISHI_METHD";
        POST_TUWENPINGJIA = api("POST_TUWENPINGJIA");
        POST_TUWENXIANGQING = api("POST_TUWENXIANGQING");
        POST_TUWEN_ORDER = api("POST_TUWEN_ORDER");
        POST_UDOCTORLIST = api("POST_UDOCTORLIST");
        POST_UDOCTOR_MESSAGE = api("POST_UDOCTOR_MESSAGE");
        POST_URESERVATION_DETAIL = api("POST_URESERVATION_DETAIL");
        POST_UTELEPHONE_CONSULTAIONLOAD = api("POST_UTELEPHONE_CONSULTAIONLOAD");
        // 育儿：文章、视频、微课堂、礼包、任务疫苗、评估
        POST_ARTICLE_INFO = api("POST_ARTICLE_INFO");
        POST_ARTICLE_SEARCHR = api("POST_ARTICLE_SEARCHR");
        POST_BABYVACCINE = api("POST_BABYVACCINE");
        POST_COLLECT_ARTICLE = api("POST_COLLECT_ARTICLE");
        POST_HEADLINES = api("POST_HEADLINES");
        POST_MICRO = api("POST_MICRO");
        POST_MICROCLASS_APPPAY = api("POST_MICROCLASS_APPPAY");
        POST_MICROCLASS_APPWXPAY = api("POST_MICROCLASS_APPWXPAY");
        POST_MICROCLASS_SETTLEMENTS = api("POST_MICROCLASS_SETTLEMENTS");
        POST_MICRO_SEARCH = api("POST_MICRO_SEARCH");
        POST_MICRO_SEARCHR = api("POST_MICRO_SEARCHR");
        POST_MICRO_TRAILER = api("POST_MICRO_TRAILER");
        POST_MYCOURSE_KNOWLEDGE = api("POST_MYCOURSE_KNOWLEDGE");
        POST_PACKAGE_LIST = api("POST_PACKAGE_LIST");
        POST_RECOMMEND_MICROS = api("POST_RECOMMEND_MICROS");
        POST_UCATEGORYLIST = api("POST_UCATEGORYLIST");
        POST_UCOMPLETE_TASK = api("POST_UCOMPLETE_TASK");
        POST_USAVE_TEST = api("POST_USAVE_TEST");
        POST_UTASKINFO_BYID = api("POST_UTASKINFO_BYID");
        POST_UTASKVACCINEINFO_BYID = api("POST_UTASKVACCINEINFO_BYID");
        POST_UTESTINFOBY_BABYID = api("POST_UTESTINFOBY_BABYID");
        POST_UTEST_INFOPAGE = api("POST_UTEST_INFOPAGE");
        POST_VIDEO_INFO = api("POST_VIDEO_INFO");
        // 启动、签到、统计、分享、网络检测、抽奖
        CHECK_NET_URL = base + "/ping";
        LUCK_DRAW_URL = WEB_PREFIX + "view/luckdraw.html";
        POST_APP_START = api("POST_APP_START");
        POST_WUWEI_HOME = api("POST_WUWEI_HOME");
        POST_ZHENSUO_HOME = api("POST_ZHENSUO_HOME");
        POST_MESSAGE_CENTER = api("POST_MESSAGE_CENTER");
        POST_VIDEO_LIST = api("POST_VIDEO_LIST");
        POST_DAILYSIGNIN = api("POST_DAILYSIGNIN");
        // Bare name, while the track values below are full addresses on the base.
        POST_TRACK_RECEIVE = "POST_TRACK_RECEIVE";
        POST_YRAPI_SHARE_INSERTSHARE = api("POST_YRAPI_SHARE_INSERTSHARE");
        SERVER_API_TRACK_RECEIVE = base + "/apitrack";
        SERVER_NEW_URL = base + "/newapi";
        SERVER_TRACK_RECEIVE = base + "/track";
        }
    }
}
