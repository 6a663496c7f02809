/*
 * Acts as a screenless broker that gets one image for its caller, either from the camera or from a
 * gallery chooser, optionally through the system crop screen, and returns the saved file's path in
 * RESULT_KEY_SAVED_FILE_PATH. onCreate reads the request type and sizes from the intent extras and
 * starts the matching capture or pick activity. onActivityResult either compresses and saves the
 * returned image through StorageUtils, or starts doCrop and handles the crop's output when
 * REQUEST_TO_CROP comes back. The fields imageFileUri (camera target or crop input), finalImageUri
 * (crop output) and tmpImageFile (intermediate file deleted afterwards) carry state between these
 * steps, and onSaveInstanceState keeps them if the activity is recreated. When the crop step
 * cannot be used, fallbackCropToResizeAndReturn scales the source image itself.
 */
package com.norralix.app.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.norralix.app.R;

import java.io.File;
import java.io.IOException;

/**
 * 自定义的Activity,用于
 * <ul>
 * <li>打开或发起拍照获取图片
 * <li>打开或发起访问照片库选取图片
 * <li>截取指定的图片
 * </ul>
 */
public class GetPictureUtilActivity extends Activity {
    /**
     * Crop output width and height in pixels, used when the caller passes no crop size extras.
     */
    private static final int DEFAULT_CROP_SIZE = 200;

    /**
     * 选择照相并截取后的Request ID
     */
    public static final int REQUEST_CAMERA_CROP = 1001;
    /**
     * 照相的Request ID
     */
    public static final int REQUSET_CAMERA = 1000;
    /**
     * 访问照片库的Request ID
     */
    public static final int REQUEST_PICK = 1002;
    /**
     * 访问照片库选取并截取的Request ID
     */
    public static final int REQUEST_PICK_CROP = 1003;

    /**
     * Private request code for the chained crop step. onCreate has no case for it, so a caller
     * cannot start with it; it only marks the result coming back from doCrop.
     */
    private static final int REQUEST_TO_CROP = 2000;

    /**
     * 下一次的图片获取的类形
     */
    public static final String PARRMETER_REQUEST_TYPE = "param_type";
    /**
     * 图片预览宽度
     */
    public static final String PARAMETER_PREVIEW_TARGET_WIDTH = "param_target_width";
    /**
     * 图片预览高度
     */
    public static final String PRRAMETER_PREVIEW_TARGET_HEIGHT = "param_target_height";
    /**
     * 图片截取宽度
     */
    public static final String PRRAMETER_CROP_WIDTH = "param_crop_width";
    /**
     * 图片截取高度
     */
    public static final String PRRAMETER_CROP_HEIGHT = "param_crop_height";

    /**
     * 图片截取X方向尺寸比例
     */
    public static final String PRRAMETER_CROP_ASPECTX = "param_crop_aspectX";

    /**
     * 图片截取Y方向尺寸比例
     */
    public static final String PRRAMETER_CROP_ASPECTY = "param_crop_aspectY";

    /**
     * 图片文件的返回key
     */
    public static final String RESULT_KEY_SAVED_FILE_PATH = "result_saved_file_path";
    /**
     * Bitmap文件的返回key
     */
    public static final String RESULT_KEY_PREVIEW_BITMAP = "result_preview_bitmap";

    /**
     * Preview size from the extras, -1 when absent. A preview bitmap is added only when both are
     * greater than 0.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Passed to the crop activity as outputX/outputY and also used as the exact target size in the
     * fallback scaling.
     */
    private int cropWidth;
    private int cropHeight;
    /**
     * Output target for the camera, then the input handed to doCrop and to the fallback. The
     * REQUEST_PICK branch declares a local variable with the same name, which hides this field.
     */
    private Uri imageFileUri;
    /**
     * Destination file the crop activity writes into. It is read back and then deleted after the
     * crop result arrives.
     */
    private Uri finalImageUri;
    /**
     * Path of an intermediate image (raw capture or recompressed picked image) that is deleted
     * once the result has been delivered.
     */
    public String tmpImageFile;
    private int getImageRequestType;

    /**
     * Crop aspect ratio, 1:1 by default, forwarded unchanged to doCrop.
     */
    private int aspectX;
    private int aspectY;

