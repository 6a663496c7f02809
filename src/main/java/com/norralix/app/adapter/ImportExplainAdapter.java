/*
 * Shows the numbered steps of an import explanation as a timeline. Each row has a title, body text
 * and a TimeDecorationView that draws the step number and a line to the next step. The row's
 * layout position decides the step number, whether the extra text appears and whether the line is
 * drawn.
 */
package com.norralix.app.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.network.mode.response.ImportExplainBean;
import com.norralix.app.view.TimeDecorationView;

public class ImportExplainAdapter extends BaseQuickAdapter<ImportExplainBean, ImportExplainAdapter.ViewHolder> {

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tdv_explain)
        TimeDecorationView mTdvExplain;
        @BindView(R.id.tv_import_explain_title)
        TextView mTvImportExplainTitle;
        @BindView(R.id.tv_import_explain_content)
        TextView mTvImportExplainContent;
        @BindView(R.id.tv_import_explain_content2)
        TextView mTvImportExplainContent2;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ImportExplainAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected ViewHolder createBaseViewHolder(View view) {
        return createExplainHolder(view);
    }

    protected ViewHolder createExplainHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void convert(ViewHolder holder, ImportExplainBean importExplainBean) {
        bindExplain(holder, importExplainBean);
    }

    protected void bindExplain(ViewHolder holder, ImportExplainBean importExplainBean) {
        holder.mTvImportExplainTitle.setText(importExplainBean.getTitle());
        holder.mTvImportExplainContent.setText(importExplainBean.getContent());
        // Only the first row shows the extra fixed text and every other row hides it. Both
        // branches set the visibility because holders are recycled.
        if (holder.getLayoutPosition() == 0) {
            holder.mTvImportExplainContent2.setText("查看示例 >");
            holder.mTvImportExplainContent2.setVisibility(View.VISIBLE);
        } else {
            holder.mTvImportExplainContent2.setVisibility(View.GONE);
        }
        // Step labels start at 1, so positions 0, 1 and 2 show "1", "2" and "3".
        holder.mTdvExplain.setIndex((holder.getLayoutPosition() + 1) + "");

        // The last row draws no connecting line. With three items, only position 2 drops the line.
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            holder.mTdvExplain.setDrawLine(false);
        } else {
            holder.mTdvExplain.setDrawLine(true);
        }
        // Registers the extra text as a child click target, so taps on it reach the adapter's
        // item-child click listener.
        holder.addOnClickListener(R.id.tv_import_explain_content2);
    }
}
