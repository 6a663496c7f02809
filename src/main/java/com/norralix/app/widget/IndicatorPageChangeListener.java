/*
 * Drives the tab indicator from ViewPager callbacks: onPageSelected records selectedPosition,
 * onPageScrollStateChanged turns settling on and off, and onPageScrolled sets indicatorOffset and
 * the strip's scroll. While settling onto the first or last page, lastOffset keeps the last offset
 * seen before settling, and the special curves below are measured against it; every other scroll
 * uses scrollIndicator and updates lastOffset. Tabs are refreshed through updateTabs after every
 * scroll callback.
 */
package com.norralix.app.widget;

import android.support.v4.view.ViewPager;

 class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
    final ViewPagerIndicator indicator;

    IndicatorPageChangeListener(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Settling back to the first tab: past lastOffset/2 the indicator moves twice as fast from
        // that point, so lastOffset 0.4 and offset 0.3 give 0.2 tab widths.
        if (indicator.settling && indicator.selectedPosition == 0) {

            if (positionOffset > indicator.lastOffset / 2) {
                indicator.indicatorOffset = indicator.tabWidth * (position + (positionOffset - indicator.lastOffset / 2) * 2);
            } else {

                // Between lastOffset/3 and lastOffset/2 the indicator runs backward at half scale;
                // below that it follows offset at half scale.
                if (positionOffset > indicator.lastOffset / 3 && positionOffset < indicator.lastOffset / 2) {
                    indicator.indicatorOffset = indicator.tabWidth * (position + indicator.lastOffset / 2 - positionOffset) * 6 / 12;
                } else {
                    indicator.indicatorOffset = indicator.tabWidth * (position + positionOffset) * 6 / 12;
                }
            }
            indicator.invalidate();
        } else if (indicator.settling && indicator.selectedPosition == indicator.tabCount - 1) {
            // With b = 1 - (1 - lastOffset)/2, lastOffset 0.6 gives b = 0.8; from 0.6 to 0.8 the
            // indicator is stretched to reach the next tab by b, and the strip scrolls with it
            // when not all tabs fit.
            if (positionOffset >= indicator.lastOffset && positionOffset < 1 - (1 - indicator.lastOffset) / 2) {
                indicator.indicatorOffset = indicator.tabWidth * (position + (positionOffset / (1 - (1 - indicator.lastOffset) / 2)));
                if (indicator.visibleTabCount < indicator.tabCount) {
                    indicator.scrollTo((int) ((indicator.tabWidth * (positionOffset / (1 - (1 - indicator.lastOffset) / 2))) + (position - indicator.visibleTabCount + 1) * indicator.tabWidth), 0);
                }
                if (indicator.indicatorOffset + indicator.tabWidth > indicator.getChildCount() * indicator.tabWidth) {
                    indicator.indicatorOffset = (indicator.tabCount - 1) * indicator.tabWidth;
                }
            } else {
                // From b to 1 - (1 - lastOffset)/4 (0.8 to 0.9 here) the strip is snapped to its
                // end and the indicator eases back by 7/12 of the overshoot.
                if (positionOffset > 1 - (1 - indicator.lastOffset) / 2 && positionOffset < 1 - (1 - indicator.lastOffset) / 4) {
                    if (indicator.visibleTabCount < indicator.tabCount) {
                        if (indicator.getScrollX() != (indicator.tabCount - indicator.visibleTabCount) * indicator.tabWidth) {
                            indicator.scrollTo((int) ((indicator.tabCount - indicator.visibleTabCount) * indicator.tabWidth), 0);
                        }
                    }
                    indicator.indicatorOffset = (position + 1) * indicator.tabWidth - ((positionOffset - (1 - (1 - indicator.lastOffset) / 2)) * indicator.tabWidth * 7 / 12);
                } else {
                    // Otherwise the indicator closes in on the last tab and is clamped there; a
                    // zero offset places it exactly on the last tab.
                    if (positionOffset != 0) {
                        indicator.indicatorOffset = (position + 1) * indicator.tabWidth - ((1 - positionOffset) * indicator.tabWidth * 7 / 12);
                        if (indicator.indicatorOffset > (indicator.tabCount - 1) * indicator.tabWidth) {
                            indicator.indicatorOffset = (indicator.tabCount - 1) * indicator.tabWidth;
                        }
                    } else {
                        indicator.indicatorOffset = (indicator.tabCount - 1) * indicator.tabWidth;
                    }
                }
            }
            indicator.invalidate();
        } else {
            // Normal tracking: lastOffset is refreshed only here, so it stays fixed through the
            // settling curves above.
            indicator.scrollIndicator(position, positionOffset);
            indicator.lastOffset = positionOffset;
        }

        indicator.updateTabs();
    }

    @Override
    public void onPageSelected(int position) {
        indicator.selectedPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // settling holds from SETTLING until IDLE; a drag state leaves it unchanged.
        if (state == ViewPager.SCROLL_STATE_SETTLING)
            indicator.settling = true;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            indicator.settling = false;
        }
    }
}
