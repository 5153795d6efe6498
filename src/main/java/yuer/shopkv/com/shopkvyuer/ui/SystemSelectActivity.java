/*
 * Lets the user pick one string from a wheel and returns its position to the caller. onCreate
 * turns the "data" extra, a JSON array, into the list datas and reads the starting position from
 * "index". Only then does it call initUi, which hands that list and position to the WheelView.
 * Confirming returns the selected index with result 2000. The cancel control, a tap on body_layout
 * and the back key all return 2001 with no data.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.wheel.WheelView;

public class SystemSelectActivity extends BaseActivity {
    @BindView(R.id.wheel_title)
    TextView wheeltitle;


    /**
     * Filled once in onCreate. It stays empty when ModelUtil.getArray returns null, and the wheel
     * is then given no items.
     */
    private List<String> datas = new ArrayList<>();
    private WheelView wheelView;
    /**
     * Starting wheel position from the "index" extra; it is 0 when the extra is missing.
     */
    private int index;

    private void initUi() {
        wheeltitle.setText(getIntent().getStringExtra("title"));

        wheelView = (WheelView) findViewById(R.id.wheelView);
        wheelView.setOffset(2);
        wheelView.setItems(datas);
        wheelView.setSeletion(index);
        findViewById(R.id.body_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(2001);
                finish();
                overridePendingTransition(0, R.anim.activity_alpha_out);
            }
        });

        findViewById(R.id.wheel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(2001);
                finish();
                overridePendingTransition(0, R.anim.activity_alpha_out);
            }
        });
        findViewById(R.id.wheel_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When getSeletedIndex returns -1 or less, the tap does nothing and the screen
                // stays open.
                if (wheelView.getSeletedIndex() > -1) {
                    Intent intent = new Intent();
                    // The value is put as an int, so the caller must read it with getIntExtra. It
                    // is a position in datas, not the string itself.
                    intent.putExtra("data", wheelView.getSeletedIndex());
                    setResult(2000, intent);
                    finish();
                    overridePendingTransition(0, R.anim.activity_alpha_out);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_select);
        UIHelper.initSystemBar(this,R.color.beijintoumin);
        UIHelper.changeTitleColor(this,2);
        ButterKnife.bind(this);
        index = getIntent().getIntExtra("index", 0);
        // Each array element is read as a string through ModelUtil in index order, so the wheel
        // lists items in the array's order.
        JSONArray systemlist = ModelUtil.getArray(getIntent().getStringExtra("data"));
        if (systemlist != null) {
            for (int i = 0; i < systemlist.length(); i++) {
                datas.add(ModelUtil.getStringValue(systemlist, i));
            }
        }
        initUi();
    }

    // 返回键关闭选择框，屏蔽对焦键和拍照键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2001);
            finish();
            overridePendingTransition(0, R.anim.activity_alpha_out);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
