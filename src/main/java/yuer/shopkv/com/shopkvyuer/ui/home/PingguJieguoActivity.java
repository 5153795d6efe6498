/*
 * Shows an evaluation result received as a serialized view model in the launching intent's "data"
 * extra: the total score, a percentage message, a text block and five dimension labels with icons.
 * onCreate binds the views, then initUi sets the title and initData fills the views. The two
 * lowest-scoring dimensions are painted highlighted and the remaining listed dimensions plain. The
 * submit button finishes with result code 2000, while the return button and the back key finish
 * without setting a result.
 */
package yuer.shopkv.com.shopkvyuer.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.home.PingguJieguoItemModel;
import yuer.shopkv.com.shopkvyuer.bean.home.PingguJieguoViewModel;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;

public class PingguJieguoActivity extends BaseActivity {
    private PingguJieguoViewModel model;

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.pinggu_jieguo_defen_txt)
    TextView defenTxt;

    @BindView(R.id.pinggu_jieguo_defen_msg)
    TextView defenMsgTxt;

    @BindView(R.id.pinggu_content_txt)
    TextView contentTxt;

    /**
     * txt1 to txt5 and icon1 to icon5 pair by number with dimension values 1 to 5 in
     * updateWuweiView.
     */
    @BindView(R.id.pinggu_jieguo_txt1)
    TextView txt1;

    @BindView(R.id.pinggu_jieguo_txt2)
    TextView txt2;

    @BindView(R.id.pinggu_jieguo_txt3)
    TextView txt3;

    @BindView(R.id.pinggu_jieguo_txt4)
    TextView txt4;

    @BindView(R.id.pinggu_jieguo_txt5)
    TextView txt5;

    @BindView(R.id.pinggu_jieguo_icon1)
    ImageView icon1;

    @BindView(R.id.pinggu_jieguo_icon2)
    ImageView icon2;

    @BindView(R.id.pinggu_jieguo_icon3)
    ImageView icon3;

    @BindView(R.id.pinggu_jieguo_icon4)
    ImageView icon4;

    @BindView(R.id.pinggu_jieguo_icon5)
    ImageView icon5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinggu_jieguo);
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout; the returned binder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        // Both calls read the bound views, so they must come after the bind.
        initUi();
        initData();
    }

    @OnClick(value = {R.id.title_return_btn, R.id.pinggu_submit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                this.finish();
                break;
            case R.id.pinggu_submit_btn:
                // Only this path sets a result code; the return button leaves the default result.
                setResult(2000);
                this.finish();
                break;
            default:
                break;
        }
    }


    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.yuerpinggu);

    }

    private void initData() {
        // The extra must be present and hold a PingguJieguoViewModel; if it is missing, model is
        // null and the next line throws.
        model = (PingguJieguoViewModel) getIntent().getSerializableExtra("data");
        defenTxt.setText(model.getTotalScore());
        // The percentage is formatted by DoubleUtil.getFloat and embedded in a fixed two-line
        // message.
        defenMsgTxt.setText("您的宝贝已超越全国同年龄段\n" + DoubleUtil.getFloat(model.getPercentage()) + "%的宝贝们，棒棒哒！");
        contentTxt.setText(model.getContent());
        // The two lowest-scoring dimensions are taken out and highlighted
        int len = model.getDatas().size();
        int temp1 = 0;
        // The list needs at least two items, because get(0) runs here and again after one removal.
        // Strict < keeps the earliest of equal minimums: for scores [5, 3, 3, 8] this pass picks
        // index 1.
        int minScore1 = model.getDatas().get(0).getScore();
        for (int i = 0; i < len; i++) {
            PingguJieguoItemModel temp = model.getDatas().get(i);
            if (temp.getScore() < minScore1) {
                temp1 = i;
                minScore1 = temp.getScore();
            }
        }
        PingguJieguoItemModel tempModel1 = model.getDatas().get(temp1);
        // Removing the first pick from the model's own list lets the same scan find the next
        // lowest. With [5, 3, 3, 8] the list becomes [5, 3, 8], and the second pass again picks
        // index 1, the other 3.
        model.getDatas().remove(temp1);

        len = model.getDatas().size();
        int temp2 = 0;
        int minScore2 = model.getDatas().get(0).getScore();
        for (int j = 0; j < len; j++) {
            PingguJieguoItemModel temp = model.getDatas().get(j);
            if (temp.getScore() < minScore2) {
                temp2 = j;
                minScore2 = temp.getScore();
            }
        }
        PingguJieguoItemModel tempModel2 = model.getDatas().get(temp2);
        model.getDatas().remove(temp2);

        // The two highlights are applied first, then the items still in the list are painted
        // plain; because the picks were removed, no dimension gets both styles unless two items
        // share a dimension.
        updateWuweiView(tempModel1, true);
        updateWuweiView(tempModel2, true);
        len = model.getDatas().size();
        for (int k = 0; k < len; k++) {
            PingguJieguoItemModel temp = model.getDatas().get(k);
            updateWuweiView(temp, false);
        }

    }

    /**
     * Maps dimension values 1 to 5 onto the matching label and icon. type true sets a
     * per-dimension background drawable, white text and the highlight icon; false clears the
     * background to transparent with the other text colour and icon. Any other dimension value
     * matches no case and changes nothing.
     */
    private void updateWuweiView(PingguJieguoItemModel model, boolean type) {
        switch (model.getDimension()) {
            case 1:
                if (type) {
                    txt1.setBackgroundResource(R.drawable.pinggu_jieguo_txt_bj2);
                    txt1.setTextColor(Color.parseColor("#ffffff"));
                    icon1.setImageResource(R.drawable.pinggu_jieguo_yuan_hong1);
                } else {
                    txt1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    txt1.setTextColor(Color.parseColor("#ddc891"));
                    icon1.setImageResource(R.drawable.pinggu_jieguo_yuan_huang5);
                }
                break;
            case 2:
                if (type) {
                    txt2.setBackgroundResource(R.drawable.pinggu_jieguo_txt_bj3);
                    txt2.setTextColor(Color.parseColor("#ffffff"));
                    icon2.setImageResource(R.drawable.pinggu_jieguo_yuan_hong1);
                } else {
                    txt2.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    txt2.setTextColor(Color.parseColor("#ddc891"));
                    icon2.setImageResource(R.drawable.pinggu_jieguo_yuan_huang5);
                }
                break;
            case 3:
                if (type) {
                    txt3.setBackgroundResource(R.drawable.pinggu_jieguo_txt_bj4);
                    txt3.setTextColor(Color.parseColor("#ffffff"));
                    icon3.setImageResource(R.drawable.pinggu_jieguo_yuan_hong1);
                } else {
                    txt3.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    txt3.setTextColor(Color.parseColor("#ddc891"));
                    icon3.setImageResource(R.drawable.pinggu_jieguo_yuan_huang5);
                }
                break;
            case 4:
                if (type) {
                    txt4.setBackgroundResource(R.drawable.pinggu_jieguo_txt_bj5);
                    txt4.setTextColor(Color.parseColor("#ffffff"));
                    icon4.setImageResource(R.drawable.pinggu_jieguo_yuan_hong1);
                } else {
                    txt4.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    txt4.setTextColor(Color.parseColor("#ddc891"));
                    icon4.setImageResource(R.drawable.pinggu_jieguo_yuan_huang5);
                }
                break;
            case 5:
                if (type) {
                    txt5.setBackgroundResource(R.drawable.pinggu_jieguo_txt_bj1);
                    txt5.setTextColor(Color.parseColor("#ffffff"));
                    icon5.setImageResource(R.drawable.pinggu_jieguo_yuan_hong1);
                } else {
                    txt5.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    txt5.setTextColor(Color.parseColor("#ddc891"));
                    icon5.setImageResource(R.drawable.pinggu_jieguo_yuan_huang5);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the return button's click handler, so it finishes the same way; returning true
        // marks the key consumed, including the two swallowed key codes.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK)
            returnBtn.performClick();
        else if (keyCode == 80 || keyCode == 27) {
            // focus and camera keys are swallowed
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

}
