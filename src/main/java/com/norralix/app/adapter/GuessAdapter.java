/*
 * Binds each ResponseIndexGuess.ItemsBean to a guess row. The vote type picks a label and a color,
 * the vote result picks a reward text and its color, and the result view is shown only for a
 * logged-in account. getResultText passes its color back through the textColor field rather than a
 * return value, so convert must call it before applying textColor. Theme attributes are resolved
 * into the two public TypedValue fields on every call.
 */
package com.norralix.app.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.network.mode.response.ResponseIndexGuess;
import com.norralix.app.util.AccountUtil;

import java.util.List;

public class GuessAdapter extends BaseQuickAdapter<ResponseIndexGuess.ItemsBean, BaseViewHolder> {

    public TypedValue caipanTextValue = new TypedValue();//未参与状态文字颜色
    public TypedValue faultTextValue = new TypedValue();//错误状态文字颜色

    /**
     * Written by getResultText and read by convert right after. It keeps its value from one row to
     * the next.
     */
    private int textColor;

    public GuessAdapter(int layoutResId, List<ResponseIndexGuess.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseIndexGuess.ItemsBean item) {
        if (AccountUtil.isLogin()) {
            helper.getView(R.id.tv_guess_result).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_guess_result).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_guess, getGuessTypeName(item.getVoteTypeId()));
        helper.setTextColor(R.id.tv_guess, getGuessColor(item.getVoteTypeId()));
        helper.setText(R.id.tv_time, item.getVoteDate());
        // Must run before the setTextColor below, which reads the textColor this call leaves
        // behind.
        helper.setText(R.id.tv_guess_result, getResultText(item.getVoteResult()));
        helper.setTextColor(R.id.tv_guess_result, textColor);
        helper.setText(R.id.tv_guess_Percent, item.getVoteRightRate() + "%人胜");
    }

    /**
     * Types 1 to 5 take colors from this adapter's context resources, and 6 to 9 use fixed
     * ColorConstants values. Any other id falls back to the vote1 color through AppEnvironment's
     * resources; for example, 7 yields ColorConstants.MY_VOTE_EKED.
     */
    private int getGuessColor(int voteTypeId) {
        int color;
        switch (voteTypeId) {
            case 1:
                color = ContextCompat.getColor(mContext, R.color.vote1);
                break;
            case 2:
                color = ContextCompat.getColor(mContext, R.color.vote2);
                break;
            case 3:
                color = ContextCompat.getColor(mContext, R.color.vote3);
                break;
            case 4:
                color = ContextCompat.getColor(mContext, R.color.vote4);
                break;
            case 5:
                color = ContextCompat.getColor(mContext, R.color.vote5);
                break;
            case 6:
                color = ColorConstants.MY_VOTE_ABSTAIN;
                break;
            case 7:
                color = ColorConstants.MY_VOTE_EKED;
                break;
            case 8:
                color = ColorConstants.MY_VOTE_UP;
                break;
            case 9:
                color = ColorConstants.MY_VOTE_FALL;
                break;
            default:
                color = AppEnvironment.getInstance().getResources2().getColor(R.color.vote1);
                break;
        }
        return color;
    }

    /**
     * Only types 1 to 5 have string resources. Every other id, including 6 to 9, which do have
     * colors above, gets the same fixed literal label.
     */
    private String getGuessTypeName(int voteTypeId) {
        String typeName;
        switch (voteTypeId) {
            case 1:
                typeName = AppEnvironment.getInstance().getResources2().getString(R.string.dazhang);
                break;
            case 2:
                typeName = AppEnvironment.getInstance().getResources2().getString(R.string.weizhang);
                break;
            case 3:
                typeName = AppEnvironment.getInstance().getResources2().getString(R.string.zhengdang);
                break;
            case 4:
                typeName = AppEnvironment.getInstance().getResources2().getString(R.string.weidie);
                break;
            case 5:
                typeName = AppEnvironment.getInstance().getResources2().getString(R.string.dadie);
                break;
            default:
                typeName = "大涨";
                break;
        }
        return typeName;
    }

    private String getResultText(String voteResult) {
        String text;
        // Resolved with resolveRefs set to true, so resourceId holds the color resource that the
        // fault and no branches use.
        mContext.getTheme().resolveAttribute(R.attr.caipan_text, caipanTextValue, true);
        mContext.getTheme().resolveAttribute(R.attr.fault_text_color, faultTextValue, true);
        // A null or unrecognized result gives empty text and leaves textColor unassigned, so
        // convert applies whatever value the field already held.
        if (voteResult == null) {
            text = "";
        } else {
            switch (voteResult) {
                case "right":
                    text = "+50沃币";
                    // The right case uses a fixed hex color instead of a theme attribute, so it
                    // does not change with the theme.
                    textColor = Color.parseColor("#ea5757");
                    break;
                case "fault":
                    text = "0沃币";
                    textColor = ContextCompat.getColor(mContext, faultTextValue.resourceId);
                    break;
                case "no":
                    text = "未参与";
                    textColor = ContextCompat.getColor(mContext, caipanTextValue.resourceId);
                    break;
                default:
                    text = "";
            }
        }
        return text;
    }
}