    /**
     * Bundle keys for the three fields that onActivityResult needs after the activity is
     * recreated.
     */
    private static final String STATE_IMAGE_FILE_URI = "state_image_file_uri";
    private static final String STATE_FINAL_IMAGE_URI = "state_final_image_uri";
    private static final String STATE_TMP_IMAGE_FILE = "state_tmp_image_file";

    public GetPictureUtilActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the saved-state check so a fresh start always has a crop destination. On
        // recreation the saved value replaces it.
        finalImageUri = Uri.fromFile(new File(StorageUtils.getStoredImageFilePath(this)));
        if (getIntent() != null) {
            getImageRequestType = getIntent().getIntExtra(PARRMETER_REQUEST_TYPE,
                    REQUSET_CAMERA);
            previewWidth = getIntent().getIntExtra(PARAMETER_PREVIEW_TARGET_WIDTH, -1);
            previewHeight = getIntent().getIntExtra(PRRAMETER_PREVIEW_TARGET_HEIGHT, -1);
            cropWidth = getIntent().getIntExtra(PRRAMETER_CROP_WIDTH, DEFAULT_CROP_SIZE);
            cropHeight = getIntent().getIntExtra(PRRAMETER_CROP_HEIGHT, DEFAULT_CROP_SIZE);

            aspectX = getIntent().getIntExtra(PRRAMETER_CROP_ASPECTX, 1);
            aspectY = getIntent().getIntExtra(PRRAMETER_CROP_ASPECTY, 1);

            if (savedInstanceState != null) {
                // The earlier request is still running; restore its state instead of starting again.
                imageFileUri = savedInstanceState.getParcelable(STATE_IMAGE_FILE_URI);
                finalImageUri = savedInstanceState.getParcelable(STATE_FINAL_IMAGE_URI);
                tmpImageFile = savedInstanceState.getString(STATE_TMP_IMAGE_FILE);
                // The sizes and aspect values above are still read again from the intent. Only the
                // three URI and path fields come from the bundle, and returning here keeps the
                // switch below from launching a second camera or picker.
                return;
            }

            switch (getImageRequestType) {
                case REQUSET_CAMERA:
                    captureCamera();
                    break;
                case REQUEST_CAMERA_CROP:
                    captureCameraAndCrop();
                    break;
                case REQUEST_PICK:
                    pickImage();
                    break;
                case REQUEST_PICK_CROP:
                    pickImageAndCrop();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without these, a recreated activity would have a null imageFileUri when the camera
        // result arrives, and the crop cleanup would lose its file paths.
        outState.putParcelable(STATE_IMAGE_FILE_URI, imageFileUri);
        outState.putParcelable(STATE_FINAL_IMAGE_URI, finalImageUri);
        outState.putString(STATE_TMP_IMAGE_FILE, tmpImageFile);
    }

    /**
     * The camera writes the full-size photo to a new cache URI. The request code alone tells
     * onActivityResult whether to return it directly or to crop it.
     */
    private void captureCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageFileUri = StorageUtils.getNewCacheImageFileUri(this);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        startActivityForResult(intent, REQUSET_CAMERA);
    }

