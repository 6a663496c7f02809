package com.norralix.app.network.mode.response;

/**
 * 添加自选股消息体
 */
public class ResponseAddStock {
}
