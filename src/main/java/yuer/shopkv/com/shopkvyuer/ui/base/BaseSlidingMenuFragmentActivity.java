package yuer.shopkv.com.shopkvyuer.ui.base;

import android.os.Bundle;
import android.view.View;

import yuer.shopkv.com.shopkvyuer.view.slidingmenu.SlidingMenu;

/**
 * 类描述：带侧滑菜单的fragmentactivity基类
 * A BaseFragmentActivity whose content sits above a sliding menu. setContentView gives the view
 * above, setBehindContentView the menu behind it; getSlidingMenu returns the menu for its settings.
 */
public class BaseSlidingMenuFragmentActivity extends BaseFragmentActivity {
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        slidingMenu.setContent(view);
        super.setContentView(slidingMenu);
    }

    /**
     * 设置侧滑菜单的布局
     */
    public void setBehindContentView(int layoutResID) {
        slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
