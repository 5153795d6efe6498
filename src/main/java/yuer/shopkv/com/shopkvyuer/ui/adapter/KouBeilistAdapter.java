/*
 * Binds a JSON array of review records to list rows. Each row shows the reviewer name, the review
 * text, an attribute line, a one-to-five star level, an optional reply and up to five thumbnails.
 * The array, the image domain and the suffix all arrive together through
 * notifyDataSetChanged(JSONArray, String, String), and nothing is listed before that call because
 * the array starts empty. getView reuses a ViewHoder kept in the row's tag, and each bind resets
 * the visibility and text of the widgets it touches so a recycled row does not show the previous
 * record. Tapping a thumbnail re-reads that record's image list and passes it to gotoXiangce,
 * which opens XiangceViewPagerActivity at the tapped position.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.wode.XiangceViewPagerActivity;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class KouBeilistAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 until the first notifyDataSetChanged(...) call. After
     * that it is the caller's array itself, assigned by reference.
     */
    private JSONArray datas = new JSONArray();
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Prefix placed before each image name, both for thumbnails and for the gallery URLs. It is
     * set only by notifyDataSetChanged(...).
     */
    private String picDomain;
    /**
     * Appended after the image name for thumbnails only. Gallery URLs built in gotoXiangce do not
     * include it.
     */
    private String picSuffix;

    public KouBeilistAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Opens the gallery for a comma-separated image list. Each name is prefixed with picDomain,
     * the full list goes into extra "datas" as a JSON array string, and the start position goes
     * into "index". For example, "a.jpg,b.jpg" with index 1 gives the activity two URLs and starts
     * it on the second. An empty or null list starts nothing.
     */
    private void gotoXiangce(int index, String datas) {
        if (!TextUtils.isEmpty(datas)) {
            String[] temp = datas.split("\\,");
            JSONArray jsonArray = new JSONArray();
            for (String str : temp) {
                jsonArray.put(String.format("%s%s", picDomain, str));
            }
            Intent intent = new Intent();
            intent.setClass(context, XiangceViewPagerActivity.class);
            intent.putExtra("datas", jsonArray.toString());
            intent.putExtra("index", index);
            context.startActivity(intent);
        }
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the JSON record at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        JSONObject model = ModelUtil.getModel(datas, i);
        // A holder is built only when a fresh row is inflated, so the findById lookups run once
        // per row view. Recycled rows already carry their holder in the tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.activity_pinglunlist, viewGroup, false);
            ViewHoder hoder = new ViewHoder();
            hoder.nameTxt = (TextView) butterknife.ButterKnife.findById(view, R.id.pingjia_user_name);
            hoder.pingjiaLevel1 = (ImageView) butterknife.ButterKnife.findById(view, R.id.pingjia_level1);
            hoder.pingjiaLevel2 = (ImageView) butterknife.ButterKnife.findById(view, R.id.pingjia_level2);
            hoder.pingjiaLevel3 = (ImageView) butterknife.ButterKnife.findById(view, R.id.pingjia_level3);
            hoder.pingjiaLevel4 = (ImageView) butterknife.ButterKnife.findById(view, R.id.pingjia_level4);
            hoder.pingjiaLevel5 = (ImageView) butterknife.ButterKnife.findById(view, R.id.pingjia_level5);

            hoder.imglayout = (LinearLayout) butterknife.ButterKnife.findById(view, R.id.shop_pingjia_img_layout);
            hoder.img1 = (ImageView) butterknife.ButterKnife.findById(view, R.id.pinjia_detail_img1);
            hoder.img2 = (ImageView) butterknife.ButterKnife.findById(view, R.id.pinjia_detail_img2);
            hoder.img3 = (ImageView) butterknife.ButterKnife.findById(view, R.id.pinjia_detail_img3);
            hoder.img4 = (ImageView) butterknife.ButterKnife.findById(view, R.id.pinjia_detail_img4);
            hoder.img5 = (ImageView) butterknife.ButterKnife.findById(view, R.id.pinjia_detail_img5);

            hoder.detailTxt = (TextView) butterknife.ButterKnife.findById(view, R.id.pingjia_detail);
            hoder.typeTxt = (TextView) butterknife.ButterKnife.findById(view, R.id.pingjia_detail_type);

            hoder.huifulayout = (LinearLayout) butterknife.ButterKnife.findById(view, R.id.koubei_huifu_layout);
            hoder.huifutxt = (TextView) butterknife.ButterKnife.findById(view, R.id.koubei_huifu_detail);

            view.setTag(hoder);
        }
        ViewHoder hoder = (ViewHoder) view.getTag();
        //点评回复
        String reply = ModelUtil.getStringValue(model, "Reply");
        // Each branch sets both the reply container and its text. With no reply the text is also
        // blanked, so a recycled row never shows another record's reply.
        if (!TextUtils.isEmpty(reply)) {
            hoder.huifulayout.setVisibility(View.VISIBLE);
            hoder.huifutxt.setVisibility(View.VISIBLE);
            hoder.huifutxt.setText(reply);
        } else {
            hoder.huifulayout.setVisibility(View.GONE);
            hoder.huifutxt.setVisibility(View.GONE);
            hoder.huifutxt.setText("");
        }


        //点评图片展示
        String imgs = ModelUtil.getStringValue(model, "Imgs");
        // An empty or missing image list hides the whole thumbnail strip.
        if (TextUtils.isEmpty(imgs)) {
            hoder.imglayout.setVisibility(View.GONE);
        } else {
            // split drops trailing empty strings, so a value made only of commas, such as ",",
            // gives zero entries and reaches the else branch, which hides the strip.
            String[] temp = imgs.split("\\,");
            if (temp.length > 0) {
                hoder.imglayout.setVisibility(View.VISIBLE);
                // All five slots are hidden first, then the loop shows one slot per name. With
                // three names, img1 to img3 show and img4 and img5 stay hidden. Names after the
                // fifth get no slot but are still passed to the gallery on a tap.
                hoder.img1.setVisibility(View.GONE);
                hoder.img2.setVisibility(View.GONE);
                hoder.img3.setVisibility(View.GONE);
                hoder.img4.setVisibility(View.GONE);
                hoder.img5.setVisibility(View.GONE);
                for (int ii = 0; ii < temp.length; ii++) {
                    switch (ii) {
                        case 0:
                            hoder.img1.setVisibility(View.VISIBLE);
                            // The row position is stored in the tag, and the click handler reads
                            // it back only when clicked. If the view is later reused for another
                            // position, the tag is overwritten here, so the handler opens the
                            // current record's images.
                            hoder.img1.setTag(i);
                            // The domain is passed as its own argument, and the name is joined
                            // with picSuffix, as in "a.jpg" plus the suffix.
                            ImageLoad.loadImg(context, picDomain, String.format("%s%s", temp[ii], picSuffix), hoder.img1);
                            hoder.img1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int pos = (int) view.getTag();
                                    JSONObject model = ModelUtil.getModel(datas, pos);
                                    String imgs = ModelUtil.getStringValue(model, "Imgs");
                                    // The gallery opens on the first image. The other slots pass
                                    // their own index, 1 to 4, so tapping img3 starts on the third
                                    // URL.
                                    gotoXiangce(0, imgs);
                                }
                            });
                            break;
                        case 1:
                            hoder.img2.setVisibility(View.VISIBLE);
                            hoder.img2.setTag(i);
                            ImageLoad.loadImg(context, picDomain, String.format("%s%s", temp[ii], picSuffix), hoder.img2);
                            hoder.img2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int pos = (int) view.getTag();
                                    JSONObject model = ModelUtil.getModel(datas, pos);
                                    String imgs = ModelUtil.getStringValue(model, "Imgs");
                                    gotoXiangce(1, imgs);
                                }
                            });
                            break;
                        case 2:
                            hoder.img3.setVisibility(View.VISIBLE);
                            hoder.img3.setTag(i);
                            ImageLoad.loadImg(context, picDomain, String.format("%s%s", temp[ii], picSuffix), hoder.img3);
                            hoder.img3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int pos = (int) view.getTag();
                                    JSONObject model = ModelUtil.getModel(datas, pos);
                                    String imgs = ModelUtil.getStringValue(model, "Imgs");
                                    gotoXiangce(2, imgs);
                                }
                            });
                            break;
                        case 3:
                            hoder.img4.setVisibility(View.VISIBLE);
                            hoder.img4.setTag(i);
                            ImageLoad.loadImg(context, picDomain, String.format("%s%s", temp[ii], picSuffix), hoder.img4);
                            hoder.img4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int pos = (int) view.getTag();
                                    JSONObject model = ModelUtil.getModel(datas, pos);
                                    String imgs = ModelUtil.getStringValue(model, "Imgs");
                                    gotoXiangce(3, imgs);
                                }
                            });
                            break;
                        case 4:
                            hoder.img5.setVisibility(View.VISIBLE);
                            hoder.img5.setTag(i);
                            ImageLoad.loadImg(context, picDomain, String.format("%s%s", temp[ii], picSuffix), hoder.img5);
                            hoder.img5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int pos = (int) view.getTag();
                                    JSONObject model = ModelUtil.getModel(datas, pos);
                                    String imgs = ModelUtil.getStringValue(model, "Imgs");
                                    gotoXiangce(4, imgs);
                                }
                            });
                            break;
                    }
                }
            } else {
                hoder.imglayout.setVisibility(View.GONE);
            }
        }


        //点评用户名
        hoder.nameTxt.setText(ModelUtil.getStringValue(model, "UName"));
        //点评内容
        hoder.detailTxt.setText(ModelUtil.getStringValue(model, "EvaluationContent"));
        //点评内容类型
        hoder.typeTxt.setText(ModelUtil.getStringValue(model, "Attr"));
        //点评等级
        int level = ModelUtil.getIntValue(model, "EvalLevel");
        // Only levels 1 to 5 change the icons. Level n selects the first n stars and clears the
        // rest, so 3 gives three selected and two cleared. Any other value clears all five.
        switch (level) {
            case 1:
                hoder.pingjiaLevel1.setImageResource(R.drawable.level_sel_icon);
                hoder.pingjiaLevel2.setImageResource(R.drawable.level_no_sel_icon);
                hoder.pingjiaLevel3.setImageResource(R.drawable.level_no_sel_icon);
                hoder.pingjiaLevel4.setImageResource(R.drawable.level_no_sel_icon);
                hoder.pingjiaLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case 2:
                hoder.pingjiaLevel1.setImageResource(R.drawable.level_sel_icon);
                hoder.pingjiaLevel2.setImageResource(R.drawable.level_sel_icon);
                hoder.pingjiaLevel3.setImageResource(R.drawable.level_no_sel_icon);
                hoder.pingjiaLevel4.setImageResource(R.drawable.level_no_sel_icon);
                hoder.pingjiaLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case 3:
                hoder.pingjiaLevel1.setImageResource(R.drawable.level_sel_icon);
                hoder.pingjiaLevel2.setImageResource(R.drawable.level_sel_icon);
                hoder.pingjiaLevel3.setImageResource(R.drawable.level_sel_icon);
                hoder.pingjiaLevel4.setImageResource(R.drawable.level_no_sel_icon);
                hoder.pingjiaLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case 4:
                hoder.pingjiaLevel1.setImageResource(R.drawable.level_sel_icon);
                hoder.pingjiaLevel2.setImageResource(R.drawable.level_sel_icon);
                hoder.pingjiaLevel3.setImageResource(R.drawable.level_sel_icon);
                hoder.pingjiaLevel4.setImageResource(R.drawable.level_sel_icon);
                hoder.pingjiaLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case 5:
                hoder.pingjiaLevel1.setImageResource(R.drawable.level_sel_icon);
                hoder.pingjiaLevel2.setImageResource(R.drawable.level_sel_icon);
                hoder.pingjiaLevel3.setImageResource(R.drawable.level_sel_icon);
                hoder.pingjiaLevel4.setImageResource(R.drawable.level_sel_icon);
                hoder.pingjiaLevel5.setImageResource(R.drawable.level_sel_icon);
                break;
            default:
                hoder.pingjiaLevel1.setImageResource(R.drawable.level_no_sel_icon);
                hoder.pingjiaLevel2.setImageResource(R.drawable.level_no_sel_icon);
                hoder.pingjiaLevel3.setImageResource(R.drawable.level_no_sel_icon);
                hoder.pingjiaLevel4.setImageResource(R.drawable.level_no_sel_icon);
                hoder.pingjiaLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
        }
        return view;
    }


    /**
     * Replaces the record array and both image settings before the base refresh. The list then
     * calls getCount and getView again, and those read the new values.
     */
    public void notifyDataSetChanged(JSONArray datas, String picDomain, String picSuffix) {
        this.datas = datas;
        this.picDomain = picDomain;
        this.picSuffix = picSuffix;
        super.notifyDataSetChanged();
    }

    /**
     * Holds one row's widgets, looked up once when the row is inflated and kept in the row's tag.
     */
    class ViewHoder {
        TextView nameTxt;//用户名
        ImageView pingjiaLevel1;//点评等级1
        ImageView pingjiaLevel2;//点评等级2
        ImageView pingjiaLevel3;//点评等级3
        ImageView pingjiaLevel4;//点评等级4
        ImageView pingjiaLevel5;//点评等级5

        LinearLayout imglayout;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        ImageView img4;
        ImageView img5;
        TextView detailTxt;//点评详情
        TextView typeTxt;//点评类型

        LinearLayout huifulayout;//回复layout
        TextView huifutxt;//回复
    }
}
