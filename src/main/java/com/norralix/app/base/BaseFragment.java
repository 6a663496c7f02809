/*
 * Base fragment that applies the app theme on creation, inflates the layout a subclass names in
 * getLayoutId, and binds its views with ButterKnife. activity holds the host only between onAttach
 * and onDetach. The Unbinder made in onCreateView is released in onDestroyView, so bindings end
 * with each view.
 */
package com.norralix.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norralix.app.util.ControlUtil;

public abstract class BaseFragment extends me.yokeyword.fragmentation.SupportFragment {
    protected Activity activity;
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(getContext());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the root element's layout_* attributes are applied.
        View view = inflateLayout(inflater, container);
        // onDestroyView unbinds through this field, so every bind here must be matched by that
        // call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private View inflateLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here so the fragment keeps no reference to an activity it has left.
        this.activity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
