/*
 * Shows pages of buttons in a ViewPager with a line indicator, styled from LinePageIndicator
 * attributes with defaults from resources. initUI sets the adapter, links the indicator and stops
 * parent views from taking a drag. notifyDataSetChanged then passes the data straight to the
 * adapter, with no loop padding and no autoplay.
 */
package yuer.shopkv.com.shopkvyuer.view.bannerview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.json.JSONArray;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WuweiBtnFragmentAdapter;
import yuer.shopkv.com.shopkvyuer.view.pageindicator.LinePageIndicator;

public class LineBannerView extends RelativeLayout {
	
	private FragmentManager fm;
	private ViewPager pager;
	private LinePageIndicator indicator;
	private WuweiBtnFragmentAdapter adapter;

	private final Paint mPaintUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint mPaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);

	private boolean mCentered;

	private float mLineWidth;

	private float mGapWidth;

	public LineBannerView(Context context) {
		this(context, null);
	}

	public LineBannerView(Context context, AttributeSet attrs) {
		// The default style attribute is the circle indicator's style, while attributes are read
		// from the LinePageIndicator styleable.
		this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
	}

	public LineBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// In the layout editor, inflation is skipped and pager stays null.
		if (isInEditMode()) return;

		// Load defaults from resources
		final Resources res = getResources();
		final int defaultSelectedColor = res.getColor(R.color.default_line_indicator_selected_color);
		final int defaultUnselectedColor = res.getColor(R.color.default_line_indicator_unselected_color);
		final float defaultLineWidth = res.getDimension(R.dimen.default_line_indicator_line_width);
		final float defaultGapWidth = res.getDimension(R.dimen.default_line_indicator_gap_width);
		final boolean defaultCentered = res.getBoolean(R.bool.default_line_indicator_centered);

		// Retrieve styles attributes
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinePageIndicator, defStyle, 0);
		// The numbers are positions within the LinePageIndicator styleable array, so they must
		// follow the order of its declared attributes.
		mCentered = a.getBoolean(1, defaultCentered);
		mLineWidth = a.getDimension(3, defaultLineWidth);
		mGapWidth = a.getDimension(2, defaultGapWidth);
		//set colors
		mPaintUnselected.setColor(a.getColor(6, defaultUnselectedColor));
		mPaintSelected.setColor(a.getColor(4, defaultSelectedColor));

		Drawable background = a.getDrawable(0);
		if (background != null) {
			this.setBackgroundDrawable(background);
		}
		
		a.recycle();
		
		// Runs after the attributes are read, because it copies the line width, gap, centring and
		// colours onto the indicator.
		initView(context);
	}

	private void initView(Context context){
		LayoutInflater.from(context).inflate(R.layout.line_banner_view, this, true);
		
		pager = (ViewPager) findViewById(R.id.view_pager);
		indicator = (LinePageIndicator) findViewById(R.id.line_indicator);
		
		indicator.setCentered(mCentered);
		indicator.setLineWidth(mLineWidth);
		indicator.setGapWidth(mGapWidth);
		indicator.setUnselectedColor(mPaintUnselected.getColor());
		indicator.setSelectedColor(mPaintSelected.getColor());
	}
	
	private void setManager(FragmentManager fm){
		this.fm = fm;
	}
	
	/**
	 * Must run before notifyDataSetChanged, which uses the adapter created here.
	 */
	public void initUI(FragmentManager fm, OnClickListener listener){
		setManager(fm);
		adapter = new WuweiBtnFragmentAdapter(this.fm, listener);
		pager.setAdapter(adapter);
		
		indicator.setViewPager(pager);
		
		// While dragging, the parent may not intercept the gesture. Release or cancel hands
		// control back. Unlike the circle banner, nothing here starts or stops autoplay.
		pager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
					case MotionEvent.ACTION_MOVE :
						pager.requestDisallowInterceptTouchEvent(true);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL :
						pager.requestDisallowInterceptTouchEvent(false);
						break;
					default:
						break;
				}
				// Returning false leaves the ViewPager's own paging in effect.
				return false;
			}
		});
	}
	
	public void notifyDataSetChanged(JSONArray bannerDatas, String keyField){
		// keyField is passed with the data to the adapter, and the array goes across unchanged.
		adapter.notifyDataSetChanged(bannerDatas, keyField);
	}
	
}
