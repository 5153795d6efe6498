/*
 * Fragment shown inside MainActivity: it inflates activity_zixun, binds a message-count badge and
 * three buttons, and opens WodeXiaoxiActivity, ZhuanjiaActivity or GuwenActivity. The badge shows
 * MainActivity's messageCount as read when the view is created, and a result from ZhuanjiaActivity
 * can make the host call gotoWodeYuyue.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragment;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeXiaoxiActivity;
import yuer.shopkv.com.shopkvyuer.ui.zixun.GuwenActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.ZhuanjiaActivity;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;

public class ZixunFragment extends BaseFragment {

    @BindView(R.id.title_msg_count)
    TextView msgCountTxt;

    private User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_zixun, container, false);
        // The Unbinder is kept in the inherited unbinder field. The user is built from the stored
        // user info and the login flag that LoginActivity writes through SPUtils.
        unbinder = ButterKnife.bind(this, view);
        user = new User(SPUtils.getUserInfo(getActivity()), SPUtils.getIsLogin(getActivity()));
        initData();
        return view;
    }

    @OnClick({R.id.zixun_zhuanjia_btn, R.id.zixun_guwen_btn, R.id.title_msg_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_msg_btn:
                Intent msg = new Intent();
                msg.setClass(getActivity(), WodeXiaoxiActivity.class);
                startActivity(msg);
                break;
            case R.id.zixun_zhuanjia_btn:
                Intent zhuanjia = new Intent();
                zhuanjia.setClass(getActivity(), ZhuanjiaActivity.class);
                // Started from the fragment, so the result with request code 1016 comes back to
                // this fragment's onActivityResult.
                startActivityForResult(zhuanjia, 1016);
                break;
            case R.id.zixun_guwen_btn:
                Intent guwen = new Intent();
                guwen.setClass(getActivity(), GuwenActivity.class);
                startActivity(guwen);
                break;
        }
    }

    private void initData() {
        // Casts the host to MainActivity, so this fragment must only be attached to MainActivity.
        // A count of 0 or less hides the badge; a count of 3, for example, shows "3".
        if (((MainActivity) getActivity()).messageCount > 0) {
            msgCountTxt.setVisibility(View.VISIBLE);
            msgCountTxt.setText("" + ((MainActivity) getActivity()).messageCount);
        } else {
            msgCountTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1016:
                switch (resultCode) {
                    // Result 2000 asks the host MainActivity to run gotoWodeYuyue; other result
                    // codes are ignored.
                    case 2000:
                        ((MainActivity) getActivity()).gotoWodeYuyue();
                        break;

                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
