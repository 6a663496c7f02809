/*
 * Shows the words of one filter config as a grid and turns taps on them into a stock count query.
 * items holds every filter config and selectedItem the one whose words are shown.
 * WordClickListener routes taps to onWordToggled, onDaySelected or a plain toggle; each edits a
 * config's subtitle (the chosen word) and index (its position, -1 for none) and then calls
 * submitQuery. submitQuery maps each config title to a RequestBigData field and either reports
 * zero locally or sends the request, whose BigDataSumCallback2 updates countText. For titles in
 * fragment.getKeys(), word scores add up to a total kept in each key config's limit, and words
 * that would push it over 100 are listed in footers and shown disabled.
 */
package com.norralix.app.optional.bigdata;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.data.StockConfig;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestBigData;
import com.norralix.app.network.mode.response.ResponseBigDataSum;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Class: 大数据小词组件适配器
 */

public class BigDataWordAdapter extends BaseAdapter {
    //所有底部词组
    private ArrayList<String> words;
    /**
     * Every filter config. submitQuery reads all of them, the score and day logic edits them, and
     * the changes are handed back through fragment.setItems.
     */
    private ArrayList<StockConfig> items;
    //上下文
    Context context;
    //上面的TextView
    TextView countText;
    /**
     * Supplies the progress dialog and the key titles and value words used for scoring and for
     * request mapping.
     */
    BigDataAdapter fragment;
    /**
     * The config whose words are shown. Its subtitle is the chosen word ("" for none) and its
     * index is that word's position (-1 for none).
     */
    StockConfig selectedItem;
    private WordViewHolder holder;

    /**
     * mSelectedItem must not be null: its words are read here, and getCount uses them without a
     * check.
     */
    public BigDataWordAdapter(Context mContext
            , TextView mCountText
            , BigDataAdapter mFragment
            , ArrayList<StockConfig> mItems
            , StockConfig mSelectedItem) {
        context = mContext;
        countText = mCountText;
        fragment = mFragment;
        items = mItems;
        selectedItem = mSelectedItem;
        this.words = mSelectedItem.getItems();
    }

    /**
     * Switches the grid to the given config's words and redraws it.
     */
    public void refresh(StockConfig mSelectedItem) {
        this.selectedItem = mSelectedItem;
        this.words = mSelectedItem.getItems();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int i) {
        return getWord(i);
    }

