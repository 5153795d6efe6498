/*
 * Shows a year-month-day picker as soon as the screen opens and hands the chosen day back to the
 * caller. The picker is titled from the "title" extra and starts at the day given by the
 * seconds-based "time" extra. A pick returns result code 2000 with that day's local midnight, in
 * milliseconds, under "data". Dismissing the picker or pressing back returns 2001 with no data.
 * Every exit finishes the activity with no enter animation and a fade-out animation.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.Calendar;
import java.util.Date;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.datepicker.OnDismissListener;
import yuer.shopkv.com.shopkvyuer.view.datepicker.TimePickerView;

public class SystemTimeActivity extends BaseActivity {

    /**
     * Built in onCreate and kept so onKeyDown can close it; it is null only before onCreate builds
     * it.
     */
    private TimePickerView pvTime =null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_time);
        UIHelper.initSystemBar(this,R.color.beijintoumin);
        UIHelper.changeTitleColor(this,2);
        String nameString=this.getIntent().getStringExtra("title");
        // The extra is read as seconds and scaled to milliseconds, so a value of 1,700,000 becomes
        // 1,700,000,000 ms. When the extra is absent, the default is the current time truncated to
        // whole seconds.
        long itemTime=this.getIntent().getLongExtra("time", Calendar.getInstance().getTimeInMillis()/1000)*1000;
        // A zero or negative value, such as an explicit 0 extra, falls back to the current time
        // instead of the epoch.
        if (itemTime<=0) {
            itemTime=Calendar.getInstance().getTimeInMillis();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(itemTime);

        pvTime=new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY,true);
        pvTime.setTitle(nameString);
        pvTime.setTime(calendar.getTime());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Clearing hour through millisecond keeps only the picked day, so a pick at
                // 15:42:07.250 reports 00:00:00.000 of that day in the device's default time zone.
                Calendar returncalendar = Calendar.getInstance();
                returncalendar.setTime(date);
                returncalendar.set(Calendar.HOUR_OF_DAY, 0);
                returncalendar.set(Calendar.MINUTE, 0);
                returncalendar.set(Calendar.SECOND, 0);
                returncalendar.set(Calendar.MILLISECOND, 0);
                Intent mintent=new Intent();
                mintent.putExtra("data",returncalendar.getTimeInMillis());
                // Result code 2000 marks a completed choice; callers must tell it apart from 2001,
                // which carries no intent.
                setResult(2000,mintent);
                finish();
                overridePendingTransition(0, R.anim.activity_alpha_out);
            }
        });
        //弹出时间选择器消失后的回调
        pvTime.setOnDismissListener(new OnDismissListener(){
            @Override
            public void onDismiss(Object o) {
                setResult(2001);
                finish();
                overridePendingTransition(0, R.anim.activity_alpha_out);
            }
        });
        pvTime.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the picker rather than finishing directly, so the exit goes through
                // the dismiss path; the else branch gives the same 2001 result when no picker
                // exists.
                if (pvTime!=null) {
                    pvTime.dismiss();
                }else {
                    setResult(2001);
                    finish();
                    overridePendingTransition(0, R.anim.activity_alpha_out);
                }
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // consumed without action
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

}
