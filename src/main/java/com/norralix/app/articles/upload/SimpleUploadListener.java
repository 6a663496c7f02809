/*
 * Reports a sliced COS upload to the view and ignores progress. Success hands over the result cast
 * to PutObjectResult, which throws ClassCastException for any other result type. Cancellation and
 * failure are both reported through onUploadFailed.
 */
package com.norralix.app.articles.upload;

import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

final class SimpleUploadListener implements IUploadTaskListener {
  final TaskDetailContract.SendImgView view;

  SimpleUploadListener(TaskDetailContract.SendImgView view) {
    this.view = view;
  }

  @Override
  public void onProgress(COSRequest request, long currentSize, long totalSize) {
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
