/*
 * Draws a vertical index of sector initials and reports which entry the finger is over. setDatas
 * sorts the entries and appends "#". onDraw centres them vertically in equal cells and saves the
 * band's top and height. onTouchEvent uses those saved values to turn a touch's y into an index.
 * The touched entry is drawn bold, shown in an optional overlay TextView and sent to the listener,
 * and lifting the finger clears it.
 */
package com.norralix.app.optional.bigdata;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.util.TextUtil;

import java.util.ArrayList;
import java.util.Collections;

public class SectorSideBar extends View {
    private Context mContext;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private String[] choose = {"@", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z", "#"};
    private ArrayList<String> datas = new ArrayList<String>();
    private int choose_pos = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;
    private int sideIndexHeight;
    private float indexY;


    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    /**
     * The list passed in is sorted in place and gets "#" appended, so the caller's list changes
     * too.
     */
    public void setDatas(ArrayList<String> datas) {
        this.datas = datas;
        Collections.sort(this.datas);
        this.datas.add(datas.size(), "#");
        invalidate();
    }

    public SectorSideBar(Context context) {
        this(context, null);
    }

    public SectorSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectorSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setTextSize(TextUtil.dpToPx(mContext, 15.0F));
        paint.setColor(AppEnvironment.getInstance().getResources2().getColor(R.color.color_vote_description));
        int width = getWidth();
        // Cells start 30 dp tall and shrink to fit when they overflow: with 90 px cells and 10
        // entries, a 600 px view gives a 600 px band of 60 px cells, while a 1200 px view keeps
        // 900 px with indexY = (1200 - 900) / 2 = 150.
        int height = TextUtil.dpToPx(30);

        this.sideIndexHeight = height * datas.size();
        if (sideIndexHeight > getHeight()) {
            sideIndexHeight = getHeight();
            height = sideIndexHeight / datas.size();
        }
        indexY = (getHeight() - sideIndexHeight) / 2;

        for (int i = 0; i < datas.size(); i++) {
            if (i == choose_pos) {
                paint.setFakeBoldText(true);
            }
            float x = width / 2 - paint.measureText(datas.get(i)) / 2;
            // y is the text baseline at the bottom of cell i, and x centres the measured text
            // across the width.
            float y = indexY + (height * i + height);
            canvas.drawText(datas.get(i), x, y, paint);
            paint.setFakeBoldText(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        float y = event.getY();
        final int oldChoose = choose_pos;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // The band is split into equal slices: with indexY 150, a 900 px band and 10 entries, y =
        // 420 gives (270 / 900) × 10 = 3.
        final int c = (int) ((y - indexY) / sideIndexHeight * datas.size());

        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                choose_pos = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;

            // Any action but ACTION_UP, including down and move, shows the pressed background; the
            // listener and overlay update only when the index changed and lies inside the list, so
            // sliding within one entry does not repeat the call.
            default:
                setBackgroundResource(R.drawable.sidebar_background);
                if (oldChoose != c) {
                    if (c >= 0 && c < datas.size()) {
                        if (listener != null) {
                            listener.onLetterChanged(datas.get(c));
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(datas.get(c));
                            mTextDialog.setVisibility(View.VISIBLE);
                        }
                        choose_pos = c;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true for every event keeps the moves and the final up coming to this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        public void onLetterChanged(String s);
    }
}
