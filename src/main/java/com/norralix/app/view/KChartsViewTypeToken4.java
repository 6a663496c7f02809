/*
 * Gson type token whose subclassing captures List<ItemState> for conversion, keeping a reference
 * to the given KChartsView.
 */
package com.norralix.app.view;

import com.google.gson.reflect.TypeToken;
import com.norralix.app.data.ItemState;

import java.util.List;

class KChartsViewTypeToken4 extends TypeToken<List<ItemState>> {
	final KChartsView outer;
	KChartsViewTypeToken4(KChartsView view) {
	 super();
     outer = view;   //这里是用于在匿名类里面引用外部类
	}
}
