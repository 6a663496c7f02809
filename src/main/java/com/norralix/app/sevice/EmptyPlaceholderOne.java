package com.norralix.app.sevice;

/**
 * 空类占位
 */
class EmptyPlaceholderOne {

}
