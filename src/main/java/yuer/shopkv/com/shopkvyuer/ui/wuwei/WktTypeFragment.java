/*
 * Shows one page of four clickable tiles, each tile tagged with a global position equal to index*4
 * plus its slot. Icons and labels exist only for positions 0 to 3, so only page 0 shows content
 * and other pages show blank tiles. All four tiles share one click listener, which receives the
 * tag. newInstance supplies the listener directly. After the system re-creates the fragment,
 * onCreate restores index from the arguments and looks the listener up again, and it must run
 * before onCreateView attaches it.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import yuer.shopkv.com.shopkvyuer.R;

public final class WktTypeFragment extends Fragment {

    /**
     * The listener is kept only in a field, while index is also written to the arguments bundle,
     * so only index survives re-creation.
     */
    public static WktTypeFragment newInstance(View.OnClickListener l, int index) {
        WktTypeFragment f = new WktTypeFragment();
        f.l = l;
        f.index = index;
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }
    /**
     * Shared by all four tiles. It stays null if neither newInstance nor the fallback in onCreate
     * finds one, and then the tiles get no listener.
     */
    public View.OnClickListener l;
    @BindView(R.id.item1_layout)
    LinearLayout layout1;
    @BindView(R.id.item1_img)
    ImageView img1;
    @BindView(R.id.item1_txt)
    TextView txt1;
    @BindView(R.id.item2_layout)
    LinearLayout layout2;
    @BindView(R.id.item2_img)
    ImageView img2;
    @BindView(R.id.item2_txt)
    TextView txt2;
    @BindView(R.id.item3_layout)
    LinearLayout layout3;
    @BindView(R.id.item3_img)
    ImageView img3;
    @BindView(R.id.item3_txt)
    TextView txt3;
    @BindView(R.id.item4_layout)
    LinearLayout layout4;
    @BindView(R.id.item4_img)
    ImageView img4;
    @BindView(R.id.item4_txt)
    TextView txt4;
    /**
     * The page number. Tile k gets tag index*4+k; for example, index 1 gives tags 4, 5, 6 and 7.
     */
    public int index;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the current field value when the key is absent.
            index = getArguments().getInt("index", index);
        }
        // A fragment re-created by the system has lost its listener, so this tries the parent
        // fragment first, then the activity.
        if (l == null) {
            if (getParentFragment() instanceof View.OnClickListener) {
                l = (View.OnClickListener) getParentFragment();
            } else if (getActivity() instanceof View.OnClickListener) {
                l = (View.OnClickListener) getActivity();
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params of the XML root are not resolved
        // against the container.
        View root = inflater.inflate(R.layout.wkt_type_page, null);
        // Binding has to happen before initEvent and initData, because both use the bound views.
        ButterKnife.bind(this, root);
        initEvent();
        initData();
        return root;
    }

    /**
     * 绑定事件，index*4 为0,4,8,12表示切换的页面序列
     */
    private void initEvent() {
        layout1.setTag(index*4);
        layout1.setOnClickListener(l);
        layout2.setTag(index*4+1);
        layout2.setOnClickListener(l);
        layout3.setTag(index*4+2);
        layout3.setOnClickListener(l);
        layout4.setTag(index*4+3);
        layout4.setOnClickListener(l);
    }

    /**
     * 写入数据,index*4 为0,4,8,12表示切换的页面序列
     */
    private void initData() {
        // The image is cleared explicitly when getTypeImage returns its -1 sentinel, so any tag
        // outside 0 to 3 shows no picture.
        int res = getTypeImage(index*4);
        if(res == -1) {
            img1.setImageBitmap(null);
        } else{
            img1.setImageResource(res);
        }
        txt1.setText(getTypeLbl(index*4));

        res = getTypeImage(index*4+1);
        if(res == -1) {
            img2.setImageBitmap(null);
        } else{
            img2.setImageResource(res);
        }
        txt2.setText(getTypeLbl(index*4+1));

        res = getTypeImage(index*4+2);
        if(res == -1) {
            img3.setImageBitmap(null);
        } else{
            img3.setImageResource(res);
        }
        txt3.setText(getTypeLbl(index*4+2));

        res = getTypeImage(index*4+3);
        if(res == -1) {
            img4.setImageBitmap(null);
        } else{
            img4.setImageResource(res);
        }
        txt4.setText(getTypeLbl(index*4+3));
    }
    /**
     * Maps a tile tag to a drawable id and returns -1 for any tag other than 0 to 3.
     */
    private  int getTypeImage(int tag) {
        int res = -1;
        switch (tag) {
            case 0:
                res = R.drawable.package_icon;
                break;
            case 1:
                res = R.drawable.usually_icon;
                break;
            case 2:
                res = R.drawable.advice_icon;
                break;
            case 3:
                res = R.drawable.vaccine_icon;
                break;
        }
        return res;
    }
    /**
     * Returns an empty label for any tag other than 0 to 3.
     */
    private  String getTypeLbl(int tag) {
        String res = "";
        switch (tag) {
            case 0:
                res = "育儿福利";
                break;
            case 1:
                res = "健康评测";
                break;
            case 2:
                res = "育儿锦囊";
                break;
            case 3:
                res = "疫苗提醒";
                break;
        }
        return res;
    }
    /**
     * Nothing extra is saved, because index is recovered from the arguments in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
