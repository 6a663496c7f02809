/*
 * ButterKnife.bind, called in the constructor of indexAdapter.ViewHolder, finds this binding class
 * by its name and runs its constructor against the row view. The binding keeps a reference to the
 * holder until unbind releases it. Each view lookup names its field, so a layout that lacks an id
 * or has the wrong view type fails at bind time, not later in bindData.
 */
package com.norralix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norralix.app.R;

/**
 * Assigns each ViewHolder field from its view id in the given view, and clears them again in unbind().
 */
public class indexAdapter$ViewHolder_ViewBinding<T extends indexAdapter.ViewHolder> implements Unbinder {
    protected T holder;

    @UiThread
    public indexAdapter$ViewHolder_ViewBinding(T holder,View view){
        this.holder=holder;
        // findRequiredViewAsType fails with an exception that carries the quoted field description
        // if the id is absent or the view has another type.
        holder.mTvindexName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvindex_name1, "field 'mTvindexName'", TextView.class);
        holder.mIvqushi = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ivqushi1, "field 'mIvqushi'", ImageView.class);
        holder.mTvprice = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvprice1, "field 'mTvprice'", TextView.class);
        holder.mTvincreaseValue = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvincrease_value1, "field 'mTvincreaseValue'", TextView.class);
        holder.mTvincreaseRate = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvincrease_rate1, "field 'mTvincreaseRate'", TextView.class);
        holder.mRllone = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rllone, "field 'mRllone'", RelativeLayout.class);

    }
    @Override
    @CallSuper
    public void unbind(){
        // unbind works once: a second call finds holder null and throws IllegalStateException.
        T target=this.holder;
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTvindexName = null;
        target.mIvqushi = null;
        target.mTvprice = null;
        target.mTvincreaseValue = null;
        target.mTvincreaseRate = null;
        target.mRllone = null;
        // Clearing the holder is what marks these bindings as released.
        this.holder=null;
    }
}
