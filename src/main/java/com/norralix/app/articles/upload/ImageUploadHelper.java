/*
 * Starts an upload of a local file to a COS path in CosManager's bucket, using a signature
 * obtained beforehand through requestImageSign. Both methods build the same PutObjectRequest and
 * differ only in slicing and listener. The plain upload reports through ProgressUploadListener and
 * the sliced one through SimpleUploadListener; both tell the view of success or failure the same
 * way.
 */
package com.norralix.app.articles.upload;

import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.tencent.cos.utils.SHA1Utils;

public class ImageUploadHelper {
  //普通上传，不切片
  public static void uploadImage(CosManager cosManager, String sign, String cosPath, String srcPath, TaskDetailContract.SendImgView view) {
    PutObjectRequest putObjectRequest = new PutObjectRequest();
    putObjectRequest.setBucket(cosManager.bucket);
    putObjectRequest.setCosPath(cosPath);
    putObjectRequest.setSrcPath(srcPath);//上传文件的路径
    putObjectRequest.setInsertOnly("1");
    putObjectRequest.setSign(sign);
    putObjectRequest.setSliceFlag(false);
    IUploadTaskListener listener = new ProgressUploadListener(view);
    putObjectRequest.setListener(listener);
    cosManager.cosClient.putObject(putObjectRequest);
  }

  //切片上传，每片1M
  public static void uploadImageSliced(CosManager cosManager, String sign, String cosPath, String srcPath, TaskDetailContract.SendImgView view) {
    PutObjectRequest putObjectRequest = new PutObjectRequest();
    putObjectRequest.setBucket(cosManager.bucket);
    putObjectRequest.setCosPath(cosPath);
    putObjectRequest.setSrcPath(srcPath);
    putObjectRequest.setInsertOnly("1");
    putObjectRequest.setSign(sign);
    putObjectRequest.setSliceFlag(true);
    // Slices of 1024 * 1024 = 1,048,576 bytes; the file's SHA-1 is computed on the calling thread
    // before putObject is called.
    putObjectRequest.setSliceSize(1024 * 1024);
    String sha = SHA1Utils.getFileSha1(srcPath);
    putObjectRequest.setSha(sha);
    IUploadTaskListener listener = new SimpleUploadListener(view);
    putObjectRequest.setListener(listener);
    cosManager.cosClient.putObject(putObjectRequest);
  }
}
