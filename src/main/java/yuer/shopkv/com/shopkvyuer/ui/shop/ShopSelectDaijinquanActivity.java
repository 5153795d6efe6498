/*
 * Lets the user pick one entry from a JSON list and returns the pick to the caller. onCreate
 * parses the "select" extra (the current pick) and the "data" extra (the list), builds the UI, and
 * then gives both to the adapter. Tapping a row ends the activity with result code 2000 and a
 * "data" extra. That extra holds the row's JSON, or an empty string when the tapped row has the
 * same "ID" as the current pick. The back key and the return button finish without calling
 * setResult.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.adapter.SelectDaijinquanAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class ShopSelectDaijinquanActivity extends BaseActivity{

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    ListView listView;

    private SelectDaijinquanAdapter mAdapter;
    /**
     * Holds the pick passed in by the caller. Its "ID" is compared with the tapped row's "ID" to
     * decide whether the tap clears the pick.
     */
    private JSONObject select = new JSONObject();
    private JSONArray datas = new JSONArray();

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("代金券");

        mAdapter = new SelectDaijinquanAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header views, so the header count is subtracted to get
                // an index into datas. For example, with one header, position 3 becomes index 2,
                // and a tap on the header gives -1.
                int headCount = listView.getHeaderViewsCount();
                int pos = position - headCount;
                // Taps that map outside datas, such as on a header or when datas is empty, are
                // ignored and the activity stays open.
                if(datas.length() > 0 && pos >= 0 && pos < datas.length()){
                    JSONObject model = ModelUtil.getModel(datas, pos);
                    Intent intent = new Intent();
                    // Tapping the row that is already picked sends an empty string, which the
                    // caller receives instead of that row's JSON.
                    if(select != null && ModelUtil.getStringValue(select, "ID").equals(ModelUtil.getStringValue(model, "ID"))){
                        intent.putExtra("data", "");
                    }else{
                        intent.putExtra("data", model.toString());
                    }
                    // The result is set before finish so the caller receives code 2000 and the
                    // intent.
                    setResult(2000, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_select_daijinquan);
        UIHelper.initSystemBar(this);

        // The current pick is parsed before initUi, so the click listener compares against the
        // caller's value from the first tap.
        select = ModelUtil.getModel(getIntent().getStringExtra("select"));
        datas = ModelUtil.getArray(getIntent().getStringExtra("data"));

        initUi();

        // This must follow initUi, because mAdapter is only created there.
        mAdapter.notifyDataSetChanged(datas, select);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the return button's click, so it finishes the same way a tap on
        // that button does.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            returnBtn.performClick();
        }else if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA){
            //nothing to do
        }else{
            return super.onKeyDown(keyCode, event);
        }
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
