/*
 * Callback contract for time-share chart data: a data change with a y-axis maximum gap,
 * completion, draw completion with an index, and a moving-average value.
 */
package com.norralix.app.view;

import com.norralix.app.network.mode.response.TimesNewEntity;

public abstract interface TimeDataListener
{
  public abstract void onDataChange(TimesNewEntity timeData, float yMaxGap);
  
  public abstract void onFinish();
  
  public abstract void onDrowfinish(float showIndex);
  
  public abstract void onMaData(float stockMA);
}
