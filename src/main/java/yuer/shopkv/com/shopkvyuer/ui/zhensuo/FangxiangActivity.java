/*
 * Shows a list of choices passed in as a JSON array string under the "datas" extra, together with
 * the current pick from "select", and hands the tapped entry back to the caller. onCreate parses
 * both extras, then initUi creates the adapter, adds the footer and wires the item listener, and
 * only then does initData give the array and selection to the adapter, because initData needs the
 * adapter that initUi creates. A tap on an entry finishes with result code 2000 and that entry as
 * a JSON string under "data". The return button or the back key finishes with 2001 and no data.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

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
import yuer.shopkv.com.shopkvyuer.ui.adapter.FangxiangAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class FangxiangActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;


    /**
     * Both fields are replaced in onCreate by what the intent carries, so these empty starting
     * values only matter before that.
     */
    private JSONArray datas=new JSONArray();
    private JSONObject select=new JSONObject();
    private FangxiangAdapter adapter;

    private View getFooterV(){
        return getLayoutInflater().inflate(R.layout.activity_fangxiang_footer,null);
    }

    private void initData(){
        adapter.notifyDataSetChanged(datas,select);
    }

    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("选择咨询方向");

        adapter=new FangxiangAdapter(FangxiangActivity.this);
        // The footer is added before setAdapter, which older Android versions require for footers.
        listView.addFooterView(getFooterV());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i counts header rows, so subtracting them gives an index into
                // datas; a tap on the footer gives j equal to datas.length() and the range check
                // drops it, e.g. with no headers and 3 entries the footer is position 3 and 3 < 3
                // fails.
                int j=i-listView.getHeaderViewsCount();
                if(datas.length()>0&&j>=0&&j<datas.length()){
                    JSONObject model=ModelUtil.getModel(datas,j);
                    Intent data=new Intent();
                    data.putExtra("data",model.toString());
                    // Code 2000 tells the caller a choice was made and "data" is set.
                    setResult(2000,data);
                    FangxiangActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title,R.layout.activity_fangxiang);
        UIHelper.initSystemBar(this);
        datas=ModelUtil.getArray(getIntent().getStringExtra("datas"));
        select=ModelUtil.getModel(getIntent().getStringExtra("select"));
        initUi();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key acts like the title's return button
            returnBtn.performClick();
            return true;
        }
        // Focus and camera keys are consumed so they have no effect on this screen.
        if(keyCode==KeyEvent.KEYCODE_FOCUS||keyCode==KeyEvent.KEYCODE_CAMERA){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.title_return_btn)
    public void onclick(View v){
        switch (v.getId()){
            case R.id.title_return_btn:
                // Code 2001 tells the caller the screen closed without a choice.
                setResult(2001);
                finish();
                break;
        }
    }
}
