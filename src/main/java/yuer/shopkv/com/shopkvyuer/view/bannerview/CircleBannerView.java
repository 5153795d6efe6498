/*
 * Shows a row of ad pages in a ViewPager with a circle indicator, styled from CirclePageIndicator
 * attributes, and can turn the pages by itself every five seconds. Call initUI first to attach the
 * adapter and listeners, then notifyDataSetChanged with the data. In loop mode that data is padded
 * with a copy of the last item in front and of the first at the end. A background executor ticks
 * the autoplay and hands each step to a Handler, which moves the pager. Touch events pause the
 * autoplay and start it again.
 */
package yuer.shopkv.com.shopkvyuer.view.bannerview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.adapter.GuanggaoPageFragmentAdapter;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.view.pageindicator.CirclePageIndicator;

public class CircleBannerView extends RelativeLayout {
	
	private FragmentManager fm;
	private ViewPager pager;
	private CirclePageIndicator indicator;
	private GuanggaoPageFragmentAdapter mAdapter;
	/**
	 * Holds the real items without loop padding, so its length n is the count used for the loop
	 * arithmetic.
	 */
	private JSONArray guanggaoDatas = new JSONArray();
	
	private ScheduledExecutorService scheduledExecutorService;
	private boolean adIsRun = false;
	
	/**
	 * Must be set through the initUI overload that takes it, because initUI hands it to the
	 * indicator when it runs.
	 */
	private boolean canLoop = false;

	private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

	private boolean mCentered;

	private int mOrientation;

	private float mRadius;

	private boolean mSnap;

	public CircleBannerView(Context context) {
		this(context, null);
	}

