/*
 * Draws the image clipped to the largest circle centred in the view, then adds a badge circle at
 * the lower right when the stored privilege is above 0.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像；setPrivilege 给出会员等级，有等级时右下角画一个徽标。
 */
public class RoundImageView extends ImageView {

    private final Path clip = new Path();
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int privilege;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.rgb(255, 180, 0));
    }

    /**
     * @param privilege 会员等级，0 为普通用户
     * @param style     徽标样式，目前只有 0
     */
    public void setPrivilege(int privilege, int style) {
        this.privilege = privilege;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        canvas.save();
        // The clip is saved and restored around the image, so the badge drawn afterwards is not
        // cut off by it.
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (privilege > 0) {
            // Example for a 100×100 view: radius 50, so the badge is centred at (85, 85) with
            // radius 12.5.
            canvas.drawCircle(getWidth() / 2f + r * 0.7f, getHeight() / 2f + r * 0.7f, r / 4, badgePaint);
        }
    }
}
