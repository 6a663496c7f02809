/*
 * Shows a cached image full screen, with taps on the root layout handled by
 * ImageViewCloseListener. decodeSampledBitmap resolves the "filename" extra through
 * FileUtil.getCacheFilePath. It decodes the file with a power-of-two sample size aimed at half the
 * display and rotates it by its EXIF orientation, returning null on failure.
 */
package com.norralix.app.chat.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.util.FileUtil;

import java.io.IOException;

public class ImageViewActivity extends BaseStatusBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_view);

		RelativeLayout root = (RelativeLayout) findViewById(R.id.root);
        root.setOnClickListener(new ImageViewCloseListener(this));

		String filename = getIntent().getStringExtra("filename");
        //显示图片
        ImageView imageView = (ImageView) findViewById(R.id.image);
        Bitmap bm = decodeSampledBitmap(FileUtil.getCacheFilePath(filename));
        // A null bitmap means decoding or EXIF reading failed, and the ImageView is left empty.
        if(bm!=null) {
            imageView.setImageBitmap(bm);
        }
    }

    // 真正读取图片的地方
    private Bitmap decodeSampledBitmap(String fileName) {
        Bitmap returnBitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, opts);
        int h = opts.outHeight;
        int w = opts.outWidth;
        int ratio = 1;
        int realH = 0;
        int realW = 0;
        // The targets are half the display: on a 1080-wide display, a 4000x3000 image gets realW
        // 540 and realH 540*3000/4000 = 405.
        if(w>h){
            realW = getWindowManager().getDefaultDisplay().getWidth()/2;
            realH = realW*h/w;
        }else{
            realH = getWindowManager().getDefaultDisplay().getHeight()/2;
            realW = realH*w/h;
        }
        if (h > realH || w > realW) {
            int halfH = h / 2;
            int halfW = w / 2;
            // For the same image, the halves 2000 and 1500 exceed 540 and 405 at ratios 1 and 2.
            // At ratio 4, 1500/4 = 375 does not exceed 405, so ratio ends at 4 and the decode is
            // about 1000x750.
            while ((halfH / ratio) > realH && (halfW / ratio) > realW) {
                ratio *= 2;
            }
        }
        try {
            opts.inSampleSize = ratio;
            opts.inJustDecodeBounds = false;
            // The matrix holds only the EXIF rotation and no scale, so the bitmap keeps its
            // sampled size. With orientation 1 or a missing tag, the matrix stays the identity.
            Matrix m = new Matrix();
            Bitmap bm =BitmapFactory.decodeFile(fileName, opts);
            if (bm == null) {
                Toast.makeText(ImageViewActivity.this, getString(R.string.file_not_found), Toast.LENGTH_SHORT).show();
                returnBitmap = null;
            } else {
                ExifInterface exif = new ExifInterface(fileName);
                int orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, 1);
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
                returnBitmap = bm;
            }
        }catch (IOException e) {
            returnBitmap = null;
        }
        return returnBitmap;
    }


}
