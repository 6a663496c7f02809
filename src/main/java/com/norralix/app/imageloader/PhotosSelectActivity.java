/*
 * Image picker over external storage, with a cap of nine shown on the submit button. onCreate
 * reads any preselected paths and then starts MediaScanTask on a new thread. The package-private
 * allImages, imageDirs and imageDir are open to that task and to the other helpers in this
 * package, and showImages and showDirPopup build the grid and the folder popup from them. Picking
 * a folder refilters the grid, preview opens PhotosPreviewEditActivity and its result replaces the
 * selection, and submit returns the paths under EXTRA_RETURN_PATHS.
 */
package com.norralix.app.imageloader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.imageloader.adapter.PhotoGridAdapter;
import com.norralix.app.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PhotosSelectActivity extends Activity implements View.OnClickListener, ListImageDirPopupWindow
        .OnImageDirSelected {

    /**
     * Request code for the preview screen, matched in onActivityResult.
     */
    public static final int REQUEST_PREVIEW = 291;
    /**
     * Placeholder entry that may appear in incoming path lists; it is removed here and in both
     * preview activities before the lists are used.
     */
    public static final String ADD_PICTURE_TAG = "add_picture";
    public static String EXTRA_RETURN_PATHS = "param_return_paths";
    public static String EXTRA_PATHS = "param_paths";
    int scanCount;
    File imageDir;
    Handler scanHandler = new SelectHandler(this);
    private ProgressDialog progressDialog;
    private TextView titleView;
    private int screenHeight;
    private GridView gridView;
    private PhotoGridAdapter imageAdapter;
    private ListImageDirPopupWindow dirPopup;
    private TextView submitButton;
    private TextView dirNameView;
    private TextView previewButton;
    private TextView chooseDirButton;
    List<ImageInfo> allImages = new ArrayList<>();
    private List<ImageInfo> displayedImages = new ArrayList<>();
    HashSet<String> uniquePaths = new HashSet<>();
    List<ImageFolder> imageDirs = new ArrayList<>();
    private String currentDirName = "";

    private List<String> selectedPaths = new ArrayList<>();

    public static void startPicker(Activity context) {
        Intent it = new Intent(context, PhotosSelectActivity.class);
        context.startActivity(it);
    }

    /**
     * The listUrls passed here become the initial selection.
     */
    public static void startPickerForResult(Activity activity, ArrayList<String> listUrls, int requestCode) {
        Intent it = new Intent(activity, PhotosSelectActivity.class);
        it.putStringArrayListExtra(PhotosSelectActivity.EXTRA_PATHS, listUrls);
        activity.startActivityForResult(it, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_select);
        selectedPaths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        // A missing extra gives an empty selection, so later size checks never see null.
        if (selectedPaths == null) {
            selectedPaths = new ArrayList<>();
        }
        if (selectedPaths.contains(ADD_PICTURE_TAG)) {
            selectedPaths.remove(ADD_PICTURE_TAG);
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Screen height sizes the folder popup at 70 percent; for example, 1920 pixels gives 1344.
        screenHeight = outMetrics.heightPixels;
        // initViews must run before updateSubmitText, which writes to submitButton.
        initViews();
        scanExternalImages();
        updateSubmitText();
    }

    /**
     * Three selected paths, for example, give a label ending in (3/9); an empty selection restores
     * the default label.
     */
    public void updateSubmitText() {
        if (selectedPaths != null) {
            if (selectedPaths.size() > 0) {
                submitButton.setText("完成(" + String.valueOf(selectedPaths.size()) + "/9" + ")");
            } else {
                submitButton.setText(getString(R.string.comment_edit_photo_select_submit));
            }
        }
    }

    public interface OnPhotosSelected {
        void onSelectionChanged();
    }

    private void scanExternalImages() {
        String storageState = Environment.getExternalStorageState();
        // Without mounted storage no scan starts, so the grid stays empty and dirPopup stays null.
        if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        // 扫描图片为子线程
        new Thread(new MediaScanTask(this)).start();
    }

    /**
     * File.list returns null when dir is not a directory or cannot be read, so callers must handle
     * null.
     */
    String[] listImageNames(File dir) {
        String[] all = dir.list(new ImageFilenameFilter(this));
        return all;
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(getString(R.string.comment_edit_photo_select_title));
        findViewById(R.id.icon_app).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.submit);
        submitButton.setBackgroundResource(R.drawable.round_login_background_red4);
        submitButton.setText(getString(R.string.comment_edit_photo_select_submit));
        submitButton.setTextSize(15);
        submitButton.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.id_gridView);
        // dirNameView and chooseDirButton are the same view, so the folder name shown is also what
        // the user taps to reopen the popup.
        dirNameView = (TextView) findViewById(R.id.id_choose_dir);
        previewButton = (TextView) findViewById(R.id.tv_select_preview);
        chooseDirButton = (TextView) findViewById(R.id.id_choose_dir);
        previewButton.setOnClickListener(this);

        chooseDirButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.submit:
                // An empty selection shows a toast instead of returning a result.
                if (selectedPaths.size() > 0) {
                    Intent returnIntent = new Intent();
                    // The cast holds because selectedPaths is always an ArrayList.
                    returnIntent.putStringArrayListExtra(EXTRA_RETURN_PATHS, (ArrayList<String>) selectedPaths);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } else {
                    ToastUtil.showShort("请选择照片");
                }
                break;
            case R.id.tv_select_preview:
                if (selectedPaths.size() > 0) {
                    // The selection is passed as both the pages and the selected list, starting at
                    // the first image.
                    PhotosPreviewEditActivity.start(PhotosSelectActivity.this, (ArrayList) selectedPaths, (ArrayList)
                            selectedPaths, 0, REQUEST_PREVIEW);
                } else {
                    ToastUtil.showShort("请选择图片！");
                }
                break;
            case R.id.id_choose_dir:
                // dirPopup is null until showDirPopup runs with at least one image, so taps before
                // then do nothing.
                if (dirPopup != null) {
                    dirPopup.setAnimationStyle(R.style.anim_popup_dir);
                    dirPopup.showAsDropDown(chooseDirButton, 0, 0);
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // Dims the activity window to 0.3 alpha behind the popup.
                    lp.alpha = 0.3f;
                    getWindow().setAttributes(lp);
                }
                break;
        }
    }

    @Override
    public void onImageDirSelected(ImageFolder imageFolder) {
        List<ImageInfo> pictures = new ArrayList<>();
        // Matches the name given to the synthetic all-images folder in showDirPopup; that entry
        // lists every scanned image.
        boolean isAllPic = imageFolder.getDirName().equals("所有图片");
        if (isAllPic) {
            pictures.addAll(allImages);
        } else {
            for (ImageInfo p : allImages) {
                // Other folders keep only the images whose parent equals the folder path.
                if (p.getParentFile().equals(imageFolder.getDirPath())) {
                    pictures.add(p);
                }
            }
        }
        // displayedImages keeps the shown set so onActivityResult can refresh the grid with the
        // same images.
        displayedImages.clear();
        displayedImages.addAll(pictures);
        imageAdapter = new PhotoGridAdapter(this, pictures, selectedPaths, null);
        gridView.setAdapter(imageAdapter);
        dirNameView.setText(imageFolder.getDirName());
        dirPopup.dismiss();
    }

    final void showImages() {
        // With imageDir null, only a toast shows and no adapter is set.
        if (imageDir == null) {
            Toast.makeText(getApplicationContext(), "一张图片没扫描到", Toast.LENGTH_SHORT).show();
            return;
        }
        displayedImages.clear();
        displayedImages.addAll(allImages);
        imageAdapter = new PhotoGridAdapter(this, allImages, selectedPaths, null);
        gridView.setAdapter(imageAdapter);
    }

    final void showDirPopup() {
        // Synthetic folder for all images, inserted first in imageDirs with the first image as its
        // cover and the total as its count.
        ImageFolder allImgsFolder = new ImageFolder();
        allImgsFolder.setDirPath("/所有图片/");
        allImgsFolder.setDirName("所有图片");
        if (allImages.size() > 0) {
            allImgsFolder.setFirstImagePath(allImages.get(0).getFilePath());
            allImgsFolder.setImageCount(allImages.size());
            imageDirs.add(0, allImgsFolder);
            // Full width and 70 percent of the screen height.
            dirPopup = new ListImageDirPopupWindow(ViewPager.LayoutParams.FILL_PARENT, (int) (screenHeight * 0.7),
                    imageDirs, LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_list_dir, null));
            dirPopup.setOnDismissListener(new PopupDismissListener(this));
            dirPopup.setOnImageDirSelectedListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case REQUEST_PREVIEW:
                    // The returned list replaces selectedPaths outright, so the new object is the
                    // one later passed to adapters and to the submit result.
                    selectedPaths = data.getExtras().getStringArrayList("selected");
                    updateSubmitText();
                    // the grid adapter is only set once the scan has finished
                    if (imageAdapter != null) {
                        imageAdapter.updateData(displayedImages, selectedPaths);
                    }

                default:
                    break;
            }
        }
    }

}
