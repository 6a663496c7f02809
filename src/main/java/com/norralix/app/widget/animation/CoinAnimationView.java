/*
 * Animates coins by redrawing every frame: each onDraw moves each coin down by its own speed and
 * posts the next frame. The loop ends once stop makes onDraw return early.
 */
package com.norralix.app.widget.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.Random;

/**
 * 金币雨：setCoinCount 枚金币从顶部落下，落出底部后回到顶部，直到 stop。
 */
public class CoinAnimationView extends View {

    private final Drawable coin;
    private final Random random = new Random();
    private float[] xs = new float[0];
    private float[] ys = new float[0];
    private float[] speeds = new float[0];
    private boolean running = true;

    public CoinAnimationView(Context context, int coinRes) {
        super(context);
        coin = ContextCompat.getDrawable(context, coinRes);
    }

    public void setCoinCount(int count) {
        xs = new float[count];
        ys = new float[count];
        speeds = new float[count];
        for (int i = 0; i < count; i++) {
            // An x of -1 marks a coin not yet placed; start heights spread from 0 to 999 pixels
            // above the top, and speeds run from 4 to 11 pixels a frame.
            xs[i] = -1;
            ys[i] = -random.nextInt(1000);
            speeds[i] = 4 + random.nextInt(8);
        }
        invalidate();
    }

    public void stop() {
        running = false;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running || coin == null || getWidth() == 0) {
            return;
        }
        // Coins are square and a twelfth of the width: for a width of 360 they are 30 pixels, and
        // x falls between 0 and 329.
        int size = Math.max(1, getWidth() / 12);
        for (int i = 0; i < xs.length; i++) {
            if (xs[i] < 0 || ys[i] > getHeight()) {
                // 首次只定横向位置，保留错开的起始高度
                ys[i] = xs[i] < 0 ? ys[i] : -size;
                xs[i] = random.nextInt(Math.max(1, getWidth() - size));
            }
            ys[i] += speeds[i];
            coin.setBounds((int) xs[i], (int) ys[i], (int) xs[i] + size, (int) ys[i] + size);
            coin.draw(canvas);
        }
        postInvalidateOnAnimation();
    }
}
