/*
 * Callback contract for a K-line chart with the same events as the cross-screen variant, except
 * that draw completion reports a width and height and moving-average updates carry span-line and
 * MIN flags.
 */
package com.norralix.app.view;

import com.norralix.app.data.FloatSeries;
import com.norralix.app.network.mode.response.StockNewEntity;

import java.util.List;

public abstract interface KlineDataListener
{
  public abstract void onDrowfinish(float width, float height);
  
  public abstract void onFinish(StockNewEntity stockNewEntity);
  
  public abstract void onMADataChange(List<FloatSeries> list, int index, boolean isSpanLine, boolean isMIN);
  
  public abstract void onDataChange(StockNewEntity stockNewEntity);
  
  public abstract void onZoomOut(boolean paramBoolean);
  
  public abstract void onZoomIn(boolean paramBoolean);
}
