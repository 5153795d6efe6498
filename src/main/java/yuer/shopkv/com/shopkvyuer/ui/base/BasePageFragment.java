package yuer.shopkv.com.shopkvyuer.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;

/**
 * 类描述：分页（ViewPager）页面fragment基类
 * A page of a pager: banners, button strips, city lists, category lists. The adapter that builds
 * the page sets index (its position) on the field directly.
 */
public abstract class BasePageFragment extends Fragment {
    /**
     * Position of this page in its pager.
     */
    public int index;
    protected AlertDialogUtil alertDialogUtil;
    protected Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertDialogUtil = new AlertDialogUtil(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, so late responses can see the views are gone.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 初始化主界面
     */
    protected View initMainView(LayoutInflater inflater, ViewGroup container, int titleLayoutResID, int contentLayoutResID) {
        View mainView = inflater.inflate(R.layout.custom_main_layout, container, false);
        RelativeLayout titleLayout = mainView.findViewById(R.id.title_layout);
        RelativeLayout contentLayout = mainView.findViewById(R.id.content_layout);//内容区
        // -1 means no title view; the title area is left empty.
        if (titleLayoutResID != -1) {
            View titleLayoutView = inflater.inflate(titleLayoutResID, container, false);
            titleLayout.addView(titleLayoutView);
        }
        View contentLayoutView = inflater.inflate(contentLayoutResID, container, false);
        contentLayout.addView(contentLayoutView);
        unbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }
}
