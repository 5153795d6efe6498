/*
 * Binds the four view fields of a RealNameAdapter row holder by id and clears them again on
 * unbind.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class RealNameAdapter$ViewHoder_ViewBinding implements Unbinder {
    private RealNameAdapter.ViewHoder target;

    @UiThread
    public RealNameAdapter$ViewHoder_ViewBinding(RealNameAdapter.ViewHoder target, View source) {
        this.target = target;
        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.item_name_txt, "field 'nameTxt'", TextView.class);
        target.idTxt = Utils.findRequiredViewAsType(source, R.id.item_id_txt, "field 'idTxt'", TextView.class);
        target.morenIcon = Utils.findRequiredViewAsType(source, R.id.select_moren_icon, "field 'morenIcon'", ImageView.class);
        target.itemSelect = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'itemSelect'", RelativeLayout.class);
    }

    @CallSuper
    public void unbind() {
        RealNameAdapter.ViewHoder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.nameTxt = null;
        target.idTxt = null;
        target.morenIcon = null;
        target.itemSelect = null;
    }
}
