/*
 * Callback contract for a K-line chart in a cross-screen setting: it reports that drawing
 * finished, a finished or changed StockNewEntity, moving-average series updates with an index and
 * a flag, and zoom-out or zoom-in events.
 */
package com.norralix.app.view;

import com.norralix.app.data.FloatSeries;
import com.norralix.app.network.mode.response.StockNewEntity;

import java.util.List;

public abstract interface KlineDataCrossScreenListener
{
  public abstract void onDrowfinish();
  
  public abstract void onFinish(StockNewEntity stockNewEntity);
  
  public abstract void onMADataChange(List<FloatSeries> list, int index, boolean paramBoolean);
  
  public abstract void onDataChange(StockNewEntity stockNewEntity);
  
  public abstract void onZoomOut(boolean paramBoolean);
  
  public abstract void onZoomIn(boolean paramBoolean);
}
