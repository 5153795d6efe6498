/*
 * A full-screen, swipeable image viewer. It reads a JSON array of image URLs from the "datas"
 * extra and a start position from "index", and shows one zoomable PhotoView per entry through the
 * inner pager adapter. The title shows an "n of total" counter that changes with each page, and
 * tapping a photo toggles the title bar. Images whose URL starts with "http" show the shared
 * progress bar until Glide finishes or fails. Other images load as bitmaps without a progress
 * indicator.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import org.json.JSONArray;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.photoview.PhotoView;
import yuer.shopkv.com.shopkvyuer.view.photoview.PhotoViewAttacher;

public class XiangceViewPagerActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    HackyViewPager mViewPager;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title)
    RelativeLayout titleLayout;
    @BindView(R.id.photo_progress)
    ProgressBar photoPro;
    /**
     * Starts empty, so the counter and adapter still work with zero items when getArray returns
     * null.
     */
    private JSONArray datas = new JSONArray();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangce_viewpager);
        ButterKnife.bind(this);
        UIHelper.initSystemBar(this);
        String activityInfo = getIntent().getStringExtra("datas");
        JSONArray datas = ModelUtil.getArray(activityInfo);
        // Without an "index" extra, the viewer opens at the first image.
        int index = getIntent().getIntExtra("index", 0);
        if (datas != null)
            this.datas = datas;
        returnBtn.setVisibility(View.VISIBLE);
        // The first counter text assumes page one, and with no images it reads "1 of 0". When
        // index is not 0, setCurrentItem below triggers onPageSelected, which rewrites the
        // counter.
        titleTxt.setText(String.format("1 of %s", this.datas.length()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-shows a title bar hidden by a tap so the new counter can be seen. For
                // example, position 2 of 5 images reads "3 of 5".
                titleLayout.setVisibility(View.VISIBLE);
                titleTxt.setText(String.format("%s of %s", position + 1,
                        XiangceViewPagerActivity.this.datas.length()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter shares this.datas, and each photo tap flips the title bar between VISIBLE
        // and GONE.
        mViewPager.setAdapter(new SamplePagerAdapter(this, this.datas, new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (titleLayout.getVisibility() == View.VISIBLE) {
                    titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                }

            }
        }));
        // Called after the adapter is set so the pager knows the page count. ViewPager clamps an
        // index past the end to the last page.
        mViewPager.setCurrentItem(index);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes through the return button, which only finishes the activity. The focus
                // and camera keys are swallowed.
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                break;

            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
        }
    }

    private class SamplePagerAdapter extends PagerAdapter {
        private Context context;
        /**
         * The constructor replaces this initial value with the array it is given.
         */
        private JSONArray datas = new JSONArray();
        private PhotoViewAttacher.OnPhotoTapListener listener;

        private SamplePagerAdapter(Context context, JSONArray datas, PhotoViewAttacher.OnPhotoTapListener listener) {
            this.datas = datas;
            this.listener = listener;
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas.length();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            String url = ModelUtil.getStringValue(datas, position);
            // Each page gets a new PhotoView for the URL at its position.
            PhotoView photoView = new PhotoView(container.getContext());
            if (url.startsWith("http")){
                // photoPro is a single bar shared by all pages, so when neighbouring pages load at
                // once, whichever finishes first hides it.
                photoPro.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(url)
                        .error(R.drawable.default_bj)
                        .crossFade()
                        .into(new GlideDrawableImageViewTarget(photoView) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                // The null check covers a load that finishes after the bindings
                                // were cleared.
                                if (photoPro != null)
                                    photoPro.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (photoPro != null)
                                    photoPro.setVisibility(View.GONE);
                            }

                        });
            }else {
                // Sources that don't start with "http" load as a bitmap into the same view, with
                // the same error drawable and no progress bar.
                Glide.with(context)
                        .load(url)
                        .asBitmap()
                        .error(R.drawable.default_bj)
                        .crossFade()
                        .into(photoView);


            }


            photoView.setOnPhotoTapListener(listener);

            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the view itself as the page key, so the key can be cast back
            // and removed, and isViewFromObject is a plain identity check.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
