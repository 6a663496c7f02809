/*
 * Its only constructor takes a StockNewEntity list; the class declares no fields.
 */
package com.norralix.app.data;

import com.norralix.app.network.mode.response.StockNewEntity;

import java.util.List;

public class StockEntityList {

	public StockEntityList(List<StockNewEntity> stockNewEntityList) {
	}
}
