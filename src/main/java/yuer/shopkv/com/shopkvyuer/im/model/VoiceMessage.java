/*
 * Wraps a Tencent IM sound element as a chat message and draws it into a chat list row. One
 * constructor builds an outgoing TIMMessage from a recording path and duration. The other wraps a
 * received TIMMessage. showMessage and playAudio both cast element 0 to TIMSoundElem. showMessage
 * builds a row of duration text and an animated speaker icon, with a gap that grows with duration,
 * and makes the bubble clickable. playAudio writes the sound into a temp file, plays it through
 * the shared MediaUtil instance, and runs the icon animation until MediaUtil reports a stop.
 */
package yuer.shopkv.com.shopkvyuer.im.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;
import java.io.FileInputStream;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.im.imadapter.ChatAdapter;
import yuer.shopkv.com.shopkvyuer.im.imutil.FileUtil;
import yuer.shopkv.com.shopkvyuer.im.imutil.MediaUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

/**
 * Description: 语音消息
 */
public class VoiceMessage extends Message {
    private static final String TAG = VoiceMessage.class.getSimpleName();

    /**
     * 构造一个发送消息
     */
    public VoiceMessage(long duration, String path) {
        // The sound element is the only element added, so it sits at index 0, where showMessage
        // and playAudio look for it.
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(path);
        elem.setDuration(duration);
        message.addElement(elem);
    }

    /**
     * 构造一个收到的消息
     */
    public VoiceMessage(TIMMessage message) {
        // The caller must pass a message whose first element is a TIMSoundElem, because later
        // reads cast getElement(0) to that type without a check.
        this.message = message;
    }

    @Override
    public void save() {

    }

    @Override
    public String getSummary() {
        return "[语音]";
    }

    @Override
    public void showMessage(final ChatAdapter.ViewHolder holder, Context context, float displayWidth, float displayheitht, String leftUrl, String rightUrl) {

        ImageLoad.loadImg(context, leftUrl, R.drawable.user_default, holder.liftImg);
        ImageLoad.loadImg(context, rightUrl, R.drawable.user_default, holder.rightImg);
        holder.rightMessage.setBackgroundResource(R.drawable.right_voice_bubble);
        holder.leftMessage.setBackgroundResource(R.drawable.lift_voice_bubble);
        holder.stop.setVisibility(View.GONE);
        LinearLayout linearLayout = new LinearLayout(BaseApp.getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER );

        final ImageView imageView = new ImageView(BaseApp.getContext());
        imageView.setBackgroundResource(message.isSelf()?R.drawable.im_right_voice:R.drawable.im_left_voice);
        // The cast requires im_right_voice and im_left_voice to be animation-list drawables. The
        // click listener captures this row's AnimationDrawable, so playback animates the icon of
        // the row that was tapped.
        final AnimationDrawable frameAnimation = (AnimationDrawable) imageView .getBackground();

        // 间距随语音时长增加，最长按60秒计算，不超过max
        double max = 200*displayWidth*displayheitht;
        // The gap runs linearly from min at 0 seconds to max at 60 seconds. For example, with
        // displayWidth*displayheitht = 2: min = 90 and max = 400. A 30-second clip gives 90 +
        // 30*(310/60) = 245. A 90-second clip would give 555, which the check below caps to 400.
        double min = 45*displayWidth*displayheitht;
        double length = min+((TIMSoundElem) message.getElement(0)).getDuration()*((max-min)/60);

        if(length>max){
            length=max;
        }
        TextView message_body=new TextView(BaseApp.getContext());
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value of R.dimen.time_txt is used as
        // it is, without being scaled again.
        message_body.setTextSize(0, (int) (context.getResources().getDimensionPixelOffset(R.dimen.time_txt)));

        Resources r = BaseApp.getContext().getResources();
        int color = r.getColor(R.color.yansejiujiu);
        if (isSelf()) {

        } else {

        }

        message_body.setTextColor(color);
        message_body.setText(((TIMSoundElem) message.getElement(0)).getDuration() + "’’");

        // The icon box is 14dp wide and 18dp tall, converted to pixels for the current screen
        // density.
        int pxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
        int pxWeight= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams llp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams imgllp=new LinearLayout.LayoutParams(pxWeight, pxHeight);

        // For own messages the text comes first and the duration gap is the icon's left margin.
        // For received messages the icon comes first and the gap is the text's left margin. Either
        // way the space between text and icon grows with duration.
        if (message.isSelf()){
            linearLayout.addView(message_body);
            imgllp.setMargins((int) length, 0, 0, 0);
            imageView.setLayoutParams(imgllp);
            linearLayout.addView(imageView);
        }else {
            imageView.setLayoutParams(imgllp);
            linearLayout.addView(imageView);
            llp.setMargins((int) length, 0, 0, 0);
            message_body.setLayoutParams(llp);
            linearLayout.addView(message_body);
        }
        clearView(holder);
        getBubbleView(holder).addView(linearLayout);
        // The whole bubble takes the click. Each click calls playAudio again, which fetches the
        // sound into a new temp file before playing.
        getBubbleView(holder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playAudio(frameAnimation);

            }

        });
        showStatus(holder);
    }

    private void playAudio(final AnimationDrawable frameAnimation) {
        TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
        final File file = FileUtil.getTempFile(FileUtil.FileType.AUDIO);
        elem.getSoundToFile(file.getAbsolutePath(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // On failure the animation is never started; the user only sees the toast.
                Log.e(TAG, "getSoundToFile failed, code " + i + ": " + s);
                Toast.makeText(BaseApp.getContext(), "语音获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {

                // Playback starts before the animation. Any exception from opening the file or
                // playing it is caught and nothing else happens.
                try {
                    FileInputStream inputStream = new FileInputStream(file);
                    MediaUtil.getInstance().play(inputStream);
                    frameAnimation.start();

                    // The listener is set on the shared MediaUtil instance after play begins. On
                    // stop it halts the animation and selects frame 0, so the icon returns to its
                    // resting image.
                    MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                        @Override
                        public void onStop() {
                        frameAnimation.stop();
                            frameAnimation.selectDrawable(0);

                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }
}
