/*
 * Serializable wrapper whose only content is a single BoardList, exposed through a plain getter
 * and setter with no checks.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

/**
 * 行业板块，地域板块，概念板块的返回类
 */
public class Board2 implements Serializable {

	private static final long serialVersionUID = -7312323896204118123L;
	/**
     * 行业板块列表
     */
    private BoardList board_list;


	public BoardList getBoard_list() {
		return board_list;
	}

	public void setBoard_list(BoardList board_list) {
		this.board_list = board_list;
	}
}
