/*
 * Connects the four view fields of an import-explanation row holder, including the
 * TimeDecorationView, to views in the row layout, and clears them again. Construction must come
 * first, and unbind works only once.
 */
package com.norralix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.view.TimeDecorationView;

public class ImportExplainAdapter$ViewHolder_ViewBinding<T extends ImportExplainAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ImportExplainAdapter$ViewHolder_ViewBinding(T target,
                                                       View source) {
        this.target = target;
        // Every lookup is required: a missing id or a view of another class throws during
        // construction, so no field is left null while the holder is bound.
        target.mTdvExplain = Utils.findRequiredViewAsType(source, R.id.tdv_explain, "field 'mTdvExplain'", TimeDecorationView.class);
        target.mTvImportExplainTitle = Utils.findRequiredViewAsType(source, R.id.tv_import_explain_title, "field 'mTvImportExplainTitle'", TextView.class);
        target.mTvImportExplainContent = Utils.findRequiredViewAsType(source, R.id.tv_import_explain_content, "field 'mTvImportExplainContent'", TextView.class);
        target.mTvImportExplainContent2 = Utils.findRequiredViewAsType(source, R.id.tv_import_explain_content2, "field 'mTvImportExplainContent2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so repeating it throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTdvExplain = null;
        target.mTvImportExplainTitle = null;
        target.mTvImportExplainContent = null;
        target.mTvImportExplainContent2 = null;

        this.target = null;
    }
}
