/*
 * Wraps Glide loading for avatars and images, and pauses or resumes Glide requests while lists
 * fling. It sets pull-to-refresh labels and starts the camera with a cache-file output. For picked
 * images it resolves the local path, decodes the bitmap, and downsamples to a target size in two
 * passes: bounds first, then pixels. Scaling and watermarking return new bitmaps and leave the
 * source bitmap unchanged.
 */
package com.norralix.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.norralix.app.R;
import com.norralix.app.imageloader.CircleBorderTransformation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片：用 Glide 显示网络与本地图片、头像，读取与缩放选中的图片，加水印。
 */
public class ImageUtil {

    /**
     * 圆形头像，没有时显示默认头像
     */
    public static void setPortrait(Activity activity, String url, ImageView imageView) {
        // The same default drawable serves as placeholder while loading and on error, which
        // includes a null url.
        Glide.with(activity).load(url).placeholder(R.drawable.person_default).error(R.drawable.person_default)
                .transform(new CircleBorderTransformation(activity)).into(imageView);
    }

    /**
     * 列表里的圆形头像
     */
    public static void setPortrait1(Activity activity, String url, ImageView imageView) {
        setPortrait(activity, url, imageView);
    }

    /**
     * 带灰色边框的圆形头像
     */
    public static void setCirclePortrait(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url).placeholder(R.drawable.person_default).error(R.drawable.person_default)
                .transform(new CircleBorderTransformation(activity, true)).into(imageView);
    }

    /**
     * 圆形群头像，没有时显示默认群头像
     */
    public static void setGroupPortrait(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url).placeholder(R.drawable.head_group).error(R.drawable.head_group)
                .transform(new CircleBorderTransformation(activity)).into(imageView);
    }

    public static void setImg(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url).into(imageView);
    }

    /**
     * 本地文件（或网址）的图片
     */
    public static void setLoaclImg(Activity activity, String path, ImageView imageView) {
        Glide.with(activity).load(path).into(imageView);
    }

    /**
     * 认证用户（privilege 大于 0）显示 V 标，其余隐藏
     */
    public static void setImageViewV(Activity activity, ImageView imageView, int privilege) {
        // A privilege of 0 or below hides the view with GONE, so it takes no layout space.
        if (privilege > 0) {
            imageView.setImageResource(R.drawable.icon_v);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 列表快速滑动时暂停加载图片
     */
    public static void setGlide(final Context context, AbsListView listView) {
        // setOnScrollListener replaces any scroll listener already set on the list.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only flinging pauses. Idle and touch scrolling both resume, so images load once
                // the fling settles.
                if (scrollState == SCROLL_STATE_FLING) {
                    Glide.with(context).pauseRequests();
                } else {
                    Glide.with(context).resumeRequests();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * RecyclerView 快速滑动时暂停加载图片
     */
    public static void setGlide1(final Context context, RecyclerView recyclerView) {
        // SETTLING is the state after a fling, so this mirrors setGlide. addOnScrollListener keeps
        // the listeners already added.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(context).pauseRequests();
                } else {
                    Glide.with(context).resumeRequests();
                }
            }
        });
    }

    /**
     * 下拉刷新、上拉加载的提示文字
     */
    public static void setPTRText(Context context, PullToRefreshBase<?> refreshView) {
        // The (true, false) proxy is the pull-down header, and the (false, true) proxy is the
        // pull-up footer.
        ILoadingLayout start = refreshView.getLoadingLayoutProxy(true, false);
        start.setPullLabel("下拉刷新");
        start.setRefreshingLabel("正在刷新...");
        start.setReleaseLabel("松开刷新");
        ILoadingLayout end = refreshView.getLoadingLayoutProxy(false, true);
        end.setPullLabel("上拉加载更多");
        end.setRefreshingLabel("正在加载...");
        end.setReleaseLabel("松开加载");
    }

    /**
     * 拍照，照片存到缓存目录
     *
     * @return 照片的路径，相机打不开时为 ""
     */
    public static String takePic(Activity activity, int requestCode) {
        // The returned path points at an empty file until the camera writes to it. The caller
        // should keep the path and read it when the result for requestCode arrives.
        File file = FileUtil.getTempFile(FileUtil.FileType.IMG);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (file == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            return "";
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }

    /**
     * 选中图片的本地路径，没有（如云端相册）时为 null
     */
    public static String getPickedImageFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // getColumnIndex returns -1 when the provider has no _data column, and that case
            // yields null.
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return index >= 0 && cursor.moveToFirst() ? cursor.getString(index) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 选中的图片没有本地文件，要先读出来存一份
     */
    public static boolean isPickedImageNeedCache(Context context, Uri uri) {
        String path = getPickedImageFilePath(context, uri);
        // This is also true when a path is known but the file is gone.
        return path == null || !new File(path).exists();
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for undecodable data. That is turned into an IOException
            // so callers handle it like a read failure.
            if (bitmap == null) {
                throw new IOException("not an image: " + uri);
            }
            return bitmap;
        }
    }

    /**
     * 缩小到不超过 width × height 读入
     */
    public static Bitmap getResizedBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and allocates no pixels. The second
        // decode reads pixels at the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap getResizedBitmap(Context context, Uri uri, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The stream is opened twice because the bounds-only decode consumes the first one.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        // The sample is doubled while the image would still meet both targets at twice the sample,
        // so the result is a power of two. Example: 4000×3000 with a 1000×1000 target gives 2, and
        // decodes at 2000×1500.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * 等比缩小到不超过 width × height，本来就小的原样返回
     */
    public static Bitmap getResizeBitmap(Bitmap bitmap, int width, int height) {
        // The smaller ratio keeps the aspect ratio and fits both bounds. Example: 2000×1000 into
        // 500×500 gives scale 0.25 and a 500×250 result.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * 水印画在图片右下角，返回新图
     */
    public static Bitmap drawWaterMarkToImage(Context context, Bitmap src, Bitmap waterMark) {
        if (src == null) {
            return null;
        }
        // A mutable ARGB_8888 copy is needed because a Canvas can only draw on a mutable bitmap.
        // The copy is returned even without a watermark.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        if (waterMark != null) {
            Canvas canvas = new Canvas(result);
            // The left and top offsets are the size differences, which puts the watermark's
            // bottom-right corner on the image's bottom-right corner.
            canvas.drawBitmap(waterMark, result.getWidth() - waterMark.getWidth(),
                    result.getHeight() - waterMark.getHeight(), null);
        }
        return result;
    }
}
