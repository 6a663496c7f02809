/*
 * A vertical LinearLayout that inflates a layout with a first image button, a second image button
 * and that button's caption, then starts out invisible. Callers attach listeners through the
 * setOnClick overloads and reveal the second button with setBtn2. Nothing in this class makes the
 * view itself visible, so the caller has to do that.
 */
package com.norralix.app.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;

public class GoTopView extends LinearLayout {
    private ImageView btn_goTop;
    private ImageView btn2;
    private TextView btn2Word;

    public GoTopView(Context context) {
        this(context, null);
    }

    public GoTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        View inflate = LayoutInflater.from(context).inflate(R.layout.gotop_layout, this, true);
        btn_goTop = (ImageView) inflate.findViewById(R.id.btn1);
        btn2 = (ImageView) inflate.findViewById(R.id.btn2);
        btn2Word = (TextView) inflate.findViewById(R.id.btn2_word);
        // The second button stays hidden until setBtn2 gives it a background, a word and a listener.
        btn2.setVisibility(GONE);
        // INVISIBLE hides the view but keeps its space in the parent layout, unlike GONE.
        setVisibility(View.INVISIBLE);
    }

    /**
     * This form also replaces the second button's listener, even while that button is still
     * hidden.
     */
    public void setOnClick(View.OnClickListener listener, View.OnClickListener btn2Listener) {
        btn_goTop.setOnClickListener(listener);
        btn2.setOnClickListener(btn2Listener);
    }

    public void setOnClick(View.OnClickListener listener) {
        btn_goTop.setOnClickListener(listener);
    }

    /**
     * Searches this view's subtree, so any id from the inflated layout can be used; returns null
     * when no view has that id.
     */
    public View getBtn(int id) {
        return findViewById(id);
    }

    /**
     * Shows both the caption and the button. The listener set here replaces any listener given
     * earlier through the two-argument setOnClick.
     */
    public void setBtn2(int background, CharSequence word, OnClickListener listener) {
        btn2.setBackgroundResource(background);
        btn2Word.setText(word);
        btn2Word.setVisibility(VISIBLE);
        btn2.setOnClickListener(listener);
        btn2.setVisibility(VISIBLE);
    }

}
