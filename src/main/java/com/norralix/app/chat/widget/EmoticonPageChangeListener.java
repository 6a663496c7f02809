/*
 * Keeps the emoticon pager off its blank end pages and keeps ChatInput's page index and dots in
 * step with it.
 */
package com.norralix.app.chat.widget;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.norralix.app.R;

class EmoticonPageChangeListener implements ViewPager.OnPageChangeListener {
    final ChatInput chatInput;

    EmoticonPageChangeListener(ChatInput chatInput) {

        this.chatInput = chatInput;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pager position p maps to emoji page p - 1, so on a blank page this is briefly -1 or N.
        chatInput.currentEmoticonPage = position - 1;
        chatInput.setCurrentDot(position);
        // Landing on a blank end page jumps to its neighbour. That setCurrentItem fires
        // onPageSelected again with the real page, which corrects currentEmoticonPage. With 3
        // pages, position 4 moves to 3, which is page index 2.
        if (position == chatInput.dotViews.size() - 1 || position == 0) {
            if (position == 0) {
                chatInput.emoticonPager.setCurrentItem(position + 1);
                chatInput.dotViews.get(1).setBackgroundResource(R.drawable.d2);
            } else {
                chatInput.emoticonPager.setCurrentItem(position - 1);
                chatInput.dotViews.get(position - 1).setBackgroundResource(R.drawable.d2);
            }
        }
    }
}
