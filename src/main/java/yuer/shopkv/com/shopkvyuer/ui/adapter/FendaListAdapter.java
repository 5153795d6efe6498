/*
 * Fills a list of question-and-answer rows from a JSONArray and plays each row's answer audio in
 * place. The array and the image domain arrive together through notifyDataSetChanged(JSONArray,
 * String). getView binds each row. For rows whose PlayState is 1 it attaches a tap handler that
 * either pauses and resumes the current audio, or stops it, downloads the tapped row's file with
 * ThreadAudioLoader and plays it through the one shared AudioUtil. Other rows get the listener
 * passed to the constructor. palyIndex, isPause and isProlemCount are shared by all rows and drive
 * both the icon chosen on rebinding and the toggle logic.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.AudioUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.FileUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.HttpUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.ProgressUtil;
import yuer.shopkv.com.shopkvyuer.utils.ThreadAudioLoader;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class FendaListAdapter extends BaseAdapter {
    private JSONArray datas = new JSONArray();
    private Context context;
    private LayoutInflater layoutInflater;
    private AudioUtil audioUtil;
    private ProgressUtil progressUtil;
    private View.OnClickListener playMoney;
    private String picDomain;
    /**
     * Position of the row whose audio is loading or playing, -1 when none. getView compares each
     * position to it to choose the animated or the static icon, and the completion listener resets
     * it to -1.
     */
    public int palyIndex = -1;
    /**
     * Set once a count request has been posted for the row now playing, so repeated pause and
     * resume taps on that row post nothing more; cleared when playback completes.
     */
    private boolean isProlemCount;
    /**
     * True while the current row's audio is playing. A tap on that row when true pauses and sets
     * it false; a tap when false resumes and sets it true.
     */
    private boolean isPause = true;

    //初始化构造
    public FendaListAdapter(Context context, View.OnClickListener playMoney) {
        this.context = context;
        audioUtil = new AudioUtil();
        progressUtil = new ProgressUtil(context);
        layoutInflater = LayoutInflater.from(context);
        this.playMoney = playMoney;
    }

    /**
     * Posts the row's ProblemId to the count endpoint through HttpUtil.postNoVali, tagged with
     * this class's name; startSuccess is empty, so the reply is ignored.
     */
    private void problemCount(JSONObject obj) {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("ProblemId", ModelUtil.getStringValue(obj, "ProblemId"));
        HttpUtil.getHttpUtil().postNoVali(context, getClass().getName(), Config.URL.POST_PROBLEMLIST_COUNT,
                paramModel, new HttpResponseHandler() {
                    @Override
                    public void startSuccess(int count) {

                    }
                });
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    /**
     * Returns the position, not the row's JSON; the row data is read with ModelUtil.getModel
     * instead.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHoder hoder;
        // Read before the recycling check so that new and recycled views bind the same row data.
        JSONObject obj = ModelUtil.getModel(datas, position);
        // Inflation and child lookup happen only when no recycled view is offered; the holder is
        // kept in the view's tag for reuse.
        if (view == null) {
            hoder = new ViewHoder();
            view = layoutInflater.inflate(R.layout.activity_fenda_item, parent, false);
            hoder.fendaImg = ButterKnife.findById(view, R.id.zhensuo_fenda_img);
            hoder.fendaName = ButterKnife.findById(view, R.id.zhensuo_fenda_name);
            hoder.fendaDetail = ButterKnife.findById(view, R.id.zhensuo_fenda_detail);
            hoder.fendaJiage = ButterKnife.findById(view, R.id.zhensuo_fenda_jiage);
            hoder.fendayuyin = ButterKnife.findById(view, R.id.zhensuo_fenda_yuyin);
            hoder.fendaState = ButterKnife.findById(view, R.id.zhensuo_fenda_state);
            hoder.fendaPlay = ButterKnife.findById(view, R.id.zhensuo_fenda_play);
            hoder.fendaTime = ButterKnife.findById(view, R.id.zhnesuo_fenda_time);
            hoder.fendaTing = ButterKnife.findById(view, R.id.zhensuo_fenda_ting);
            hoder.imgBj = ButterKnife.findById(view, R.id.zhensuo_fenda_yuyinbj);
            hoder.yuanjiaTxt = ButterKnife.findById(view, R.id.zhensuo_fenda_yuanjia);
            hoder.line = ButterKnife.findById(view, R.id.line);
            view.setTag(hoder);
        } else {
            hoder = (ViewHoder) view.getTag();
        }
        // Hides the divider on the first row only; both branches are needed because a recycled
        // view keeps its previous visibility.
        if(position == 0){
            hoder.line.setVisibility(View.GONE);
        }else{
            hoder.line.setVisibility(View.VISIBLE);
        }
        if(ModelUtil.getIntValue(obj,"PlayState") == 1){
            hoder.imgBj.setImageResource(R.drawable.zhensuo_fenda_y);
        }else{
            hoder.imgBj.setImageResource(R.drawable.zhensuo_fenda_n);
        }
        // Recycled rows must be reset. The playing row restarts its frame animation, and every
        // other row gets the static icon and its PlayText label back.
        if(palyIndex == position){
            hoder.fendaPlay.setBackgroundResource(R.drawable.audio_fenda_l);
            AnimationDrawable aniDrawable = (AnimationDrawable) hoder.fendaPlay.getBackground();
            aniDrawable.start();
        }else{
            hoder.fendaPlay.setBackgroundResource(R.drawable.fenda_chatfrom_play_03);
            hoder.fendaState.setText(ModelUtil.getStringValue(obj,"PlayText"));
        }
        // Records the position this holder currently shows, so the tap and download callbacks
        // compare palyIndex with the latest bound position rather than the one seen when the
        // listener was created.
        hoder.index = position;
        ImageLoad.loadImg(context, picDomain,ModelUtil.getStringValue(obj,"DHeadPic"), hoder.fendaImg);
        hoder.fendaName.setText(String.format("%s %s",ModelUtil.getStringValue(obj,"DName"),ModelUtil.getStringValue(obj,"Title")));
        hoder.fendaDetail.setText(ModelUtil.getStringValue(obj,"ProblemDetail"));
        hoder.fendaJiage.setText(String.format("¥%s",DoubleUtil.getPrice2(Double.valueOf(ModelUtil.getDoubleValue(obj,"ProblemMoney")))));
        double mprice=ModelUtil.getDoubleValue(obj,"MarketPrice");
        // Struck-through original price shows only when MarketPrice is positive and differs from
        // ProblemMoney: MarketPrice 20 with ProblemMoney 9.9 shows "¥ " plus getPrice2(20), while
        // MarketPrice 0 clears the text. setFlags replaces all paint flags, which is why
        // anti-aliasing is set again right after.
        if(mprice>0&&mprice!=ModelUtil.getDoubleValue(obj,"ProblemMoney")){
            hoder.yuanjiaTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            hoder.yuanjiaTxt.getPaint().setAntiAlias(true);
            hoder.yuanjiaTxt.setText(String.format("¥ %s",DoubleUtil.getPrice2(Double.valueOf(mprice))));
        }else{
            hoder.yuanjiaTxt.setText("");
        }
        hoder.fendaTime.setText(String.format("%ss",ModelUtil.getStringValue(obj,"AnswerTime")));
        hoder.fendaTing.setText(String.format("听过%s",ModelUtil.getStringValue(obj,"ListenCouont")));
        // The row JSON goes on the tap target so the handler reads the data this view shows at tap
        // time.
        hoder.fendayuyin.setTag(obj);
        // Only PlayState 1 rows play inline; any other row sends taps to the playMoney listener.
        if(ModelUtil.getIntValue(obj,"PlayState") == 1) {
            hoder.fendayuyin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final JSONObject obj = (JSONObject) v.getTag();
                    // Posts a count when none has been posted yet, or when the tapped row is not
                    // the one playing.
                    if (!isProlemCount || hoder.index != palyIndex){
                        isProlemCount = true;
                        problemCount(obj);
                    }
                    final String fileUrl = ModelUtil.getStringValue(obj, "ProblemAuto");
                    // A tap on the row already loaded toggles pause and resume without downloading
                    // again.
                    if (hoder.index == palyIndex) {
                        if (isPause) {
                            isPause = false;
                            hoder.fendaState.setText("已经暂停");
                            hoder.fendaPlay.setBackgroundResource(R.drawable.fenda_chatfrom_play_03);
                            audioUtil.pauseAudio();
                        } else {
                            isPause = true;
                            hoder.fendaState.setText("正在播放");
                            hoder.fendaPlay.setBackgroundResource(R.drawable.audio_fenda_l);
                            AnimationDrawable aniDrawable = (AnimationDrawable) hoder.fendaPlay.getBackground();
                            aniDrawable.start();
                            audioUtil.startAudio();
                        }
                    } else {
                        // A tap on a different row stops any playback and shows the progress
                        // dialog. It then sets palyIndex and refreshes the list, so the old row
                        // reverts and this row animates on rebinding, before the file is fetched.
                        if (audioUtil.isPlaying()) {
                            audioUtil.stop();
                        }
                        progressUtil.showProgress(null, "加载中...", false);
                        hoder.fendaState.setText("正在加载");
                        palyIndex = hoder.index;
                        notifyDataSetChanged();
                        //下载，播放文件
                        new ThreadAudioLoader(fileUrl, new ThreadAudioLoader.AudioComplete() {
                            @Override
                            public void onAudioComplete() {
                                // After the download, isPause becomes true (playing). The label is
                                // updated only if this holder still shows the playing row, because
                                // scrolling may have rebound it to another position.
                                progressUtil.hideProgress();
                                isPause = true;
                                if (hoder.index == palyIndex) {
                                    hoder.fendaState.setText("正在播放");
                                }
                                // Plays the local file that AudioUtil maps from the download URL.
                                File file = audioUtil.getFileAudio(fileUrl);
                                audioUtil.play(context, file);
                                audioUtil.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // On completion the playing state is cleared so every row
                                        // reverts, the next tap posts a fresh count, and the
                                        // downloaded audio is removed with
                                        // FileUtil.deleteAutioDir.
                                        palyIndex = -1;
                                        isProlemCount = false;
                                        notifyDataSetChanged();
                                        hoder.fendaState.setText(ModelUtil.getStringValue(obj, "PlayText"));
                                        FileUtil.deleteAutioDir();
                                    }
                                });
                            }
                        }).downLoad();
                    }
                }
            });
        }else{
            hoder.fendayuyin.setOnClickListener(playMoney);
        }
        return view;
    }

    /**
     * Replaces the rows and the image domain together, then refreshes; until this is first called
     * the array is empty and getCount returns 0.
     */
    public void notifyDataSetChanged(JSONArray jsary, String picDom) {
        this.datas = jsary;
        this.picDomain = picDom;
        super.notifyDataSetChanged();
    }

    /**
     * Child views of one row plus the index of the position last bound to them (-1 before any
     * bind).
     */
    class ViewHoder {
        ImageView fendaImg;
        TextView fendaName;
        TextView fendaDetail;
        TextView fendaJiage;
        RelativeLayout fendayuyin;
        TextView fendaState;
        ImageView fendaPlay;
        TextView fendaTime;
        TextView fendaTing;
        TextView yuanjiaTxt;
        ImageView imgBj;
        View line;
        int index = -1;
    }
    /**
     * Stops playback only if something is playing; the AudioUtil stays usable.
     */
    public void stop(){
        if(audioUtil.isPlaying()){
            audioUtil.stop();
        }
    }
    /**
     * Releases the AudioUtil through recycle.
     */
    public void stopAudio(){
        audioUtil.recycle();
    }
}
