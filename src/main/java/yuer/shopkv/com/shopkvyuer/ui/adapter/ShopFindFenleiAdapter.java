/*
 * Feeds an ExpandableListView from a JSONArray of parent categories. Each group row shows a
 * parent's PName, and each child row shows up to four subcategories (model1 to model4), each with
 * an image and a name, taken from one entry of the parent's CCategory array. Data comes in only
 * through notifyDataSetChanged(JSONArray, String), which also sets the image host passed to
 * ImageLoad; before that the group count is zero, so no view method runs. Both view methods
 * recycle rows through a holder kept in the view tag. A tapped cell carries its subcategory JSON
 * object in its tag, so the matching listener given to the constructor can read it from the
 * clicked view.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class ShopFindFenleiAdapter extends BaseExpandableListAdapter
{
    /**
     * Starts empty so getGroupCount returns 0 before the first notifyDataSetChanged call, which
     * replaces it whole rather than merging.
     */
    private JSONArray datas=new JSONArray();
    /**
     * Host prefix handed to ImageLoad with each CateImg path; null until notifyDataSetChanged sets
     * it.
     */
    private String picDomain;
    /**
     * Listeners for the four cells of a child row by position, click1 for the first cell through
     * click4 for the fourth; each is attached only while its cell has data.
     */
    private View.OnClickListener click1;
    private View.OnClickListener click2;
    private View.OnClickListener click3;
    private View.OnClickListener click4;
    private LayoutInflater layoutInflater;

    /**
     * The context is used only to obtain the inflater; the four listeners are kept as given and
     * are shared by every child row.
     */
    public ShopFindFenleiAdapter(Context context,View.OnClickListener click1,View.OnClickListener click2,View.OnClickListener click3,View.OnClickListener click4)
    {
        layoutInflater=LayoutInflater.from(context);
        this.click1=click1;
        this.click2=click2;
        this.click3=click3;
        this.click4=click4;
    }

    /**
     * Returns null and id 0 for every child; getChildView reads its data by position straight from
     * datas instead.
     */
    @Override
    public Object getChild(int i, int i2)
    {
        return null;
    }

    @Override
    public long getChildId(int i, int i2){return 0;}

    @Override
    public View getChildView(int i, int i2, boolean b, View view, ViewGroup viewGroup)
    {
        // Finds the group's CCategory array, then the entry at the child position; each entry
        // holds up to four subcategories under model1 to model4.
        JSONArray array1=ModelUtil.getArrayValue(ModelUtil.getModel(datas,i),"CCategory");
        JSONObject childModel=ModelUtil.getModel(array1,i2);
        View view1=view;
        ChildHoder hoder;
        // A row is inflated only when the list offers no recycled view; the holder then caches all
        // thirteen child views so later binds skip the lookups.
        if(view1==null)
        {
            hoder=new ChildHoder();
            view1=layoutInflater.inflate(R.layout.activity_shop_find_fenlei_child,viewGroup,false);
            hoder.line= ButterKnife.findById(view1, R.id.child_line);
            hoder.childLayout1=(LinearLayout)ButterKnife.findById(view1,R.id.child_layout1);
            hoder.name1Txt=(TextView)ButterKnife.findById(view1,R.id.child_name1);
            hoder.img1=(ImageView)ButterKnife.findById(view1,R.id.child_img1);
            hoder.childLayout2=(LinearLayout)ButterKnife.findById(view1,R.id.child_layout2);
            hoder.name2Txt=(TextView)ButterKnife.findById(view1,R.id.child_name2);
            hoder.img2=(ImageView)ButterKnife.findById(view1,R.id.child_img2);
            hoder.childLayout3=(LinearLayout)ButterKnife.findById(view1,R.id.child_layout3);
            hoder.name3Txt=(TextView)ButterKnife.findById(view1,R.id.child_name3);
            hoder.img3=(ImageView)ButterKnife.findById(view1,R.id.child_img3);
            hoder.childLayout4=(LinearLayout)ButterKnife.findById(view1,R.id.child_layout4);
            hoder.name4Txt=(TextView)ButterKnife.findById(view1,R.id.child_name4);
            hoder.img4=(ImageView)ButterKnife.findById(view1,R.id.child_img4);
            view1.setTag(hoder);
        }
        else
        {
            hoder=(ChildHoder)view1.getTag();
        }
        // Both branches rewrite the cell because a recycled row still shows the previous row's
        // image, name and listener; clearing the listener keeps an empty cell from firing click1.
        JSONObject model1=ModelUtil.getModel(childModel, "model1");
        if(model1==null)
        {
            hoder.img1.setVisibility(View.GONE);
            hoder.name1Txt.setText("");
            hoder.childLayout1.setOnClickListener(null);
        }
        else
        {
            hoder.img1.setVisibility(View.VISIBLE);
            ImageLoad.loadImg(picDomain,ModelUtil.getStringValue(model1, "CateImg"),R.drawable.default_bj,R.drawable.default_bj,hoder.img1);
            hoder.name1Txt.setText(ModelUtil.getStringValue(model1, "CName"));
            // The tag is what click1 reads from the clicked view, so it is set alongside the
            // listener.
            hoder.childLayout1.setTag(model1);
            hoder.childLayout1.setOnClickListener(click1);
        }
        // Same binding as the first cell, using model2 and click2.
        JSONObject model2=ModelUtil.getModel(childModel, "model2");
        if(model2==null)
        {
            hoder.img2.setVisibility(View.GONE);
            hoder.name2Txt.setText("");
            hoder.childLayout2.setOnClickListener(null);
        }
        else
        {
            hoder.img2.setVisibility(View.VISIBLE);
            ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model2, "CateImg"),R.drawable.default_bj,R.drawable.default_bj,hoder.img2);
            hoder.name2Txt.setText(ModelUtil.getStringValue(model2, "CName"));
            hoder.childLayout2.setTag(model2);
            hoder.childLayout2.setOnClickListener(click2);
        }
        JSONObject model3=ModelUtil.getModel(childModel, "model3");
        if(model3==null)
        {
            hoder.img3.setVisibility(View.GONE);
            hoder.name3Txt.setText("");
            hoder.childLayout3.setOnClickListener(null);
        }
        else
        {
            hoder.img3.setVisibility(View.VISIBLE);
            ImageLoad.loadImg(picDomain,ModelUtil.getStringValue(model3, "CateImg"),R.drawable.default_bj,R.drawable.default_bj,hoder.img3);
            hoder.name3Txt.setText(ModelUtil.getStringValue(model3,"CName"));
            hoder.childLayout3.setTag(model3);
            hoder.childLayout3.setOnClickListener(click3);
        }
        JSONObject model4=ModelUtil.getModel(childModel,"model4");
        if(model4==null)
        {
            hoder.img4.setVisibility(View.GONE);
            hoder.name4Txt.setText("");
            hoder.childLayout4.setOnClickListener(null);
        }
        else
        {
            hoder.img4.setVisibility(View.VISIBLE);
            ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model4,"CateImg"),R.drawable.default_bj,R.drawable.default_bj,hoder.img4);
            hoder.name4Txt.setText(ModelUtil.getStringValue(model4,"CName"));
            hoder.childLayout4.setTag(model4);
            hoder.childLayout4.setOnClickListener(click4);
        }

        // The divider shows only under the last child of a group: for a CCategory of 3 entries, i2
        // = 2 shows it while i2 = 0 and 1 hide it.
        if(i2==array1.length()-1)
        {
            hoder.line.setVisibility(View.VISIBLE);
        }
        else
        {
            hoder.line.setVisibility(View.GONE);
        }

        return view1;
    }

    @Override
    public int getChildrenCount(int i)
    {
        // Counts entries in the group's CCategory array, which getChildView indexes by the same
        // position, so each entry yields one child row.
        return ModelUtil.getArrayValue(ModelUtil.getModel(datas,i),"CCategory").length();
    }

    /**
     * getGroup returns null and every group id is 0; with hasStableIds returning false the list
     * does not rely on these ids.
     */
    @Override
    public Object getGroup(int i)
    {
        return null;
    }

    @Override
    public int getGroupCount()
    {
        return datas.length();
    }

    @Override
    public long getGroupId(int i)
    {
        return 0;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup)
    {
        // The group row shows only the parent's PName; its holder keeps just that TextView.
        JSONObject model=ModelUtil.getModel(datas,i);
        View view1 = view;
        GroupHoder hoder;
        if (view1 == null)
        {
            hoder = new GroupHoder();
            view1 = layoutInflater.inflate(R.layout.activity_shop_find_group, viewGroup, false);
            hoder.txt = (TextView) ButterKnife.findById(view1, R.id.group_txt);
            view1.setTag(hoder);
        }
        else
        {
            hoder = (GroupHoder) view1.getTag();
        }

        hoder.txt.setText(ModelUtil.getStringValue(model,"PName"));

        return view1;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i2)
    {
        return true;
    }

    /**
     * Replaces the data set and image host together; the super call is what makes the list query
     * counts and rebind visible rows.
     */
    public void notifyDataSetChanged(JSONArray datas,String picDomain)
    {
        this.datas=datas;
        this.picDomain=picDomain;
        super.notifyDataSetChanged();
    }

    /**
     * Holders stored in each row's tag so a recycled row's views are reached without searching the
     * layout again.
     */
    class GroupHoder
    {
        TextView txt;
    }

    class ChildHoder
    {
        LinearLayout childLayout1;
        TextView name1Txt;
        ImageView img1;
        LinearLayout childLayout2;
        TextView name2Txt;
        ImageView img2;
        LinearLayout childLayout3;
        TextView name3Txt;
        ImageView img3;
        LinearLayout childLayout4;
        TextView name4Txt;
        ImageView img4;
        View line;
    }
}
