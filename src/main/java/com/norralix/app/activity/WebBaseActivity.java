/*
 * Base screen that shows a web page in a WebView under a top bar with back, exit, share and
 * text-size controls. Subclasses call onCreate, which reads the URL, title and skin flag from the
 * intent and loads the token, text size and version; then getContext2 binds the views,
 * initWebSettings configures the WebView, and loadShowUrl loads the page. The chrome client
 * handles fullscreen page video and file choosers that open the camera, and onActivityResult hands
 * the capture back to whichever upload callback is pending. Back first leaves fullscreen, then
 * steps back through web history, then finishes.
 */
package com.norralix.app.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.base.JavaScriptInterface;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.network.mode.response.NewYearActiviBean;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AppUtils;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.StorageUtils;
import com.norralix.app.widget.OWLoadingView;
import com.norralix.app.widget.SlideSwitch;
import com.norralix.app.widget.nicedialog.dialog.ShareAgainDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * 如果需要分享、调起登录 在acitivity的onActivityResult里面调用UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
 */

public class WebBaseActivity extends BaseStatusBarActivity implements View.OnClickListener, SlideSwitch.SlideListener {
    public static final String SHOW_URL_KEY = "param_show_url";
    public static final String TITLE_KEY = "param_title";
    /**
     * This key is the same string as TITLE_KEY, so a boolean put under that key, as one
     * WebNormalActivity.start overload does, is what titleFlag reads.
     */
    public static final String TITLE_EXTRA_KEY = "param_title";
    public static final String CHANGE_SKIN_KEY = "param_change_skin";
    /**
     * TEXT_SIZE_NORMAL is the 100% zoom applied in initWebSettings; TEXT_SIZE_DEFAULT replaces a
     * stored text size of 0 in onCreate.
     */
    public static final int TEXT_SIZE_NORMAL = 100;
    public static final int TEXT_SIZE_DEFAULT = 101;


    protected WebView webView;
    protected ImageView shareButton;
    protected FrameLayout contentContainer;
    protected RelativeLayout topBar;
    protected ImageView backButton;
    protected TextView titleView;
    protected TextView exitButton;
    protected SlideSwitch textSizeSwitch;
    protected int textSize;

    protected OWLoadingView loadingView;
    protected String showUrl = "";
    protected String title = "";
    protected boolean titleFlag = false;
    protected boolean changeSkin = true;
    protected String token;
    protected String versionCode;

