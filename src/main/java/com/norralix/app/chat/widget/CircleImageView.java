/*
 * An image view that paints its current image as a circle. It turns whatever drawable is set into
 * a bitmap and fills a circle with a BitmapShader over that bitmap. Every image setter calls the
 * base setter, keeps the bitmap form in image and rebuilds the shader and paint. onDraw then
 * refits the shader's matrix to the view size before drawing.
 */
package com.norralix.app.chat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;


public class CircleImageView extends AppCompatImageView {
    private static final int BORDER_WIDTH = 2;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private Bitmap image;
    private Paint paint;
    private BitmapShader shader;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initShader();
    }

    protected void onDraw(Canvas canvas) {
        // Replaces the base drawing entirely: the base onDraw is never called, and nothing is
        // drawn unless a non-empty bitmap and a shader exist.
        if (this.image != null && this.shader != null && this.image.getHeight() != 0 && this.image.getWidth() != 0) {
            this.updateShaderMatrix();
            this.paint.setShader(this.shader);
            // The circle is centred, with a radius of half the shorter side; a 100x80 view gets
            // radius 40 centred at (50, 40).
            canvas.drawCircle((float) this.getWidth() / 2.0F, (float) this.getHeight() / 2.0F, Math.min((float) this.getWidth() / 2.0F, (float) this.getHeight() / 2.0F), this.paint);
        }
    }

    private void initShader() {
        // With no image, the previous shader and paint are left in place; onDraw's image check
        // keeps them from being used.
        if (this.image != null) {
            // CLAMP repeats the edge pixels wherever the scaled bitmap does not cover the circle.
            this.shader = new BitmapShader(this.image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
        }
    }

    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.image = bm;
        this.initShader();
    }

    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.image = this.drawableToBitmap(drawable);
        this.initShader();
    }

    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        // Reads back the drawable that the base class resolved from the resource id.
        this.image = this.drawableToBitmap(this.getDrawable());
        this.initShader();
    }

    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // A null uri clears the image, so nothing is drawn.
        this.image = uri != null ? this.drawableToBitmap(this.getDrawable()) : null;
        this.initShader();
    }

    /**
     * A bitmap drawable gives its own bitmap. A colour drawable has no intrinsic size, so it is
     * painted into a 2x2 bitmap. Any other drawable is painted at its intrinsic size; a size below
     * 1 makes createBitmap throw, which is caught, and null is returned.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                try {
                    Bitmap drawn;
                    if (drawable instanceof ColorDrawable) {
                        drawn = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
                    } else {
                        drawn = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                    }
                    Canvas canvas = new Canvas(drawn);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    bitmap = drawn;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Scales by image width alone, which keeps the aspect ratio. In a 100x80 view a 160-wide image
     * gets scale 0.5. If the image already matches bestSize in both dimensions and the view is
     * square, the local matrix is left as it was.
     */
    private void updateShaderMatrix() {
        if (this.image != null) {
            int bestSize = Math.min(this.getWidth(), this.getHeight());
            if (bestSize != 0) {
                if (bestSize != this.image.getWidth() || bestSize != this.image.getHeight() || this.getWidth() != this.getHeight()) {
                    Matrix matrix = new Matrix();
                    float scale = (float) bestSize / (float) this.image.getWidth();
                    matrix.setScale(scale, scale);
                    matrix.postTranslate(((float) this.getWidth() - this.image.getWidth() * scale) / 2.0F, ((float) this.getHeight() - this.image.getHeight() * scale) / 2.0F);
                    this.shader.setLocalMatrix(matrix);
                }

            }
        }
    }
}
