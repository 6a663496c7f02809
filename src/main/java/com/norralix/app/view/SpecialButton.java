/*
 * TextView that draws its label itself instead of letting the base class draw it. The text given
 * at construction is kept in a field and cleared from the TextView. onDraw then paints it with a
 * separate centred Paint, below a top compound drawable, using the width recorded in onLayout. The
 * label is drawn only when a top drawable exists.
 */
package com.norralix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norralix.app.base.AppEnvironment;
import com.norralix.app.util.Utility;

public class SpecialButton
  extends TextView
{
  private String text;
  private int viewWidth;
  private Paint paint;
  private int textColor;
  public static final int TEXT_ALIGN_CENTER_VERTICAL = 256;
  public static final int TEXT_ALIGN_CENTER_HORIZONTAL = 4096;
  
  public SpecialButton(Context context)
  {
    super(context);
    init();
  }
  
  public SpecialButton(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }
  
  public SpecialButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }
  
  /**
   * Runs from every constructor. The text is captured before setText clears it, so the base onDraw
   * draws no duplicate. Later setText calls do not change the drawn label, and the paint keeps the
   * size and colour read here.
   */
  private void init()
  {
    this.text = getText().toString();
    setText("");
    this.paint = new Paint();
    this.paint.setTextSize(getTextSize());
    this.paint.setAntiAlias(true);
    this.paint.setTextAlign(Paint.Align.CENTER);
    this.paint.setColor(getCurrentTextColor());
  }
  
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = View.MeasureSpec.getSize(widthMeasureSpec);
    int height = View.MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(width, height);
    
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
  
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    // Kept for onDraw, which centres the text horizontally at half this width.
    this.viewWidth = (right - left);
    super.onLayout(changed, left, top, right, bottom);
  }
  
  protected void onDraw(Canvas canvas)
  {
    Drawable[] drawables = getCompoundDrawables();
    if (drawables != null)
    {
      Drawable drawableTop = drawables[1];
      if (drawableTop != null)
      {
        int distance = getCompoundDrawablePadding();
        int drawableWidth = drawableTop.getIntrinsicWidth();
        Rect bounds = new Rect();
        Paint textPaint = getPaint();
        // Text height comes from the first character only; empty text gives a height of zero.
        textPaint.getTextBounds(this.text, 0, Math.min(1, this.text.length()), bounds);
        int textHeight = bounds.height();
        // The baseline sits below the icon. For example, a 48px drawable, 30px text height and 8px
        // padding give y = 86, and the translate below moves everything down a further 15dp.
        int totalHeight = drawableWidth + textHeight + distance;
        float x = this.viewWidth / 2.0F;
        int y = totalHeight;
        // The translate is not undone, so it also shifts the base class drawing done in
        // super.onDraw.
        canvas.translate(0.0F, Utility.dp2px(AppEnvironment.getInstance().getContext(), 15.0F));
        canvas.drawText(this.text, x, y, this.paint);
      }
    }
    super.onDraw(canvas);
  }
}
