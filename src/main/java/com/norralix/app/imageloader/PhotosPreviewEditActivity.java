/*
 * Pager preview in which the user marks images in or out of a selection capped at nine.
 * selectedUrls is the shared state: the right icon shows whether the visible image is in it,
 * toggleSelection changes it for currentPosition, and it is saved across recreation. The back
 * button, the back key and a tap on a photo all go through returnSelection, which sends the list
 * back under the extra key selected with RESULT_OK.
 */
package com.norralix.app.imageloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.imageloader.base.HackyViewPager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.ToastUtil;

import java.util.ArrayList;

public class PhotosPreviewEditActivity extends BaseStatusBarActivity implements View.OnClickListener {

    public static final String EXTRA_URLS = "image_urls";

    public static final String EXTRA_INDEX = "image_index";
    public static final String EXTRA_SELECTED = "image_selected";

    private final static String KEY_STATE_POSITION = "STATE_POSITION";
    /**
     * Bundle key for the selection; the saved list replaces the intent's list in onCreate, so
     * toggles survive recreation.
     */
    private final static String KEY_STATE_SELECTED = "STATE_SELECTED";
    HackyViewPager viewPager;
    TextView indicator;
    ImageView rightIcon;
    ArrayList<String> imageUrls = new ArrayList<>();
    ArrayList<String> selectedUrls = new ArrayList<>();
    /**
     * Page that toggleSelection acts on; it stays 0 until onPageSelected reports another page.
     */
    int currentPosition = 0;
    private int currentIndex;

    /**
     * Opens for a result, and the caller reads the list back from the selected extra under the
     * same requestCode.
     */
    public static void start(Activity context, ArrayList<String> urls, ArrayList<String> selectedUrls, int index, int
            requestCode) {
        Intent it = new Intent(context, PhotosPreviewEditActivity.class);
        it.putExtra(EXTRA_URLS, urls);
        it.putExtra(EXTRA_SELECTED, selectedUrls);
        it.putExtra(EXTRA_INDEX, index);
        context.startActivityForResult(it, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_photos_preview_edit);
        currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        imageUrls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // EXTRA_URLS and EXTRA_SELECTED must both be present, because both lists are dereferenced
        // below.
        selectedUrls = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        if (savedInstanceState != null) {
            selectedUrls = savedInstanceState.getStringArrayList(KEY_STATE_SELECTED);
        }
        // Only the first placeholder entry is removed.
        if (imageUrls.contains(PhotosSelectActivity.ADD_PICTURE_TAG)) {
            imageUrls.remove(PhotosSelectActivity.ADD_PICTURE_TAG);
        }
        ((TextView) findViewById(R.id.top_title)).setText(getString(R.string.comment_edit_photo_select_preview));
        findViewById(R.id.submit).setVisibility(View.GONE);
        findViewById(R.id.icon_app).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(this);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        // currentIndex must index into imageUrls; the icon shows the starting image's state.
        if (selectedUrls.contains(imageUrls.get(currentIndex))) {
            rightIcon.setImageResource(R.drawable.pictures_selected);
        } else {
            rightIcon.setImageResource(R.drawable.picture_unselected);
        }
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setOnClickListener(this);
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        // Every page is loaded as a local image.
        EditPagerAdapter adapter = new EditPagerAdapter(getSupportFragmentManager(), imageUrls);
        viewPager.setAdapter(adapter);
        indicator = (TextView) findViewById(R.id.indicator);
        indicator.getBackground().setAlpha(100);
        // Shows 1 of the count until the page changes, for example 1 and 4 for four images.
        CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // toggleSelection toggles the image at currentPosition, so it must track the visible
                // page.
                currentPosition = position;
                // contains compares strings with equals, so duplicate URLs share one selection
                // state.
                if (selectedUrls.contains(imageUrls.get(position))) {
                    rightIcon.setImageResource(R.drawable.pictures_selected);
                } else {
                    rightIcon.setImageResource(R.drawable.picture_unselected);
                }
                CharSequence text = getString(R.string.viewpager_indicator, position + 1,
                        viewPager.getAdapter().getCount());
                indicator.setText(text);
            }

        });
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(KEY_STATE_POSITION);
        }

        // The listener is attached first, so a start index other than 0 updates currentPosition
        // and the icon through onPageSelected.
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_STATE_POSITION, viewPager.getCurrentItem());
        outState.putStringArrayList(KEY_STATE_SELECTED, selectedUrls);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                returnSelection();
                break;
            case R.id.iv_right:
                toggleSelection();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the selection through returnSelection, and the key event still reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnSelection();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void toggleSelection() {
        // A selected image is removed. An unselected one is added only while fewer than nine are
        // selected: with nine chosen, a tenth shows a toast and nothing changes; with eight, it is
        // added and the icon switches to selected.
        if (selectedUrls.contains(imageUrls.get(currentPosition))) {
            selectedUrls.remove(imageUrls.get(currentPosition));
            rightIcon.setImageResource(R.drawable.picture_unselected);
        } else {
            if (selectedUrls.size() < 9) {
                selectedUrls.add(imageUrls.get(currentPosition));
                rightIcon.setImageResource(R.drawable.pictures_selected);
            } else {
                ToastUtil.showShort(getString(R.string.comment_edit_picture_alert));
            }

        }

    }

    /**
     * setResult must come before finish so the caller receives the list.
     */
    final void returnSelection() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("selected", selectedUrls);
        setResult(RESULT_OK, intent);
        finish();
    }

    class EditPagerAdapter extends FragmentStatePagerAdapter {

        final PhotosPreviewEditActivity activity = PhotosPreviewEditActivity.this;

        public ArrayList<String> urls;

        public EditPagerAdapter(FragmentManager fm, ArrayList<String> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            ImagePreviewFragment f = ImagePreviewFragment.newInstance(urls.get(position), true);
            f.setOnPhotoClickListener(new PhotoViewClickListener() {

                @Override
                public void onPhotoTap() {
                    // Tapping a photo returns the selection and closes, the same as back.
                    returnSelection();
                }
            });
            return f;
        }

    }
}
