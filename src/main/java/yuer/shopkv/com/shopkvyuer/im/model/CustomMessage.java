/*
 * Wraps a chat-SDK custom message whose payload is a JSON object keyed by an integer "type", and
 * turns it into a conversation-list summary and a chat bubble. One constructor wraps a received
 * TIMMessage; the other builds an outgoing message whose single custom element carries a
 * typing-status JSON payload. getSummary and showMessage both decode the first element's bytes as
 * UTF-8 JSON into the shared jsonObj field. showMessage renders type 1 as plain text, 2 as an
 * article card, 3 as a product list, 4 as a notice line, and any other type as the raw JSON.
 * Clicks on cards open other screens through intents that carry an "id" extra.
 */
package yuer.shopkv.com.shopkvyuer.im.model;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.im.imadapter.ChatAdapter;
import yuer.shopkv.com.shopkvyuer.ui.shop.ChuFangDanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.VideoInformAtionActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.ZixunDetailActivity;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

/**
 * 自定义消息
 */
public class CustomMessage extends Message {
    /**
     * Log tag taken from the runtime class name, used when building the typing payload fails.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Value written as "userAction" in the typing payload; nothing else in this class reads it.
     */
    private final int TYPE_TYPING = 14;
    /**
     * Parsed payload shared by getSummary and showMessage; null until one of them has decoded the
     * element.
     */
    private JSONObject jsonObj;
    /**
     * Touched only by getType and setType; neither constructor assigns it.
     */
    private Type type;

    /**
     * Wraps an existing SDK message as-is; nothing is parsed until getSummary or showMessage runs.
     */
    public CustomMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Builds a new outgoing message with one custom element; only TYPING fills the payload, so any
     * other Type leaves data as the empty string and the element carries zero bytes.
     */
    public CustomMessage(Type type) {
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        String data = "";
        JSONObject dataJson = new JSONObject();
        try {
            switch (type) {
                case TYPING:  //正在输入
                    dataJson.put("userAction", TYPE_TYPING);
                    dataJson.put("actionParam", "EIMAMSG_InputStatus_Ing");
                    data = dataJson.toString();
                    break;
            }
        } catch (JSONException e) {
            // On a JSON error data has not been reassigned yet, because toString runs only after
            // both puts succeed, so the element still gets empty bytes.
            Log.e(TAG, "generate json error");
        }
        elem.setData(data.getBytes());
        message.addElement(elem);
    }

    /**
     * Returns the text for the conversation list: the "Content" string for type 1, a fixed label
     * for types 2, 3 and 4, and an empty string for any other type.
     */
    @Override
    public String getSummary() {
        String string = "";

        // Decodes only when nothing is cached and the first element is custom, so a payload
        // already parsed by showMessage is reused without decoding again.
        if (jsonObj == null && message.getElement(0) instanceof TIMCustomElem) {
            try {
                jsonObj = ModelUtil.getModel(new String(((TIMCustomElem) message.getElement(0)).getData(), "UTF-8"));
            } catch (IOException e) {
                // Reached when the String constructor rejects the charset name, since
                // UnsupportedEncodingException is an IOException; jsonObj then stays as it was.
                e.printStackTrace();
            }
        }
        if (ModelUtil.getIntValue(jsonObj, "type") == 1) {
            string = ModelUtil.getStringValue(jsonObj, "Content");
        } else if (ModelUtil.getIntValue(jsonObj, "type") == 2) {
            string = "资讯";
        } else if (ModelUtil.getIntValue(jsonObj, "type") == 3) {
            string = "健康优选";
        } else if (ModelUtil.getIntValue(jsonObj, "type") == 4) {
            string = "本次咨询";
        }
        return string;
    }

    public Type getType() {
        return type;
    }

