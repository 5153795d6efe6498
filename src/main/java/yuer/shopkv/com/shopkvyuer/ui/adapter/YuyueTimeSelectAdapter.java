/*
 * Lays out a list of appointment time rows, where each JSON row holds up to four slots under
 * model1 to model4. Each slot has a start time (LdleSTime), a state (LdleState) and an ID
 * (LdleID). getView renders every slot with the same rules: a missing slot is hidden, the state
 * picks the label, colour and strike-through, and a slot whose LdleID equals the stored selection
 * is then restyled as chosen. Slot taps go to four separate listeners, one per column, and the
 * tapped view's tag gives the row position. Rows and selection are swapped together through
 * notifyDataSetChanged(JSONArray, JSONObject).
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class YuyueTimeSelectAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;

	/**
	 * l1 to l4 are bound to the first through fourth time views of every row, so a listener knows
	 * the column from which one fired and the row from the view's Integer tag.
	 */
	public YuyueTimeSelectAdapter(Context context, OnClickListener l1,
			OnClickListener l2, OnClickListener l3, OnClickListener l4) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.l1 = l1;
		this.l2 = l2;
		this.l3 = l3;
		this.l4 = l4;

	}

	private JSONArray datas = new JSONArray();
	private OnClickListener l1, l2, l3, l4;
	/**
	 * The selected slot, compared by its LdleID string against every slot on each bind.
	 */
	private JSONObject select = new JSONObject();
	private Context context;

	@Override
	public int getCount() {
		return datas.length();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder holder;
		JSONObject model = ModelUtil.getModel(datas, position);
		if (convertView == null) {
			holder = new ViewHoder();
			convertView = layoutInflater.inflate(
					R.layout.activity_yuyue_time_select_item, parent, false);
			holder.stateTxt1 = ButterKnife.findById(convertView,
					R.id.item_state_txt1);
			holder.timeTxt1 = ButterKnife.findById(convertView,
					R.id.item_time_txt1);
			holder.stateTxt2 = ButterKnife.findById(convertView,
					R.id.item_state_txt2);
			holder.timeTxt2 = ButterKnife.findById(convertView,
					R.id.item_time_txt2);
			holder.stateTxt3 = ButterKnife.findById(convertView,
					R.id.item_state_txt3);
			holder.timeTxt3 = ButterKnife.findById(convertView,
					R.id.item_time_txt3);
			holder.stateTxt4 = ButterKnife.findById(convertView,
					R.id.item_state_txt4);
			holder.timeTxt4 = ButterKnife.findById(convertView,
					R.id.item_time_txt4);
			convertView.setTag(holder);
		} else {
			holder = (ViewHoder) convertView.getTag();
		}
		JSONObject model1 = ModelUtil.getModel(model, "model1");
		// With no slot, both views are hidden and the click listener is cleared, so a recycled row
		// cannot forward taps from the slot it showed before.
		if (model1 == null) {
			holder.stateTxt1.setVisibility(View.GONE);
			holder.timeTxt1.setVisibility(View.GONE);
			holder.timeTxt1.setOnClickListener(null);
		} else {
			holder.timeTxt1.setVisibility(View.VISIBLE);
			holder.timeTxt1.setText(DateUtil.getTime1(ModelUtil.getLongValue(
					model1, "LdleSTime")));
			// Only the position is stored; the listener must fetch the row itself and read model1
			// from it.
			holder.timeTxt1.setTag(position);
			holder.timeTxt1.setOnClickListener(l1);
			int state = ModelUtil.getIntValue(model1, "LdleState");
			// States 0 and 1 look the same: no label, wenben colour and no strike-through.
			if (state == 0) {
				holder.stateTxt1.setVisibility(View.GONE);
				holder.timeTxt1.setTextColor(UIHelper.getColor(context,
						R.color.wenben));
				// setFlags replaces every paint flag, so 0 removes any strike-through left by a
				// recycled view. It also clears anti-aliasing, which the next line turns back on.
				holder.timeTxt1.getPaint().setFlags(0);
				holder.timeTxt1.getPaint().setAntiAlias(true);
			} else if (state == 1) {
				holder.stateTxt1.setVisibility(View.GONE);
				holder.timeTxt1.setTextColor(UIHelper.getColor(context,
						R.color.wenben));
				holder.timeTxt1.getPaint().setFlags(0);
				holder.timeTxt1.getPaint().setAntiAlias(true);
			} else if (state == 2 || state == 4 || state == 6) {
				holder.stateTxt1.setVisibility(View.VISIBLE);
				holder.stateTxt1
						.setBackgroundResource(R.drawable.time_state_icon1);
				holder.stateTxt1.setText("已约");
				holder.timeTxt1.setTextColor(UIHelper.getColor(context,
						R.color.fenhongse));
				holder.timeTxt1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				holder.timeTxt1.getPaint().setAntiAlias(true);
			} else {
				holder.stateTxt1.setVisibility(View.VISIBLE);
				holder.stateTxt1
						.setBackgroundResource(R.drawable.time_state_icon2);
				holder.stateTxt1.setText("过期");
				holder.timeTxt1.setTextColor(UIHelper.getColor(context,
						R.color.yanseaa));
				holder.timeTxt1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				holder.timeTxt1.getPaint().setAntiAlias(true);
			}
			// Runs after the state styling so the selection always wins. For example, a slot in
			// state 2 whose LdleID matches select shows 已选 with caifu text and no strike-through,
			// even though its state alone would have struck it out.
			if (ModelUtil.getStringValue(model1, "LdleID").equals(
					ModelUtil.getStringValue(select, "LdleID"))) {
				holder.stateTxt1.setVisibility(View.VISIBLE);
				holder.stateTxt1.setBackgroundResource(R.drawable.time_state_icon);
				holder.stateTxt1.setText("已选");
				holder.timeTxt1.setTextColor(UIHelper.getColor(context,
						R.color.caifu));
				holder.timeTxt1.getPaint().setFlags(0);
				holder.timeTxt1.getPaint().setAntiAlias(true);
			}
		}

		// The second slot repeats the first slot's rules with l2. Here the listener and tag are
		// set before the text, which changes nothing, since none of these calls depends on the
		// others.
		JSONObject model2 = ModelUtil.getModel(model, "model2");
		if (model2 == null) {
			holder.stateTxt2.setVisibility(View.GONE);
			holder.timeTxt2.setVisibility(View.GONE);
			holder.timeTxt2.setOnClickListener(null);
		} else {
			holder.timeTxt2.setVisibility(View.VISIBLE);
			holder.timeTxt2.setTag(position);
			holder.timeTxt2.setOnClickListener(l2);
			holder.timeTxt2.setText(DateUtil.getTime1(ModelUtil.getLongValue(
					model2, "LdleSTime")));
			// Same mapping as slot one: 0 or 1 is plain, 2, 4 or 6 takes the 已约 style, and any
			// other value takes the 过期 style.
			int state = ModelUtil.getIntValue(model2, "LdleState");
			if (state == 0) {
				holder.stateTxt2.setVisibility(View.GONE);
				holder.timeTxt2.setTextColor(UIHelper.getColor(context,
						R.color.wenben));
				holder.timeTxt2.getPaint().setFlags(0);
				holder.timeTxt2.getPaint().setAntiAlias(true);
			} else if (state == 1) {
				holder.stateTxt2.setVisibility(View.GONE);
				holder.timeTxt2.setTextColor(UIHelper.getColor(context,
						R.color.wenben));
				holder.timeTxt2.getPaint().setFlags(0);
				holder.timeTxt2.getPaint().setAntiAlias(true);
			} else if (state == 2 || state == 4 || state == 6) {
				holder.stateTxt2.setVisibility(View.VISIBLE);
				holder.stateTxt2
						.setBackgroundResource(R.drawable.time_state_icon1);
				holder.stateTxt2.setText("已约");
				holder.timeTxt2.setTextColor(UIHelper.getColor(context,
						R.color.fenhongse));
				holder.timeTxt2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				holder.timeTxt2.getPaint().setAntiAlias(true);
			} else {
				holder.stateTxt2.setVisibility(View.VISIBLE);
				holder.stateTxt2
						.setBackgroundResource(R.drawable.time_state_icon2);
				holder.stateTxt2.setText("过期");
				holder.timeTxt2.setTextColor(UIHelper.getColor(context,
						R.color.yanseaa));
				holder.timeTxt2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				holder.timeTxt2.getPaint().setAntiAlias(true);
			}
			// Selection override for slot two, again applied last so it replaces whatever the
			// state branch set.
			if (ModelUtil.getStringValue(model2, "LdleID").equals(
					ModelUtil.getStringValue(select, "LdleID"))) {
				holder.stateTxt2.setVisibility(View.VISIBLE);
				holder.stateTxt2.setBackgroundResource(R.drawable.time_state_icon);
				holder.stateTxt2.setText("已选");
				holder.timeTxt2.setTextColor(UIHelper.getColor(context,
						R.color.caifu));
				holder.timeTxt2.getPaint().setFlags(0);
				holder.timeTxt2.getPaint().setAntiAlias(true);
			}
		}

		// Third slot, with the same rules, bound to l3. A null model3 hides this column even when
		// model4 is present, because each slot is checked on its own.
		JSONObject model3 = ModelUtil.getModel(model, "model3");
		if (model3 == null) {
			holder.stateTxt3.setVisibility(View.GONE);
			holder.timeTxt3.setVisibility(View.GONE);
			holder.timeTxt3.setOnClickListener(null);
		} else {
			holder.timeTxt3.setVisibility(View.VISIBLE);
			holder.timeTxt3.setTag(position);
			holder.timeTxt3.setOnClickListener(l3);
			holder.timeTxt3.setText(DateUtil.getTime1(ModelUtil.getLongValue(
					model3, "LdleSTime")));
			int state = ModelUtil.getIntValue(model3, "LdleState");
			if (state == 0) {
				holder.stateTxt3.setVisibility(View.GONE);
				holder.timeTxt3.setTextColor(UIHelper.getColor(context,
						R.color.wenben));
				holder.timeTxt3.getPaint().setFlags(0);
				holder.timeTxt3.getPaint().setAntiAlias(true);
			} else if (state == 1) {
				holder.stateTxt3.setVisibility(View.GONE);
				holder.timeTxt3.setTextColor(UIHelper.getColor(context,
						R.color.wenben));
				holder.timeTxt3.getPaint().setFlags(0);
				holder.timeTxt3.getPaint().setAntiAlias(true);
			} else if (state == 2 || state == 4 || state == 6) {
				holder.stateTxt3.setVisibility(View.VISIBLE);
				holder.stateTxt3
						.setBackgroundResource(R.drawable.time_state_icon1);
				holder.stateTxt3.setText("已约");
				holder.timeTxt3.setTextColor(UIHelper.getColor(context,
						R.color.fenhongse));
				holder.timeTxt3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				holder.timeTxt3.getPaint().setAntiAlias(true);
			} else {
				holder.stateTxt3.setVisibility(View.VISIBLE);
				holder.stateTxt3
						.setBackgroundResource(R.drawable.time_state_icon2);
				holder.stateTxt3.setText("过期");
				holder.timeTxt3.setTextColor(UIHelper.getColor(context,
						R.color.yanseaa));
				holder.timeTxt3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				holder.timeTxt3.getPaint().setAntiAlias(true);
			}
			// A matching LdleID marks this slot as chosen. The same ID in two slots would mark
			// both, since each slot is compared on its own.
			if (ModelUtil.getStringValue(model3, "LdleID").equals(
					ModelUtil.getStringValue(select, "LdleID"))) {
				holder.stateTxt3.setVisibility(View.VISIBLE);
				holder.stateTxt3.setBackgroundResource(R.drawable.time_state_icon);
				holder.stateTxt3.setText("已选");
				holder.timeTxt3.setTextColor(UIHelper.getColor(context,
						R.color.caifu));
				holder.timeTxt3.getPaint().setFlags(0);
				holder.timeTxt3.getPaint().setAntiAlias(true);
			}
		}

		// Fourth and last column, bound to l4; a row with fewer slots leaves its trailing time
		// views hidden.
		JSONObject model4 = ModelUtil.getModel(model, "model4");
		if (model4 == null) {
			holder.stateTxt4.setVisibility(View.GONE);
			holder.timeTxt4.setVisibility(View.GONE);
			holder.timeTxt4.setOnClickListener(null);
		} else {
			holder.timeTxt4.setVisibility(View.VISIBLE);
			holder.timeTxt4.setTag(position);
			holder.timeTxt4.setOnClickListener(l4);
			holder.timeTxt4.setText(DateUtil.getTime1(ModelUtil.getLongValue(
					model4, "LdleSTime")));
			// Same state mapping as the other columns. Editing one block means editing all four to
			// keep the columns consistent.
			int state = ModelUtil.getIntValue(model4, "LdleState");
			if (state == 0) {
				holder.stateTxt4.setVisibility(View.GONE);
				holder.timeTxt4.setTextColor(UIHelper.getColor(context,
						R.color.wenben));
				holder.timeTxt4.getPaint().setFlags(0);
				holder.timeTxt4.getPaint().setAntiAlias(true);
			} else if (state == 1) {
				holder.stateTxt4.setVisibility(View.GONE);
				holder.timeTxt4.setTextColor(UIHelper.getColor(context,
						R.color.wenben));
				holder.timeTxt4.getPaint().setFlags(0);
				holder.timeTxt4.getPaint().setAntiAlias(true);
			} else if (state == 2 || state == 4 || state == 6) {
				holder.stateTxt4.setVisibility(View.VISIBLE);
				holder.stateTxt4
						.setBackgroundResource(R.drawable.time_state_icon1);
				holder.stateTxt4.setText("已约");
				holder.timeTxt4.setTextColor(UIHelper.getColor(context,
						R.color.fenhongse));
				holder.timeTxt4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				holder.timeTxt4.getPaint().setAntiAlias(true);
			} else {
				holder.stateTxt4.setVisibility(View.VISIBLE);
				holder.stateTxt4
						.setBackgroundResource(R.drawable.time_state_icon2);
				holder.stateTxt4.setText("过期");
				holder.timeTxt4.setTextColor(UIHelper.getColor(context,
						R.color.yanseaa));
				holder.timeTxt4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				holder.timeTxt4.getPaint().setAntiAlias(true);
			}
			if (ModelUtil.getStringValue(model4, "LdleID").equals(ModelUtil.getStringValue(select, "LdleID"))) {
				holder.stateTxt4.setVisibility(View.VISIBLE);
				holder.stateTxt4.setBackgroundResource(R.drawable.time_state_icon);
				holder.stateTxt4.setText("已选");
				holder.timeTxt4.setTextColor(UIHelper.getColor(context,
						R.color.caifu));
				holder.timeTxt4.getPaint().setFlags(0);
				holder.timeTxt4.getPaint().setAntiAlias(true);
			}
		}

		// The holder tag is set only on inflation, so the recycled view returned here still
		// carries it.
		return convertView;
	}

	/**
	 * Replaces the rows and the selection together, then redraws; a null data array would make
	 * getCount throw when the list next asks for the count.
	 */
	public void notifyDataSetChanged(JSONArray data, JSONObject select) {
		datas = data;
		this.select = select;
		super.notifyDataSetChanged();
	}

	/**
	 * Holds one label and one time view per column, found once on inflation.
	 */
	class ViewHoder {
		TextView stateTxt1, timeTxt1, stateTxt2, timeTxt2, stateTxt3, timeTxt3,
				stateTxt4, timeTxt4;
	}

}
