/*
 * Connects a MessageActivityImp-typed target to its layout. The constructor finds four views by id
 * and stores them on the target. It also attaches click listeners to the back and search views and
 * keeps those two views in its own fields. unbind clears the target's fields, detaches both
 * listeners and drops the target, so it can succeed only once.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class MessageActivityImp_ViewBinding<T extends MessageActivityImp> implements Unbinder {
    protected T target;

    private View btPlantHotBackView;
    private View goldenStockSearchView;

    @UiThread
    public MessageActivityImp_ViewBinding(final T target, View source) {
        this.target = target;

        target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
        View view;
        // findRequiredView and castView split the lookup so the plain View can be kept for its
        // listener while the field gets the typed reference. A missing id or a wrong type throws
        // at bind time.
        view = Utils.findRequiredView(source, R.id.bt_plant_hot_back, "field 'btPlantHotBack' and method 'onClick'");
        target.btPlantHotBack = Utils.castView(view, R.id.bt_plant_hot_back, "field 'btPlantHotBack'", ImageView.class);
        btPlantHotBackView = view;
        view.setOnClickListener(new MessageActivityBackClickListener(this, target));
        target.boardName = Utils.findRequiredViewAsType(source, R.id.board_name, "field 'boardName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.golden_stock_search, "field 'goldenStockSearch' and method 'onClick'");
        target.goldenStockSearch = Utils.castView(view, R.id.golden_stock_search, "field 'goldenStockSearch'", ImageView.class);
        goldenStockSearchView = view;
        view.setOnClickListener(new MessageActivityActionClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvMessage = null;
        target.btPlantHotBack = null;
        target.boardName = null;
        target.goldenStockSearch = null;

        // Both listeners were built with this binding and the target, so detaching them keeps the
        // views from holding on to the activity after unbinding.
        btPlantHotBackView.setOnClickListener(null);
        btPlantHotBackView = null;
        goldenStockSearchView.setOnClickListener(null);
        goldenStockSearchView = null;

        this.target = null;
    }
}
