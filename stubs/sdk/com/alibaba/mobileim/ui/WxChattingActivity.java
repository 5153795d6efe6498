// Stand-in for the Alibaba OpenIM (YunWang) SDK chat screen, written for this project: a plain local
// chat page (messages kept in memory, nothing sent anywhere) customised by the class bound to
// PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT.
package com.alibaba.mobileim.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;

public class WxChattingActivity extends FragmentActivity {
    public static final String ACTION = "com.alibaba.mobileim.action.CHATTING";
    public static final String EXTRA_USER = "ywkit_user";
    public static final String EXTRA_CONTACT = "ywkit_contact";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ChattingFragment()).commit();
        }
    }

    public static class ChattingFragment extends Fragment {
        private YWIMKit kit;
        private YWConversation conversation;
        private IMChattingPageUI ui;
        private LinearLayout list;

        private final IYWP2PPushListener refresher = new IYWP2PPushListener() {
            @Override
            public void onPushMessage(IYWContact contact, YWMessage message) {
                showMessages();
            }
        };

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final String user = getActivity().getIntent().getStringExtra(EXTRA_USER);
            final String contact = getActivity().getIntent().getStringExtra(EXTRA_CONTACT);
            kit = YWAPI.getIMKitInstance(user, YWAPI.getAppKey());
            conversation = kit.getConversationService().getConversation(contact);
            Object advice = AdviceBinder.newAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);
            ui = advice instanceof IMChattingPageUI ? (IMChattingPageUI) advice : null;

            LinearLayout root = new LinearLayout(getActivity());
            root.setOrientation(LinearLayout.VERTICAL);
            if (ui != null && ui.getChattingBackgroundResId() != 0) {
                root.setBackgroundResource(ui.getChattingBackgroundResId());
            }
            if (ui != null && !ui.needHideTitleView(this, conversation)) {
                View title = ui.getCustomTitleView(this, getActivity(), inflater, conversation);
                if (title != null) {
                    root.addView(title);
                }
            }
            ScrollView scroll = new ScrollView(getActivity());
            list = new LinearLayout(getActivity());
            list.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(list);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

            LinearLayout bar = new LinearLayout(getActivity());
            final EditText input = new EditText(getActivity());
            bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            Button send = new Button(getActivity());
            send.setText("发送");
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = input.getText().toString().trim();
                    if (text.length() == 0) {
                        return;
                    }
                    kit.getConversationService().sendText(kit.getUserId(), contact, text);
                    input.setText("");
                    showMessages();
                }
            });
            bar.addView(send);
            root.addView(bar);

            kit.getConversationService().addP2PPushListener(refresher);
            showMessages();
            return root;
        }

        @Override
        public void onDestroyView() {
            kit.getConversationService().removeP2PPushListener(refresher);
            super.onDestroyView();
        }

        private void showMessages() {
            if (list == null || getActivity() == null) {
                return;
            }
            list.removeAllViews();
            for (YWMessage m : conversation.getMessages()) {
                boolean mine = kit.getUserId().equals(m.getAuthorUserId());
                TextView row = new TextView(getActivity());
                row.setText(m.getContent());
                if (ui != null) {
                    int bg = ui.getMsgBackgroundResId(conversation, m, mine);
                    if (bg != 0) {
                        row.setBackgroundResource(bg);
                    }
                    int color = ui.getCustomTextColor(conversation, mine, YWMessageType.TEXT);
                    if (color != 0) {
                        row.setTextColor(getResources().getColor(color));
                    }
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = mine ? android.view.Gravity.END : android.view.Gravity.START;
                list.addView(row, lp);
            }
        }
    }
}
