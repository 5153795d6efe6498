package yuer.shopkv.com.shopkvyuer.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A PullToRefreshScrollView whose top image stretches while the top is pulled, instead of the
 * content sliding down.
 */
public class PullToRefreshParallaxScrollView extends PullToRefreshScrollView {

	public PullToRefreshParallaxScrollView(Context context) {
		super(context);
	}

	public PullToRefreshParallaxScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** imageView is shown defaultHeight pixels high and grows from there with the pull. */
	public void setImageView(ImageView imageView, int defaultHeight) {
		setParallaxView(imageView, defaultHeight);
	}
}
