/*
 * Collects a baby's name and an expected due date, then posts them to the server as the user's
 * profile. The due date is either picked directly or derived from the last menstrual period by the
 * optional calculator panel. Both paths write the same year/month/day fields, which commitData
 * later sends. The last-period date is kept separately in year1/month1/day1 and only feeds the
 * calculation. The activity reports back to its caller with result 2000 after a successful submit
 * and 2001 when the user backs out.
 */
package yuer.shopkv.com.shopkvyuer.ui.yindao;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Calendar;

import cz.msebera.android.httpclient.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.ResultModel;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class YunqiActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.yunqi_jisuan_open_btn)
    Button jisuanOpenBtn;

    @BindView(R.id.yunqi_yuchanqi_date_btn)
    Button yunchanqiBtn;
    @BindView(R.id.yunqi_mociyuejing_date_btn)
    Button mociyuejingBtn;

    @BindView(R.id.yunqi_jisuan_layout)
    LinearLayout jisuanLayout;
    @BindView(R.id.yunqi_start_btn)
    Button startBtn;
    /**
     * 月经周期
     */
    @BindView(R.id.yunqi_yuejingzhouqi_edit)
    EditText yuejingzhouqiEdit;
    @BindView(R.id.yunqi_jisuan_msg_txt)
    TextView msgTxt;
    /**
     * 宝贝姓名
     */
    @BindView(R.id.yunqi_baobei_name)
    EditText nameEdit;


    /**
     * Due date as Calendar fields with a zero-based month. It is set by the type 0 picker or by
     * the calculator, and commitData reads it for BadyDateBirth.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Last menstrual period date, using the same zero-based month convention. It only seeds its
     * own picker and serves as the base of the 280-day calculation.
     */
    private int year1;
    private int month1;
    private int day1;
    /**
     * Built once in onCreate from saved preferences; supplies the user id and token for the submit
     * request.
     */
    private User user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yunqi);
        // Views must be bound here, before initUi and the click handlers touch them.
        unbinder = ButterKnife.bind(this);
        // Both date triples start at today, so each picker opens on the current date before
        // anything is chosen.
        year = Calendar.getInstance().get(Calendar.YEAR);
        month = Calendar.getInstance().get(Calendar.MONTH);
        day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        year1 = Calendar.getInstance().get(Calendar.YEAR);
        month1 = Calendar.getInstance().get(Calendar.MONTH);
        day1 = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        user = new User(SPUtils.getUserInfo(this), SPUtils.getIsLogin(this));
        initUi();
        initData();
    }

    @OnClick({R.id.title_return_btn, R.id.yunqi_yuchanqi_date_btn, R.id.yunqi_jisuan_open_btn, R.id.yunqi_mociyuejing_date_btn
    , R.id.yunqi_jisuan_btn, R.id.yunqi_start_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // 2001 tells the caller the user left without submitting; the back key also lands
                // here through onKeyDown.
                setResult(2001);
                finish();
                break;
            case R.id.yunqi_yuchanqi_date_btn:
                showDateSet(0);
                break;
            case R.id.yunqi_jisuan_open_btn:
                // Toggles the calculator panel. Opening it clears the shown last-period date and
                // hides the submit button. The panel must then be closed by this toggle, a
                // calculation or a direct due-date pick before the user can submit.
                if (jisuanLayout.getVisibility() == View.GONE) {
                    jisuanOpenBtn.setBackgroundResource(R.drawable.yunqi_close_btn);
                    // Only the text is cleared, so year1/month1/day1 keep the previous pick and
                    // still seed the picker. The calculate button refuses to run until a date is
                    // chosen again.
                    mociyuejingBtn.setText("");
                    yuejingzhouqiEdit.setText("");
                    jisuanLayout.setVisibility(View.VISIBLE);
                    startBtn.setVisibility(View.GONE);
                    msgTxt.setText("");
                } else {
                    jisuanOpenBtn.setBackgroundResource(R.drawable.yunqi_open_btn);
                    jisuanLayout.setVisibility(View.GONE);
                    startBtn.setVisibility(View.VISIBLE);
                    msgTxt.setText("");
                }
                break;
            case R.id.yunqi_mociyuejing_date_btn:
                showDateSet(1);
                break;
            case R.id.yunqi_jisuan_btn:
                String temp = mociyuejingBtn.getText().toString();
                // The button text, not the fields, shows whether a last-period date was chosen,
                // since the fields always hold some date.
                if (TextUtils.isEmpty(temp)) {
                    UIHelper.showToast(this, "请选择末次月经");
                } else {
                    // due date = last period + 280 days
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.YEAR, year1);
                    c.set(Calendar.MONTH, month1);
                    c.set(Calendar.DATE, day1);
                    // Clears the time of day left over from getInstance so only the calendar date
                    // carries into the result.
                    c.set(Calendar.HOUR_OF_DAY, 0);
                    c.set(Calendar.MINUTE, 0);
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    // Example: a last period at month index 0, day 1 of a non-leap year is day of
                    // year 1. Adding 280 gives day of year 281, which is month index 9, day 8. The
                    // add carries into the next year when the sum passes the year's end.
                    c.add(Calendar.DAY_OF_YEAR, 280);
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);
                    // Overwrites the due-date fields and text exactly as a direct pick would, then
                    // collapses the panel and brings back the submit button.
                    yunchanqiBtn.setText(DateUtil.getDate(year, month, day));
                    jisuanOpenBtn.setBackgroundResource(R.drawable.yunqi_open_btn);
                    jisuanLayout.setVisibility(View.GONE);
                    startBtn.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.yunqi_start_btn:
                commitData();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back is routed through the return button so it sets result 2001 the same way; returning
        // true consumes the key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            returnBtn.performClick();
        } else if (KeyEvent.KEYCODE_FOCUS == keyCode || KeyEvent.KEYCODE_CAMERA == keyCode) {
            // Focus and camera keys are consumed and do nothing.
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.qingxuanzenideyuerjieduan);
    }

    private void commitData() {
        String name = nameEdit.getText().toString();
        String date = yunchanqiBtn.getText().toString();

        // Name is checked before the due date, so only the first missing item is reported.
        if (TextUtils.isEmpty(name)) {
            UIHelper.showToast(getApplicationContext(), "请输入宝贝姓名");
        } else if (TextUtils.isEmpty(date)) {
            UIHelper.showToast(getApplicationContext(), "请选择您的预产期");
        } else {
            RequestParams params = new RequestParams();
            params.put("UserID", user.getUserId());
            // Sent from the fields, not the button text, so the value is the last picked or
            // calculated due date as converted by DateUtil.getTime.
            params.put("BadyDateBirth", DateUtil.getTime(year, month, day));
            params.put("BadyName", name);
            // Sex, height and weight are sent as empty strings from this screen.
            params.put("Sex", "");
            params.put("Height", "");
            params.put("Weight", "");
            params.put("Token", user.getToken());
            params.put("TokenType", "1");
            // ID carries the same user id as UserID.
            params.put("ID", user.getUserId());
            LogUtil.i("params", "url=https://www.app.example/api/Ready/PostUpdate");
            httpUtil.post("https://www.app.example/api/Ready/PostUpdate", params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    LogUtil.i("result", "result=" + response);
                    UIHelper.hideProgress();
                    ResultModel result = null;
                    // A response counts as a success only if it is valid JSON, parses to a
                    // non-null ResultModel and has code 1. Every other case shows a toast and
                    // leaves the screen open with its input intact.
                    boolean isVaild = GsonUtil.isValidJson(response);
                    if (isVaild) {
                        result = GsonUtil.getParserData(response, ResultModel.class);
                        if (result != null) {
                            if (result.getCode() == 1) {
                                // Sets the login flag in preferences before returning 2000 to the
                                // caller and closing.
                                SPUtils.setIsLogin(getApplicationContext());
                                UIHelper.showToast(getApplicationContext(), "提交成功");
                                setResult(2000);
                                finish();
                            } else {
                                UIHelper.showToast(getApplicationContext(), result.getMessage());
                            }
                        } else {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } else {
                        UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    // A network failure only logs and toasts; nothing is retried and the form
                    // stays filled in.
                    throwable.printStackTrace();
                    UIHelper.hideProgress();
                    UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            });
        }


    }

    private void initData() {
    }

    /**
     * 显示日期选择
     */
    private void showDateSet(final int type) {
        // Type 0 edits the due date and type 1 the last-period date, and the dialog opens on the
        // matching triple. On Honeycomb and later, a DatePickerDialog with a null listener is used
        // and a custom positive button reads its picker. Older versions wrap a plain DatePicker in
        // an AlertDialog. Both branches apply the same updates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final DatePickerDialog dateDialog = new DatePickerDialog(this, R.style.AppTheme_Dialog, null,
                    type == 0 ? year : year1, type == 0 ? month : month1, type == 0 ? day : day1);
            dateDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                @SuppressLint("NewApi")
                public void onClick(DialogInterface dialog, int which) {
                    DatePicker datePicker = dateDialog.getDatePicker();
                    if (type == 0) {
                        year = datePicker.getYear();
                        month = datePicker.getMonth();
                        day = datePicker.getDayOfMonth();
                        // Picking a due date directly also closes the calculator panel and
                        // restores the submit button, matching the state after a calculation.
                        jisuanLayout.setVisibility(View.GONE);
                        startBtn.setVisibility(View.VISIBLE);
                        jisuanOpenBtn.setBackgroundResource(R.drawable.yunqi_open_btn);
                        yunchanqiBtn.setText(DateUtil.getDate(year, month, day));
                    } else {
                        year1 = datePicker.getYear();
                        month1 = datePicker.getMonth();
                        day1 = datePicker.getDayOfMonth();
                        // A last-period pick only updates its own fields and text; the due date
                        // changes only when the calculate button is pressed.
                        mociyuejingBtn.setText(DateUtil.getDate(year1, month1, day1));
                    }
                }
            });
            // Cancel leaves all fields and texts unchanged.
            dateDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dateDialog.show();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择生日日期");
            final DatePicker datePicker = new DatePicker(this);
            builder.setView(datePicker);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (type == 0) {
                        year = datePicker.getYear();
                        month = datePicker.getMonth();
                        day = datePicker.getDayOfMonth();
                        jisuanLayout.setVisibility(View.GONE);
                        startBtn.setVisibility(View.VISIBLE);
                        jisuanOpenBtn.setBackgroundResource(R.drawable.yunqi_open_btn);
                        yunchanqiBtn.setText(DateUtil.getDate(year, month, day));
                    } else {
                        year1 = datePicker.getYear();
                        month1 = datePicker.getMonth();
                        day1 = datePicker.getDayOfMonth();
                        mociyuejingBtn.setText(DateUtil.getDate(year1, month1, day1));
                    }
                }
            });
            // A null listener just dismisses the dialog, so cancel changes nothing here either.
            builder.setNegativeButton("取消", null);
            builder.show();
        }
    }

}
