/*
 * GridView that measures itself to the full height of its rows instead of the height its parent
 * offers, so it can sit inside a scrolling container and show every item.
 */
package com.norralix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView
  extends GridView
{
  public MyGridView(Context context)
  {
    super(context);
  }
  
  public MyGridView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public MyGridView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Measure with an effectively unbounded height so every row is laid out
    int expandSpec = View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST);
    
    // Width is passed through unchanged and only the height constraint is replaced, so the grid's
    // own measurement decides the final height.
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
  
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    super.onLayout(changed, l, t, r, b);
  }
}
