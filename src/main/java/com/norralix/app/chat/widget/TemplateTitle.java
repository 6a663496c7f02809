/*
 * Title bar that inflates R.layout.title_template into itself and fills it from the TemplateTitle
 * XML attributes: the title text, an optional right-side text and an optional right-side icon. The
 * back view finishes the hosting activity. Setters let callers change the title, show the right
 * text and attach click actions later.
 */
package com.norralix.app.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;

/**
 * 标题栏：返回、标题，右侧可选文字或图标按钮（id 分别为 txt_more、img_more）
 */
public class TemplateTitle extends RelativeLayout {

    private final TextView titleText;
    private final TextView moreText;
    private final ImageView moreImg;

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title_template, this);
        titleText = (TextView) findViewById(R.id.title_text);
        moreText = (TextView) findViewById(R.id.txt_more);
        moreImg = (ImageView) findViewById(R.id.img_more);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TemplateTitle);
        titleText.setText(ta.getString(R.styleable.TemplateTitle_titleText));
        String more = ta.getString(R.styleable.TemplateTitle_moreText);
        // The right text is made visible only when the attribute is set; otherwise it keeps the
        // visibility the layout gives it.
        if (more != null) {
            moreText.setText(more);
            moreText.setVisibility(VISIBLE);
        }
        // 0 is the default when no icon attribute is given, and the icon is then left as the
        // layout defines it.
        int img = ta.getResourceId(R.styleable.TemplateTitle_moreImg, 0);
        if (img != 0) {
            moreImg.setImageResource(img);
            moreImg.setVisibility(VISIBLE);
        }
        // Recycled after the last read, because the typed array must not be used afterwards.
        ta.recycle();
        findViewById(R.id.title_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when the view's context is an Activity; with any other context,
                // the back click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setMoreTextAction(OnClickListener listener) {
        moreText.setOnClickListener(listener);
    }

    public void setMoreImgAction(OnClickListener listener) {
        moreImg.setOnClickListener(listener);
    }

    /**
     * Setting text also makes the right text visible, even after disableTitleMenu has hidden it.
     */
    public void setMoreTextContext(String text) {
        moreText.setText(text);
        moreText.setVisibility(VISIBLE);
    }

    public TextView getMoreTextView() {
        return moreText;
    }

    /**
     * 隐藏右侧按钮
     */
    public void disableTitleMenu() {
        moreText.setVisibility(GONE);
        moreImg.setVisibility(GONE);
    }
}
