/*
 * Binds ButterKnife view bindings when a dialog's view is converted and releases them when that
 * view is destroyed, so subclasses get their @OnClick wiring by calling super.convertView first.
 */
package com.norralix.app.widget.nicedialog;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseNiceDialog extends DialogConfig {

    private Unbinder binder;


    @Override
    public void convertView(ViewHolder2 holder, DialogConfig config) {
        binder = ButterKnife.bind(this,holder.getRootView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requires convertView to have run first, since binder is only assigned there.
        binder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
