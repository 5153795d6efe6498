/*
 * Lets the user pick a date through SystemTimeActivity and returns that date moved forward by 280
 * days to the caller. showDateSet starts the picker with request code 1045. onActivityResult
 * stores the chosen year, month and day in the three fields and shows the date in yuchanqiTxt.
 * submitData checks that this text is not empty, rebuilds the date at midnight from the fields,
 * adds the days, and finishes with result 2000 and the time in milliseconds. The return button
 * finishes with result 2001 and no data.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.SystemTimeActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class YuchanqiJisuanActivity extends BaseActivity{
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.ziliao_yuchanqi_txt)
    TextView yuchanqiTxt;



    /**
     * Filled only by onActivityResult; submitData relies on the text check to know they have been
     * set.
     */
    private int month2;
    private int year2;
    private int day2;


    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("请填写孕期信息");
    }

    private void showDateSet() {
        Intent intent = new Intent();
        intent.setClass(this, SystemTimeActivity.class);
        intent.putExtra("title", "末次月经时间");
        // The start time is passed in seconds, not milliseconds.
        intent.putExtra("time", Calendar.getInstance().getTimeInMillis() / 1000);
        startActivityForResult(intent, 1045);
        overridePendingTransition(0, R.anim.activity_alpha_in);
    }

    private void submitData() {
        // The displayed text marks that a date was chosen, since it is filled together with the
        // fields.
        if (TextUtils.isEmpty(yuchanqiTxt.getText().toString())) {
            alertDialogUtil.showDialog("请选择末次月经时间");
            return;
        }
        Calendar cal2 = Calendar.getInstance();
        cal2.set(Calendar.YEAR, year2);
        cal2.set(Calendar.MONTH, month2);
        cal2.set(Calendar.DAY_OF_MONTH, day2);
        // Clearing the time fields makes the result the start of the day, whatever the time when
        // submit was pressed.
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        // Calendar rolls over into following months and years. For example, day-of-year 100
        // becomes 380, which in a 365-day year lands on day 15 of the next year.
        cal2.add(Calendar.DAY_OF_YEAR, 280);
        Intent intent = new Intent();
        intent.putExtra("data", cal2.getTimeInMillis());
        setResult(2000, intent);
        finish();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1045:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {

                            // The picker returns milliseconds, which are converted to seconds for
                            // DateUtil. A missing extra falls back to the current time.
                            long time = (data.getLongExtra("data", Calendar.getInstance().getTimeInMillis()))/1000;
                            year2= DateUtil.getYear(time);
                            month2= DateUtil.getMonth(time);
                            day2= DateUtil.getDayOfMonth(time);
                            yuchanqiTxt.setText(DateUtil.getDate8(time));
                        }
                        // Results without data, or with other codes, leave the fields and text
                        // unchanged.
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                }
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_yuchanqi_jisuan);
        UIHelper.initSystemBar(this);
        initUi();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Same key handling as the feedback screen: code 4 acts as the return button, and 80 and
        // 27 are swallowed.
        if (keyCode == 4) {
            returnBtn.performClick();
        } else if (keyCode != 80 && keyCode != 27) {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @OnClick({R.id.title_return_btn,R.id.ziliao_yuchanqi_btn,R.id.ziliao_submit})
    public void onclick(View v){
        switch (v.getId()){
            case  R.id.ziliao_yuchanqi_btn:
                showDateSet();
                break;
            case  R.id.ziliao_submit:
                submitData();
                break;
            case R.id.title_return_btn:
                setResult(2001);
                finish();
                break;
        }
    }
}
