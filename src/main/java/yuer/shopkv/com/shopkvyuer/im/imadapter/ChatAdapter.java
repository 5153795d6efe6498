/*
 * ArrayAdapter over the chat's Message list that hands all row drawing to each Message. getView
 * inflates item_message only when no recycled view is given, caches the child views in a
 * ViewHolder tag, and passes the holder, context, density, width scale and both avatar strings to
 * Message.showMessage. The list is the caller's own, so rows added to it appear after
 * notifyDataSetChanged.
 */
package yuer.shopkv.com.shopkvyuer.im.imadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.im.model.Message;

/**
 * 聊天界面的消息列表：每行由消息自己的 showMessage 画出，左边是对方（医生头像），右边是自己（用户头像）
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    private float density;
    private float mDensity;
    private String liftAvater;
    private String rightAvater;

    /**
     * @param density  屏幕密度
     * @param mDensity 屏幕宽度（dp）/ 360
     */
    public ChatAdapter(Context context, List<Message> objects, float density, float mDensity, String liftAvater, String rightAvater) {
        super(context, R.layout.item_message, objects);
        this.density = density;
        this.mDensity = mDensity;
        this.liftAvater = liftAvater;
        this.rightAvater = rightAvater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // convertView is null only when the ListView has no recycled row. Otherwise the cached
        // holder is reused, and the same child views are drawn again for the new position.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_message, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.leftPanel = ButterKnife.findById(view, R.id.chat_left_panel);
            viewHolder.rightPanel = ButterKnife.findById(view, R.id.chat_right_panel);
            viewHolder.leftMessage = ButterKnife.findById(view, R.id.chat_left_message);
            viewHolder.rightMessage = ButterKnife.findById(view, R.id.chat_right_message);
            viewHolder.liftImg = ButterKnife.findById(view, R.id.chat_left_avatar);
            viewHolder.rightImg = ButterKnife.findById(view, R.id.chat_right_avatar);
            viewHolder.sending = ButterKnife.findById(view, R.id.chat_sending);
            viewHolder.error = ButterKnife.findById(view, R.id.chat_send_error);
            viewHolder.stop = ButterKnife.findById(view, R.id.im_stop_txt);
            // Storing the holder as the tag lets later calls skip the findById lookups for this
            // view.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Every row has both a left and a right panel, and a recycled row keeps whatever the
        // previous message set, so showMessage decides both sides' state on every call.
        getItem(position).showMessage(viewHolder, getContext(), density, mDensity, liftAvater, rightAvater);
        return view;
    }

    /**
     * Public fields so Message.showMessage can fill the row's views directly.
     */
    public static class ViewHolder {
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public ImageView liftImg;
        public ImageView rightImg;
        public ProgressBar sending;
        public ImageView error;
        public TextView stop;
    }
}
