package com.norralix.app.view;

import com.norralix.app.network.mode.response.StockNewEntity;

class KChartsView_CrossScreen$2
  implements Runnable
{
  final KChartsView_CrossScreen this$0;
  
  KChartsView_CrossScreen$2(KChartsView_CrossScreen paramKChartsView_CrossScreen)
  {
    this.this$0 = paramKChartsView_CrossScreen;
  }
  
  public void run()
  {
    this.this$0.showDetails = false;
    this.this$0.postInvalidate();
    
    // With no entries nothing is reported; otherwise the newest, last entry goes to the listener.
    if (this.this$0.mOHLCData != null && this.this$0.mOHLCData.size() > 0) {
      this.this$0.mZKlineDataListener.onFinish((StockNewEntity)this.this$0.mOHLCData.get(this.this$0.mOHLCData.size() - 1));
    }
  }
}
