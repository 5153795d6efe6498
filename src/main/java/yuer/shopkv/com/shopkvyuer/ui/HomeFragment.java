/*
 * Drives a home screen with a header, two item lists, a swipeable ad pager and an avatar picker.
 * onCreateView binds the views, reads the stored user and, 500 ms later, starts a pull-to-refresh
 * whose listener calls getDatas. getDatas posts to the server, replaces the model field with the
 * parsed HomeViewModel and calls initData to redraw everything from it. Changing the avatar goes
 * from a dialog to the gallery (3000) or camera (3001), then to the crop screen (6709), then to
 * uploadFile. These steps share one temp JPEG path. MainActivity's messageCount field is shared
 * with the host activity.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.home.HomeAlbumItemModel;
import yuer.shopkv.com.shopkvyuer.bean.home.HomeBiduItemModel;
import yuer.shopkv.com.shopkvyuer.bean.home.HomeBizuoItemModel;
import yuer.shopkv.com.shopkvyuer.bean.home.HomeViewModel;
import yuer.shopkv.com.shopkvyuer.bean.wode.WodeFileUploadModel;
import yuer.shopkv.com.shopkvyuer.ui.adapter.GuanggaoPageFragmentAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragment;
import yuer.shopkv.com.shopkvyuer.ui.home.BiduActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.JinnangActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.PingguActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.YimiaoActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeXiaoxiActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.ZhuanjiaDetailActivity;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.ThreadImageLoader;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.cropimage.CropImageActivity;
import yuer.shopkv.com.shopkvyuer.view.pageindicator.CirclePageIndicator;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;

/**
 * The model field can outlive the view. When onCreateView runs again on the same instance, the
 * cached data is drawn at once before a fresh load starts.
 */
public class HomeFragment extends BaseFragment{
    //必读
    @BindView(R.id.home_bidu_layout)
    LinearLayout biduLayout;
    //必做
    @BindView(R.id.home_bizuo_layout)
    LinearLayout bizuoLayout;
    //广告上翻页
    @BindView(R.id.pager)
    ViewPager mPager;
    /**
     * Attached to mPager in initUi, so it follows the adapter's page count and position.
     */
    @BindView(R.id.indicator)
    CirclePageIndicator mIndicator;

    /**
     * getDatas is called only from this view's refresh listener. Calling manualRefreshing is how
     * the rest of the fragment asks for a reload.
     */
    @BindView(R.id.home_scroll)
    PullToRefreshScrollView pullmainScroll;
    //宝宝名称
    @BindView(R.id.home_name_txt)
    TextView nameTxt;
    //宝宝生日
    @BindView(R.id.home_top_right_txt1)
    TextView topRightTxt1;
    //宝宝月份和年龄
    @BindView(R.id.home_top_right_txt2)
    TextView topRightTxt2;
    //头像
    @BindView(R.id.home_user_img)
    ImageView userImg;
    @BindView(R.id.home_user_img_txt)
    TextView userImgTxt;
    //消息数量
    @BindView(R.id.title_msg_count)
    TextView msgCountTxt;
    //评估按钮
    @BindView(R.id.home_pinggu_btn)
    LinearLayout pingguBtn;
    //分数按钮
    @BindView(R.id.home_fenshu_btn)
    LinearLayout fenshuBtn;
    //分数
    @BindView(R.id.home_fenshu_btn_txt)
    TextView fenshuTxt;
    //正文
    @BindView(R.id.home_body)
    LinearLayout bodyLayout;

    /**
     * 数据定义
     */
    //数据源
    private HomeViewModel model;
    /**
     * Built in initUi with guanggaoClick as the click callback. initData replaces its content
     * after each successful load.
     */
    private GuanggaoPageFragmentAdapter mAdapter;
    /**
     * Rebuilt from SPUtils on every onCreateView. Supplies UserID and Token to both the home
     * request and the avatar upload.
     */
    private User user;
    /**
     * getUserFileUrl("user_temp") + ".jpg" is built in four places: camera output, crop output,
     * upload source and the camera result. All four must name the same file.
     */
    private BitmapUtil bitmaputil;
    /**
     * Items of the avatar dialog: index 0 opens the gallery, index 1 the camera, and any other
     * index does nothing.
     */
    private String[] paizhaoStr;

