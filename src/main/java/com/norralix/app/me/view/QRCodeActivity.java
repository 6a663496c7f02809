/*
 * Scans a QR code either live through a CaptureFragment or from a gallery image. A live scan
 * returns its text to the caller with result code 101 and finishes, and QRActivity does the
 * routing. A gallery image is decoded here and routed the way QRActivity does it: a card payload
 * opens the person page, an allowed URL opens in WebNormalActivity, and anything else shows in
 * qrScanContentActivity. The activity then finishes.
 */
package com.norralix.app.me.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.ToastUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRCodeActivity extends BaseStatusBarActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_photo)
    TextView mTvPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_fragment);
        ButterKnife.bind(this);
        // The fragment gets the custom scan layout and the analyze callback before the transaction
        // places it in fl_my_container.
        final CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.qrcode_scan_layout);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        /**
         * 替换我们的扫描控件
         */
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_my_container, captureFragment)
                .commit();
    }

    @OnClick({R.id.iv_back, R.id.tv_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_photo:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");

                startActivityForResult(intent, PICK_IMAGE_REQUEST);// 选择图片
                break;
        }
    }

    /**
     * Live-scan callback. On success it packs result_type 1 and the text into the result extras
     * under the keys and result code 101 that QRActivity reads. On failure it only shows a toast
     * and leaves the scanner open.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            QRCodeActivity.this.setResult(101, resultIntent);
            QRCodeActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtil.showShort("二维码扫描失败");
        }
    };
    /**
     * Request code for the gallery pick. Only this code is decoded, resultCode is not checked, and
     * a null data intent skips decoding.
     */
    public static final int PICK_IMAGE_REQUEST = 10;


    /**
     * 图库选择二维码回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_IMAGE_REQUEST && data != null) {
            Uri uri = data.getData();
            try {
                // Any exception while resolving the path or decoding is printed, and the user is
                // shown the same failure toast as a failed decode.
                String path = ImageUtil.getPickedImageFilePath(this, uri);
                // If analyzeBitmap finds no code it calls onAnalyzeFailed, which shows a toast but
                // keeps this activity open.
                CodeUtils.analyzeBitmap(path, new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        Intent intent = new Intent(QRCodeActivity.this, com.norralix.app.me.view.qrScanContentActivity.class);
                        intent.putExtra(com.norralix.app.me.view.qrScanContentActivity.EXTRA_QR_CONTENT, result);
                        // Same routing as QRActivity: "<id>WodeNorraLix<rest>" opens that
                        // person's page, and a NumberFormatException from parseInt is caught
                        // below.
                        try {
                            String content=new String(Base64.decode(result, Base64.DEFAULT));
                            String[] split = content.split("WodeNorraLix");
                            if (split.length==2){
                                PersonCenterActivity1.start(QRCodeActivity.this,Integer.parseInt(split[0]),split[1]);
                            }else {
                                if(AppEnvironment.getInstance().getSafeUrls()!=null&&AppEnvironment.getInstance().getSafeUrls().contains(result)){
                                    WebNormalActivity.start(BaseDialogActivity.getCurrentActivity(),result,true);
                                }else {
                                    startActivity(intent);
                                }
                            }
                        } catch (IllegalArgumentException e) {
                            if(AppEnvironment.getInstance().getSafeUrls()!=null&&AppEnvironment.getInstance().getSafeUrls().contains(result)){
                                WebNormalActivity.start(BaseDialogActivity.getCurrentActivity(),result,true);
                            }else {
                                startActivity(intent);
                            }
                        }

                        // Finishes after routing, so pressing back from the opened page skips the
                        // scanner.
                        QRCodeActivity.this.finish();
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        Toast.makeText(QRCodeActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(QRCodeActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }

        // super runs after the pick is handled, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
