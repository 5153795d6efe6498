/*
 * Binds the views of a JinnangActivity's layout to its fields and sends clicks on seven of them to
 * its single onclick handler. inject finds each view by resource ID through the given Finder,
 * casts it to the field's declared type and stores it, while reset later clears the same fifteen
 * fields. Every lookup is required, so inject must run after the layout has been set: a missing ID
 * makes findRequiredView fail with a message naming the field from its description string.
 */
package yuer.shopkv.com.shopkvyuer.ui.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class JinnangActivity$$ViewInjector
{
	/**
	 * The local view is reused for each lookup that also needs a listener, so the cast and the
	 * listener go onto the same object. Each DebouncingOnClickListener ignores clicks that follow
	 * too closely on an earlier one, then passes the clicked view to target.onclick, which
	 * switches on its ID.
	 */
	public static void inject(final ButterKnife.Finder finder, final JinnangActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
		target.returnBtn = (ImageButton) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onclick(p0);
			}
		});
		// A view with no click binding is cast and assigned in one step; a layout view of another
		// type makes the cast throw ClassCastException during inject.
		target.titleTxt = (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
		view = finder.findRequiredView(source, R.id.jinnang_top_btn1, "field 'topBtn1' and method 'onclick'");
		target.topBtn1 = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.jinnang_top_btn2, "field 'topBtn2' and method 'onclick'");
		target.topBtn2 = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.jinnang_top_btn3, "field 'topBtn3' and method 'onclick'");
		target.topBtn3 = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.jinnang_top_btn4, "field 'topBtn4' and method 'onclick'");
		target.topBtn4 = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.jinnang_top_btn5, "field 'topBtn5' and method 'onclick'");
		target.topBtn5 = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onclick(p0);
			}
		});
		target.topLayout = (RelativeLayout) finder.findRequiredView(source, R.id.jinnang_top_layout, "field 'topLayout'");
		view = finder.findRequiredView(source, R.id.jinnang_content_title_txt, "field 'contentTitleTxt'");
		target.contentTitleTxt = (TextView) view;
		view = finder.findRequiredView(source, R.id.jinnang_content_layout, "field 'contentLayout'");
		target.contentLayout = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.jinnang_scroll, "field 'mainScroll'");
		target.mainScroll = (ScrollView) view;
		view = finder.findRequiredView(source, R.id.jingnang_user_name_txt, "field 'nameTxt'");
		target.nameTxt = (TextView) view;
		view = finder.findRequiredView(source, R.id.jingnang_user_right_txt1, "field 'rightTxt1'");
		target.rightTxt1 = (TextView) view;
		view = finder.findRequiredView(source, R.id.jingnang_user_right_txt2, "field 'rightTxt2'");
		target.rightTxt2 = (TextView) view;
		// The avatar image is the only bound view outside the title bar and tabs that gets a
		// listener; through onclick it opens the photo dialog.
		view = finder.findRequiredView(source, R.id.jingnang_user_img, "field 'userImg' and method 'onclick'");
		target.userImg = (ImageView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onclick(p0);
			}
		});
	}

	/**
	 * Sets every injected field back to null so the activity stops holding its views; the
	 * listeners that inject set stay attached to the views themselves.
	 */
	public static void reset(JinnangActivity target)
	{
		target.returnBtn = null;
		target.titleTxt = null;
		target.topBtn1 = null;
		target.topBtn2 = null;
		target.topBtn3 = null;
		target.topBtn4 = null;
		target.topBtn5 = null;
		target.topLayout = null;
		target.contentTitleTxt = null;
		target.contentLayout = null;
		target.mainScroll = null;
		target.nameTxt = null;
		target.rightTxt1 = null;
		target.rightTxt2 = null;
		target.userImg = null;
	}
}
