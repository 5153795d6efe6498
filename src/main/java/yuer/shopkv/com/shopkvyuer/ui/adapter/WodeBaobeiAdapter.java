/*
 * Lists family members or babies from a JSON array, choosing each row's label text and icon from
 * its flags. A row whose IsBaby is not 1 gets a gender label and a bundled icon chosen by Sex. A
 * row whose IsBaby is 1 loads HeadPic from the image domain and gets a role label chosen by
 * UserRole. In both cases the Age text is added after two spaces when it is not empty. The type
 * set through notifyDataSetChanged decides the trailing marker: type 1 shows a check on the row
 * whose ObjId equals selectID, and any other type shows an arrow instead.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class WodeBaobeiAdapter extends BaseAdapter {

	private JSONArray datas = new JSONArray();
	private LayoutInflater layoutInflater;
	private Context context;
	private String picDomain,selectID;
	/**
	 * Defaults to 1, so the adapter starts in the check-mark layout.
	 */
	private int type=1;

	public WodeBaobeiAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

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

		JSONObject itemObj = ModelUtil.getModel(datas, position);

		ViewHoder proHoder = null;

		if (convertView == null) {
			proHoder = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.activity_wode_baobei_item,
					parent, false);
			proHoder.icon = (ImageView) ButterKnife.findById(
					convertView, R.id.item_icon);
			proHoder.nameTxt = (TextView) ButterKnife.findById(
					convertView, R.id.item_name);
			proHoder.xingbieTxt = (TextView) ButterKnife.findById(
					convertView, R.id.item_xingbie);
			proHoder.itemSelect = (ImageView) ButterKnife.findById(
					convertView, R.id.item_select);
			proHoder.jiantou = (ImageView) ButterKnife.findById(
					convertView, R.id.item_jiantou);
			proHoder.line = ButterKnife.findById(
					convertView, R.id.line);

			convertView.setTag(proHoder);
		} else {
			proHoder = (ViewHoder) convertView.getTag();
		}
		proHoder.nameTxt.setText(ModelUtil.getStringValue(itemObj,"Name"));
		// The Age text is used by every branch; for example, Sex 1 with an empty Age shows just
		// 小王子, while a non-empty Age shows 小王子, two spaces, then the Age.
		String diQy = ModelUtil.getStringValue(itemObj, "Age");
		if (ModelUtil.getIntValue(itemObj, "IsBaby") != 1){
			// Sex 1 and Sex 2 each get their own label and icon; any other Sex value, 0 included,
			// falls to the third label and the default user icon.
			if(ModelUtil.getIntValue(itemObj,"Sex")== 1){
				if(TextUtils.isEmpty(diQy)){
					proHoder.xingbieTxt.setText("小王子");
				}else{
					proHoder.xingbieTxt.setText(String.format("%s  %s","小王子",diQy));
				}

				proHoder.icon.setImageResource(R.drawable.wode_boy_icon);
			}else if(ModelUtil.getIntValue(itemObj,"Sex")==2){
				if(TextUtils.isEmpty(diQy)){
					proHoder.xingbieTxt.setText("小公主");
				}else{
					proHoder.xingbieTxt.setText(String.format("%s  %s","小公主",diQy));
				}
				proHoder.icon.setImageResource(R.drawable.wode_girls_icon);
			}else{
				if(TextUtils.isEmpty(diQy)){
					proHoder.xingbieTxt.setText("小秘密");
				}else{
					proHoder.xingbieTxt.setText(String.format("%s  %s","小秘密",diQy));
				}
				proHoder.icon.setImageResource(R.drawable.user_default);
			}
		} else {
			// Rows with IsBaby 1 load a remote head picture instead of a bundled drawable.
			ImageLoad.loadImg(context,picDomain,ModelUtil.getStringValue(itemObj, "HeadPic"),proHoder.icon);
			// A UserRole outside 1–4 shows only the Age text, or nothing when Age is empty.
			switch (ModelUtil.getIntValue(itemObj,"UserRole")){
                case 1:
                    if(TextUtils.isEmpty(diQy)){
                        proHoder.xingbieTxt.setText("孕妈");
                    }else{
                        proHoder.xingbieTxt.setText(String.format("%s  %s","孕妈",diQy));
                    }
                    break;
                case 2:
					if(TextUtils.isEmpty(diQy)){
						proHoder.xingbieTxt.setText("宝妈");
					}else{
						proHoder.xingbieTxt.setText(String.format("%s  %s","宝妈",diQy));
					}
                    break;
                case 3:
					if(TextUtils.isEmpty(diQy)){
						proHoder.xingbieTxt.setText("准爸");
					}else{
						proHoder.xingbieTxt.setText(String.format("%s  %s","准爸",diQy));
					}
                    break;
                case 4:
					if(TextUtils.isEmpty(diQy)){
						proHoder.xingbieTxt.setText("奶爸");
					}else{
						proHoder.xingbieTxt.setText(String.format("%s  %s","奶爸",diQy));
					}
                    break;
                default:
                    proHoder.xingbieTxt.setText(diQy);
                    break;
            }

		}

		// In type 1 the arrow is hidden, and the check shows only on the row whose ObjId string
		// equals selectID; a null selectID matches no row, because String.equals(null) is false.
		if(type==1){
			proHoder.jiantou.setVisibility(View.GONE);
			if(ModelUtil.getStringValue(itemObj,"ObjId").equals(selectID)){
				proHoder.itemSelect.setVisibility(View.VISIBLE);
			}else{
				proHoder.itemSelect.setVisibility(View.GONE);
			}
		}else{
			// Any type other than 1 always shows the arrow and never the check.
			proHoder.jiantou.setVisibility(View.VISIBLE);
			proHoder.itemSelect.setVisibility(View.GONE);
		}

		return convertView;

	}

	// 绑定适配器数据源
	public void notifyDataSetChanged(JSONArray datas,String picDomain,String selectID,int type) {
		this.datas = datas;
		this.picDomain = picDomain;
		this.selectID = selectID;
		this.type=type;
		// The fields are set first, so the redraw uses the new selection and type.
		super.notifyDataSetChanged();
	}
	/**
	 * Holds the child views found once for each inflated row.
	 */
	class ViewHoder {
		TextView nameTxt;
		TextView xingbieTxt;
		ImageView icon;
		ImageView itemSelect;
		ImageView jiantou;
		View line;
	}

}
