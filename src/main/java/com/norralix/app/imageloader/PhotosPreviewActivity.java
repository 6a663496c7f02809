/*
 * Swipeable full-screen preview of a list of image URLs, one ImagePreviewFragment per page, with a
 * position/total indicator. The page change listener keeps pageIndex and currentUrl on the visible
 * page. For remote images the right icon opens a menu popup and runs scanCurrentPage, which hands
 * the page's bitmap to CodeUtils for QR decoding with a QrAnalyzeCallback. showQrContent opens
 * qrScanContentActivity with whatever qrContent holds, and a tap on any photo acts like the back
 * key.
 */
package com.norralix.app.imageloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.articles.adapter.PopWindowListAdapter;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.imageloader.base.HackyViewPager;
import com.norralix.app.me.view.qrScanContentActivity;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.TextUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;

public class PhotosPreviewActivity extends BaseStatusBarActivity implements View.OnClickListener {

    public static final String EXTRA_URLS = "image_urls";

    public static final String EXTRA_INDEX = "image_index";
    public static final String EXTRA_IS_LOCAL_PIC = "image_isloacalpic";
    public static final String EXTRA_SHOW_WATER = "image_isshowwater";
    /**
     * Bundle key for the visible page, written in onSaveInstanceState and read back in onCreate.
     */
    private final static String KEY_STATE_POSITION = "STATE_POSITION";
    HackyViewPager viewPager;
    TextView indicator;
    PopupWindow menuPopup;
    PopWindowListAdapter menuAdapter;
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Index of the page that scanCurrentPage scans; it stays 0 until onPageSelected reports
     * another page.
     */
    int pageIndex = 0;
    ArrayList<String> menuItems = new ArrayList<>();
    /**
     * Reset to empty each time the menu opens; showQrContent passes it on as the QR text.
     */
    String qrContent = "";
    private int currentIndex;
    private PreviewPagerAdapter adapter;
    private ImageView rightIcon;
    private boolean isLocalPic = false;
    private boolean showWater = false;
    private ListView menuList;
    String currentUrl;

    /**
     * Launches with plain startActivity, so this preview returns no result.
     */
    public static void start(Activity context, ArrayList<String> urls, int index, boolean isLocalPic, boolean showWater) {
        Intent it = new Intent(context, PhotosPreviewActivity.class);
        it.putExtra(EXTRA_URLS, urls);
        it.putExtra(EXTRA_INDEX, index);
        it.putExtra(EXTRA_IS_LOCAL_PIC, isLocalPic);
        it.putExtra(EXTRA_SHOW_WATER, showWater);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from setting the fullscreen flag is dropped so the preview still opens.
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {

        }
        ControlUtil.setWhiteTheme(this);
        setContentView(R.layout.activity_photos_preview);
        // The menu starts with this single entry; onClick trims it back to one whenever it holds
        // two.
        menuItems.add("保存图片");
        menuPopup = DialogUtils.getPopWindow(this, null, menuItems);
        menuList = (ListView) menuPopup.getContentView().findViewById(R.id.pop_list);
        menuAdapter = (PopWindowListAdapter) menuList.getAdapter();
        currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        isLocalPic = getIntent().getBooleanExtra(EXTRA_IS_LOCAL_PIC, false);
        showWater = getIntent().getBooleanExtra(EXTRA_SHOW_WATER, false);
        // EXTRA_URLS must be present, because the next line dereferences the list.
        // ArrayList.remove(Object) drops only the first placeholder entry.
        imageUrls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (imageUrls.contains(PhotosSelectActivity.ADD_PICTURE_TAG)) {
            imageUrls.remove(PhotosSelectActivity.ADD_PICTURE_TAG);
        }
        // Only remote images get the menu icon; for local ones rightIcon stays null and
        // getRightIcon returns null.
        if (!isLocalPic) {
            rightIcon = (ImageView) findViewById(R.id.iv_right);
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setOnClickListener(this);
        }
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        adapter = new PreviewPagerAdapter(getSupportFragmentManager(), imageUrls);
        viewPager.setAdapter(adapter);
        indicator = (TextView) findViewById(R.id.indicator);
        indicator.getBackground().setAlpha(100);
        // Starts at 1 of the count, for example 1 and 5 for five URLs; onPageSelected rewrites it.
        CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // pageIndex must follow the visible page, because scanCurrentPage scans the fragment
                // at this position.
                pageIndex = position;
                currentUrl = imageUrls.get(position);
                adapter.instantiateItem(viewPager, position);
                // position is zero-based, so the third of five pages shows as 3 and 5.
                CharSequence text = getString(R.string.viewpager_indicator, position + 1,
                        viewPager.getAdapter().getCount());
                indicator.setText(text);
            }

        });
        if (savedInstanceState != null) {
            // A saved position replaces the intent's index after recreation.
            currentIndex = savedInstanceState.getInt(KEY_STATE_POSITION);
        }
        // currentIndex must fall within imageUrls, or get throws IndexOutOfBoundsException.
        currentUrl = imageUrls.get(currentIndex);

        // The listener is already attached, so a start index other than 0 reaches pageIndex
        // through onPageSelected.
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_STATE_POSITION, viewPager.getCurrentItem());
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                qrContent = "";
                // Removes a second menu entry left over from an earlier open before the popup
                // shows.
                if (menuItems.size() == 2) {
                    menuItems.remove(1);
                    menuAdapter.setItems(menuItems);
                }
                // Shifts the popup 62dp left of the icon, and the next line dims the activity to
                // 0.6 alpha.
                menuPopup.showAsDropDown(rightIcon, -(int) TextUtil.dpToPx(this, 62), 0);
                DialogUtils.setBackgroundAlpha(PhotosPreviewActivity.this, 0.6f);
                // The scan runs after the popup is shown, and the item listener is set again on
                // each open.
                scanCurrentPage();
                menuList.setOnItemClickListener(new MoreMenuItemClickListener(this));
                break;
        }
    }

    final void showQrContent() {
        Intent intent = new Intent(this, qrScanContentActivity.class);
        intent.putExtra(qrScanContentActivity.EXTRA_QR_CONTENT, qrContent);
        startActivity(intent);
    }

    // Scans the current page's bitmap for a QR code.
    public void scanCurrentPage() {
        // instantiateItem returns the pager's fragment for pageIndex and creates it if absent; the
        // cast holds because getItem only makes ImagePreviewFragment.
        ImagePreviewFragment currentFragment = (ImagePreviewFragment) adapter.instantiateItem(viewPager, pageIndex);
        if (currentFragment != null) {
            try {
                // The bitmap goes through ImageUtil.getResizeBitmap with 1024 and 768 before
                // decoding; any exception is only printed and leaves qrContent as it was.
                CodeUtils.analyzeBitmap(ImageUtil.getResizeBitmap(currentFragment.getBitmap(), 1024, 768), new QrAnalyzeCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    class PreviewPagerAdapter extends FragmentStatePagerAdapter {

        final PhotosPreviewActivity activity = PhotosPreviewActivity.this;

        public ArrayList<String> urls;

        public PreviewPagerAdapter(FragmentManager fm, ArrayList<String> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the activity's isLocalPic and showWater flags.
            ImagePreviewFragment f = ImagePreviewFragment.newInstance(urls.get(position), isLocalPic, showWater);
            f.setOnPhotoClickListener(new PhotoViewClickListener() {

                @Override
                public void onPhotoTap() {
                    onBackPressed();
                }
            });
            return f;
        }

    }
}
