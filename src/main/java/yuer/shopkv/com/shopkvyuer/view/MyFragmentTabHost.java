package yuer.shopkv.com.shopkvyuer.view;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * The main screen's tab host (android.R.id.tabhost). Each tab holds one fragment, created on
 * first show and detached/re-attached on tab changes, so a tab's fragment builds its view again
 * (and reports itself to MainActivity from onCreateView) each time it becomes current.
 */
public class MyFragmentTabHost extends FragmentTabHost {

	public MyFragmentTabHost(Context context) {
		super(context);
	}

	public MyFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
