/*
 * Routes a tap on a filter word. It shows the progress dialog, then sends up-day and down-day
 * configs to onDaySelected and key configs to onWordToggled, and toggles any other config
 * directly. Each route ends in submitQuery, which closes the dialog itself or through the request
 * callback.
 */
package com.norralix.app.optional.bigdata;

import android.view.View;

import com.norralix.app.R;

/**
 * 小词点击监听器
 */

class WordClickListener implements View.OnClickListener {
    final BigDataWordAdapter adapter;
    final String word;
    final int position;

    WordClickListener(BigDataWordAdapter adapter, String word, int position) {
        this.adapter = adapter;
        this.word = word;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.getDialog().show();
        if (!adapter.selectedItem.getTitle().equals(adapter.context.getString(R.string.big_data_day_up)) && !adapter.selectedItem.getTitle().equals(adapter.context.getString(R.string.big_data_day_down))) {
            if (adapter.fragment.getKeys().contains(adapter.selectedItem.getTitle())) {
                adapter.onWordToggled(word, position);
            } else {
                // Configs that are neither key nor day configs have no scores: tapping the chosen
                // word clears it (index -1), and any other word becomes the choice.
                if (adapter.selectedItem.getSubtitle().equals(word)) {
                    adapter.selectedItem.setSubtitle("");
                    adapter.selectedItem.setIndex(-1);
                } else {
                    adapter.selectedItem.setSubtitle(word);
                    adapter.selectedItem.setIndex(position);
                }
                // Redraws before submitting so the new selection shows while the count loads.
                adapter.notifyDataSetChanged();
                adapter.submitQuery();
            }
        } else {
            adapter.onDaySelected(word, position);
        }
    }
}
