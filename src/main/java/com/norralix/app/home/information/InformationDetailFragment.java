/*
 * Shows one information item's page in a WebView inside a frame container, using the URL and title
 * passed as arguments. onCreate reads the arguments, token and version code. onCreateView binds
 * views, some borrowed from the hosting InformationDetailActivity, and configures the WebView.
 * onLazyInitView then loads the URL and attaches DetailWebViewClient, which writes loadError,
 * swaps the container's child and stops loadingView. FullscreenChromeClient swaps a page's
 * fullscreen view into the same container in landscape with the top bar hidden, and
 * hideFullscreenView undoes that.
 */
package com.norralix.app.home.information;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.JavaScriptInterface;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AppUtils;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.OWLoadingView;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 资讯详情
 */

public class InformationDetailFragment extends SupportFragment {

    public static final String ARG_SHOW_URL = "param_show_url";
    public static final String ARG_TITLE = "param_title";
    /**
     * Text zoom percentage applied in setupWebView; 100 leaves page text at its normal size.
     */
    public static final int TEXT_ZOOM_DEFAULT = 100;
    /**
     * Fallback for textSize, because a stored value of 0 is treated as no user choice.
     */
    public static final int TEXT_SIZE_DEFAULT = 101;

    protected String url = "";
    protected String title = "";
    protected String token;
    protected String versionCode;
    protected OWLoadingView loadingView;
    protected WebView webView;
    protected FrameLayout container;
    protected Handler handler;
    protected int textSize;
    /**
     * Set by setLoadError from either client; DetailWebViewClient reads it when a page finishes
     * and clears it afterwards.
     */
    boolean loadError;
    View emptyView;

    /**
     * True while a custom fullscreen view is shown; only onShowCustomView and hideFullscreenView
     * change it.
     */
    public boolean fullscreen = false;

    private View customView;
    private FullscreenChromeClient.CustomViewCallback customViewCallback;
    private RelativeLayout topLayout;
    TextView titleView;
    TextView exitView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_information_detail, null);

        bindViews(rootView);
        setupWebView();
        textSize = SPUtil.getInt("UserTextSize");
        // A stored UserTextSize of 0 counts as unset, so textSize becomes 101.
        if (textSize == 0)
            textSize = TEXT_SIZE_DEFAULT;

        return rootView;
    }

    public void bindViews(View view) {
        webView = (WebView) view.findViewById(R.id.web);
        // Kept invisible until DetailWebViewClient.onPageFinished makes it visible, so a
        // half-loaded page is not shown.
        webView.setVisibility(View.INVISIBLE);
        container = (FrameLayout) view.findViewById(R.id.mFrameLayout);
        loadingView = (OWLoadingView) view.findViewById(R.id.lv_loading);
        // The host activity must be InformationDetailActivity or these casts throw
        // ClassCastException; the title and top bar belong to the activity, and this fragment
        // changes them directly.
        topLayout = ((InformationDetailActivity) getActivity()).rlTop;
        titleView = ((InformationDetailActivity) getActivity()).tvTitle;
        exitView = ((InformationDetailActivity) getActivity()).tvExit;
    }

    public static InformationDetailFragment newInstance(String homePath, String title) {
        InformationDetailFragment fragment = new InformationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SHOW_URL, homePath);
        bundle.putString(ARG_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loading waits for the lazy-init callback rather than onCreateView, by which point
        // setupWebView has already configured the WebView.
        loadUrl();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(ARG_SHOW_URL);
            title = getArguments().getString(ARG_TITLE);
        }
        handler = new Handler();
        // A missing token becomes an empty string so later uses never meet null.
        token = AccountUtil.getToken();
        if (token == null)
            token = "";
        versionCode = AppUtils.getVersionCode(getContext());
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webView.setHorizontalFadingEdgeEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up, http resources inside an https page are blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Uses url, which onCreate has already read from the arguments; pages reach this bridge as
        // the JavaScript object named android.
        JavaScriptInterface javaScriptInterface = new JavaScriptInterface((AppCompatActivity) getActivity(), url);
        webView.addJavascriptInterface(javaScriptInterface, "android");

        webView.setWebChromeClient(new FullscreenChromeClient());
        webSettings.setTextZoom(TEXT_ZOOM_DEFAULT);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        // Every load goes to the network rather than the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
    }

    //加载URL
    protected void loadUrl() {
        webView.loadUrl(url);
        //设置Web客户端
        webView.setWebViewClient(new DetailWebViewClient(this));

    }

    public void hideFullscreenView() {
        // Made visible first, so a call with no custom view showing still restores the page and
        // returns.
        webView.setVisibility(View.VISIBLE);
        if (customView == null) {
            return;
        }

        customView.setVisibility(View.GONE);
        container.removeView(customView);
        // Tells WebView the custom view is gone so its player can leave fullscreen.
        customViewCallback.onCustomViewHidden();
        customView = null;

        // Undoes onShowCustomView's landscape orientation and hidden top bar.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        topLayout.setVisibility(View.VISIBLE);
        fullscreen = false;
    }

    private class FullscreenChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only one custom view at a time: a second request is declined at once through its own
            // callback while the first stays.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            customView = view;
            container.addView(customView);
            customViewCallback = callback;

            // The fullscreen view takes over the container while the page is hidden, with
            // landscape orientation, a fullscreen window and no top bar.
            webView.setVisibility(View.GONE);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            topLayout.setVisibility(View.GONE);
            fullscreen = true;
        }

        @Override
        public void onHideCustomView() {
            hideFullscreenView();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page title containing Error counts as a failed load: loading stops, and the flag
            // makes the next onPageFinished show the empty view.
            if (title.contains("Error")) {
                view.stopLoading();
                setLoadError();
            }
        }

    }

    final void setLoadError() {
        loadError = true;
    }

    final void showEmptyView() {
        // Inflated fresh on every failed load; its reload button reloads the WebView, and the next
        // error-free finish puts the WebView back into the container.
        emptyView = getLayoutInflater().inflate(R.layout.web_empty_layout, null, false);
        emptyView.findViewById(R.id.reload_btn).setOnClickListener(new ReloadClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the animation so it does not keep running while paused, and pauses the WebView's
        // work.
        loadingView.stopLoading();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait clears the fullscreen window flag that onShowCustomView sets and forces the
        // status bar back; landscape does the reverse.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }
}
