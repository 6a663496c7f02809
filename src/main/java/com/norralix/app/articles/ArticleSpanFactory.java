/*
 * Turns raw article or comment text into styled, clickable Android text. The text first goes
 * through EmojiManager. Regex scans over the same SpannableStringBuilder then add spans for three
 * kinds of token: $name(code)$ stock tags, @mentions and http(s) links. Display-only paths draw
 * each token into a bitmap that covers it. setArticleText instead swaps each link for an icon and
 * label, and attaches click spans whose listeners call back into openStockPage, searchUserByName
 * and openWebPage. The static patterns and the originalTexts map are shared by every caller.
 */
package com.norralix.app.articles;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.MarKetActivity;
import com.norralix.app.activity.StockActivity;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.emotions.EmojiManager;
import com.norralix.app.emotions.EmojiSpan;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseUser;
import com.norralix.app.storage.StockStore;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.TextUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

public class ArticleSpanFactory {
    /**
     * Matches a dollar-wrapped tag: a name of CJK characters, spaces, letters, digits and a few
     * symbols, then exactly six letters or digits in parentheses, as in $Name(600000)$.
     */
    public static final String stockTagRegex = "\\$[\\u4e00-\\u9fa5\\sa-zA-Z0-9\\-\\*\\\\Ａ]+\\([a-zA-Z\\d]{6}\\)\\$";
    /**
     * An @ followed by one or more characters up to the first comma, colon (ASCII or full-width),
     * whitespace or another @.
     */
    public static final String mentionRegex = "@[^,，：:\\s@]+";
    /**
     * Lazy up to the first .com/.net/.cn/.me/.tw/.fr, then greedy to the next CJK character or
     * whitespace, so a path or query after the domain stays in the match.
     */
    public static final String linkRegex = "(http://|https://)[^\u4e00-\u9fa5\\s]*?\\.(com|net|cn|me|tw|fr)[^\u4e00-\u9fa5\\s]*";
    /**
     * Filled only by replaceLinksWithIcons: keyed by the caller's position, it holds the text as
     * it was before links were swapped for labels.
     */
    public static SparseArray<String> originalTexts = new SparseArray<>();
    public static Pattern stockTagPattern = Pattern.compile(stockTagRegex, Pattern.CASE_INSENSITIVE);
    public static Pattern mentionPattern = Pattern.compile(mentionRegex, Pattern.CASE_INSENSITIVE);
    public static Pattern linkPattern = Pattern.compile(linkRegex, Pattern.CASE_INSENSITIVE);

    public ArticleSpanFactory() {
    }

    /**
     * Display-only rendering. Stock tags and mentions become text bitmaps, and links become an
     * icon plus label bitmap. The underlying characters stay in the builder, and no click spans
     * are added.
     */
    public static SpannableStringBuilder buildArticleText(TextView textView, int stockMentionLinkColor, String text) throws Exception {
        SpannableStringBuilder builder = EmojiManager.getInstance().toSpannable(textView, text);
        builder = applyTagBitmapSpans(textView, stockMentionLinkColor, builder, stockTagPattern, 0);
        builder = applyTagBitmapSpans(textView, stockMentionLinkColor, builder, mentionPattern, 0);
        builder = applyLinkIconSpans(textView, stockMentionLinkColor, builder, linkPattern, 0);
        return builder;
    }

    /**
     * Same as buildArticleText without the link pass. It compiles its own Pattern instances
     * instead of using the static fields.
     */
    public static SpannableStringBuilder buildStockAndUserText(TextView textView, int stockMentionColor, String text) throws Exception {
        SpannableStringBuilder builder = EmojiManager.getInstance().toSpannable(textView, text);
        Pattern stockTagPattern = Pattern.compile(stockTagRegex, Pattern.CASE_INSENSITIVE);
        Pattern mentionPattern = Pattern.compile(mentionRegex, Pattern.CASE_INSENSITIVE);
        builder = applyTagBitmapSpans(textView, stockMentionColor, builder, stockTagPattern, 0);
        builder = applyTagBitmapSpans(textView, stockMentionColor, builder, mentionPattern, 0);
        return builder;
    }

