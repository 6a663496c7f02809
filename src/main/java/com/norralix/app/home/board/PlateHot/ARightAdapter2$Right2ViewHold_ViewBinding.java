/*
 * Binds the five TextViews of ARightAdapter2.Right2ViewHold by id and clears them on unbind.
 * ButterKnife.bind in the holder's constructor finds this class through the holder's binary name
 * plus "_ViewBinding".
 */
package com.norralix.app.home.board.PlateHot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class ARightAdapter2$Right2ViewHold_ViewBinding<T extends ARightAdapter2.Right2ViewHold> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws IllegalStateException when the id is absent or the view is not a
     * TextView, so the row layout must hold all five ids.
     */
    @UiThread
    public ARightAdapter2$Right2ViewHold_ViewBinding(T t, View view) {
        this.target = t;
        t.right_item_textview_bianpan = Utils.findRequiredViewAsType(view, R.id.right_item_textview_bianpan, "field 'right_item_textview_bianpan'", TextView.class);
        t.right_item_textview_zuoduo = Utils.findRequiredViewAsType(view, R.id.right_item_textview_zuoduo, "field 'right_item_textview_zuoduo'", TextView.class);
        t.right_item_textview_guanwang = Utils.findRequiredViewAsType(view, R.id.right_item_textview_guanwang, "field 'right_item_textview_guanwang'", TextView.class);
        t.right_item_textview_kankong = Utils.findRequiredViewAsType(view, R.id.right_item_textview_kankong, "field 'right_item_textview_kankong'", TextView.class);
        t.right_item_textview_taolao = Utils.findRequiredViewAsType(view, R.id.right_item_textview_taolao, "field 'right_item_textview_taolao'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.right_item_textview_bianpan = null;
            t.right_item_textview_zuoduo = null;
            t.right_item_textview_guanwang = null;
            t.right_item_textview_kankong = null;
            t.right_item_textview_taolao = null;
            this.target = null;
        }
    }
}
