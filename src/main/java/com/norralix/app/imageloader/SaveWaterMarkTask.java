/*
 * Saves a remote image with a watermark. doInBackground blocks on a Glide downloadOnly of the
 * first URL parameter at original size. onPostExecute then runs on the UI thread: it resizes the
 * file with 800 and 480, draws over it the watermark bitmap decoded in the constructor, and stores
 * the result under the root folder's wode directory. Any download exception gives null, which
 * shows a failure toast instead.
 */
package com.norralix.app.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.norralix.app.R;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.SDUtil;
import com.norralix.app.util.StorageUtils;
import com.norralix.app.util.ToastUtil;

import java.io.File;

class SaveWaterMarkTask extends AsyncTask<String, Integer, File> {

    private final Activity activity;
    private Bitmap waterMark;

    @Override
    protected File doInBackground(String... params) {
        return downloadFile(params);
    }

    @Override
    protected void onPostExecute(File result) {
        saveWithWaterMark(result);
    }

    public SaveWaterMarkTask(Activity activity) {
        this.activity = activity;
        // Decoded once when the task is built and used for its single save.
        waterMark = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.water_bitmap);
    }

    protected File downloadFile(String... downloadUrl) {
        String url = downloadUrl[0];
        try {
            return Glide.with(activity).load(url).downloadOnly(Target
                    .SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            return null;
        }
    }

    protected void saveWithWaterMark(File file) {

        if (file == null) {
            ToastUtil.showShort("保存图片失败！网络异常或者没有SD卡");
        } else {
            Bitmap bitmap = ImageUtil.getResizedBitmap(file.getPath(), 800, 480);
            Bitmap newBitmap = ImageUtil.drawWaterMarkToImage(activity, bitmap, waterMark);

            StorageUtils.saveBitmap(activity, SDUtil.getRootFileFolder() + File.separator + "wode/", newBitmap);
        }
    }
}
