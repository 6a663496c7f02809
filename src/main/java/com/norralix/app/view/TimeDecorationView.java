/*
 * Timeline marker view that draws a grey disc at its top-left corner with the index text centred
 * in it. Unless the line is turned off, it also draws a grey vertical line from the bottom of the
 * disc to the bottom of the view. Paint settings are reapplied on every draw, so nothing depends
 * on earlier calls except setIndex, which must supply text before the first draw.
 */
package com.norralix.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.norralix.app.StyleableAttrs;
import com.norralix.app.util.TextUtil;

public class TimeDecorationView
  extends View
{
  private Paint mPaint;
  /**
   * Field initialisers run after the View constructor, so getContext() is already available when
   * the radius is converted from dp.
   */
  private int mBALL_radius = (int) TextUtil.dpToPx(getContext(), 9.0F);
  private boolean isDrawLine = true;
  private int mBackground;
  private int mTextcolor;
  private String index;
  
  public boolean isDrawLine()
  {
    return this.isDrawLine;
  }
  
  public void setDrawLine(boolean isDrawLine)
  {
    this.isDrawLine = isDrawLine;
  }
  
  public TimeDecorationView(Context context)
  {
    super(context);
    this.mPaint = new Paint();
  }
  
  public TimeDecorationView(Context context, @Nullable AttributeSet attrs)
  {
    super(context, attrs);
    this.mPaint = new Paint();
    // Only this constructor reads the styled attributes; the other two leave both colours at 0.
    TypedArray arr = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.import_time);
    this.mBackground = arr.getColor(0, -16776961);
    this.mTextcolor = arr.getColor(1, -16776961);
    arr.recycle();
  }
  
  public TimeDecorationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.mPaint = new Paint();
  }
  
  public void setIndex(String index)
  {
    this.index = index;
  }
  
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = View.MeasureSpec.getSize(widthMeasureSpec);
    int height = View.MeasureSpec.getSize(heightMeasureSpec);
    // A wrap-content height narrows the width to the ball's diameter
    if (View.MeasureSpec.getMode(heightMeasureSpec) == Integer.MIN_VALUE) {
      width = View.MeasureSpec.makeMeasureSpec(this.mBALL_radius * 2, Integer.MIN_VALUE);
    }
    setMeasuredDimension(width, height);
  }
  
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    this.mPaint.setAntiAlias(true);
    this.mPaint.setColor(Color.parseColor("#e6e6e6"));
    canvas.drawCircle(this.mBALL_radius, this.mBALL_radius, this.mBALL_radius, this.mPaint);
    this.mPaint.setTextSize(TextUtil.dpToPx(getContext(), 15.0F));
    this.mPaint.setTextAlign(Paint.Align.CENTER);
    this.mPaint.setColor(Color.parseColor("#333333"));
    // The baseline is lowered by a third of the text size to roughly centre the glyphs vertically.
    // With 15dp text at density 2 (30px) and an 18px radius, y = 28.
    canvas.drawText(this.index, this.mBALL_radius, this.mBALL_radius + this.mPaint.getTextSize() / 3.0F, this.mPaint);
    // The colour is reset to the disc colour so the connecting line matches the disc.
    this.mPaint.setColor(Color.parseColor("#e6e6e6"));
    if (isDrawLine) {
      canvas.drawLine(this.mBALL_radius, this.mBALL_radius * 2, this.mBALL_radius, getMeasuredHeight(), this.mPaint);
    }
  }
}
