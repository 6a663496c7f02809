/*
 * Previews a local image before it is sent. onCreate reads the "path" extra and wires the title's
 * confirm action. showImage then decodes the file in two passes: the first reads only the bounds,
 * and a power-of-two sample size is chosen from the display size. The second pass decodes the
 * sampled bitmap, which a matrix scales to the screen and rotates by its EXIF orientation.
 */
package com.norralix.app.chat.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.widget.TemplateTitle;

import java.io.File;
import java.io.IOException;

public class ImagePreviewActivity extends BaseStatusBarActivity {

    CheckBox oriCheckBox;
    String imagePath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // showImage calls equals on this value, so the extra must be present; an empty string
        // skips the preview entirely.
        imagePath = getIntent().getStringExtra("path");
        oriCheckBox = (CheckBox) findViewById(R.id.isOri);

		TemplateTitle title = (TemplateTitle) findViewById(R.id
				.imagePreviewTitle);
        title.setMoreTextAction(new ImagePreviewConfirmListener(this));

        showImage();
    }

    private void showImage(){
        // 取得图片地址,填充ImageView
        if(!imagePath.equals("")){
            File file = new File(imagePath);
            // A missing or zero-length file closes the activity without showing anything.
            if(!file.exists() || file.length()<=0){
                // 文件不存在,就直接返回
                finish();
            }else{
                oriCheckBox.setText(getString(R.string.chat_image_preview_ori)+"("+formatSize(file.length())+")");
                //显示压缩的缩略图
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, opts);
                int h = opts.outHeight;
                int w = opts.outWidth;
                int ratio = 1;
                int realH = 0;
                int realW = 0;
                // Landscape images take the full display width, and portrait or square ones the
                // full display height. For a 4000x3000 photo on a 1080-wide display, realW is 1080
                // and realH is 1080*3000/4000 = 810.
                if (w > h) {
                    realW = getWindowManager().getDefaultDisplay().getWidth();
                    realH = realW * h / w;
                } else {
                    realH = getWindowManager().getDefaultDisplay().getHeight();
                    realW = realH * w / h;
                }
                if (h > realH || w > realW) {
                    int halfH = h / 2;
                    int halfW = w / 2;
                    // Doubling continues only while both halved sides exceed the target, so the
                    // sampled size stays above it. For 4000x3000, the halves 2000 and 1500 beat
                    // 1080 and 810 at ratio 1, so ratio becomes 2; 1500/2 = 750 is not above 810,
                    // so it stops at 2.
                    while ((halfH / ratio) > realH && (halfW / ratio) > realW) {
                        ratio *= 2;
                    }
                }
                try {
                    opts.inSampleSize = ratio;
                    opts.inJustDecodeBounds = false;
                    // These factors map the sampled size onto the target: 1080/(4000/2) = 0.54 and
                    // 810/(3000/2) = 0.54. When ratio stays 1 for a small image, the factors
                    // exceed 1.
                    float scaleW = (float) realW / (float) (w / ratio);
                    float scaleH = (float) realH / (float) (h / ratio);
                    Matrix m = new Matrix();
                    m.postScale(scaleW, scaleH);
                    Bitmap bm = BitmapFactory.decodeFile(imagePath, opts);
                    // decodeFile returns null when the file cannot be decoded; the activity stays
                    // open with no image.
                    if (bm == null) {
                        Toast.makeText(this, getString(R.string.chat_image_preview_load_err), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ExifInterface exif = new ExifInterface(imagePath);
                    int orientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, 1);
                    // Only the 90, 180 and 270 orientations add a rotation, applied after the scale.
                    // Any other value leaves the bitmap scaled but not rotated.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            m.postRotate(90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            m.postRotate(180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            m.postRotate(270);
                            break;
                    }
                    bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
                    ((ImageView) findViewById(R.id.image)).setImageBitmap(bm);
                } catch (IOException e) {
                    // Thrown when ExifInterface cannot read the file; the same load-error toast is
                    // shown.
                    Toast.makeText(this, getString(R.string.chat_image_preview_load_err), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    private String formatSize(long size){
        StringBuilder sb = new StringBuilder();
        // Integer division truncates: 1536 bytes shows as "1K", and 5,000,000 bytes as "4M"
        // (5000000/1024 = 4882, then /1024 = 4).
        if(size<1024){
            sb.append(size).append("B");
        }else if(size<1024*1024){
            sb.append(size/1024).append("K");
        }else{
            sb.append(size/1024/1024).append("M");
        }
        return sb.toString();
    }
}
