/*
 * Shows a read-only list built from JSON passed in by the caller. onCreate parses the "data" extra
 * with ModelUtil.getArray and reads "picDomain". initUi then creates the adapter and attaches it
 * to the list, and initData hands both values to the adapter. initUi must run before initData,
 * because initData uses the adapter that initUi creates. The back key and the title return button
 * both just finish the activity.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ShopSeeListAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class ShopSeeListActivity extends BaseActivity{

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    ListView listView;

    private ShopSeeListAdapter adapter;
    /**
     * Starts as an empty array so the field is never null before onCreate replaces it with the
     * parsed extra.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Passed to the adapter together with the rows; it is not read anywhere else in this class.
     */
    private String picDomain;

    private void initData() {
        // The adapter's own notifyDataSetChanged overload receives the rows and picDomain, so the
        // list is filled by this one call.
        adapter.notifyDataSetChanged(datas, picDomain);
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("商品列表");

        adapter = new ShopSeeListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_shopsee_list);
        UIHelper.initSystemBar(this);

        // Both extras are read before initUi and initData run, so the adapter receives the
        // caller's values on its first fill.
        datas = ModelUtil.getArray(getIntent().getStringExtra("data"));
        picDomain = getIntent().getStringExtra("picDomain");

        initUi();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is turned into a click on the return button, so it goes through the same
        // onclick path as a tap.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            returnBtn.performClick();
        }else if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA){
            //nothing to do
        }else{
            return super.onKeyDown(keyCode, event);
        }
        // Back, focus and camera keys all reach this line and are reported as consumed; only other
        // keys go to the default handling.
        return true;
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.title_return_btn:
                finish();
                break;
        }
    }
}
