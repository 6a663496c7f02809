package com.norralix.app.view;

class KChartsView_CrossScreen$1
  implements Runnable
{
  final KChartsView_CrossScreen this$0;
  
  KChartsView_CrossScreen$1(KChartsView_CrossScreen paramKChartsView_CrossScreen)
  {
    this.this$0 = paramKChartsView_CrossScreen;
  }
  
  /**
   * Does nothing once the touch is released, so a late post cannot start a long click.
   */
  public void run()
  {
    if (!this.this$0.isReleased)
    {
      this.this$0.longClick = true;
      this.this$0.removeCallbacks(this.this$0.closelinerunnable);
      this.this$0.performLongClick();
    }
  }
}