	public CircleBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
	}

	public CircleBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// In the layout editor nothing is inflated, so pager and indicator stay null.
		if (isInEditMode()) return;

		// Load defaults from resources
		final Resources res = getResources();
		final int defaultPageColor = res.getColor(R.color.default_circle_indicator_page_color);
		final int defaultFillColor = res.getColor(R.color.default_circle_indicator_fill_color);
		final int defaultOrientation = res.getInteger(R.integer.default_circle_indicator_orientation);
		final int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
		final float defaultStrokeWidth = res.getDimension(R.dimen.default_circle_indicator_stroke_width);
		final float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
		final boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);
		final boolean defaultSnap = res.getBoolean(R.bool.default_circle_indicator_snap);

		// Retrieve styles attributes
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);
		// The numbers are positions within the CirclePageIndicator styleable array, so they must
		// match the order of its declared attributes.
		mCentered = a.getBoolean(2, defaultCentered);
		mOrientation = a.getInt(0, defaultOrientation);
		mPaintPageFill.setStyle(Paint.Style.FILL);
		mPaintPageFill.setColor(a.getColor(4, defaultPageColor));
		mPaintStroke.setStyle(Paint.Style.STROKE);
		mPaintStroke.setColor(a.getColor(8, defaultStrokeColor));
		mPaintStroke.setStrokeWidth(a.getDimension(9, defaultStrokeWidth));
		mPaintFill.setStyle(Paint.Style.FILL);
		mPaintFill.setColor(a.getColor(3, defaultFillColor));
		mRadius = a.getDimension(5, defaultRadius);
		mSnap = a.getBoolean(7, defaultSnap);

		Drawable background = a.getDrawable(1);
		if (background != null) {
			this.setBackgroundDrawable(background);
		}
		
		a.recycle();
		
		// Runs after the attributes are read, because it copies the colours, radius and flags onto
		// the inflated indicator.
		initView(context);
	}

	private void initView(Context context){
		LayoutInflater.from(context).inflate(R.layout.roll_banner_view, this, true);
		
		pager = (ViewPager) findViewById(R.id.guanggao_pager);
		indicator = (CirclePageIndicator) findViewById(R.id.guanggao_indicator);
		
		indicator.setCentered(mCentered);
		indicator.setFillColor(mPaintFill.getColor());
		indicator.setPageColor(mPaintPageFill.getColor());
		indicator.setStrokeColor(mPaintStroke.getColor());
		indicator.setSnap(mSnap);
		indicator.setRadius(mRadius);
		indicator.setStrokeWidth(mPaintStroke.getStrokeWidth());
		indicator.setOrientation(mOrientation);
	}
	
	private void setLoop(boolean canLoop){
		this.canLoop = canLoop;
	}
	
	private void setManager(FragmentManager fm){
		this.fm = fm;
	}
	
	/**
	 * Must run before notifyDataSetChanged, which calls mAdapter and would fail while it is still
	 * null.
	 */
	public void initUI(FragmentManager fm, OnClickListener listener, String keyField){
		setManager(fm);
		mAdapter = new GuanggaoPageFragmentAdapter(this.fm, listener, keyField);
		pager.setAdapter(mAdapter);
		
		indicator.setViewPager(pager);
		indicator.setLoop(canLoop);
		
		// While a finger drags, parents may not steal the gesture and autoplay stops. On release
		// or cancel, autoplay restarts even if it was never started before.
		pager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
					case MotionEvent.ACTION_MOVE :
						pager.requestDisallowInterceptTouchEvent(true);
						stopPlay();
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL :
						pager.requestDisallowInterceptTouchEvent(false);
						startAd();
						break;
					default:
						break;
				}
				// Returning false lets the ViewPager still handle the touch itself.
				return false;
			}
		});
		
		final CircleBannerView self = this;
		
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// 循环模式下首尾各有一个占位页，滑到占位页时跳回对应的真实页
				if(self.canLoop && self.guanggaoDatas.length() > 1){
					if(0 == position){
						int setPosition = self.guanggaoDatas.length();
						self.pager.setCurrentItem(setPosition, false);
					}else if(position > self.guanggaoDatas.length()){
						self.pager.setCurrentItem(1, false);
					}
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
	public void initUI(FragmentManager fm, boolean canLoop, OnClickListener listener){
		setLoop(canLoop);
		this.initUI(fm, listener, "");
	}
	
	public void initUI(FragmentManager fm, boolean canLoop, OnClickListener listener, String keyField){
		setLoop(canLoop);
		this.initUI(fm, listener, keyField);
	}
	
	public void notifyDataSetChanged(JSONArray adDatas, String keyField){
		this.notifyDataSetChanged(adDatas, keyField, 1);
	}
	
	/**
	 * scaleY is passed unchanged to the adapter. The two-argument overload uses 1.
	 */
	public void notifyDataSetChanged(JSONArray adDatas, String keyField, int scaleY){
		this.guanggaoDatas = adDatas;
		// A single item is never padded, so loop mode has no effect when there are fewer than two
		// items.
		if(this.canLoop && adDatas.length() > 1){
			JSONObject firObj = ModelUtil.getModel(adDatas, 0);
			JSONObject endObj = ModelUtil.getModel(adDatas, adDatas.length() - 1);
			JSONArray guanggaoArray = new JSONArray();
			guanggaoArray.put(endObj);
			for(int i = 0; i < adDatas.length(); i++){
				guanggaoArray.put(ModelUtil.getModel(adDatas, i));
			}
			guanggaoArray.put(firObj);
			mAdapter.notifyDataSetChanged(guanggaoArray, keyField, scaleY);
			// Page 1 is the first real item, because page 0 holds the copy of the last one.
			pager.setCurrentItem(1, false);
		}else{
			mAdapter.notifyDataSetChanged(guanggaoDatas, keyField, scaleY);
			pager.setCurrentItem(0, false);
		}
	}
	
	/**
	 * Runs on the executor's thread and never touches the pager itself. It only posts a message,
	 * so the Handler moves the pager on the thread that created this view.
	 */
	private class ScrollTask implements Runnable{
		@Override
		public void run() {
			if(adIsRun){
				synchronized (pager){
					// Posts nothing for zero or one item, so a single page never moves.
					if(guanggaoDatas.length() > 1){
						handler.obtainMessage().sendToTarget();
					}
				}
			}
		}
	}
	
	/**
	 * In loop mode, going from the last real page n to n+1 lands on the padding copy of the first
	 * item, and onPageSelected then jumps back to page 1. Without loop, the page wraps by modulo.
	 * For example, with 3 items, page 2 goes to (2+1)%3 = 0 through the indicator.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(pager == null){
				return;
			}
			if(canLoop){
				if(pager.getCurrentItem() == guanggaoDatas.length()){
					pager.setCurrentItem(guanggaoDatas.length() + 1);
				}else {
					pager.setCurrentItem(pager.getCurrentItem() + 1);
				}
			}else{
				int setItem = (pager.getCurrentItem() + 1) % (guanggaoDatas.length());
				indicator.setCurrentItem(setItem);
			}
		}
	};

	public void setIsRun(boolean isRun){this.adIsRun = isRun;}
	
	/**
	 * Stops any earlier executor first, so repeated calls (one per touch release) do not stack
	 * timers. The first turn comes 5 seconds after the call.
	 */
	public void startAd(){
		stopPlay();
		adIsRun = true;
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// 轮播：每5秒翻一页
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5, TimeUnit.SECONDS);
	}
	
	public void stopPlay(){
		adIsRun = false;
		if(scheduledExecutorService != null){
			// shutdown stops further scheduled runs. Setting the field to null lets the next
			// startAd build a fresh executor.
			scheduledExecutorService.shutdown();
			scheduledExecutorService = null;
		}
	}
	
}
