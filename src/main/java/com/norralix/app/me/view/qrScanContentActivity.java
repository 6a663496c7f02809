/*
 * Shows scanned QR text that was not routed to a person page or web page. The text arrives in the
 * EXTRA_QR_CONTENT extra and is placed in an EditText, and the back button finishes the activity.
 */
package com.norralix.app.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;

public class qrScanContentActivity extends BaseStatusBarActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_scan_content)
    EditText mEtScanContent;
    public static String EXTRA_QR_CONTENT = "qr_content";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan_content);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen resets the field to the intent's
        // text and drops any edits.
        showScanContent();

    }

    private void showScanContent() {
        Intent intent = getIntent();
        if (intent != null) {
            String qrContent = intent.getStringExtra(EXTRA_QR_CONTENT);
            // A missing extra gives null, which setText shows as an empty field.
            mEtScanContent.setText(qrContent);
        }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
