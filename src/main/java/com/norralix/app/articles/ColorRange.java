package com.norralix.app.articles;

/**
 * 一段文字的颜色：从 start 到 end（不含）用 color 绘制。
 */
public class ColorRange {
    public int color;
    public int start;
    public int end;
}
