package com.norralix.app.view;

import com.google.gson.reflect.TypeToken;
import com.norralix.app.data.ItemState;

import java.util.List;

/**
 * Captures List<ItemState> as a generic type so Gson can deserialise the list.
 */
class KChartsView_CrossScreen$4
  extends TypeToken<List<ItemState>>
{
  final KChartsView_CrossScreen this$0;
  
  KChartsView_CrossScreen$4(KChartsView_CrossScreen paramKChartsView_CrossScreen)
  {
    this.this$0 = paramKChartsView_CrossScreen;
  }
}
