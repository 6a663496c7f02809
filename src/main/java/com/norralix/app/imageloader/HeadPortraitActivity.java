/*
 * Full-screen viewer for a single image, shown by an ImagePreviewFragment placed in R.id.fl. The
 * URL, the local flag and the type arrive as intent extras written by createIntent. A tap on the
 * photo reaches finishWithAnimation through HeadPortraitClickListener, and that method picks the
 * exit animation from type.
 */
package com.norralix.app.imageloader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.FrameLayout;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;

import uk.co.senab.photoview.PhotoView;

public class HeadPortraitActivity extends BaseStatusBarActivity {

    private FrameLayout container;
    private ImagePreviewFragment photoFragment;

    private PhotoView photoView;
    private String imageUrl;
    private boolean isLocal = false;
    private int type;

    /**
     * These extra keys must match the ones read in onCreate.
     */
    public static Intent createIntent(Context context, String url, boolean isLocal, int type) {
        Intent intent = new Intent(context, HeadPortraitActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isLocal", isLocal);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_portrait);
        setTheme(R.style.AppBaseThemeDark);
        imageUrl = getIntent().getStringExtra("url");
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        // type defaults to 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        photoFragment = ImagePreviewFragment.newInstance(imageUrl, isLocal);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl, photoFragment);
        ft.commit();
        photoFragment.setOnPhotoClickListener(new HeadPortraitClickListener(this));
    }

    @Override
    public void finishWithAnimation() {
        super.finishWithAnimation();
        ActivityCompat.finishAfterTransition(this);
        // type 0 exits with zoom_out; any other value uses zoom_out1.
        if (type == 0) {
            overridePendingTransition(0, R.anim.zoom_out);
        } else {
            overridePendingTransition(0, R.anim.zoom_out1);
        }
    }
}
