package com.norralix.app.model;

/**
 * 二维码名片的数据，由 PreferenceStore 整体存取。
 */
public class PicListResponse {
}
