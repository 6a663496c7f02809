package com.norralix.app.paper.helper;

/**
 * 板块列表页（BigDataSectorActivity）持有的辅助对象；那里只创建它，不调用任何方法。
 */
public class PaperHelper {
}
