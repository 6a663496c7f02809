/*
 * Reports a non-sliced COS upload to the view: success hands over the result cast to
 * PutObjectResult, while cancellation and failure both call onUploadFailed.
 */
package com.norralix.app.articles.upload;

import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

final class ProgressUploadListener implements IUploadTaskListener {
  final TaskDetailContract.SendImgView view;

  ProgressUploadListener(TaskDetailContract.SendImgView view) {
    this.view = view;
  }

  @Override
  public void onProgress(COSRequest request, long currentSize, long totalSize) {
    // Percentage of bytes sent; for example, 512 of 2048 gives 25. A totalSize of 0 makes the
    // double division NaN or infinity, which the cast turns into 0 or Long.MAX_VALUE.
    long progress = (long) (100.0 * currentSize / totalSize);
    //任务的进度，可通过此回调展现
  }

  @Override
  public void onCancel(COSRequest request, COSResult result) {
    view.onUploadFailed();
  }

  @Override
  public void onSuccess(COSRequest request, COSResult result) {
    PutObjectResult objectResult = (PutObjectResult) result;
    //上传成功后的回调
    view.onImageUploaded(objectResult);
  }

  @Override
  public void onFailed(COSRequest request, COSResult result) {
    view.onUploadFailed();
  }
}
