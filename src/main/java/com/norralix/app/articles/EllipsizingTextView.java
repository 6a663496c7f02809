/*
 * Keeps the full text set from outside and, on the first draw after a text or line-limit change,
 * measures it with a StaticLayout at the view's inner width. If it needs more lines than allowed,
 * the text is cut and " ... 全文" is appended, and the result is rendered through
 * ArticleSpanFactory.setArticleText with the current url, link flag and topic id. The settingText
 * flag stops that self-render from replacing fullText in onTextChanged. Listeners are told only
 * when the ellipsized state flips. setIsShowUrl and setTopicId take effect at the next
 * recalculation, which only a text or limit change triggers.
 */
package com.norralix.app.articles;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.norralix.app.base.BaseApplication;
import com.norralix.app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 超过最大行数时截断内容，并在末尾追加" ... 全文"。
 */

public class EllipsizingTextView extends TextViewFixTouchConsume {

    /**
     * Appended after the cut; the loop in ellipsize keeps trimming until this suffix also fits
     * within the line limit.
     */
    private static final String expandSuffix = " ... 全文";//点击全文

    /**
     * Passed unchanged to every setArticleText call; nothing in this class changes it.
     */
    private String detailUrl = BaseApplication.marketStockCodes;

    private boolean showUrl;//是否显示链接

    private int topicId = -1;

    /**
     * Last state reported to listeners, compared in ellipsize so they hear only changes.
     */
    private boolean ellipsized;
    /**
     * Set by a text or limit change, cleared once ellipsize has rendered, so onDraw measures only
     * when something changed.
     */
    private boolean needsRecalc;
    /**
     * True only while this view sets its own rendered text.
     */
    private boolean settingText;

    /**
     * -1 means no limit. This initializer runs after the superclass constructor, so each
     * constructor copies the superclass limit back afterwards.
     */
    private int maxLines = -1;
    /**
     * Source for every cut; the rendered text with the suffix is never written back here.
     */
    private String fullText;
    /**
     * Mirrors setLineSpacing so createLayout measures lines with the same spacing the view draws
     * with.
     */
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;

    /**
     * 省略状态监听集合
     */
    private final List<EllipsizeListener> ellipsizeListeners = new ArrayList<>();

    public EllipsizingTextView(Context context) {
        super(context);
        maxLines = super.getMaxLines();
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLines = super.getMaxLines();
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxLines = super.getMaxLines();
    }


    //******************Public***************************

    /**
     * 添加省略状态监听
     *
     * @param listener
     */
    public void addEllipsizeListener(EllipsizeListener listener) {
        // Rejecting null here means the notification loop in ellipsize never meets a null
        // listener.
        if (listener == null) {
            throw new NullPointerException();
        }

        ellipsizeListeners.add(listener);
    }

    public void removeEllipsizeListener(EllipsizeListener listener) {
        ellipsizeListeners.remove(listener);
    }

    public boolean isEllipsized() {
        return ellipsized;
    }

    @Override
    public void setMaxLines(int maxLines) {
        // The superclass keeps the limit for its own layout, while this copy drives ellipsize; the
        // flag makes the next draw re-cut the text.
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        needsRecalc = true;
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    public void setIsShowUrl(boolean showUrl) {
        this.showUrl = showUrl;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        this.lineSpacingMultiplier = mult;
        this.lineSpacingExtra = add;
        super.setLineSpacing(add, mult);
    }


    //******************Listen***************************


    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // Text set by ellipsize itself is skipped; otherwise the cut text with the suffix would
        // become fullText and be cut again on every draw.
        if (!settingText) {
            fullText = text.toString();
            needsRecalc = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The framework ellipsis set by the superclass constructor is cleared through super,
        // because this class's setEllipsize ignores calls, so only the custom suffix appears.
        if (needsRecalc) {
            super.setEllipsize(null);
            ellipsize();
        }

        super.onDraw(canvas);
    }

    /**
     * Alternative cut that looks at the 3 characters before the end of the last allowed line. If
     * one is '@', the text is cut just before it and "\n..." is added; for '$' or a space, the
     * whole line is kept plus "\n..."; otherwise the 3 characters are dropped and "..." is added.
     * Example: endPos 50 with '@' at tail index 1 cuts at 50 - (3 - 1) = 48, which is exactly
     * where the '@' sits. endPos must be at least 3 for the substring calls.
     */
    private void applyTruncation() {
        if (getLineCount() > maxLines) {
            int endPos = getLayout().getLineEnd(maxLines - 1);
            String showTail = fullText.substring(endPos - 3, endPos);
            Logger.i("去掉的部分", showTail);
            String newFullText;
            if (showTail.contains("@") || showTail.contains("$") || showTail.contains(" ")) {
                if (showTail.contains("@")) {
                    int index  = showTail.indexOf("@");
                    newFullText = fullText.substring(0, endPos - (3 - index)) + "\n...";
                } else {
                    newFullText = fullText.substring(0, endPos) + "\n...";
                }
            } else {
                newFullText = fullText.subSequence(0, endPos - 3) + "...";
            }

            ArticleSpanFactory.setArticleText(this, newFullText, detailUrl, showUrl, topicId, true);
        } else {
            Logger.i("触发", "触发了");
            ArticleSpanFactory.setArticleText(this, fullText, detailUrl, showUrl, topicId, false);
        }
    }

    private void ellipsize() {
        final int maxLines = getMaxLines();
        String workText = fullText;
        boolean ellipsized = false;
        if (maxLines != -1) {
            // Measured at the current width, so the cut depends on the view having been laid out.
            Layout layout = createLayout(workText);

            //实际测量
            if (layout.getLineCount() > maxLines) {
                // Keeps everything up to the end of the last allowed line; with maxLines 2,
                // getLineEnd(1) is the end offset of the second line.
                workText = fullText.substring(0, layout.getLineEnd(maxLines - 1));
                // 每次去掉末尾4个字符，直到加上后缀后不超过最大行数
                while (createLayout(workText + expandSuffix).getLineCount() > maxLines) {
                    int lastSpace = workText.lastIndexOf(' ');
                    workText = workText.substring(0, workText.length() - 4);
                }

                workText = workText + expandSuffix;
                ellipsized = true;
            }
        }

        // Both branches render under settingText so the text change does not reset fullText, and
        // finally clears the flag even when rendering throws.
        if (!workText.equals(getText())) {
            settingText = true;
            try {
                //设置内容
                ArticleSpanFactory.setArticleText(this, workText, detailUrl, showUrl, topicId, ellipsized);
            } finally {
                settingText = false;
            }
        } else {
            settingText = true;
            try {
                ArticleSpanFactory.setArticleText(this, workText, detailUrl, showUrl, topicId, ellipsized);
            } finally {
                settingText = false;
            }
        }

        // Cleared after rendering so later draws reuse the result until the text or limit changes
        // again.
        needsRecalc = false;

        // Now that the state is known, notify the listeners
        if (ellipsized != this.ellipsized) {
            this.ellipsized = ellipsized;

            for (EllipsizeListener listener : ellipsizeListeners) {
                listener.onEllipsizeChanged(ellipsized);
            }
        }
    }

    private Layout createLayout(String workText) {
        // Layout width is the view width minus horizontal padding, the space the text actually
        // wraps in.
        return new StaticLayout(workText, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        // Ellipsize settings are not respected
    }


    /**
     * Called with the new state each time the text switches between cut and full.
     */
    public interface EllipsizeListener {
        void onEllipsizeChanged(boolean isEllipsized);
    }
}