    /**
     * The click span is optional, but the highlight style is always applied to every stock tag.
     */
    public static SpannableStringBuilder applyStockClickSpans(TextView textView, int stockMentionColor, SpannableStringBuilder builder, boolean clickable, SpanClickListener stockOrMentionClickListener, String clickView) throws Exception {
        Pattern stockTagPattern = Pattern.compile(stockTagRegex, Pattern.CASE_INSENSITIVE);
        if (clickable) {
            applyClickSpans(builder, stockTagPattern, 0, stockOrMentionClickListener, clickView);
        }
        applyTextAppearanceSpans(textView, stockMentionColor, builder, stockTagPattern, 0);
        return builder;
    }

    public static SpannableStringBuilder applyUserClickSpans(TextView textView, int stockMentionColor, SpannableStringBuilder builder, boolean clickable, SpanClickListener stockOrMentionClickListener, String clickView) throws Exception {
        Pattern mentionPattern = Pattern.compile(mentionRegex, Pattern.CASE_INSENSITIVE);
        if (clickable) {
            applyClickSpans(builder, mentionPattern, 0, stockOrMentionClickListener, clickView);
        }
        applyTextAppearanceSpans(textView, stockMentionColor, builder, mentionPattern, 0);
        return builder;
    }

    /**
     * Delegates to replaceLinksWithIcons, which changes the builder's text and length. The
     * returned builder must be used from then on.
     */
    public static SpannableStringBuilder applyLinkClickSpans(TextView textView, int tagColor, SpannableStringBuilder builder, boolean clickable, SpanClickListener stockOrMentionClickListener, int position) throws Exception {
        Pattern linkPattern = Pattern.compile(linkRegex, Pattern.CASE_INSENSITIVE);
        builder = replaceLinksWithIcons(textView, stockOrMentionClickListener, clickable, tagColor, builder, linkPattern, position);
        return builder;
    }

