/*
 * Renders a seven-day strip from a JSON model that holds the entries "model1" to "model7", each
 * carrying a "TimeDate" long. newInstance puts the model, a shared click listener and the current
 * date into plain fields. onCreateView then inflates the page, binds the seven cell layouts, and
 * calls initEvent and initData. initEvent attaches each day's JSON object and the listener to its
 * cell. initData fills each cell with the week label, the date, the lunar day text and a selection
 * marker that shows only where the day's TimeDate equals nowDate.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.LunarCalendar;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public final class RichengFragment extends Fragment {

    @BindView(R.id.zhensuo_date_layout1)
    LinearLayout dateLayout1;
    @BindView(R.id.zhensuo_date_layout2)
    LinearLayout dateLayout2;
    @BindView(R.id.zhensuo_date_layout3)
    LinearLayout dateLayout3;
    @BindView(R.id.zhensuo_date_layout4)
    LinearLayout dateLayout4;
    @BindView(R.id.zhensuo_date_layout5)
    LinearLayout dateLayout5;
    @BindView(R.id.zhensuo_date_layout6)
    LinearLayout dateLayout6;
    @BindView(R.id.zhensuo_date_layout7)
    LinearLayout dateLayout7;

    /**
     * Compared with each day's TimeDate by exact long equality, so it must use the same
     * representation as the server values, down to the time of day.
     */
    public long nowDate;
    /**
     * Parent object whose keys "model1" to "model7" map, in order, onto dateLayout1 to
     * dateLayout7.
     */
    public JSONObject model;
    /**
     * One listener shared by all seven cells; the clicked cell's tag holds that day's JSON object,
     * so the listener can tell the days apart.
     */
    public View.OnClickListener l;

    /**
     * Runs the same steps for each of the seven cells. It reads the day's TimeDate and derives the
     * week label and date text through DateUtil and the lunar text through LunarCalendar. It then
     * shows or hides that cell's marker. For example, if nowDate equals the TimeDate of model3,
     * only cell 3 shows its marker; if no day matches, no marker is shown at all.
     */
    private void initData() {
        JSONObject m1 = ModelUtil.getModel(model, "model1");
        JSONObject m2 = ModelUtil.getModel(model, "model2");
        JSONObject m3 = ModelUtil.getModel(model, "model3");
        JSONObject m4 = ModelUtil.getModel(model, "model4");
        JSONObject m5 = ModelUtil.getModel(model, "model5");
        JSONObject m6 = ModelUtil.getModel(model, "model6");
        JSONObject m7 = ModelUtil.getModel(model, "model7");

        // Each lunar value is built from the same TimeDate that drives the week and date text, so
        // all three labels of a cell describe one day.
        LunarCalendar lunar1 = new LunarCalendar(ModelUtil.getLongValue(m1, "TimeDate"));
        LunarCalendar lunar2 = new LunarCalendar(ModelUtil.getLongValue(m2, "TimeDate"));
        LunarCalendar lunar3 = new LunarCalendar(ModelUtil.getLongValue(m3, "TimeDate"));
        LunarCalendar lunar4 = new LunarCalendar(ModelUtil.getLongValue(m4, "TimeDate"));
        LunarCalendar lunar5 = new LunarCalendar(ModelUtil.getLongValue(m5, "TimeDate"));
        LunarCalendar lunar6 = new LunarCalendar(ModelUtil.getLongValue(m6, "TimeDate"));
        LunarCalendar lunar7 = new LunarCalendar(ModelUtil.getLongValue(m7, "TimeDate"));

        // Lookups are scoped to the cell layout because every cell reuses the same child ids; a
        // lookup on the whole page would find only the first match.
        TextView zhouTxt1 = ButterKnife.findById(dateLayout1, R.id.zhou_txt);
        View daySel1 = ButterKnife.findById(dateLayout1, R.id.day_sel);
        TextView dayTxt1 = ButterKnife.findById(dateLayout1, R.id.day_txt);
        TextView yinliTxt1 = ButterKnife.findById(dateLayout1, R.id.yinli_txt);
        zhouTxt1.setText(DateUtil.getWeek(ModelUtil.getLongValue(m1, "TimeDate")));
        dayTxt1.setText(DateUtil.getDate1(ModelUtil.getLongValue(m1, "TimeDate")));
        yinliTxt1.setText(lunar1.getDayString());
        // The else branch sets GONE explicitly, so the marker's visibility never depends on the
        // layout's default.
        if (nowDate == ModelUtil.getLongValue(m1, "TimeDate")) {
            daySel1.setVisibility(View.VISIBLE);
        } else {
            daySel1.setVisibility(View.GONE);
        }

        TextView zhouTxt2 = ButterKnife.findById(dateLayout2, R.id.zhou_txt);
        View daySel2 = ButterKnife.findById(dateLayout2, R.id.day_sel);
        TextView dayTxt2 = ButterKnife.findById(dateLayout2, R.id.day_txt);
        TextView yinliTxt2 = ButterKnife.findById(dateLayout2, R.id.yinli_txt);
        zhouTxt2.setText(DateUtil.getWeek(ModelUtil.getLongValue(m2, "TimeDate")));
        dayTxt2.setText(DateUtil.getDate1(ModelUtil.getLongValue(m2, "TimeDate")));
        yinliTxt2.setText(lunar2.getDayString());
        if (nowDate == ModelUtil.getLongValue(m2, "TimeDate")) {
            daySel2.setVisibility(View.VISIBLE);
        } else {
            daySel2.setVisibility(View.GONE);
        }

        TextView zhouTxt3 = ButterKnife.findById(dateLayout3, R.id.zhou_txt);
        View daySel3 = ButterKnife.findById(dateLayout3, R.id.day_sel);
        TextView dayTxt3 = ButterKnife.findById(dateLayout3, R.id.day_txt);
        TextView yinliTxt3 = ButterKnife.findById(dateLayout3, R.id.yinli_txt);
        zhouTxt3.setText(DateUtil.getWeek(ModelUtil.getLongValue(m3, "TimeDate")));
        dayTxt3.setText(DateUtil.getDate1(ModelUtil.getLongValue(m3, "TimeDate")));
        yinliTxt3.setText(lunar3.getDayString());
        if (nowDate == ModelUtil.getLongValue(m3, "TimeDate")) {
            daySel3.setVisibility(View.VISIBLE);
        } else {
            daySel3.setVisibility(View.GONE);
        }

        TextView zhouTxt4 = ButterKnife.findById(dateLayout4, R.id.zhou_txt);
        View daySel4 = ButterKnife.findById(dateLayout4, R.id.day_sel);
        TextView dayTxt4 = ButterKnife.findById(dateLayout4, R.id.day_txt);
        TextView yinliTxt4 = ButterKnife.findById(dateLayout4, R.id.yinli_txt);
        zhouTxt4.setText(DateUtil.getWeek(ModelUtil.getLongValue(m4, "TimeDate")));
        dayTxt4.setText(DateUtil.getDate1(ModelUtil.getLongValue(m4, "TimeDate")));
        yinliTxt4.setText(lunar4.getDayString());
        if (nowDate == ModelUtil.getLongValue(m4, "TimeDate")) {
            daySel4.setVisibility(View.VISIBLE);
        } else {
            daySel4.setVisibility(View.GONE);
        }

        TextView zhouTxt5 = ButterKnife.findById(dateLayout5, R.id.zhou_txt);
        View daySel5 = ButterKnife.findById(dateLayout5, R.id.day_sel);
        TextView dayTxt5 = ButterKnife.findById(dateLayout5, R.id.day_txt);
        TextView yinliTxt5 = ButterKnife.findById(dateLayout5, R.id.yinli_txt);
        zhouTxt5.setText(DateUtil.getWeek(ModelUtil.getLongValue(m5, "TimeDate")));
        dayTxt5.setText(DateUtil.getDate1(ModelUtil.getLongValue(m5, "TimeDate")));
        yinliTxt5.setText(lunar5.getDayString());
        if (nowDate == ModelUtil.getLongValue(m5, "TimeDate")) {
            daySel5.setVisibility(View.VISIBLE);
        } else {
            daySel5.setVisibility(View.GONE);
        }

        TextView zhouTxt6 = ButterKnife.findById(dateLayout6, R.id.zhou_txt);
        View daySel6 = ButterKnife.findById(dateLayout6, R.id.day_sel);
        TextView dayTxt6 = ButterKnife.findById(dateLayout6, R.id.day_txt);
        TextView yinliTxt6 = ButterKnife.findById(dateLayout6, R.id.yinli_txt);
        // Only cells six and seven get the fenhongse color, and only on their week and date text;
        // their lunar text keeps its default color.
        zhouTxt6.setTextColor(UIHelper.getColor(getActivity(), R.color.fenhongse));
        zhouTxt6.setText(DateUtil.getWeek(ModelUtil.getLongValue(m6, "TimeDate")));
        dayTxt6.setTextColor(UIHelper.getColor(getActivity(), R.color.fenhongse));
        dayTxt6.setText(DateUtil.getDate1(ModelUtil.getLongValue(m6, "TimeDate")));
        yinliTxt6.setText(lunar6.getDayString());
        if (nowDate == ModelUtil.getLongValue(m6, "TimeDate")) {
            daySel6.setVisibility(View.VISIBLE);
        } else {
            daySel6.setVisibility(View.GONE);
        }

        TextView zhouTxt7 = ButterKnife.findById(dateLayout7, R.id.zhou_txt);
        View daySel7 = ButterKnife.findById(dateLayout7, R.id.day_sel);
        TextView dayTxt7 = ButterKnife.findById(dateLayout7, R.id.day_txt);
        TextView yinliTxt7 = ButterKnife.findById(dateLayout7, R.id.yinli_txt);
        zhouTxt7.setTextColor(UIHelper.getColor(getActivity(), R.color.fenhongse));
        zhouTxt7.setText(DateUtil.getWeek(ModelUtil.getLongValue(m7, "TimeDate")));
        dayTxt7.setTextColor(UIHelper.getColor(getActivity(), R.color.fenhongse));
        dayTxt7.setText(DateUtil.getDate1(ModelUtil.getLongValue(m7, "TimeDate")));
        yinliTxt7.setText(lunar7.getDayString());
        if (nowDate == ModelUtil.getLongValue(m7, "TimeDate")) {
            daySel7.setVisibility(View.VISIBLE);
        } else {
            daySel7.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the same seven day objects as initData and stores each one as its cell's tag before
     * attaching the listener. As a result, a click always carries the JSON of the day that was
     * tapped.
     */
    private void initEvent() {
        JSONObject m1 = ModelUtil.getModel(model, "model1");
        JSONObject m2 = ModelUtil.getModel(model, "model2");
        JSONObject m3 = ModelUtil.getModel(model, "model3");
        JSONObject m4 = ModelUtil.getModel(model, "model4");
        JSONObject m5 = ModelUtil.getModel(model, "model5");
        JSONObject m6 = ModelUtil.getModel(model, "model6");
        JSONObject m7 = ModelUtil.getModel(model, "model7");
        dateLayout1.setTag(m1);
        dateLayout1.setOnClickListener(l);
        dateLayout2.setTag(m2);
        dateLayout2.setOnClickListener(l);
        dateLayout3.setTag(m3);
        dateLayout3.setOnClickListener(l);
        dateLayout4.setTag(m4);
        dateLayout4.setOnClickListener(l);
        dateLayout5.setTag(m5);
        dateLayout5.setOnClickListener(l);
        dateLayout6.setTag(m6);
        dateLayout6.setOnClickListener(l);
        dateLayout7.setTag(m7);
        dateLayout7.setOnClickListener(l);
    }

    /**
     * Only the references are stored. The fragment reads them in onCreateView, so a fragment
     * created without this factory has no model, listener or date to show.
     */
    public static RichengFragment newInstance(JSONObject model,
                                              View.OnClickListener clickListener, long nowDate) {
        RichengFragment mFragment = new RichengFragment();
        mFragment.l = clickListener;
        mFragment.model = model;
        mFragment.nowDate = nowDate;
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflate is given a null parent, so the layout is not attached here; the fragment
        // machinery adds the returned view.
        View view = inflater.inflate(R.layout.richeng_page, null);
        // Binding has to come first, because initEvent and initData both use the seven layout
        // fields that it assigns. Those two calls set different properties, so their order
        // relative to each other does not matter.
        ButterKnife.bind(this, view);
        initEvent();
        initData();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
