/*
 * Shows up to five WheelView columns whose contents depend on each other: a province list, the
 * cities of the chosen province, and the areas of the chosen city. setData stores a two-level map
 * and resets every index, then populateWheels rebuilds all adapters from the stored indices.
 * onChanged writes the new index for the moved wheel, resets the lower levels and repopulates, so
 * the stored indices and the adapters stay in step. getCurrentTextStr reads the same indices, so
 * it needs non-null data from setData first. The fourth and fifth wheels are wired with listeners
 * but never receive items.
 */
package com.norralix.app.widget.wheelview.views;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norralix.app.R;
import com.norralix.app.util.TextUtil;
import com.norralix.app.widget.wheelview.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class LinkageWheelView extends LinearLayout implements OnWheelChangedListener, OnWheelScrollListener {

    private Context context;

    private View rootView;
    private LinearLayout wheelLayout;

    /**
     * levelCount is the caller's value; visibleLevelCount is derived from it and decides how many
     * columns show and how much text getCurrentTextStr returns.
     */
    private int levelCount;
    private int visibleLevelCount;
    private int visibleItems;
    private int themeId;
    private WheelView firstWheel;
    private WheelView secondWheel;
    private WheelView thirdWheel;
    private WheelView fourthWheel;
    private WheelView fifthWheel;
    private ArrayWheelAdapter firstAdapter;
    private ArrayWheelAdapter secondAdapter;
    private ArrayWheelAdapter thirdAdapter;
    private ArrayWheelAdapter fourthAdapter;
    private ArrayWheelAdapter fifthAdapter;

    /**
     * Maps province name to a map of city name to its list of area names.
     */
    private ArrayMap<String, ArrayMap<String, ArrayList<String>>> data;
    ArrayList<String> provinces;
    ArrayList<String> cities;
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    private int fourthIndex;
    private int fifthIndex;

    private int wheelWidth;
    private int selectedTextSize;
    private int textSize;

    public LinkageWheelView(Context context,
                            int levelCount,
                            int themeId) {
        super(context);
        this.context = context;
        this.levelCount = levelCount;
        this.themeId = themeId;
        // Only 4 and 3 are mapped, to 3 and 2 visible levels; any other value leaves
        // visibleLevelCount at 0, so no column is made visible here and getCurrentTextStr returns
        // "".
        if (levelCount == 4) {
            this.visibleLevelCount = 3;
        }
        else if (levelCount == 3) {
            this.visibleLevelCount = 2;
        }
        initViews();
        setupAdapters();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_level_linkage_wheel, this);
        wheelLayout = (LinearLayout) findViewById(R.id.li);
        firstWheel = (WheelView) findViewById(R.id.wv_first);
        secondWheel = (WheelView) findViewById(R.id.wv_second);
        thirdWheel = (WheelView) findViewById(R.id.wv_third);
        fourthWheel = (WheelView) findViewById(R.id.wv_fourth);
        fifthWheel = (WheelView) findViewById(R.id.wv_fifth);
        firstWheel.setTheme(themeId);
        secondWheel.setTheme(themeId);
        thirdWheel.setTheme(themeId);
        // Only the first visibleLevelCount children are switched to VISIBLE; the rest keep
        // whatever visibility the inflated layout gives them.
        for (int i = 0; i < wheelLayout.getChildCount(); i++) {
            if (i < visibleLevelCount) {
                wheelLayout.getChildAt(i).setVisibility(VISIBLE);
            }
        }
    }

    private void setupAdapters() {

        // Width in dp of the whole wheel row; the column widths below are integer shares of it.
        wheelWidth = 280;

        if (visibleLevelCount <= 3) {
            selectedTextSize = 20;
            textSize = 14;
        }
        else {
            selectedTextSize = 20;
            textSize = 14;
        }
        visibleItems = 5;
        // The wheel row is fixed at 280 by 160 dp, with a 10 dp margin on the left and right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(( int ) TextUtil.dpToPx(context, wheelWidth), ( int ) TextUtil.dpToPx
                (context, 160.0F));
        params.setMargins(( int ) TextUtil.dpToPx(context, 10.0F), 0, ( int ) TextUtil.dpToPx(context, 10.0F), 0);
        wheelLayout.setLayoutParams(params);

        // With four levels each of the three visible wheels gets 280 / 3 = 93 dp (integer
        // division); with three levels each of two wheels gets 140 dp.
        if (levelCount == 4) {
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(( int ) TextUtil.dpToPx(context, wheelWidth / 3),
                    LayoutParams.MATCH_PARENT);
            firstWheel.setLayoutParams(params1);
            secondWheel.setLayoutParams(params1);
            thirdWheel.setLayoutParams(params1);
        }
        else if (levelCount == 3) {
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(( int ) TextUtil.dpToPx(context, wheelWidth / 2),
                    LayoutParams.MATCH_PARENT);
            firstWheel.setLayoutParams(params1);
            secondWheel.setLayoutParams(params1);
        }

        // Every wheel starts with an empty adapter at item 0 and reports changes and scroll ends
        // back to this view.
        firstAdapter = new ArrayWheelAdapter(context, new ArrayList<String>(), 0, selectedTextSize, textSize);
        firstWheel.setVisibleItems(visibleItems);
        firstWheel.setViewAdapter(firstAdapter);
        firstWheel.setCurrentItem(0);
        firstWheel.addChangingListener(this);
        firstWheel.addScrollingListener(this);

        secondAdapter = new ArrayWheelAdapter(context, new ArrayList<String>(), 0, selectedTextSize, textSize);
        secondWheel.setVisibleItems(visibleItems);
        secondWheel.setViewAdapter(secondAdapter);
        secondWheel.setCurrentItem(0);
        secondWheel.addChangingListener(this);
        secondWheel.addScrollingListener(this);

        thirdAdapter = new ArrayWheelAdapter(context, new ArrayList<String>(), 0, selectedTextSize, textSize);
        thirdWheel.setVisibleItems(visibleItems);
        thirdWheel.setViewAdapter(thirdAdapter);
        thirdWheel.setCurrentItem(0);
        thirdWheel.addChangingListener(this);
        thirdWheel.addScrollingListener(this);

        fourthAdapter = new ArrayWheelAdapter(context, new ArrayList<String>(), 0, selectedTextSize, textSize);
        fourthWheel.setVisibleItems(visibleItems);
        fourthWheel.setViewAdapter(fourthAdapter);
        fourthWheel.setCurrentItem(0);
        fourthWheel.addChangingListener(this);
        fourthWheel.addScrollingListener(this);

        fifthAdapter = new ArrayWheelAdapter(context, new ArrayList<String>(), 0, selectedTextSize, textSize);
        fifthWheel.setVisibleItems(visibleItems);
        fifthWheel.setViewAdapter(fifthAdapter);
        fifthWheel.setCurrentItem(0);
        fifthWheel.addChangingListener(this);
        fifthWheel.addScrollingListener(this);

    }

    /**
     * Indices are reset before the null check, so passing null clears the selection but leaves the
     * adapters with their old items.
     */
    public void setData(ArrayMap<String, ArrayMap<String, ArrayList<String>>> data) {
        firstIndex = 0;
        secondIndex = 0;
        thirdIndex = 0;
        fourthIndex = 0;
        fifthIndex = 0;
        this.data = data;
        if (data == null) {
            return;
        }
        populateWheels();
    }

    /**
     * Rebuilds every adapter from scratch, and only the selected branch is expanded. Example: for
     * data {A:{x:[1,2]}, B:{y:[3]}} with indices 0, provinces become [B, A], cities [y] and areas
     * [3].
     */
    private void populateWheels() {
        if (data == null) {
            return;
        }

        firstAdapter.clear();
        secondAdapter.clear();
        thirdAdapter.clear();
        fourthAdapter.clear();
        fifthAdapter.clear();
        // Provinces and cities are kept in fields because getCurrentTextStr resolves the stored
        // indices against these same sorted lists.
        provinces = new ArrayList<String>(data.keySet());
        Collections.sort(provinces, new ProvinceComparator());
        for (int i = 0; i < provinces.size(); i++) {
            firstAdapter.addItem(provinces.get(i));
            // Only the province at firstIndex supplies cities, so the second wheel always lists
            // the children of the current first selection.
            if (i == firstIndex) {
                ArrayMap<String, ArrayList<String>> mapName = data.get(provinces.get(i));
                cities = new ArrayList<String>(mapName.keySet());
                Collections.sort(cities, new CityComparator());
                for (int j = 0; j < cities.size(); j++) {
                    secondAdapter.addItem(cities.get(j));
                    if (j == secondIndex) {
                        // Areas are added in the order of the stored list, without sorting, and
                        // only for the city at secondIndex.
                        ArrayList<String> areaNames = mapName.get(cities.get(j));
                        for (int k = 0; k < areaNames.size(); k++) {
                            thirdAdapter.addItem(areaNames.get(k));
                        }
                    }
                }
            }
        }

        // The adapters are set again and the current items restored after clearing, so each wheel
        // shows the rebuilt lists at the stored positions.
        firstWheel.setViewAdapter(firstAdapter);
        secondWheel.setViewAdapter(secondAdapter);
        thirdWheel.setViewAdapter(thirdAdapter);
        fourthWheel.setViewAdapter(fourthAdapter);
        fifthWheel.setViewAdapter(fifthAdapter);

        firstWheel.setCurrentItem(firstIndex);
        secondWheel.setCurrentItem(secondIndex);
        thirdWheel.setCurrentItem(thirdIndex);
        fourthWheel.setCurrentItem(fourthIndex);
        fifthWheel.setCurrentItem(fifthIndex);

        firstAdapter.notifyChanged();
        secondAdapter.notifyChanged();
        thirdAdapter.notifyChanged();
        fourthAdapter.notifyChanged();
        fifthAdapter.notifyChanged();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A new province invalidates the city and area choices, so both indices return to 0 before
        // the rebuild.
        if (wheel.getId() == R.id.wv_first) {
            firstIndex = wheel.getCurrentItem();
            firstAdapter.setSelectedIndex(wheel.getCurrentItem());
            firstAdapter.notifyChanged();
            secondIndex = 0;
            thirdIndex = 0;
            populateWheels();
        }
        else if (wheel.getId() == R.id.wv_second) {
            secondIndex = wheel.getCurrentItem();
            secondAdapter.setSelectedIndex(wheel.getCurrentItem());
            thirdIndex = 0;
            // The area list depends on the city only when a third column is shown, which means
            // visibleLevelCount 3 (levelCount 4).
            if (visibleLevelCount > 2) {
                populateWheels();
            }
            secondAdapter.notifyChanged();
        }
        else if (wheel.getId() == R.id.wv_third) {
            // The third, fourth and fifth wheels are leaves: they only record the index and
            // refresh their own highlight.
            thirdIndex = wheel.getCurrentItem();
            thirdAdapter.setSelectedIndex(wheel.getCurrentItem());
            thirdAdapter.notifyChanged();
        }
        else if (wheel.getId() == R.id.wv_fourth) {
            fourthIndex = wheel.getCurrentItem();
            fourthAdapter.setSelectedIndex(wheel.getCurrentItem());
            fourthAdapter.notifyChanged();
        }
        else if (wheel.getId() == R.id.wv_fifth) {
            fifthIndex = wheel.getCurrentItem();
            fifthAdapter.setSelectedIndex(wheel.getCurrentItem());
            fifthAdapter.notifyChanged();
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // After a scroll settles, the adapter's highlighted index and the wheel's current item are
        // set to the item the wheel stopped on, so the highlight matches the final position.
        if (wheel.getId() == R.id.wv_first) {
            firstAdapter.setSelectedIndex(wheel.getCurrentItem());
            firstWheel.setCurrentItem(wheel.getCurrentItem());
            firstAdapter.notifyChanged();
        }
        else if (wheel.getId() == R.id.wv_second) {
            secondAdapter.setSelectedIndex(wheel.getCurrentItem());
            secondWheel.setCurrentItem(wheel.getCurrentItem());
            secondAdapter.notifyChanged();
        }
        else if (wheel.getId() == R.id.wv_third) {
            thirdAdapter.setSelectedIndex(wheel.getCurrentItem());
            thirdWheel.setCurrentItem(wheel.getCurrentItem());
            thirdAdapter.notifyChanged();
        }
        else if (wheel.getId() == R.id.wv_fourth) {
            fourthAdapter.setSelectedIndex(wheel.getCurrentItem());
            fourthWheel.setCurrentItem(wheel.getCurrentItem());
            fourthAdapter.notifyChanged();
        }
        else if (wheel.getId() == R.id.wv_fifth) {
            fifthAdapter.setSelectedIndex(wheel.getCurrentItem());
            fifthWheel.setCurrentItem(wheel.getCurrentItem());
            fifthAdapter.notifyChanged();
        }
    }

    /**
     * True only when the first three wheels all return true from getState; the fourth and fifth
     * are not checked.
     */
    public boolean getState() {
        return firstWheel.getState() && secondWheel.getState() && thirdWheel.getState();
    }

    /**
     * All three lookups run whatever the visible level count, so the stored indices must be valid
     * in provinces, cities and the area list, or get throws.
     */
    public String getCurrentTextStr() {
        String province = provinces.get(firstIndex);
        ArrayMap<String, ArrayList<String>> cityMap = data.get(province);
        String city = cities.get(secondIndex);
        ArrayList<String> area = cityMap.get(city);
        String areatitle = area.get(thirdIndex);
        // Text is joined with no separator, one part per visible level; for example, with two
        // levels, province "B" and city "y" give "By".
        String text = visibleLevelCount > 0 ? province : "";
        text += visibleLevelCount > 1 ? city : "";
        text += visibleLevelCount > 2 ? areatitle : "";
        text = visibleLevelCount > 3 ? "" + text : text;
        text = visibleLevelCount > 4 ? "" + text : text;
        return text;
    }
}
