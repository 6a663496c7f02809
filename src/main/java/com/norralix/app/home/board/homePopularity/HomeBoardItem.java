/*
 * Compound view for one popularity tile. It inflates item_home_popularity_board into itself, keeps
 * the title, time, percent, name, more, divider and container views, and exposes getters so the
 * owning fragment can fill them. A tile declared in XML takes its title from the first
 * home_board_item attribute. applyTheme recolours the texts and the divider from the current
 * theme.
 */
package com.norralix.app.home.board.homePopularity;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.StyleableAttrs;

/**
 * 人气榜块
 */

public class HomeBoardItem extends RelativeLayout{
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvPercent;
    private TextView tvName;
    private TextView tvMore;
    private View itemLine;
    private LinearLayout llHomeBoard;
    /**
     * Stored by initViews; applyTheme resolves the divider colour through this context's theme.
     */
    private Context context;

    public HomeBoardItem(Context context) {
        super(context);
        initViews(context);
    }

    public HomeBoardItem(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews(context);
        // Index 0 of the styleable array holds the title; the array is recycled straight after the
        // read, and the text is set from the copied string afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.home_board_item);
        String title = typedArray.getString(0);
        typedArray.recycle();
        tvTitle.setText(title);
    }

    private void initViews(Context context){
        this.context = context;
        // Passing this as the root attaches the layout to the tile itself, so the lookups below
        // search the tile's new children.
        View view = View.inflate(context, R.layout.item_home_popularity_board,this);
        tvTitle = (TextView)view.findViewById(R.id.title);
        tvTime = (TextView)view.findViewById(R.id.time);
        tvPercent = (TextView)view.findViewById(R.id.tvPercent);
        tvName = (TextView)view.findViewById(R.id.tvName);
        tvMore = (TextView)view.findViewById(R.id.more);
        itemLine = view.findViewById(R.id.item_home_board_line);
        llHomeBoard = (LinearLayout)view.findViewById(R.id.ll_home_board);
    }

    /**
     * The caller's TypedValue is reused. It is first filled with home_module_color for the title,
     * name and more texts, then overwritten with light_line for the divider, so after return it
     * holds the divider colour.
     */
    public void applyTheme(TypedValue value){
        getContext().getTheme().resolveAttribute(R.attr.home_module_color, value, true);
        tvTitle.setTextColor(getResources().getColor(value.resourceId));
        tvName.setTextColor(getResources().getColor(value.resourceId));
        tvMore.setTextColor(getResources().getColor(value.resourceId));
        context.getTheme().resolveAttribute(R.attr.light_line, value, true);
        itemLine.setBackgroundColor(getResources().getColor(value.resourceId));
    }

    public TextView getTvTitle(){
        return tvTitle;
    }

    public TextView getTvTime(){
        return tvTime;
    }

    public TextView getTvPercent(){
        return tvPercent;
    }

    public TextView getTvName(){
        return tvName;
    }

    public LinearLayout getLl_home_board(){
        return llHomeBoard;
    }
}
