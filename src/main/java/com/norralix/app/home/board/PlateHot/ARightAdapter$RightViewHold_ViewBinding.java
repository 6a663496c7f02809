/*
 * Binds the three views of ARightAdapter.RightViewHold by id and nulls them on unbind.
 * ButterKnife.bind in the holder's constructor loads this class by the holder's binary name plus
 * "_ViewBinding".
 */
package com.norralix.app.home.board.PlateHot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.widget.SimpleCakeView;

public class ARightAdapter$RightViewHold_ViewBinding<T extends ARightAdapter.RightViewHold> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the layout lacks the id or the view has another type, so the row
     * layout must hold all three.
     */
    @UiThread
    public ARightAdapter$RightViewHold_ViewBinding(T t, View view) {
        this.target = t;
        t.right_item_textview_zhangdiefu = Utils.findRequiredViewAsType(view, R.id.right_item_textview_zhangdiefu, "field 'right_item_textview_zhangdiefu'", TextView.class);
        t.right_item_textview_lingzhanggu = Utils.findRequiredViewAsType(view, R.id.right_item_textview_lingzhanggu, "field 'right_item_textview_lingzhanggu'", TextView.class);
        t.opc_emotion = Utils.findRequiredViewAsType(view, R.id.opc_emotion, "field 'opc_emotion'", SimpleCakeView.class);
    }

    /**
     * Clears the fields before target so the holder keeps no views; a second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.right_item_textview_zhangdiefu = null;
            t.right_item_textview_lingzhanggu = null;
            t.opc_emotion = null;
            this.target = null;
        }
    }
}
