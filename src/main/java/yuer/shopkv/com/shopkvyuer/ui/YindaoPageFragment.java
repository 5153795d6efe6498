/*
 * One page of the guide shows a single image and, only when its index is 3, a button that leaves
 * the guide. newInstance stores index, image and content both in fields and in the arguments
 * bundle, and onCreate reads the bundle back, so a page the framework recreates through the empty
 * constructor gets the same values. Clicking the button saves the app's version name through
 * SPUtils, opens MainActivity carrying content, and finishes the host activity.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ImeiUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;

public final class YindaoPageFragment extends Fragment {

	private ImageButton yindaoBtn;

	private int index;
	/**
	 * Fallback image, used only when no arguments are present.
	 */
	private int imgResource = R.drawable.yindao_1;
	private ImageView img;

	private String content;

	/**
	 * The framework recreates fragments through this constructor. newInstance also stores index,
	 * imgResource and content as arguments, so a recreated page restores them in onCreate.
	 */
	public YindaoPageFragment() {
	}

	private void gotoActivity() {
		gotoMain();
	}

	/**
	 * 返回首页
	 */
	private void gotoMain() {
		Intent intent = new Intent();
		intent.putExtra("content",content);
		intent.setClass(getActivity(), MainActivity.class);
		startActivity(intent);
		// Finishing the host removes the guide from the back stack, so Back in MainActivity does
		// not return here.
		getActivity().finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// Each getter defaults to the field's current value, so a missing key leaves the field
			// as it was.
			index = args.getInt("index", index);
			imgResource = args.getInt("imgResource", imgResource);
			content = args.getString("content", content);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_yindao_page,
				container, false);

		img = (ImageView) rootView.findViewById(R.id.yindao_img);
		yindaoBtn = (ImageButton) rootView.findViewById(R.id.yindao_btn);

		initData();

		return rootView;
	}

	private void initData() {
		img.setImageResource(imgResource);
		// Any other index hides the button, so only a page built with index 3 offers a way forward
		// other than Back.
		if(index==3){
			yindaoBtn.setVisibility(View.VISIBLE);
		}else{
			yindaoBtn.setVisibility(View.GONE);
		}
		yindaoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SPUtils.setYindaoVersion(getActivity(), ImeiUtil.getVersionName(getActivity()));
				gotoActivity();
			}
		});
	}

	public static YindaoPageFragment newInstance(int index, int imgResource,String content) {
		final YindaoPageFragment f = new YindaoPageFragment();
		f.index = index;
		f.imgResource = imgResource;
		f.content = content;
		Bundle args = new Bundle();
		args.putInt("index", index);
		args.putInt("imgResource", imgResource);
		args.putString("content", content);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
