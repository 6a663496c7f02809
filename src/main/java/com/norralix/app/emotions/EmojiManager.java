/*
 * Loads an emoji list once and keeps three things: a lookup from codes to drawable names, the
 * emoji entries, and pages of those entries for a grid panel. toSpannable and applyEmojiToEditText
 * scan text for bracketed tokens. If the lookup is still empty they load it first, then replace
 * each known token with an image sized to the line height. The single shared instance holds this
 * state, and the panel layout reads its public pages list directly. buildEmojiSpan wraps one
 * chosen code for insertion at the cursor.
 */
package com.norralix.app.emotions;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.util.SDUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {
    /**
     * Keys are codes exactly as written in the file, brackets included, since the matched token
     * keeps its brackets. A code stays mapped even when its drawable is missing, so lookups still
     * check the resource id.
     */
    private HashMap<String, String> codeToResName = new HashMap<>();
    /**
     * Only entries whose drawable exists, in file order; the pages are cut from this list.
     */
    private List<Emotion> emojis = new ArrayList<>();

    /**
     * Each page holds 20 emoji or blank entries followed by the delete key. parseEmojiList clears
     * and rebuilds it.
     */
    public List<List<Emotion>> pages = new ArrayList<>();

    private static EmojiManager instance;

    private int pageSize = 20;

    private EmojiManager() {

    }

    /**
     * The first caller creates the instance; later calls return the same object with its loaded
     * state.
     */
    public static EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    public SpannableStringBuilder toSpannable(TextView textView, String text) {
        SpannableStringBuilder spannableStringBuilder;
        if (!TextUtils.isEmpty(text)) {
            spannableStringBuilder = new SpannableStringBuilder(text);
            Pattern patten = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
            try {
                // Offset 0 lets every match qualify. A failure is logged, and the builder comes
                // back with the spans set so far.
                applyTextViewSpans(textView, spannableStringBuilder, patten, 0);
            } catch (Exception e) {
                Log.e("dealExpression", e.getMessage());
            }
        }else{
            spannableStringBuilder = new SpannableStringBuilder("");
        }
        return spannableStringBuilder;
    }


    public void applyEmojiToEditText(EditText editText, String text) {
        // The text argument only gates the work: spans go onto whatever the edit text currently
        // holds, in place.
        if (!TextUtils.isEmpty(text)) {
            Pattern patten = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
            try {
                applyEditTextSpans(editText, editText.getText(), patten, 0);
            } catch (Exception e) {
                Log.e("dealExpression", e.getMessage());
            }
        }
    }

    private void applyEditTextSpans(EditText editText, Spannable spn, Pattern pattern, int requiredOffset)
            throws Exception {

        // Matches are found on a String copy but set on spn, so positions line up because the
        // caller passes the edit text's own content.
        Matcher matcher = pattern.matcher(editText.getText().toString());
        Context context = editText.getContext();
        while (matcher.find()) {
            String key = matcher.group();
            int start = matcher.start();
            if (start >= requiredOffset) {
                // Loads on first use. If the file yields no data, the map stays empty and a load
                // is tried again for each later match.
                if (codeToResName.size() == 0){
                    loadEmojis(context);
                }
                String resName = this.codeToResName.get(key);
                if (!TextUtils.isEmpty(resName)) {
                    // A zero id means no drawable of that name exists, and the token stays plain
                    // text.
                    int resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
                    if (resId != 0x00) {
                        Paint paint = new Paint();
                        paint.setTextSize(editText.getTextSize());
                        Paint.FontMetrics fm = paint.getFontMetrics();
                        // ascent is negative, so this is the full line height. For example, ascent
                        // -30.2 and descent 7.9 give ceil(38.1) = 38, a 38 by 38 square.
                        int textSize = (int) Math.ceil((fm.descent - fm.ascent));
                        Drawable d = context.getResources().getDrawable(resId);
                        d.setBounds(0, 0, textSize, textSize);
                        EmojiSpan span = new EmojiSpan(d);
                        int end = start + key.length();
                        // With an inclusive start, text typed just before the token joins the
                        // span, while text typed after it stays outside.
                        spn.setSpan(span, matcher.start(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    /**
     * Returns null for an empty code. Unlike the scan methods, it uses resId as given, with no
     * lookup by code.
     */
    public SpannableString buildEmojiSpan(EditText editText ,int resId, String code){
        SpannableString spanString = null;
        if (!TextUtils.isEmpty(code)){
            Context context = editText.getContext();
            Paint paint = new Paint();
            paint.setTextSize(editText.getTextSize());
            Paint.FontMetrics fm = paint.getFontMetrics();
            int textSize = (int) Math.ceil((fm.descent - fm.ascent));
            Drawable d = context.getResources().getDrawable(resId);
            d.setBounds(0, 0, textSize, textSize);
            EmojiSpan span = new EmojiSpan(d);
            spanString = new SpannableString(code);
            spanString.setSpan(span, 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    private void applyTextViewSpans(TextView textView, SpannableStringBuilder spn, Pattern pattern, int requiredOffset)
            throws Exception {

        Matcher matcher = pattern.matcher(spn);
        Context context = textView.getContext();
        while (matcher.find()) {
            String key = matcher.group();

            int start = matcher.start();
            if (start >= requiredOffset) {
                if (codeToResName.size() == 0){
                    loadEmojis(context);
                }
                String resName = this.codeToResName.get(key);
                if (!TextUtils.isEmpty(resName)) {
                    int resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
                    if (resId != 0x00) {

                        Paint paint = new Paint();
                        paint.setTextSize(textView.getTextSize());
                        Paint.FontMetrics fm = paint.getFontMetrics();
                        int textSize = (int) Math.ceil((fm.descent - fm.ascent));
                        Drawable d = context.getResources().getDrawable(resId);
                        d.setBounds(0, 0, textSize, textSize);
                        EmojiSpan span = new EmojiSpan(d);
                        int end = start + key.length();
                        spn.setSpan(span, matcher.start(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    // Each line is "<drawable file name>,<emoji code>"
    private void parseEmojiList(List<String> data, Context context) {
        try {
            // A null list returns early and leaves any earlier state in place.
            if (data == null){
                return;
            }
            // All three collections are cleared first, so a reload replaces entries rather than
            // adding to them.
            pages.clear();
            codeToResName.clear();
            emojis.clear();
            for (String line : data) {
                // A line without a comma, or a name without a dot, throws here. The catch below
                // then ends the parse before any page is built.
                String[] strText = line.split(",");
                String resName = strText[0];
                // Cuts off the file extension at the last dot, since resource names have none.
                resName = resName.substring(0, resName.lastIndexOf("."));
                codeToResName.put(strText[1], resName);
                int resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
                if (resId != 0x00) {
                    Emotion emotion = new Emotion();
                    emotion.setResId(resId);
                    emotion.setCode(strText[1]);
                    emotion.setResName(resName);
                    emojis.add(emotion);
                }
            }
            // A partial page rounds up to a whole page. For example, 45 emojis give 3 pages,
            // 40 give 2, and 0 emojis give one page of blanks.
            int end = Math.max(1, (emojis.size() + pageSize - 1) / pageSize);
            for (int i = 0; i < end; i++) {
                pages.add(buildPage(i));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Pads the page with empty entries and appends the delete key
    private List<Emotion> buildPage(int i) {
        // For example, page 2 of 45 emojis: begin is 40 and end is clamped from 60 to 45, giving 5
        // emojis and then 15 blanks.
        int begin = i * pageSize;
        int end = begin + pageSize;
        end = end > emojis.size() ? emojis.size() : end;
        List<Emotion> page = new ArrayList<>();
        page.addAll(emojis.subList(begin, end));
        // Blank entries have no code and resId 0, which the adapter shows as empty cells.
        if (page.size() < pageSize){
            for (int b = page.size(); b < pageSize; b++){
                page.add(new Emotion());
            }
        }
        // This always holds after padding, so the delete key is the 21st entry of every page,
        // filling three rows of the seven-column grid.
        if (page.size() == pageSize){
            Emotion emotion = new Emotion();
            emotion.setResId(R.drawable.face_del_icon);
            page.add(emotion);
        }
        return page;
    }

    public List<Emotion> getEmojis() {
        return emojis;
    }

    /**
     * Reading the file is left to SDUtil; parsing then replaces all loaded state.
     */
    public void loadEmojis(Context context){
        List<String> data = SDUtil.getEmojiFile(context);
        parseEmojiList(data, context);
    }

}