    private View emptyView;
    protected boolean errorShown;
    /**
     * customView is non-null only while a page's fullscreen view is shown; it is paired with
     * customViewCallback, which is told when that view is hidden.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Decides whether back leaves fullscreen or navigates.
     */
    private boolean fullscreen = false;
    protected Handler handler;
    /**
     * Only one upload callback is pending per chooser request: uploadCallback for the
     * openFileChooser methods, uploadCallbackLollipop for onShowFileChooser.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbackLollipop;
    private String[] acceptTypes;
    /**
     * File URI given to the camera as EXTRA_OUTPUT for images. It is reset before each launch and
     * used as the result when the camera returns no data URI.
     */
    private Uri captureUri;
    /**
     * Request codes that onActivityResult uses to tell video captures from image captures.
     */
    private final int REQUEST_VIDEO = 1;
    private final int REQUEST_IMAGE = 2;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showUrl = getIntent().getStringExtra(SHOW_URL_KEY);
        title = getIntent().getStringExtra(TITLE_KEY);
        titleFlag = getIntent().getBooleanExtra(TITLE_EXTRA_KEY, false);
        changeSkin = getIntent().getBooleanExtra(CHANGE_SKIN_KEY, true);
        // changeSkin defaults to true, so the normal theme applies unless the caller passes false.
        if (changeSkin) {
            ControlUtil.setTheme(this);
        } else {
            ControlUtil.setWhiteTheme(this);
        }
        // Created on the UI thread in onCreate, so it posts to the main looper.
        handler = new Handler();
        token = AccountUtil.getToken();
        textSize = SPUtil.getInt("UserTextSize");
        // A stored value of 0 counts as unset, so textSize leaves this block as either the stored
        // value or 101.
        if (textSize == 0) {
            textSize = TEXT_SIZE_DEFAULT;
        }
        // From here on token is an empty string rather than null.
        if (token == null)
            token = "";
        versionCode = AppUtils.getVersionCode(this);
    }

    /**
     * Binds the shared views by id and wires the click and slide listeners. It must run after the
     * subclass calls setContentView and before initWebSettings, which uses webView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void getContext2() {
        webView = (WebView) findViewById(R.id.web);
        shareButton = (ImageView) findViewById(R.id.ivShare);
        contentContainer = (FrameLayout) findViewById(R.id.mFrameLayout);
        exitButton = (TextView) findViewById(R.id.tv_exit);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        topBar = (RelativeLayout) findViewById(R.id.rl_top);
        textSizeSwitch = (SlideSwitch) findViewById(R.id.ss_textSize);
        loadingView = (OWLoadingView) findViewById(R.id.lv_loading);
        exitButton.setOnClickListener(this);
        textSizeSwitch.setSlideListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        titleView.setText(title);

    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebSettings() {
        // This software layer is replaced by the hardware layer set a few lines below, so the
        // WebView ends up hardware-layered.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings settings = webView.getSettings();
        webView.setHorizontalFadingEdgeEnabled(false);
        settings.setJavaScriptEnabled(true);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Mixed content mode exists only from Lollipop on; with NEVER_ALLOW, http resources are
        // blocked on https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Images load automatically from KitKat on; on older versions they are not loaded
        // automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        // Page scripts reach MyJavaScriptInterface as the global object android, which is built
        // with the showUrl current at this call.
        webView.addJavascriptInterface(new MyJavaScriptInterface(this, showUrl), "android");
        webView.setWebChromeClient(new ChromeClient());
        // Zoom starts at 100% whatever textSize holds.
        settings.setTextZoom(TEXT_SIZE_NORMAL);

        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportZoom(true);
        // With LOAD_NO_CACHE every load goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
    }

    /**
     * Bridge methods that page JavaScript can call. WebView runs them on a background thread, so
     * UI work is posted to the UI thread.
     */
    public class MyJavaScriptInterface extends JavaScriptInterface {
        WebBaseActivity activity2;

        public MyJavaScriptInterface(AppCompatActivity activity, String showUrl) {
            super(activity, showUrl);
            // The cast needs a WebBaseActivity; initWebSettings passes this activity.
            this.activity2 = (WebBaseActivity) activity;
        }

        @JavascriptInterface
        public void isOpenTextChange(int mode) {
            activity2.runOnUiThread(new WebViewSwitchRunnable(this, mode));
            topBar.postInvalidate();
        }

        @Override
        @JavascriptInterface
        public void ShareAgain(String url, String title, String content) {
            // For content containing 恭喜, shares are counted per user per day. The first share, or
            // the first on a new day, sets the count to 1, a same-day share adds 1, and the date
            // becomes now. For example, shares at 09:00 and 15:00 give 2, and the next day's first
            // share gives 1. The map is not saved here; it goes to the dialog callback with the
            // user id, and stays null when nothing was stored and the content lacks 恭喜.
            String userid = String.valueOf(FriendshipManager.getInstance().getCurrentUser().getUserId());
            Map<String, NewYearActiviBean> share_count = SPUtil.getMapO("share_count");
            if (content.contains("恭喜")) {
                if (share_count == null) {
                    share_count = new HashMap<>();
                }
                NewYearActiviBean newYearActiviBean = share_count.get(userid);
                if (newYearActiviBean == null) {
                    newYearActiviBean = new NewYearActiviBean();
                    newYearActiviBean.setUserid(Integer.valueOf(userid));
                    newYearActiviBean.setCount(1);
                    share_count.put(userid, newYearActiviBean);
                } else {
                    if (!DateUtils.isToday(newYearActiviBean.getDate())) {
                        newYearActiviBean.setCount(1);
                    } else {
                        newYearActiviBean.setCount(newYearActiviBean.getCount() + 1);
                    }
                }
                newYearActiviBean.setDate(System.currentTimeMillis());
            }
            ShareAgainDialog.newInstance(url, title, content).setCallback(new ShareAgainCallback(this,
                    share_count, userid)).show(getSupportFragmentManager());
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            contentContainer.addView(customView);
            customViewCallback = callback;
            webView.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            topBar.setVisibility(View.GONE);
            fullscreen = true;
        }

        @TargetApi(21)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
            // From Lollipop on, only capture requests are handled; returning false tells the
            // WebView that this client did not handle the chooser. The callback is kept, and
            // launchCamera chooses image or video from the first accept type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (fileChooserParams.isCaptureEnabled()) {
                    acceptTypes = fileChooserParams.getAcceptTypes();
                } else {
                    return false;
                }
            }
            uploadCallbackLollipop = callback;
            launchCamera();
            return true;
        }

        /**
         * These overloads are not overrides; older WebViews call them by name. This one-argument
         * form keeps acceptTypes from an earlier request or null, and launchCamera turns null into
         * a cancel.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadCallback = valueCallback;
            launchCamera();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            uploadCallback = valueCallback;
            acceptTypes = new String[]{acceptType};
            launchCamera();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadCallback = valueCallback;
            acceptTypes = new String[]{acceptType};
            launchCamera();
        }

        @Override
        public void onHideCustomView() {
            exitFullscreen();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page title containing Error replaces the content with the empty view.
            if (title.contains("Error")) {
                showEmptyView();
            }
        }
    }

    /**
     * Appends add up: appending ?a=1 and then &b=2 loads base?a=1&b=2.
     */
    protected void appendUrl(String append) {
        showUrl += append;
        loadShowUrl();
    }

    /**
     * On the first call everything in the container is replaced with the empty view. Later calls
     * leave the layout alone but still set errorShown.
     */
    protected void showEmptyView() {
        ensureEmptyView();
        if (contentContainer.indexOfChild(emptyView) == -1) {
            contentContainer.removeAllViews();
            contentContainer.addView(emptyView, 0,
                    new FrameLayout.LayoutParams
                            (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        errorShown = true;
    }

    /**
     * The error layout is inflated once and reused; its reload button gets a
     * WebReloadClickListener.
     */
    private void ensureEmptyView() {
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.web_empty_layout, null, false);
            emptyView.findViewById(R.id.reload_btn).setOnClickListener(new WebReloadClickListener(this));
        }
    }

    /**
     * Loads the current showUrl and installs WebBaseViewClient; subclasses override this to
     * install their own client.
     */
    protected void loadShowUrl() {
        webView.loadUrl(showUrl);
        webView.setWebViewClient(new WebBaseViewClient(this));
    }

    /**
     * endPage here pairs with startPage in onResume for the H5 page. webView is checked because a
     * subclass may never bind it.
     */
    public void onPause() {
        super.onPause();
        StorageManager.getInstance().endPage(getPageContext(), "H5", "16");
        loadingView.stopAnimation();
        if (webView != null)
            webView.onPause();
    }

    public void onResume() {
        super.onResume();
        StorageManager.getInstance().startPage(getPageContext(), "H5", "16");
        if (webView != null)
            webView.onResume();
    }

    protected void onDestroy() {
        super.onDestroy();
        if (webView != null)
            webView.destroy();
    }

    /**
     * The WebView is always shown again, but the rest runs only while a custom view exists, so a
     * second call only re-shows the WebView. The screen returns to portrait, not to the
     * orientation held before fullscreen.
     */
    private void exitFullscreen() {
        webView.setVisibility(View.VISIBLE);
        if (customView != null) {
            customView.setVisibility(View.GONE);
            contentContainer.removeView(customView);
            customViewCallback.onCustomViewHidden();
            customView = null;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            topBar.setVisibility(View.VISIBLE);
            fullscreen = false;
        }
    }

    private void launchCamera() {
        try {
            captureUri = null;
            Intent i = new Intent();
            i.addCategory(Intent.CATEGORY_DEFAULT);
            if (acceptTypes == null || acceptTypes.length == 0 || TextUtils.isEmpty(acceptTypes[0])) {
                cancelFileCallbacks();
                return;
            }
            if (acceptTypes[0].equals("image/*")) {
                i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                captureUri = StorageUtils.getUploadImageFileUri(this);
                i.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                startActivityForResult(i, REQUEST_IMAGE);
            } else if (acceptTypes[0].equals("video/*")) {
                i.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(i, REQUEST_VIDEO);
            } else {
                cancelFileCallbacks();
            }
        } catch (Exception e) {
            Logger.e("nnn", "调取手机摄像头失败");
            cancelFileCallbacks();
        }
    }

    @Override
    public void onClick(View view) {
        // Only back and exit are handled here; subclasses call super and add their own ids.
        switch (view.getId()) {
            case R.id.iv_back:
                handleBack();
                break;
            case R.id.tv_exit:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first BACK press goes to handleBack and super is not called for it, so the
        // activity's own back handling is skipped. Repeats from a held key fall through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            handleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void handleBack() {
        if (!fullscreen) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            exitFullscreen();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to UMShareAPI first for share and login flows. Result code 201 from
        // any request reloads the page.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == 201) {
            webView.reload();
        }
        Uri uri;
        // An image result counts as success only with RESULT_OK and either a data URI or
        // captureUri. For example, RESULT_OK with null data still delivers captureUri to the
        // legacy callback.
        if (requestCode == REQUEST_IMAGE) {
            if (uploadCallback == null && uploadCallbackLollipop == null) return;
            if (data != null && resultCode == Activity.RESULT_OK)
                uri = data.getData();
            else uri = null;
            if (resultCode != Activity.RESULT_OK || (uri == null && captureUri == null)) {
                cancelFileCallbacks();
                return;
            }
            if (uploadCallbackLollipop != null) {
                deliverFileResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                if (uri != null) uploadCallback.onReceiveValue(uri);
                else uploadCallback.onReceiveValue(captureUri);
                uploadCallback = null;
            }
        } else if (requestCode == REQUEST_VIDEO) {
            if (uploadCallback == null && uploadCallbackLollipop == null) return;
            if (data != null && resultCode == Activity.RESULT_OK)
                uri = data.getData();
            else uri = null;
            if (uri == null) {
                cancelFileCallbacks();
                return;
            }
            if (uploadCallbackLollipop != null) {
                // captureUri is overwritten with the video URI, so the fallback in
                // deliverFileResult returns the video rather than an older image file.
                captureUri = uri;
                deliverFileResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                if (uri != null) uploadCallback.onReceiveValue(uri);
                uploadCallback = null;
            }
        }
    }

    /**
     * Builds the array for the Lollipop callback. With no data the camera wrote to captureUri.
     * ClipData gives one entry per item, with null for a null item, and a data string replaces
     * either with a single URI. Any non-OK result also falls back to captureUri. The callback is
     * cleared after delivery so it is answered only once.
     */
    private void deliverFileResult(int requestCode, int resultCode, Intent data) {
        if (uploadCallbackLollipop == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                results = new Uri[]{captureUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        if (item != null) {
                            results[i] = item.getUri();
                        }
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (results != null) {
            uploadCallbackLollipop.onReceiveValue(results);
            uploadCallbackLollipop = null;
        } else {
            results = new Uri[]{captureUri};
            uploadCallbackLollipop.onReceiveValue(results);
            uploadCallbackLollipop = null;
        }
    }

    /**
     * Answers the pending callback with null, which the page sees as a cancelled chooser. Each
     * call answers at most one callback, the Lollipop one first.
     */
    private void cancelFileCallbacks() {
        if (uploadCallbackLollipop != null) {
            uploadCallbackLollipop.onReceiveValue(null);
            uploadCallbackLollipop = null;
        } else if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    /**
     * Opening the switch posts the larger text-size runnable to the UI thread; closing it posts
     * the smaller one through the WebView's queue.
     */
    @Override
    public void onOpened() {
        runOnUiThread(new TextSizeBigRunnable(this));
    }

    @Override
    public void onClosed() {
        webView.post(new TextSizeSmallRunnable(this));
    }
}
