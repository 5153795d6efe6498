// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK's service screen, written for this
// project: a plain local page with the title it was opened with, where the consultation came from and
// the product card sent into it; no service is reached from this machine.
package com.qiyukf.unicorn.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

public class ServiceMessageActivity extends Activity {
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        line(root, getIntent().getStringExtra(EXTRA_TITLE));
        ConsultSource source = Unicorn.getLastSource();
        if (source != null) {
            line(root, source.title);
            if (source.productDetail != null) {
                line(root, source.productDetail.getTitle() + " " + source.productDetail.getNote());
            }
        }
        setContentView(root);
    }

    private void line(LinearLayout root, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        root.addView(view);
    }
}