    /**
     * Empty body: custom messages are not persisted by this class.
     */
    @Override
    public void save() {

    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Message kinds the Type constructor can build; only TYPING produces a payload.
     */
    public enum Type {
        TYPING,    //正在输入
        INVALID    //无效
    }

    /**
     * Loads both avatars, resets both bubble backgrounds, then rebuilds the sender's bubble from
     * the payload's "type"; density and mDensity are multiplied to scale every padding, margin and
     * max width below.
     */
    @Override
    public void showMessage(final ChatAdapter.ViewHolder viewHolder, final Context context, float density, float mDensity, String liftAvater, String rightAvater) {

        // Element 0 is cast before its type is checked, so this method assumes the message's first
        // element is custom.
        final TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        ImageLoad.loadImg(context, liftAvater, R.drawable.user_default, viewHolder.liftImg);
        ImageLoad.loadImg(context, rightAvater, R.drawable.user_default, viewHolder.rightImg);
        viewHolder.leftMessage.setBackgroundResource(R.drawable.lift_bubble);
        viewHolder.rightMessage.setBackgroundResource(R.drawable.right_bubble);

        if (elem.getType() == TIMElemType.Custom) {
            //获取消息中的自定义数据
            try {
                // getSummary reads what the last showMessage call parsed, or parses it itself when
                // the message has not been shown yet.
                jsonObj = ModelUtil.getModel(new String(elem.getData(), "UTF-8"));
                if (jsonObj != null) {
                    if (ModelUtil.getIntValue(jsonObj, "type") == 2) {
                        // Hides the stop notice line, which the type 4 branch may have left
                        // visible on a reused holder; every branch except type 4 does the same.
                        viewHolder.stop.setVisibility(View.GONE);
                        // New views are built with the application context from BaseApp rather
                        // than the passed context.
                        LinearLayout ll = new LinearLayout(BaseApp.getContext());
                        ll.setOrientation(LinearLayout.HORIZONTAL);
                        final ImageView img = new ImageView(BaseApp.getContext());
                        LinearLayout.LayoutParams imgParams;
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        //动态设置宽高
                        int hight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
                        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
                        imgParams = new LinearLayout.LayoutParams(width, hight);

                        final TextView text = new TextView(BaseApp.getContext());
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.mseeage_txt));
                        // Caps the title width; with density 2 and mDensity 1 this is 150 * 2 * 1
                        // = 300 px, and the padding below becomes 12, 12, 10 and 12 px.
                        text.setMaxWidth((int) (150 * density * mDensity));
                        // Fixes the title at two lines, so the card height does not change with
                        // the title length.
                        text.setLines(2);
                        text.setPadding((int) (6 * density * mDensity), (int) (6 * density * mDensity), (int) (5 * density * mDensity), (int) (6 * density * mDensity));//动态设置图片之间的间隔
                        text.setTextColor(BaseApp.getContext().getResources().getColor(R.color.biaoti));
                        text.setText(ModelUtil.getStringValue(jsonObj, "Title"));

                        ImageLoad.loadImg(context, ModelUtil.getStringValue(jsonObj, "ArticlePic"), R.drawable.default_bj, img);
                        img.setLayoutParams(imgParams);
                        //动态添加margin属性
                        imgParams.setMargins((int) (5 * density * mDensity), (int) (6 * density * mDensity), (int) (8 * density * mDensity), (int) (6 * density * mDensity));

                        ll.addView(text);
                        ll.addView(img);
                        // The order is clear, add the card, show the status, then tag and
                        // listener, so the bubble holds only this message's card.
                        clearView(viewHolder);
                        getBubbleView(viewHolder).addView(ll);
                        showStatus(viewHolder);
                        // The JSON is stored on the bubble and read back from the clicked view, so
                        // a click uses the payload of the message that last bound this bubble
                        // rather than a captured variable.
                        getBubbleView(viewHolder).setTag(jsonObj);
                        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                JSONObject tag = (JSONObject) view.getTag();

                                // IsNewVedio equal to 1 opens the video screen, any other value
                                // opens the article detail screen; both pass ArticleID as the "id"
                                // extra.
                                if (ModelUtil.getIntValue(tag, "IsNewVedio") == 1) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, VideoInformAtionActivity.class);
                                    intent.putExtra("id", ModelUtil.getStringValue(tag, "ArticleID"));
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(context, ZixunDetailActivity.class);
                                    intent.putExtra("id", ModelUtil.getStringValue(tag, "ArticleID"));
                                    context.startActivity(intent);
                                }
                            }
                        });
                    } else if (ModelUtil.getIntValue(jsonObj, "type") == 4) {
                        // Type 4 hides both message panels and shows only the stop line with the
                        // payload's "msg" text.
                        viewHolder.leftPanel.setVisibility(View.GONE);
                        viewHolder.rightPanel.setVisibility(View.GONE);
                        viewHolder.stop.setVisibility(View.VISIBLE);
                        viewHolder.stop.setText(ModelUtil.getStringValue(jsonObj, "msg"));
                    } else if (ModelUtil.getIntValue(jsonObj, "type") == 1) {
                        viewHolder.stop.setVisibility(View.GONE);
                        TextView text = new TextView(BaseApp.getContext());
                        text.setPadding((int) (6 * density * mDensity), (int) (6 * density * mDensity), (int) (6 * density * mDensity), (int) (6 * density * mDensity));
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.mseeage_txt));
                        text.setMaxWidth((int) (238 * density * mDensity));
                        text.setTextColor(BaseApp.getContext().getResources().getColor(R.color.guanggao));
                        text.setText(ModelUtil.getStringValue(jsonObj, "Content"));
                        clearView(viewHolder);
                        getBubbleView(viewHolder).addView(text);
                        showStatus(viewHolder);
                    } else if (ModelUtil.getIntValue(jsonObj, "type") == 3) {
                        viewHolder.stop.setVisibility(View.GONE);
                        JSONArray arr = ModelUtil.getArrayValue(jsonObj, "products");
                        // With an empty products array, the bubble is only cleared and the status
                        // shown.
                        if (arr.length() > 0) {
                            // The text is head, the first product name, up to two more names,
                            // "......" when a fourth item exists, then foot; for products A and B
                            // it reads head, "A\n\nB\n\n", foot.
                            String head = String.format("%s\n---------------------------\n", "您好，根据您的描述，以下方案比较适用您所表述的情况。");
                            String text = "";
                            text += head;
                            text += String.format("%s\n\n", ModelUtil.getStringValue(ModelUtil.getModel(arr, 0), "productname"));
                            // Each later item is added only when the array is long enough and the
                            // entry converts to a non-null object.
                            if (arr.length() > 1 && ModelUtil.getModel(arr, 1) != null) {
                                text += String.format("%s\n\n", ModelUtil.getStringValue(ModelUtil.getModel(arr, 1), "productname"));
                            }
                            if (arr.length() > 2 && ModelUtil.getModel(arr, 2) != null) {
                                text += String.format("%s\n", ModelUtil.getStringValue(ModelUtil.getModel(arr, 2), "productname"));
                            }
                            if (arr.length() > 3 && ModelUtil.getModel(arr, 3) != null) {
                                text += String.format("%s\n", "......");
                            }
                            String foot = String.format("---------------------------\n%s", "查看详情 >>");
                            text += foot;

                            //创建SpannableStringBuilder将String拼接
                            SpannableStringBuilder style = new SpannableStringBuilder(text);
                            //将指定区域使用设置的颜色显示
                            style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.lansebtn)), head.length(), style.length() - foot.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            // The foot ends with "查看详情 >>", which is 7 characters (4 Chinese
                            // characters, a space and two ">"), so the last 7 characters are
                            // exactly that link text.
                            Integer integer = 7;//总要显示的个数，style.length() - integer在最后integer个使用设置的颜色显示
                            style.setSpan(new ForegroundColorSpan(UIHelper.getColor(context, R.color.lansebtn)), style.length() - integer, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                            TextView text1 = new TextView(BaseApp.getContext());
                            text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.mseeage_txt));
                            text1.setPadding((int) (6 * density * mDensity), (int) (6 * density * mDensity), (int) (6 * density * mDensity), (int) (6 * density * mDensity));
                            text1.setMaxWidth((int) (238 * density * mDensity));
                            text1.setTextColor(BaseApp.getContext().getResources().getColor(R.color.guanggao));
                            text1.setText(style);

                            clearView(viewHolder);
                            getBubbleView(viewHolder).addView(text1);
                            getBubbleView(viewHolder).setTag(jsonObj);
                            getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, ChuFangDanActivity.class);
                                    // Reads prescriptionid from the tagged JSON at click time and
                                    // opens the prescription screen with it as the "id" extra.
                                    intent.putExtra("id", ModelUtil.getStringValue((JSONObject) v.getTag(), "prescriptionid"));
                                    context.startActivity(intent);
                                }
                            });
                            showStatus(viewHolder);
                        } else {
                            clearView(viewHolder);
                            // Drops any click handler left on a reused bubble, so an empty product
                            // list opens nothing.
                            getBubbleView(viewHolder).setOnClickListener(null);
                            showStatus(viewHolder);
                        }
                    } else {
                        // Any other type value shows the whole payload as its JSON string.
                        viewHolder.stop.setVisibility(View.GONE);
                        TextView text = new TextView(BaseApp.getContext());
                        text.setPadding((int) (6 * density * mDensity), (int) (6 * density * mDensity), (int) (6 * density * mDensity), (int) (6 * density * mDensity));
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.mseeage_txt));
                        text.setMaxWidth((int) (238 * density * mDensity));
                        text.setTextColor(BaseApp.getContext().getResources().getColor(R.color.guanggao));
                        text.setText(jsonObj.toString());
                        clearView(viewHolder);
                        getBubbleView(viewHolder).addView(text);
                        showStatus(viewHolder);
                    }
                } else {
                    // Reached when the payload did not decode into an object; a fixed "not
                    // supported" text is shown in its place.
                    viewHolder.stop.setVisibility(View.GONE);
                    TextView text = new TextView(BaseApp.getContext());
                    text.setPadding((int) (6 * density * mDensity), (int) (6 * density * mDensity), (int) (6 * density * mDensity), (int) (6 * density * mDensity));
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.mseeage_txt));
                    text.setMaxWidth((int) (238 * density * mDensity));
                    text.setTextColor(BaseApp.getContext().getResources().getColor(R.color.guanggao));
                    text.setText("暂不支持此类型消息");
                    clearView(viewHolder);
                    getBubbleView(viewHolder).addView(text);
                    showStatus(viewHolder);
                }
            } catch (IOException e) {
                // The charset error is only printed, so the bubble keeps whatever views it had
                // before this call.
                e.printStackTrace();
            }
        }
    }
}
