/*
 * ViewGroup that arranges its children as a honeycomb: one child at the centre of the view and six
 * around it, each in a cell the size of a hexagon. onMeasure derives a cell radius from the width,
 * measures every child to the same exact size and rebuilds the list of seven centre points.
 * onLayout then places child i centred on centers[i]. Because only seven points exist, the layout
 * supports at most seven children.
 */
package com.norralix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.norralix.app.util.Utility;

import java.util.ArrayList;

public class SpecialView
  extends ViewGroup
{
  private static final int RADIU_COUNT = 8;
  private static final int PADDING = 5;
  private int mChildCount;
  private int childWidth;
  private int childHeight;
  private int childRadius;
  private int centerX;
  private int centerY;
  private ArrayList<CircleCenteter> centers = new ArrayList<CircleCenteter>(7);
  
  public SpecialView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  public SpecialView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public SpecialView(Context context)
  {
    super(context);
  }
  
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = View.MeasureSpec.getSize(widthMeasureSpec);
    int height = View.MeasureSpec.getSize(heightMeasureSpec);
    
    setMeasuredDimension(width, height);
    
    this.centerX = (width / 2);
    this.centerY = (height / 2);
    
    // The cell radius is an eighth of the width minus 10px, plus 9dp. For example, a width of 810
    // at density 2 gives 800/8 + 18 = 118, so children are 236 wide.
    this.childRadius = ((width - 10) / RADIU_COUNT + Utility.dp2px(getContext(), 9.0F));
    this.childWidth = (this.childRadius * 2);
    // The height is that of a hexagon with this circumradius (r times √3), plus 2dp. For r = 118:
    // (int)102.19 = 102, times 2 is 204, plus 4 gives 208.
    this.childHeight = ((int)(this.childRadius * Math.sqrt(3.0D) / 2.0D) * 2 + Utility.dp2px(getContext(), 2.0F));
    
    int count = getChildCount();
    for (int i = 0; i < count; i++)
    {
      View childView = getChildAt(i);
      childView.measure(View.MeasureSpec.makeMeasureSpec(this.childWidth, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(this.childHeight, View.MeasureSpec.EXACTLY));
    }
    if (this.mChildCount != count) {
      this.mChildCount = count;
    }
    // The ring distance is the cell height plus 2dp, so neighbouring cells sit side by side with a
    // small gap.
    computerPoint(this.centerX, this.centerY, this.childHeight + Utility.dp2px(getContext(), 2.0F));
    
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
  
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    int count = getChildCount();
    for (int i = 0; i < count; i++)
    {
      View childView = getChildAt(i);
      // The truncating casts position the child's box so that its centre lands on the computed
      // point.
      int cl = (int)(this.centers.get(i).x - this.childRadius);
      int ct = (int)(this.centers.get(i).y - this.childHeight / 2);
      childView.layout(cl, ct, cl + this.childWidth, ct + this.childHeight);
    }
  }
  
  // Centre point followed by its six hexagon neighbours at distance radiu
  private void computerPoint(double radiuCenterX, double radiuCenterY, double radiu)
  {
    // The slanted neighbours sit 30 degrees from horizontal, so they are offset radiu·√3/2 across
    // and radiu/2 up or down.
    double heightRadiu = Math.sqrt(3.0D);
    
    CircleCenteter center = new CircleCenteter(radiuCenterX, radiuCenterY);
    CircleCenteter topCenter = new CircleCenteter(radiuCenterX, radiuCenterY - radiu);
    CircleCenteter rightTopCenter = new CircleCenteter(radiuCenterX + heightRadiu * radiu / 2.0D, radiuCenterY - radiu / 2.0D);
    
    CircleCenteter rightBottomCenter = new CircleCenteter(radiuCenterX + heightRadiu * radiu / 2.0D, radiuCenterY + radiu / 2.0D);
    
    CircleCenteter bottomCenter = new CircleCenteter(radiuCenterX, radiuCenterY + radiu);
    CircleCenteter leftBottomCenter = new CircleCenteter(radiuCenterX - heightRadiu * radiu / 2.0D, radiuCenterY + radiu / 2.0D);
    CircleCenteter leftTopCenter = new CircleCenteter(radiuCenterX - heightRadiu * radiu / 2.0D, radiuCenterY - radiu / 2.0D);
    
    // The list is cleared first because measurement runs repeatedly. The add order fixes which
    // child goes where: centre, then top, then clockwise round to top-left.
    this.centers.clear();
    this.centers.add(center);
    this.centers.add(topCenter);
    this.centers.add(rightTopCenter);
    this.centers.add(rightBottomCenter);
    this.centers.add(bottomCenter);
    this.centers.add(leftBottomCenter);
    this.centers.add(leftTopCenter);
  }
  
  /**
   * Holds one child centre in pixel coordinates, kept as doubles until onLayout truncates them.
   */
  class CircleCenteter
  {
    double x;
    double y;
    
    public CircleCenteter(double cx, double cy)
    {
      this.x = cx;
      this.y = cy;
    }
  }
}