    private void captureCameraAndCrop() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageFileUri = StorageUtils.getNewCacheImageFileUri(this);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        startActivityForResult(intent, REQUEST_CAMERA_CROP);
    }

    /**
     * Asks for any openable local image through a chooser titled by str_pick_image.
     * pickImageAndCrop builds the same intent and differs only in its request code.
     */
    private void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(Intent.createChooser(intent, getText(R.string.str_pick_image)),
                REQUEST_PICK);
    }

    private void pickImageAndCrop() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(Intent.createChooser(intent, getText(R.string.str_pick_image)),
                REQUEST_PICK_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Used only by the REQUEST_PICK branch. The camera and crop results never carry a preview
        // bitmap.
        final boolean doPreview = previewWidth > 0 && previewHeight > 0;
        switch (requestCode) {
            case REQUSET_CAMERA:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    try {
                        // The raw capture is shrunk and compressed into a separate stored file,
                        // and that file's path is what the caller receives.
                        String path = StorageUtils.shrinkAndSaveCompressedImage(
                                GetPictureUtilActivity.this, imageFileUri);
                        intent.putExtra(RESULT_KEY_SAVED_FILE_PATH, path);
                        setResult(RESULT_OK, intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        setResult(RESULT_CANCELED, intent);
                    }
                } else {
                    setResult(resultCode);
                }
                // The raw capture is deleted whatever the result was, so only the compressed copy
                // remains.
                tmpImageFile = imageFileUri.getPath();
                if (tmpImageFile != null) {
                    File tmpFile = new File(tmpImageFile);
                    tmpFile.delete();
                }
                finish();
                break;
            case REQUEST_CAMERA_CROP:
                if (resultCode == RESULT_OK) {
                    // The raw capture path is recorded so the REQUEST_TO_CROP cleanup deletes it
                    // after cropping.
                    tmpImageFile = imageFileUri.getPath();
                    doCrop(aspectX, aspectY);
                } else {
                    setResult(resultCode);
                    finish();
                }
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    Uri imageFileUri = data.getData();
                    String realPath = null;
                    boolean fileExist = false;
                    //加入了判断文件是否存在，由于部分手机删除资源时只有数据库里有，实际文件已经不存在了，直接根据
                    //uri获取文件时会出现不存在的异常，目前只用在了5.0以上版本，暂时只针对这一种情况
                    realPath = ImageUtil.getPickedImageFilePath(GetPictureUtilActivity.this, imageFileUri);
                    if (realPath != null){
                        if (new File(realPath).exists()){
                            fileExist = true;
                        }
                    }
                    // The deleted-image toast and cancel happen only on API 21 and later. On older
                    // versions a missing file continues to the save steps below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !fileExist){
                        Toast.makeText(this, R.string.msg_image_deleted, Toast.LENGTH_SHORT).show();
                        setResult(RESULT_CANCELED);
                        finish();
                        break;
                    }
                    // When ImageUtil says the URI needs caching, the image and its preview are
                    // read through the URI. Otherwise they are read from realPath.
                    if (ImageUtil.isPickedImageNeedCache(GetPictureUtilActivity.this, imageFileUri)) {
                        try {
                            String path = StorageUtils.shrinkAndSaveCompressedImage(
                                    GetPictureUtilActivity.this, imageFileUri);
                            intent.putExtra(RESULT_KEY_SAVED_FILE_PATH, path);
                            if (doPreview) {
                                intent.putExtra(
                                        RESULT_KEY_PREVIEW_BITMAP,
                                        ImageUtil.getResizedBitmap(GetPictureUtilActivity.this,
                                                imageFileUri, previewWidth, previewHeight));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Breaking out of the switch here also skips the setResult(RESULT_OK)
                            // below.
                            setResult(RESULT_CANCELED);
                            finish();
                            break;
                        }
                    } else {
                        try {
                            String path = StorageUtils.shrinkAndSaveCompressedImage(
                                    GetPictureUtilActivity.this, realPath);
                            intent.putExtra(RESULT_KEY_SAVED_FILE_PATH, path);
                        } catch (IOException e) {
                            e.printStackTrace();
                            setResult(RESULT_CANCELED);
                            finish();
                            break;
                        }
                        if (doPreview){
                            intent.putExtra(RESULT_KEY_PREVIEW_BITMAP,
                                    ImageUtil.getResizedBitmap(realPath,
                                            previewWidth, previewHeight));
                        }
                    }
                    // RESULT_OK is set only when saving succeeded above; a failure has already
                    // returned RESULT_CANCELED.
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(resultCode);
                }
                finish();
                break;
            case REQUEST_PICK_CROP:
                if (resultCode == RESULT_OK) {
                    final Uri currentImageUri = data.getData();
                    if (ImageUtil.isPickedImageNeedCache(GetPictureUtilActivity.this,
                            currentImageUri)) {
                        try {
                            // As in REQUEST_PICK, the existence check for a deleted image runs
                            // only on API 21 and later.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                String realPath = ImageUtil.getPickedImageFilePath(
                                        GetPictureUtilActivity.this, currentImageUri);
                                boolean fileExist = realPath != null ? new File(realPath).exists() : false;
                                if (!fileExist){
                                    Toast.makeText(this, R.string.msg_image_deleted, Toast.LENGTH_SHORT).show();
                                    setResult(RESULT_CANCELED);
                                    finish();
                                    break;
                                }
                            }
                            // The picked image is copied at quality 100 into a local file so the
                            // crop activity gets a file URI. tmpImageFile records the copy so it
                            // is deleted after cropping.
                            tmpImageFile = StorageUtils.saveCompressedImage(this,
                                    ImageUtil.getBitmapFromUri(this, currentImageUri),
                                    100);
                            imageFileUri = Uri.fromFile(new File(tmpImageFile));
                        } catch (IOException e) {
                            // use the以fail-over plan:得到截取图片后保存至指定文件
                            e.printStackTrace();
                            // If the copy fails, cropping is skipped and the picked image is
                            // scaled directly. return is used because the fallback has already
                            // called finish().
                            imageFileUri = currentImageUri;
                            fallbackCropToResizeAndReturn();
                            return;
                        }
                    } else {
                        // The crop reads the picked URI directly. tmpImageFile is left unchanged,
                        // so the later cleanup deletes only the crop output.
                        imageFileUri = currentImageUri;
                    }
                    doCrop(aspectX, aspectY);
                } else {
                    setResult(resultCode);
                    finish();
                }
                break;
            case REQUEST_TO_CROP:
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = null;
                    data.getExtras();

                    // With no crop destination, the fallback scales the crop input (imageFileUri)
                    // instead.
                    if (finalImageUri == null) {
                        fallbackCropToResizeAndReturn();
                        return;
                    }

                    try {
                        // The crop was asked not to return data, so the cropped image is read back
                        // from finalImageUri.
                        bitmap = ImageUtil.getBitmapFromUri(this, finalImageUri);
                    } catch (IOException e) {
                        // use the optional plan:得到截取图片后保存至指定文件
                        fallbackCropToResizeAndReturn();
                        return;
                    }

                    try {
                        // The cropped image is saved again at quality 100 as a new stored file, so
                        // the crop output file can be deleted below.
                        String path = StorageUtils.saveCompressedImage(this, bitmap,
                                100);
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_KEY_SAVED_FILE_PATH, path);
                        setResult(RESULT_OK, intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        setResult(RESULT_CANCELED);
                    }
                } else {
                    setResult(resultCode);
                }
                // Both intermediate files are removed after the result is set. Any exception is
                // ignored so that finish() still runs.
                try {
                    if (tmpImageFile != null) {
                        File tmpFile = new File(tmpImageFile);
                        tmpFile.delete();
                    }
                    if (finalImageUri.getPath() != null) {
                        File finalFile = new File(finalImageUri.getPath());
                        finalFile.delete();
                    }
                } catch (Exception e) {

                }

                finish();
                break;
        }
    }

    /**
     * 截取图片
     */
    private void doCrop(int aspectX, int aspectY) {
        // Asks the system crop screen to crop imageFileUri at aspectX:aspectY, scaled to cropWidth
        // x cropHeight (scaling up if smaller), and to write the result to finalImageUri instead
        // of returning it in the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageFileUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("outputX", cropWidth);
        intent.putExtra("outputY", cropHeight);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, finalImageUri);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, REQUEST_TO_CROP);
    }

    /**
     * fail-over plan:得到截取图片后保存至指定文件,并返回
     */
    private void fallbackCropToResizeAndReturn() {
        // Loads imageFileUri and scales it to exactly cropWidth x cropHeight, ignoring aspect;
        // with the defaults a 400x300 image becomes 200x200. It saves the result at quality 80,
        // and the finally block finishes the activity on success and on failure.
        Bitmap bitmap = null;
        try {
            bitmap = ImageUtil.getBitmapFromUri(this, imageFileUri);
            String path = StorageUtils.saveCompressedImage(
                    this,
                    Bitmap.createScaledBitmap(bitmap, cropWidth, cropHeight, true),
                    80); // 截取后的图片已经很小指定Bitmap.CompressFormat.PNG是否好
            Intent intent = new Intent();
            intent.putExtra(RESULT_KEY_SAVED_FILE_PATH, path);
            setResult(RESULT_OK, intent);
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        } finally {
            finish();
        }
    }
}
