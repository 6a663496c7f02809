/*
 * Picker dialog that is configured by setters and built once in onCreate. onCreate binds the
 * layout, wires the clicks and calls initWheel, which creates a LinkageWheelView from mode,
 * wheelArg and data. The title, button texts and data are read only there, so they must be set
 * before the dialog is first shown. onClick passes confirm and cancel taps to their listener as an
 * OnTextSetListener carrying the wheel text, or dismisses when no listener was set.
 */
package com.norralix.app.widget.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.util.TextUtil;
import com.norralix.app.widget.wheelview.dialog.OnSetListener;
import com.norralix.app.widget.wheelview.dialog.OnTextSetListener;
import com.norralix.app.widget.wheelview.views.LinkageWheelView;

import java.util.ArrayList;

/**
 * @Description 对话选择器
 */
public class WheelPickerDialog extends Dialog implements View.OnClickListener {

    /**
     * Values for mode, which is also forwarded to LinkageWheelView; in this class only TYPE_TEXT_A
     * and TYPE_TEXT_B change behaviour.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_TEXT_A = 3;
    public static final int TYPE_TEXT_B = 4;
    public static final int TYPE_OTHER_A = 5;
    public static final int TYPE_OTHER_B = 6;
    public static final int TYPE_OTHER_C = 7;
    public static final int TYPE_OTHER_D = 8;
    public static final int TYPE_OTHER_E = 9;

    private final Context context;
    private CharSequence title;
    private String subtitle;
    private boolean hasConfirm;
    private String confirmText;
    private boolean hasCancel;
    private String cancelText;
    private OnSetListener confirmListener;
    private OnSetListener cancelListener;
    private final int mode;
    private final int wheelArg;

    private TextView titleView;
    private LinearLayout wheelContainer;
    private LinearLayout childLayout;
    private LinearLayout bottomLayout;
    private TextView confirmView;
    private TextView cancelView;
    private LinkageWheelView wheelView;

    private ArrayMap<String, ArrayMap<String, ArrayList<String>>> data;

    /**
     * @param context
     * @param mode    One of the TYPE_ constants; only {@link #TYPE_TEXT_A} and
     *                {@link #TYPE_TEXT_B} show the wheel.
     * @param wheelArg Some arguments for constructing some type dialog.
     */
    public WheelPickerDialog(Context context, int mode, int wheelArg) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.mode = mode;
        this.wheelArg = wheelArg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_wheel);

        titleView = (TextView) findViewById(R.id.tv_title);

        wheelContainer = (LinearLayout) findViewById(R.id.li_wheel_view);

        // The outer container and the content child both listen, so a tap inside the content is
        // consumed by li_child instead of reaching li and dismissing the dialog.
        LinearLayout li = (LinearLayout) findViewById(R.id.li);
        li.setOnClickListener(this);

        childLayout = (LinearLayout) findViewById(R.id.li_child);
        childLayout.setOnClickListener(this);

        bottomLayout = (LinearLayout) findViewById(R.id.li_bottom);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);

        initWheel();
    }

    private void initWheel() {
        wheelView = new LinkageWheelView(context, mode, wheelArg);
        // data is still null here if setData was not called before the first show.
        wheelView.setData(data);

        // Gives the content child a 30dp margin on every side, converting each value to pixels and
        // truncating it to int.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) TextUtil.dpToPx(context, 30), (int) TextUtil.dpToPx(context, 30), (int) TextUtil.dpToPx(context, 30), (int) TextUtil.dpToPx(context, 30));
        childLayout.setLayoutParams(params);

        // Buttons are made visible only if setCancel or setConfirm ran before onCreate; otherwise
        // they keep the visibility set in the layout.
        if (hasCancel) {
            cancelView.setText(cancelText);
            cancelView.setVisibility(View.VISIBLE);
        }
        if (hasConfirm) {
            confirmView.setText(confirmText);
            confirmView.setVisibility(View.VISIBLE);
        }

        // The wheel is built for every mode but is attached to the view tree only for the two text
        // modes.
        if (mode == TYPE_TEXT_A || mode == TYPE_TEXT_B) {
            wheelContainer.addView(wheelView);
        }

        titleView.setText(this.title);
    }

    @Override
    public void onClick(View v) {
        try {
            // With a listener set, the dialog is not dismissed here. In a text mode the listener
            // gets the wheel text only when wheelView.getState() is true, and in any other mode
            // the tap does nothing.
            if (v.getId() == R.id.tv_confirm) {
                if (this.confirmListener != null) {
                    if (mode == TYPE_TEXT_A || mode == TYPE_TEXT_B) {
                        if (wheelView.getState()) {
                            ((OnTextSetListener) this.confirmListener).onTextSet(this, wheelView.getCurrentTextStr());
                        }
                    }
                } else {
                    // With no listener, the button just closes the dialog.
                    dismiss();
                }
            } else if (v.getId() == R.id.tv_cancel) {
                // Follows the same rules as confirm, using the cancel listener.
                if (this.cancelListener != null) {
                    if (mode == TYPE_TEXT_A || mode == TYPE_TEXT_B) {
                        if (wheelView.getState()) {
                            ((OnTextSetListener) this.cancelListener).onTextSet(this, wheelView.getCurrentTextStr());
                        }
                    }
                } else {
                    dismiss();
                }
            } else if (v.getId() == R.id.li_child) {
                // clicks on the content area keep the dialog open
            } else if (v.getId() == R.id.li) {
                // A tap on the outer area, outside the content child, closes the dialog.
                dismiss();
            }
        } catch (Exception e) {
            // Any failure, such as a listener that is not an OnTextSetListener failing the cast,
            // dismisses the dialog instead of propagating.
            dismiss();
        }
    }

    /**
     * Set the title of the dialog
     * @param title
     */
    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle to store the text only; initWheel copies it into the title
        // view.
        this.title = title;
    }

    /**
     * Set subtitle of the dialog's title
     * @param subtitle
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Set label of the confirm button
     * @param text
     * @param listener null means dismiss the dialog on clicking this button
     */
    public void setConfirm(String text, OnSetListener listener) {
        // The text and visibility are applied in onCreate, but the listener is read on each tap,
        // so a later call changes only what a tap does.
        this.hasConfirm = true;
        this.confirmText = text;
        this.confirmListener = listener;
    }

    /**
     * Set label of the cancel button
     * @param text
     * @param listener null means dismiss the dialog on clicking this button
     */
    public void setCancel(String text, OnSetListener listener) {
        // Same timing as setConfirm: the text and visibility apply at onCreate, and the listener
        // applies at each tap.
        this.hasCancel = true;
        this.cancelText = text;
        this.cancelListener = listener;
    }

    /**
     * 设置数据源
     * @param data
     */
    public void setData(ArrayMap<String, ArrayMap<String, ArrayList<String>>> data) {
        this.data = data;
    }
}