    /**
     * Covers each match at or after startIndex with a bitmap of its own text, drawn in tagColor.
     * The text is not changed, so offsets stay valid for later scans.
     */
    public static SpannableStringBuilder applyTagBitmapSpans(TextView textView, int tagColor, SpannableStringBuilder builder, Pattern tagPattern, int startIndex) throws Exception {
        Context context=textView.getContext();
        Matcher m = tagPattern.matcher(builder);
        while (m.find()) {
            String mentionName = m.group();
            if (m.start() < startIndex) {
                continue;
            }
            int matchStart = m.start();
            int matchLength = mentionName.length();
            int matchEnd = matchStart + matchLength;
            CharSequence subSequence = builder.subSequence(m.start(), matchEnd);
            Bitmap bitmap=createTextBitmap(subSequence.toString(), textView, tagColor);
            // The span covers the whole match, so the TextView draws the bitmap instead of the
            // characters and aligns it on the text baseline.
            builder.setSpan(new BitmapImageSpan(DynamicDrawableSpan.ALIGN_BASELINE, context, bitmap),
                    m.start(), matchEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static SpannableStringBuilder applyLinkIconSpans(TextView textView, int tagColor, SpannableStringBuilder builder, Pattern tagPattern, int startIndex) throws Exception {
        Context context=textView.getContext();
        Matcher m = tagPattern.matcher(builder);
        while (m.find()) {
            String mentionName = m.group();
            if (m.start() < startIndex) {
                continue;
            }
            int matchStart = m.start();
            int matchLength = mentionName.length();
            int matchEnd = matchStart + matchLength;

            // Every link gets the same label regardless of its URL. The bitmap is rebuilt for each
            // match.
            Bitmap bitmap=createTagBitmap(" "+"网页链接", textView, tagColor);

            // The covered URL characters stay in the text. Only their drawing is replaced by the
            // icon-and-label image.
            builder.setSpan(new ImageSpan(context, bitmap),
                    m.start(), matchEnd,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Draws the link icon followed by the text on one bitmap. The width is the icon width plus the
     * measured text, and the height comes from the font metrics. The text starts 3dp before the
     * icon's right edge.
     */
    public static Bitmap createTagBitmap(String text, TextView stockTextView, int textColor) {
        Bitmap originBitmap= BitmapFactory.decodeResource(stockTextView.getResources(), R.mipmap.linkurl);
        String contentStr =text+ " ";
        Paint p1 = new Paint();
        p1.setColor(textColor);
        p1.setAntiAlias(true);
        // One dp smaller than the TextView's own size. For example, 42px at density 2.0 gives 42 -
        // 2 = 40px.
        float textSize = stockTextView.getTextSize() - dpToPixels(stockTextView.getContext(),1);
        p1.setTextSize(textSize);// 指定字号使用TextView的字号
        Rect r = new Rect();
        p1.getTextBounds(contentStr, 0, contentStr.length(), r);
        int width = (int) p1.measureText(contentStr);
        Paint.FontMetrics fm = p1.getFontMetrics();
        // Descent minus top covers the tallest glyphs down to the lowest descender, and 2dp of
        // padding is added. Rounding up keeps glyph edges from being clipped.
        int textHeight = (int) ((int) Math.ceil(fm.descent - fm.top) + TextUtil.dpToPx(stockTextView.getContext(), 2));
        Bitmap canvasBitmap = Bitmap.createBitmap(width+originBitmap.getWidth(), textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(originBitmap, r.left, TextUtil.dpToPx(stockTextView.getContext(), 1), p1);
        // The baseline sits 7dp above the bottom edge.
        canvas.drawText(contentStr, r.left+originBitmap.getWidth()-TextUtil.dpToPx(stockTextView.getContext(), 3), textHeight - TextUtil.dpToPx(stockTextView.getContext(), 7), p1);

        return canvasBitmap;
    }

    /**
     * Renders the given text, with one trailing space, into a bitmap as wide as Paint.measureText
     * reports. The trailing space leaves a gap before the next character once the bitmap replaces
     * the tag.
     */
    public static Bitmap createTextBitmap(String contentStr, TextView stockTextView, int textColor) {
        contentStr = contentStr + " ";
        Paint p1 = new Paint();
        p1.setColor(textColor);
        p1.setAntiAlias(true);
        float textSize = stockTextView.getTextSize() - dpToPixels(stockTextView.getContext(),1);
        p1.setTextSize(textSize);// 指定字号使用TextView的字号
        Rect r = new Rect();
        p1.getTextBounds(contentStr, 0, contentStr.length(), r);
        int width = (int) p1.measureText(contentStr);
        Paint.FontMetrics fm = p1.getFontMetrics();
        int textHeight = (int) ((int) Math.ceil(fm.descent - fm.top) + TextUtil.dpToPx(stockTextView.getContext(), 2));
        Bitmap canvasBitmap = Bitmap.createBitmap(width, textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        // The baseline is placed 3dp above the bottom edge, inside the height computed above.
        canvas.drawText(contentStr, r.left, textHeight - TextUtil.dpToPx(stockTextView.getContext(), 3), p1);
        Logger.i("画图","height:"+textHeight+"rect.height:"+r.height()+" fm.descent:"+fm.descent
                +" fm.ascent:"+fm.ascent);
        return canvasBitmap;
    }

    /**
     * Handles one match per call. It finds the first match at or after startIndex, attaches a
     * MatcherClickSpan, then recurses with a fresh Matcher starting at that match's end.
     */
    private static void applyClickSpans(SpannableStringBuilder builder, Pattern pattern, int startIndex, SpanClickListener stockOrMentionClickListener, Object clickView) {
        Matcher m = pattern.matcher(builder);
        while (m.find()) {
            String mentionName = m.group();
            if (m.start() < startIndex) {
                continue;
            }
            int matchStart = m.start();
            int matchLength = mentionName.length();
            int matchEnd = matchStart + matchLength;
            // The span keeps this Matcher and reads its start() when clicked, so m must not
            // advance after this point.
            builder.setSpan(new MatcherClickSpan(stockOrMentionClickListener, builder, m, matchEnd), m.start(), matchEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (matchEnd < builder.length()) {
                // There may be further instances, so recurse on the remainder
                applyClickSpans(builder, pattern, matchEnd, stockOrMentionClickListener, clickView);
            }
            // Stops this Matcher on the current match. Later matches are handled by the recursive
            // call, each with its own Matcher.
            break;
        }
    }

    /**
     * Uses the same one-match-per-call recursion as applyClickSpans. It puts the
     * SpecialTextAppearance style on each match. tagColor is passed along but not read.
     */
    private static SpannableStringBuilder applyTextAppearanceSpans(TextView textView, int tagColor, SpannableStringBuilder builder, Pattern colorTagPattern, int startIndex) throws Exception {
        Matcher m = colorTagPattern.matcher(builder);
        while (m.find()) {
            String name = m.group();
            if (m.start() < startIndex) {
                continue;
            }
            int matchStart = m.start();
            int matchEnd = matchStart + name.length();
            builder.setSpan(new TextAppearanceSpan(textView.getContext(), R.style.SpecialTextAppearance),
                    m.start(), matchEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (matchEnd < builder.length()) {
                // There may be further instances, so recurse on the remainder
                applyTextAppearanceSpans(textView, tagColor, builder, colorTagPattern, matchEnd);
            }
            break;
        }
        return builder;
    }

    private static SpannableStringBuilder replaceLinksWithIcons(TextView textView, SpanClickListener stockOrMentionClickListener, boolean clickable, int tagColor, SpannableStringBuilder spannableString, Pattern linkPattern, int position) throws Exception {
        // Captured before any replacement, so originalTexts can store the unmodified text.
        String originalText=spannableString.toString();
        boolean isReplaced=false;
        int startIndex=0;
        Matcher m = linkPattern.matcher(spannableString);
        Drawable originDrawable=textView.getContext().getResources().getDrawable(R.mipmap.linkurl);
        // Every EmojiSpan created below shares this single drawable at its intrinsic size.
        originDrawable.setBounds(0, 0, originDrawable.getIntrinsicWidth(), originDrawable.getIntrinsicHeight());
        while (m.find()) {
            String name = m.group();
            if (m.start() < startIndex) {
                continue;
            }
            isReplaced=true;
            EmojiSpan imageSpan=new EmojiSpan(originDrawable);
            int matchStart = m.start();
            int matchEnd = matchStart + name.length();
            String clickString = spannableString.subSequence(m.start(), matchEnd).toString();
            // Offsets after the match shift by the difference in length. m still reports the old
            // start, which is now the label's start.
            spannableString=spannableString.replace(m.start(), matchEnd, " 网页链接");
            // The click span keeps the full URL string, not the label, so the listener receives
            // the link target.
            if (clickable) {
                spannableString.setSpan(new TextClickSpan(stockOrMentionClickListener, clickString),
                        m.start(), m.start() + 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The icon covers only the leading space, which leaves the four label characters
            // visible.
            spannableString.setSpan(imageSpan,
                    m.start(), m.start() + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(textView.getContext(), R.style.SpecialTextAppearance),
                    m.start() + 1, m.start() + 5,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The text changed, so search again from the beginning
            m = linkPattern.matcher(spannableString);
        }
        // Passing -1 skips recording. Text that had no links is never stored.
        if (position!=-1) {
            if (isReplaced){
                originalTexts.put(position,originalText);
            }
        }
        return spannableString;
    }

    /**
     * Uses density, the logical display scale. Example: a density of 2.0 and 1
     * dp gives 2 px.
     */
    public static int dpToPixels(Context context, int dps) {
        return Math.round(context.getResources().getDisplayMetrics().density * dps);
    }

    /**
     * Sends a DEL key-down straight to the EditText's onKeyDown, so the field deletes as if the
     * backspace key were pressed.
     */
    public static void sendBackspace(EditText textView) {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        textView.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    /**
     * Builds the full interactive text and sets it on the TextView. Links are replaced first, so
     * stock and mention scans run on the changed text and never match inside a URL.
     */
    public static void setArticleText(TextView textView, String originalText, String commentSource, boolean haveHyperlink, int position, boolean lastTwoChars) {
        SpannableStringBuilder builder = EmojiManager.getInstance().toSpannable(textView, originalText);
        int tagColor = Color.argb(255, 61, 86, 153);
        try {
            if(haveHyperlink) {
                // Must run before the stock and mention passes. Their spans are placed on offsets
                // in the text after links are replaced.
                builder = ArticleSpanFactory.applyLinkClickSpans(textView, tagColor, builder, true, new WebLinkClickListener(textView), position);
            }
            // Needs at least two characters. A shorter text throws here, the catch below skips the
            // stock and mention passes, and the text is still shown.
            if(lastTwoChars) {
                builder.setSpan(new TextAppearanceSpan(textView.getContext(), R.style.SpecialTextAppearance)
                        ,  builder.length() - 2, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder = ArticleSpanFactory.applyStockClickSpans(textView, tagColor, builder, true, new StockClickListener(textView, commentSource), "点击了股票");
            builder = ArticleSpanFactory.applyUserClickSpans(textView, tagColor, builder, true, new UserNameClickListener(textView), "点击了人名");
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setText(builder);
        // Without a movement method, ClickableSpans in a TextView do not receive clicks.
        textView.setMovementMethod(TextViewFixTouchConsume.ConsumeLinkMovement.obtain());
    }

    /**
     * Expects a "$...(...)$" tag and throws if there is no "(". For "$Name(600000)$", the text
     * before the parenthesis ("Name") is stored as the stock's name. The digits, run through
     * ToNewStockCode, become its code. They are saved as a one-item WatchList at index 0.
     */
    static void openStockPage(Context context, String stockName, String commentSource) {
        ArrayList<FavorStock> stockList=new ArrayList<>();
        String stockNameAndCode=stockName.replace("$","");
        String code=stockNameAndCode.substring(0,stockNameAndCode.indexOf("("));
        String name=TextUtil.ToNewStockCode(stockNameAndCode.replace(code,"").replace("(","").replace(")",""));
        FavorStock stock=new FavorStock();
        stock.setName(code);
        stock.setCode(name);
        stock.setFavorStockId(-1);
        stock.setFavorStockType(-1);
        stockList.add(stock);
        WatchList list=new WatchList();
        list.setToDetailList(stockList);
        StockStore.saveStockDetail(list);
        // If commentSource contains the converted code, the market screen opens. Otherwise the
        // stock screen opens, but only when the login check passes.
        if (commentSource!=null&&commentSource.contains(name)){
            Intent intent = new Intent(context, MarKetActivity.class);
            intent.putExtra("marketindex", 0);
            context.startActivity(intent);
        }else {
            Bundle bundle = new Bundle();
            bundle.putInt("stockIndex", 0);
            if (AccountUtil.checkLoginState(1, bundle)) {
                Intent intent = new Intent(context, StockActivity.class);
                intent.putExtra("stockIndex", 0);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Strips every @ and queries asynchronously by nickname. UserSearchCallback handles the
     * result.
     */
    static void searchUserByName(Context context,String userName) {
        Call<ResponseUser> call = ApiClient.getUserDataServiceAt("https://api.app.example/user/search/")
                .getUserByNickName(userName.replace("@", ""));
        call.enqueue(new UserSearchCallback(context));
    }

    static void openWebPage(Context context, String webUrl) {
        WebNormalActivity.start(context,webUrl,"示例资讯");
    }

    /**
     * Returns resource unchanged unless it is null or empty. In that case, 0 selects the Android
     * label and any other value the iOS label.
     */
    public static String getCommentSource(Context context, int commentSourceInt, String resource) {
        if (TextUtils.isEmpty(resource)) {
            if (commentSourceInt == 0) {
                resource = context.getString(R.string.comment_from_android);
            } else {
                resource = context.getString(R.string.comment_from_ios);
            }
        }
        return resource;
    }

}
