package com.norralix.app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ImagePreviewConfirmListener implements View.OnClickListener {

    final ImagePreviewActivity activity;

    ImagePreviewConfirmListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns the previewed path under the "path" extra and the original-image choice under "isOri" with RESULT_OK, then closes the
        // preview.
        Intent intent = new Intent();
        intent.putExtra("path", activity.imagePath);
        intent.putExtra("isOri", activity.oriCheckBox.isChecked());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