    public String getWord(int i) {
        return words.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Recycled views keep their holder tag, so the background, text color and listener below
        // are reset on every bind.
        if (view == null) {
            holder = new WordViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.fragment_big_data_gv_item, null);
            holder.label = (TextView) view.findViewById(R.id.tv_data);
            view.setTag(holder);
        } else {
            holder = (WordViewHolder) view.getTag();
        }
        final String word = getWord(i);
        holder.label.setText(word);
        // The chosen word gets the selected look and the other words the normal one. The config
        // with the wd key title uses per-word drawables; every other config uses theme attributes.
        if (selectedItem.getSubtitle().equals(word)) {
            //被选中
            if (selectedItem.getTitle().equals(context.getString(R.string.big_data_wd_key))) {
                applyStrokeBackground(word);
            } else {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.bigdata_select, tv, true);
                holder.label.setBackgroundResource(tv.resourceId);
            }
        } else {
            //非选中
            if (selectedItem.getTitle().equals(context.getString(R.string.big_data_wd_key))) {
                applyWordBackground(word);
            } else {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.bigdata_noraml, tv, true);
                holder.label.setBackgroundResource(tv.resourceId);
            }
        }
        // A word is clickable only while the config is visible and the word is not in the config's
        // comma-joined footer. Otherwise the word turns grey and any listener left over from a
        // recycled view is removed.
        if (selectedItem.isVisible()
                && !selectedItem.getFooter().contains(word)) {
            if (selectedItem.getTitle().equals(context.getString(R.string.big_data_wd_key))) {
                holder.label.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.home_xiaowocaipan_title, tv, true);
                holder.label.setTextColor(context.getResources().getColor(tv.resourceId));
            }
            holder.label.setOnClickListener(new WordClickListener(this, word, i));
        } else {
            holder.label.setTextColor(Color.parseColor("#898989"));
            holder.label.setOnClickListener(null);
        }
        return view;
    }

    //小词按钮（正常态）
    private void applyWordBackground(String word) {
        // A word that matches none of the four keeps whatever background its recycled view already
        // had.
        if (word.equals(context.getString(R.string.big_data_wd_data1))) {
            holder.label.setBackgroundResource(R.drawable.big_data_wd1_normal);
        } else if (word.equals(context.getString(R.string.big_data_wd_data2))) {
            holder.label.setBackgroundResource(R.drawable.big_data_wd2_normal);
        } else if (word.equals(context.getString(R.string.big_data_wd_data3))) {
            holder.label.setBackgroundResource(R.drawable.big_data_wd3_normal);
        } else if (word.equals(context.getString(R.string.big_data_wd_data4))) {
            holder.label.setBackgroundResource(R.drawable.big_data_wd4_normal);
        }
    }

    //小词按钮（选中态）
    private void applyStrokeBackground(String word) {
        // If no word matches, resourceId stays 0, and setBackgroundResource(0) removes the
        // background.
        TypedValue tv = new TypedValue();
        if (word.equals(context.getString(R.string.big_data_wd_data1))) {
            context.getTheme().resolveAttribute(R.attr.bigdata_wd1_stroke, tv, true);
        } else if (word.equals(context.getString(R.string.big_data_wd_data2))) {
            context.getTheme().resolveAttribute(R.attr.bigdata_wd2_stroke, tv, true);
        } else if (word.equals(context.getString(R.string.big_data_wd_data3))) {
            context.getTheme().resolveAttribute(R.attr.bigdata_wd3_stroke, tv, true);
        } else if (word.equals(context.getString(R.string.big_data_wd_data4))) {
            context.getTheme().resolveAttribute(R.attr.bigdata_wd4_stroke, tv, true);
        }
        holder.label.setBackgroundResource(tv.resourceId);
    }

    /**
     * 发送请求
     */
    final void submitQuery() {
        // Builds the request from every config: the title picks the field and the index is its
        // value, so an unchosen filter sends -1.
        RequestBigData requestBigData = new RequestBigData();
        int value;
        String key;
        // The first matching title wins, and a title that matches none is skipped. Key titles are
        // compared by position, so getKeys() needs at least five entries whenever a config reaches
        // those comparisons.
        for (StockConfig stockConfig : items) {
            key = stockConfig.getTitle();
            value = stockConfig.getIndex();
            if (key.equals(context.getString(R.string.big_data_wd_key))) {
                requestBigData.setWdsignal(value);
            } else if (key.equals(context.getString(R.string.big_data_money))) {
                requestBigData.setCashflow(value);
            } else if (key.equals(fragment.getKeys().get(0))) {
                requestBigData.setMarketBuy(value);
            } else if (key.equals(fragment.getKeys().get(1))) {
                requestBigData.setMarketSell(value);
            } else if (key.equals(fragment.getKeys().get(2))) {
                requestBigData.setGw(value);
            } else if (key.equals(fragment.getKeys().get(3))) {
                requestBigData.setBp(value);
            } else if (key.equals(fragment.getKeys().get(4))) {
                requestBigData.setTl(value);
            } else if (key.equals(context.getString(R.string.big_data_data_close))) {
                requestBigData.setDataClose(value);
            } else if (key.equals(context.getString(R.string.big_data_total_value))) {
                requestBigData.setTotalMarketCapital(value);
            } else if (key.equals(context.getString(R.string.big_data_total_stock))) {
                requestBigData.setTotalShare(value);
            } else if (key.equals(context.getString(R.string.big_data_total_profit))) {
                requestBigData.setPeRatio(value);
            } else if (key.equals(context.getString(R.string.big_data_total_ratio))) {
                requestBigData.setPbRatio(value);
            } else if (key.equals(context.getString(R.string.big_data_history_up))) {
                requestBigData.setNewHigh(value);
            } else if (key.equals(context.getString(R.string.big_data_history_down))) {
                requestBigData.setNewLow(value);
            } else if (key.equals(context.getString(R.string.big_data_day_up))) {
                requestBigData.setUpDay(value);
            } else if (key.equals(context.getString(R.string.big_data_day_down))) {
                requestBigData.setDropDay(value);
            }
        }
        requestBigData.setIndustry(BigDataFragment.industryName);
        requestBigData.setConcept(BigDataFragment.conceptName);
        requestBigData.setArea(BigDataFragment.areaName);

        requestBigData.setBlist(0);

        // With no chosen filter and no industry, concept or area, the count is shown as 0 and the
        // dialog is closed without a network call. Otherwise the callback closes the dialog.
        if (!hasAnyFilter(requestBigData)) {
            countText.setText(Html.fromHtml("小沃找到 <font color=\"#f22c3f\"><big>" + 0 + "</big></font> 支牛股"));
            fragment.getDialog().dismiss();
        } else {
            sendRequest(requestBigData);
        }
    }

    /**
     * -1 marks an unset numeric filter, matching the -1 written when a word is deselected. An
     * empty or null string marks an unset name.
     */
    private boolean hasAnyFilter(RequestBigData body) {
        return body.getWdsignal() != -1
                || body.getCashflow() != -1
                || body.getMarketBuy() != -1
                || body.getMarketSell() != -1
                || body.getGw() != -1
                || body.getBp() != -1
                || body.getTl() != -1
                || body.getTotalMarketCapital() != -1
                || body.getDataClose() != -1
                || body.getTotalShare() != -1
                || body.getPeRatio() != -1
                || body.getPbRatio() != -1
                || body.getNewHigh() != -1
                || body.getNewLow() != -1
                || body.getUpDay() != -1
                || body.getDropDay() != -1
                || !TextUtils.isEmpty(body.getIndustry())
                || !TextUtils.isEmpty(body.getConcept())
                || !TextUtils.isEmpty(body.getArea());
    }

    /**
     * The callback keeps this adapter so it can update countText and close the dialog.
     */
    private void sendRequest(RequestBigData params) {
        Call<ResponseBigDataSum> call = ApiClient.getUserServiceAtUrl("https://data.service.example/").searchStockSum(params);
        call.enqueue(new BigDataSumCallback2(this));
    }

    //选中天数
    final void onDaySelected(String targetName, int targetIndex) {
        // Handles the up-day and down-day configs, which exclude each other. Picking a new count
        // in one clears and hides the other; tapping the current count again clears it and shows
        // the other. For example, with up-day on "3", tapping "5" sets it to "5" and hides
        // down-day, and tapping "5" again leaves up-day empty and down-day visible. A hidden
        // config changes nothing but still submits.
        StockConfig otherConfig;
        String lastTag = selectedItem.getSubtitle();
        if (selectedItem.isVisible()) {
            selectedItem.setSubtitle(targetName);
            selectedItem.setIndex(targetIndex);
            // The grid is redrawn here with the new word. The clearing below then edits the same
            // config objects.
            refresh(selectedItem);

            if (selectedItem.getTitle().equals(context.getString(R.string.big_data_day_up))) {
                for (StockConfig item : items) {
                    if (item.getTitle().equals(context.getString(R.string.big_data_day_down))) {
                        otherConfig = item;
                        if (!lastTag.equals(targetName)) {
                            otherConfig.setSubtitle("");
                            otherConfig.setIndex(-1);
                            otherConfig.setVisible(false);
                        } else {
                            selectedItem.setSubtitle("");
                            selectedItem.setIndex(-1);
                            otherConfig.setVisible(true);
                        }
                        break;
                    }
                }
            } else if (selectedItem.getTitle().equals(context.getString(R.string.big_data_day_down))) {
                for (StockConfig item : items) {
                    if (item.getTitle().equals(context.getString(R.string.big_data_day_up))) {
                        otherConfig = item;
                        if (!lastTag.equals(targetName)) {
                            otherConfig.setSubtitle("");
                            otherConfig.setIndex(-1);
                            otherConfig.setVisible(false);
                        } else {
                            selectedItem.setSubtitle("");
                            selectedItem.setIndex(-1);
                            otherConfig.setVisible(true);
                        }
                        break;
                    }
                }
            }
        }
        // Runs for hidden configs too, so the dialog shown by the tap still gets closed.
        submitQuery();
        fragment.setItems(items);
    }

    //选中词条
    final void onWordToggled(String targetName, int targetIndex) {
        // For key configs, tapping the chosen word clears it and tapping another word replaces it,
        // and the shared total moves by the score difference. For example, with a limit of 61 and
        // a chosen word scoring 21, tapping a 41 word gives 61 - 21 + 41 = 81. Tapping the 21 word
        // instead clears it and gives 61 - 21 = 40.
        if (selectedItem.getSubtitle().equals(targetName)) {
            int score = getWordScore(selectedItem.getSubtitle());
            int limit = selectedItem.getLimit() - score;
            selectedItem.setSubtitle("");
            selectedItem.setIndex(-1);
            updateScores(limit);
        } else {
            int score = getWordScore(selectedItem.getSubtitle());
            int limit = selectedItem.getLimit() - score;
            selectedItem.setSubtitle(targetName);
            selectedItem.setIndex(targetIndex);
            limit += getWordScore(targetName);
            updateScores(limit);
        }
        submitQuery();
    }

    /**
     * Copies the new total to every key config and rebuilds the footer of each other key config. A
     * value other than that config's current word is listed when swapping to it would exceed 100.
     * For example, with a total of 81 and another config on a 0-score word, a value scoring 21
     * gives 81 + 21 - 0 = 102 and is disabled, while a 0-score value stays allowed at 81.
     */
    private void updateScores(int limit) {
        int orgScore;
        int lastScore;
        for (StockConfig item : items) {
            if (fragment.getKeys().contains(item.getTitle())) {
                item.setLimit(limit);
                // The config just edited keeps its old footer.
                if (item.getTitle().equals(selectedItem.getTitle())) {
                    continue;
                }
                item.setFooter("");
                for (String value : fragment.getValues()) {
                    orgScore = getWordScore(item.getSubtitle());
                    lastScore = getWordScore(value);
                    if (!value.equals(item.getSubtitle()) && limit + lastScore - orgScore > 100) {
                        item.setFooter(item.getFooter() + value + ",");
                    }
                }
            }
        }
        fragment.setItems(items);
    }

    /**
     * 点击词条
     *
     * @param targetName  词条值
     * @param targetIndex 词条位置
     */
    private void selectWord(String targetName, int targetIndex) {
        // Does the same scoring and footer rebuild as choosing a new word in onWordToggled, but
        // has no deselect case and sends no query.
        int orgScore = getWordScore(selectedItem.getSubtitle());
        int limit = selectedItem.getLimit() - orgScore;
        selectedItem.setSubtitle(targetName);
        selectedItem.setIndex(targetIndex);
        limit += getWordScore(targetName);
        int lastScore;
        for (StockConfig item : items) {
            if (fragment.getKeys().contains(item.getTitle())) {
                item.setLimit(limit);
                if (item.getTitle().equals(selectedItem.getTitle())) {
                    continue;
                }
                item.setFooter("");
                for (String value : fragment.getValues()) {
                    orgScore = getWordScore(item.getSubtitle());
                    lastScore = getWordScore(value);
                    if (!value.equals(item.getSubtitle()) && limit + lastScore - orgScore > 100) {
                        item.setFooter(item.getFooter() + value + ",");
                    }
                }
            }
        }
        fragment.setItems(items);
    }

    /**
     * Scores a value word by its position in fragment.getValues(): position 0 scores 0, 1 scores
     * 21, 2 scores 41, 3 scores 61, and any other string scores 0. The list needs at least four
     * entries unless an earlier one matches.
     */
    public int getWordScore(String value) {
        int score = 0;
        if (!value.equals(fragment.getValues().get(0))) {
            if (value.equals(fragment.getValues().get(1))) {
                score = 21;
            } else if (value.equals(fragment.getValues().get(2))) {
                score = 41;
            } else if (value.equals(fragment.getValues().get(3))) {
                score = 61;
            }
        }
        return score;
    }

    class WordViewHolder {
        TextView label;
    }
}