    /**
     * Saved in onCreateView for inflating list rows in initBiduLayoutData and initBizuoLayoutData.
     * It is null before the first onCreateView.
     */
    LayoutInflater inflater;
    /**
     * LIFE
     */
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        // Must be set before initData runs below, because initData builds rows with this inflater.
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.activity_home ,container,false);
        // unbinder comes from BaseFragment, which presumably releases the bindings.
        unbinder = ButterKnife.bind(this, view);
        user = new User(SPUtils.getUserInfo(getActivity()), SPUtils.getIsLogin(getActivity()));
        // Stays hidden until initData finds a positive message count on MainActivity.
        msgCountTxt.setVisibility(View.GONE);
        bitmaputil = new BitmapUtil();
        paizhaoStr = getResources().getStringArray(R.array.paizhao);
        // initUi must run before initData, since initData calls mAdapter.notifyDataSetChanged and
        // mAdapter is created in initUi.
        initUi();
        // First load with no cached model: show a spinner and hide the body. Only a successful
        // parse in getDatas makes the body visible again. onFailure hides the spinner but leaves
        // the body hidden.
        if (model == null) {
            UIHelper.showProgress(getActivity(), null, "努力加载中...");
            bodyLayout.setVisibility(View.GONE);
            // Posting with a delay makes the refresh start after onCreateView has returned, on the
            // UI thread.
            pullmainScroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullmainScroll.manualRefreshing();
                }
            },500);
        }else {
            // Cached model: draw the old data now, then refresh it in the background.
            initData();
            pullmainScroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullmainScroll.manualRefreshing();
                }
            },500);
        }
        return view;
    }

    /**
     * 初始化UI
     */
    private void initUi() {
        // guanggaoClick is an instance field initialiser, so it already exists when initUi passes
        // it here.
        mAdapter = new GuanggaoPageFragmentAdapter(getChildFragmentManager(), guanggaoClick);
        mPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mPager);

        // While a finger moves on the pager, parent views such as the pull-to-refresh scroll view
        // are told not to intercept, so horizontal swipes are not taken as vertical scrolls. Up
        // and cancel release the lock. Returning false lets the pager still handle the event.
        mPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mPager.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    mPager.requestDisallowInterceptTouchEvent(true);
                    break;
                }
                return false;
            }
        });
        pullmainScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Only a header pull reloads. A refresh started from the footer does nothing, and
                // its indicator is left as it is.
                if (!refreshView.isFooterShown()) {
                    getDatas();
                }
            }
        });
    }

    //初始化页面数据
    private void initData() {
        // Needs a non-null model. State 1 shows the pinggu button whatever the score. Otherwise a
        // score of 85 shows the fenshu button with "85". A null or zero score falls back to the
        // pinggu button.
        if (model.getUser() != null && model.getUser().getState() == 1) {
            pingguBtn.setVisibility(View.VISIBLE);
            fenshuBtn.setVisibility(View.GONE);
        }else if (model.getUser() != null && model.getUser().getScore() != null && model.getUser().getScore() > 0){
            pingguBtn.setVisibility(View.GONE);
            fenshuBtn.setVisibility(View.VISIBLE);
            fenshuTxt.setText(model.getUser().getScore() + "");
        }else {
            pingguBtn.setVisibility(View.VISIBLE);
            fenshuBtn.setVisibility(View.GONE);
        }
        nameTxt.setText(model.getUser() != null ? model.getUser().getBadyName() : "");
        if (model.getUser() != null) {
            // The argument is a regex matching a newline. "A\nB" puts "A" in the first text and
            // "B" in the second. A value with no newline clears the second text.
            String[] strs = model.getUser().getBadyDateBirth().split("\\n");
            topRightTxt1.setText(strs[0].trim());
            if (strs.length > 1) {
                topRightTxt2.setText(strs[1].trim());
            }else {
                topRightTxt2.setText("");
            }
            // With no head picture the default drawable and the overlay text are shown. Otherwise
            // the image loads asynchronously and the overlay is hidden.
            if (TextUtils.isEmpty(model.getUser().getHeadPic())) {
                userImg.setImageResource(R.drawable.default_user_img);
                userImgTxt.setVisibility(View.VISIBLE);
            }else {
                new ThreadImageLoader(getActivity(), userImg, model.getUser().getHeadPic()).execute();
                userImgTxt.setVisibility(View.GONE);
            }
        }else {
            // With no user, userImgTxt keeps whatever visibility it already had.
            userImg.setImageResource(R.drawable.default_user_img);
        }
        initBiduLayoutData(model.getBiduDatas());
        initBizuoLayoutData(model.getBizuoDatas());
        // Album items are serialised to JSON with Gson and turned into an array for the adapter.
        // guanggaoClick later parses a clicked view's tag back as one HomeAlbumItemModel, so the
        // two formats must match.
        mAdapter.notifyDataSetChanged(ModelUtil.getArray(new Gson().toJson(model.getAlbumModel().getDatas())), "");
        // Assumes the host is MainActivity. getDatas stores the server count there before calling
        // initData, so this reads the fresh value.
        if (((MainActivity)getActivity()).messageCount > 0) {
            msgCountTxt.setVisibility(View.VISIBLE);
            msgCountTxt.setText(""+((MainActivity)getActivity()).messageCount);
        }else {
            msgCountTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds every row on each call. removeAllViews stops rows from piling up across refreshes,
     * and a null list leaves the section empty. Even indexes get a white background, odd ones
     * light grey. The article ID is kept as the tag, cast back to String on click, and sent to
     * BiduActivity as "id".
     */
    private void initBiduLayoutData(List<HomeBiduItemModel> datas) {
        biduLayout.removeAllViews();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                HomeBiduItemModel temp = datas.get(i);
                // With a null parent, the row root's layout params from XML are dropped, and
                // addView gives it default params.
                View view = inflater.inflate(R.layout.activity_home_bidu_item, null);
                RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.home_bidu_item_layout);
                TextView txt = (TextView)view.findViewById(R.id.home_bidu_item_txt);
                if (i % 2 == 0) {
                    layout.setBackgroundColor(Color.parseColor("#ffffff"));
                }else {
                    layout.setBackgroundColor(Color.parseColor("#f7f7f7"));
                }
                txt.setText(temp.getTitle());
                layout.setTag(temp.getArticleID());
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = (String)v.getTag();
                        Intent bidu = new Intent();
                        bidu.putExtra("id", id);
                        bidu.setClass(getActivity(), BiduActivity.class);
                        startActivity(bidu);
                    }
                });
                biduLayout.addView(view);
            }
        }
    }

    /**
     * The tag holds the row index, and the click reads the TaskID from datas, the list captured
     * when the rows were built. A row therefore stays tied to its own list even after model is
     * replaced.
     */
    private void initBizuoLayoutData(final List<HomeBizuoItemModel> datas) {
        bizuoLayout.removeAllViews();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                HomeBizuoItemModel temp = datas.get(i);
                View view = inflater.inflate(R.layout.activity_home_bizuo_item, null);
                RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.home_bizuo_item_layout);
                TextView txt = (TextView)view.findViewById(R.id.home_bizuo_item_txt);
                if (i % 2 == 0) {
                    layout.setBackgroundColor(Color.parseColor("#ffffff"));
                }else {
                    layout.setBackgroundColor(Color.parseColor("#f7f7f7"));
                }
                txt.setText(temp.getIntroduction());
                layout.setTag(i);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Integer index = (Integer)v.getTag();
                        Intent yimiao = new Intent();
                        yimiao.putExtra("TaskID", datas.get(index).getTaskID());
                        yimiao.setClass(getActivity(), YimiaoActivity.class);
                        startActivity(yimiao);
                    }
                });
                bizuoLayout.addView(view);
            }
        }
    }

    /**
     * 网络接口
     */
    /**
     * 请求数据
     */
    private void getDatas() {
        // UserID is sent both as UserID and as ID. The two type fields are fixed at "1".
        RequestParams params = new RequestParams();
        params.put("UserID", user.getUserId());
        params.put("Identification", SPUtils.getChannelid(getActivity()));
        params.put("IdentificationUserID", SPUtils.getUserid(getActivity()));
        params.put("IdentificationType", "1");
        params.put("Token", user.getToken());
        params.put("TokenType", "1");
        params.put("ID", user.getUserId());
        LogUtil.i("params","url=https://www.host.example/api/Home/PostMustRead");
        // A loopj handler created on the main thread delivers its callbacks there, which is why
        // both callbacks touch views directly.
        httpUtil.post("https://www.host.example/api/Home/PostMustRead", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                LogUtil.i("result","result="+response);
                UIHelper.hideProgress();
                // The refresh indicator stops and the scroll view is shown before parsing, so this
                // happens for any response, valid or not.
                pullmainScroll.setVisibility(View.VISIBLE);
                pullmainScroll.onRefreshComplete();
                // Invalid JSON and a null parse both give the server toast, and an exception gives
                // the data toast. In all three cases model and the screen keep their previous
                // content.
                boolean isVaild = GsonUtil.isValidJson(response);
                if (isVaild) {
                    try {
                        HomeViewModel result = GsonUtil.getParserData(response, HomeViewModel.class);
                        if (result != null) {
                            // messageCount is set before initData because initData reads it to
                            // show the badge.
                            model = result;
                            ((MainActivity)getActivity()).messageCount = model.getCount();
                            initData();
                            bodyLayout.setVisibility(View.VISIBLE);
                        } else {
                            UIHelper.showToast(getActivity(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIHelper.showToast(getActivity(), "数据异常");
                    }
                }else {
                    UIHelper.showToast(getActivity(), "服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Network failure hides the spinner and stops the refresh. The model and screen
                // are left unchanged.
                throwable.printStackTrace();
                UIHelper.hideProgress();
                pullmainScroll.onRefreshComplete();
                UIHelper.showToast(getActivity(), "网络异常,请稍后再试");
            }
        });
    }

    //点击广告，由子页面返回数据
    View.OnClickListener guanggaoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // typeName means something different for each type. For type 1 it is the URL, with
            // summary as the title. For types 2 and 3 it is the id. Any other type is ignored.
            HomeAlbumItemModel tempModel = GsonUtil.getParserData(v.getTag().toString(), HomeAlbumItemModel.class);
            switch (tempModel.getType()) {
            //打开网页
            case 1:
                Intent guanggao = new Intent();
                guanggao.putExtra("url", tempModel.getTypeName());
                guanggao.putExtra("title", tempModel.getSummary());
                guanggao.setClass(getActivity(), WebViewActivity.class);
                startActivity(guanggao);
                break;
            //打开必读
            case 2:
                Intent bidu = new Intent();
                bidu.putExtra("id", tempModel.getTypeName());
                bidu.setClass(getActivity(), BiduActivity.class);
                startActivity(bidu);
                break;
            //打开专家问答
            case 3:
                Intent detail = new Intent();
                detail.setClass(getActivity(), ZhuanjiaDetailActivity.class);
                detail.putExtra("id", tempModel.getTypeName());
                startActivity(detail);
                break;
            default:
                break;
            }
        }
    };

    /**
     * OnClick
     */
    @OnClick({R.id.title_msg_btn,R.id.home_user_img,R.id.home_pinggu_btn,R.id.home_fenshu_btn,R.id.home_jinnang_btn})
    public void onclick(View view){
        // Request codes 1019, 1004 and 1014 are matched in onActivityResult, which reloads for
        // some result codes.
        switch(view.getId()){
            case R.id.title_msg_btn:
                Intent msg = new Intent();
                msg.setClass(getActivity(), WodeXiaoxiActivity.class);
                startActivityForResult(msg, 1019);
                break;
            case R.id.home_user_img:
                initSelectPhotoDialog();
                break;
            case R.id.home_pinggu_btn:
                // Reads the loaded model's user. State 1 shows an info dialog instead of opening
                // PingguActivity. The fenshu case below follows the same rule.
                if (model.getUser().getState() == 1) {
                    showDialog();
                }else {
                    Intent pinggu = new Intent();
                    pinggu.setClass(getActivity(), PingguActivity.class);
                    startActivityForResult(pinggu, 1004);
                }
                break;
            case R.id.home_fenshu_btn:
                if (model.getUser().getState() == 1) {
                    showDialog();
                }else {
                    Intent pinggu = new Intent();
                    pinggu.setClass(getActivity(), PingguActivity.class);
                    startActivityForResult(pinggu, 1004);
                }
                break;
            case R.id.home_jinnang_btn:
                Intent jinnang = new Intent();
                jinnang.setClass(getActivity(), JinnangActivity.class);
                startActivityForResult(jinnang, 1014);
                break;
            default:
                break;
        }
    }

    /**
     * The SDK check guards the themed Builder constructor, which arrived in API 11. That runtime
     * check is why the NewApi lint warning is suppressed.
     */
    @SuppressLint("NewApi")
    private void showDialog() {
        AlertDialog.Builder builder = null;
        if(android.os.Build.VERSION.SDK_INT >= 11) {
            builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        // The dialog cannot be cancelled with back or an outside touch. Only the positive button,
        // which has no listener, closes it.
        AlertDialog alertDialog = builder.setTitle("提示")
                .setMessage("我们为您准备了0-3岁各阶段宝宝的五纬测试题库，当您的宝宝出生后，请在您的个人信息中更新宝宝生日信息，我们将自动为您匹配适合您宝宝年龄的测试题。")
                .setPositiveButton("确定", null)
                .setCancelable(false)
                .create();
        alertDialog.show();
    }

    /**
     * 选择图片Diog
     */
    public void initSelectPhotoDialog() {
        AlertDialog.Builder builder = null;
        if(android.os.Build.VERSION.SDK_INT >= 11) {
            builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        builder.setTitle("修改头像").setItems(paizhaoStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    initFromXiangCe();
                    dialog.dismiss();
                }else if (which == 1){
                    initFromXiangJi();
                    dialog.dismiss();
                }
            }
        }).create().show();
    }

    //从相册获取
    public void initFromXiangCe() {
        // The gallery result (3000) carries the picked image URI in data, and that URI goes to
        // startPhotoZoom.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 3000);
    }

    //从拍照获取
    public void initFromXiangJi() {
        // The camera writes its photo into the temp file given as EXTRA_OUTPUT. For result 3001,
        // onActivityResult therefore crops that file rather than reading the returned intent.
        Intent intent_xiangji = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent_xiangji.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(bitmaputil.getUserFileUrl("user_temp") + ".jpg")));
        startActivityForResult(intent_xiangji, 3001);
    }

    //将incrop结果,进行裁剪
    public void startPhotoZoom(Uri uri) {
        // The crop writes to the same temp file, replacing the source image, with a 1:1 aspect and
        // at most 260 by 260. It returns with request code 6709.
        Intent cropIntent = new Intent();
        cropIntent.setClass(getActivity(), CropImageActivity.class);
        cropIntent.setData(uri);
        cropIntent.putExtra("output", Uri.fromFile(new File(bitmaputil.getUserFileUrl("user_temp") + ".jpg")));
        cropIntent.putExtra("aspect_x", 1);
        cropIntent.putExtra("aspect_y", 1);

        cropIntent.putExtra("max_x", 260);
        cropIntent.putExtra("max_y", 260);

        startActivityForResult(cropIntent, 6709);

    }

    //获取裁剪完成的结果
    public void setPicToView(Intent picdata) {
        // The intent contents are not used. The upload reads the temp file the crop screen wrote.
        uploadFile();
    }

    //头像上传
    private void uploadFile() {
        // RequestParams.put with a File throws FileNotFoundException when the file is missing,
        // which the catch below turns into a toast before any request is sent.
        try {
            RequestParams params = new RequestParams();
            params.put("UserID", user.getUserId());
            params.put("Token", user.getToken());
            params.put("TokenType", "1");
            params.put("ID", user.getUserId());
            params.put("uploadfile", new File(bitmaputil.getUserFileUrl("user_temp") + ".jpg"));
            LogUtil.i("params","url=https://www.host.example/Helper/UpLoadFile.ashx");
            UIHelper.showProgress(getActivity(), null, "图片上传中...");
            httpUtil.post("https://www.host.example/Helper/UpLoadFile.ashx", params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    LogUtil.i("result","result="+response);
                    UIHelper.hideProgress();
                    boolean isVaild = GsonUtil.isValidJson(response);
                    if (isVaild) {
                        try {
                            WodeFileUploadModel result = GsonUtil.getParserData(response, WodeFileUploadModel.class);
                            if (result != null) {
                                // A code of 1 loads the returned file URL straight into the
                                // avatar. The model's head picture is not updated, so the next
                                // refresh draws whatever the server then sends. Any other code
                                // shows the server's message.
                                if (result.getCode() == 1) {
                                    UIHelper.showToast(getActivity(), "头像修改成功");
                                    new ThreadImageLoader(getActivity(), userImg, result.getFileurl()).execute();
                                }else {
                                    UIHelper.showToast(getActivity(), result.getMessage());
                                }
                            } else {
                                UIHelper.showToast(getActivity(), "服务器异常,请稍后再试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UIHelper.showToast(getActivity(), "数据异常");
                        }
                    }else {
                        UIHelper.showToast(getActivity(), "服务器异常,请稍后再试");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    throwable.printStackTrace();
                    UIHelper.hideProgress();
                    UIHelper.showToast(getActivity(), "网络异常,请稍后再试");
                }
            });
        }catch (FileNotFoundException e) {
            e.printStackTrace();
            UIHelper.showToast(getActivity(), "文件不存在");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of -1 equals Activity.RESULT_OK. Only the crop branch checks data for
        // null. The gallery branch calls data.getData() directly.
        switch (requestCode) {
        //修改头像
        case 6709:
            switch (resultCode) {
            case -1:
                if (data != null) {
                    setPicToView(data);
                }
                break;
            default:
                break;
            }
            break;
        //从相册修改头像
        case 3000:
            switch (resultCode) {
            case -1:
                startPhotoZoom(data.getData());
                break;
            default:
                break;
            }
            break;

        //从相机修改头像
        case 3001:
            switch (resultCode) {
            case -1:
                File temp = new File(bitmaputil.getUserFileUrl("user_temp") + ".jpg");
                startPhotoZoom(Uri.fromFile(temp));
                break;
            default:
                break;
            }
            break;

        //评估
        case 1004:
            switch (resultCode) {
            // Result 2000 from PingguActivity switches MainActivity by calling gotoZixun. Any
            // other result reloads the home data.
            case 2000:
                // 返回后
                ((MainActivity)getActivity()).gotoZixun();
                break;
                default:
                    pullmainScroll.manualRefreshing();
                    break;
            }
            break;

        //消息
        case 1019:
            switch (resultCode) {
            // Result 2000 from the messages or jinnang screens does nothing. Other results reload,
            // which also refreshes the message badge count.
            case 2000:
                // 返回后
                break;
            default:
                pullmainScroll.manualRefreshing();
                break;
            }
            break;

        //锦囊
        case 1014:
            switch (resultCode) {
            case 2000:
                // 返回后
                break;
            default:
                pullmainScroll.manualRefreshing();
                break;
            }
            break;
        default:
            break;
        }
        // Called after every branch, including unmatched request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
