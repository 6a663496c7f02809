/*
 * Animated bubble chart of change percentages. setData takes an array of BallBubble, collects its
 * rising and falling values and calls layoutBubbles. layoutBubbles sizes each bubble by its rank,
 * places it at a random free point and paints a scaled bitmap with its label and percent. onDraw
 * then draws each bubble at its centre, moves it one velocity step and lets bounceOffBounds
 * reflect it at the edges or swap velocity with a touching bubble, reposting itself every 16 ms. A
 * tap inside a bubble opens SharesDetailActivity for its plate.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.home.board.SharesDetailActivity;
import com.norralix.app.util.TextUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class BallView extends View {
    /**
     * Radius multipliers by rank: rank 1, the largest change, gets the full baseRadius and rank 5
     * gets 0.6 of it. There are only five entries, so ranks above five have no factor.
     */
    private static final float[] SCALE_FACTORS = new float[]{1.0f, 0.85F, 0.75F, 0.65F,
            0.6F};
    public BallBubble[] bubbles;
    /**
     * These flags are static, so each one affects every BallView at once. drawEnabled false skips
     * drawing but keeps the 16 ms loop running, while paused true stops the loop after the current
     * frame.
     */
    public static boolean drawEnabled = true;
    public static boolean paused = false;
    private Context context;
    private int minRadius;
    private int maxRadius;
    private int viewHeight;
    private int viewWidth;
    private int baseRadius;
    private boolean hasDrawn;
    private float touchRawX;
    private float touchRawY;
    private Random random;
    private float maxValue;
    private float minValue;
    /**
     * Formats with two decimals and at least one integer digit, so 1.5 becomes "1.50" and 0.3
     * becomes "0.30".
     */
    private DecimalFormat valueFormat = new DecimalFormat("##0.00");
    /**
     * Indexed by rank among the risers or among the fallers, so the strongest mover of each sign
     * gets the highest-numbered image the count allows.
     */
    int[] redImageIds = new int[]{R.drawable.paopao_red_1, R.drawable.paopao_red_2,
            R.drawable.paopao_red_3, R.drawable.paopao_red_4, R.drawable.paopao_red_5};
    int[] greenImageIds = new int[]{R.drawable.paopao_green_1, R.drawable.paopao_green_2,
            R.drawable.paopao_green_3, R.drawable.paopao_green_4, R.drawable.paopao_green_5};
    /**
     * Filled by setData. layoutBubbles ranks each bubble within these lists to choose its image.
     */
    List<Float> risingValues;
    List<Float> fallingValues;
    private float maxRising = 0f;
    private float maxFalling = 0f;

    public BallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minRadius = 15;
        maxRadius = 20;
        viewWidth = 200;
        viewHeight = 200;
        hasDrawn = false;
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // resolveSize keeps the wanted size under an UNSPECIFIED spec, caps it under AT_MOST and
        // takes the spec size under EXACTLY. The result is stored back, so the next measure pass
        // starts from the last measured size.
        viewWidth = resolveSize(viewWidth, widthMeasureSpec);
        viewHeight = resolveSize(viewHeight, heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
        // For example, a 400 px height gives a baseRadius of 80, so the largest bubble is 160 px
        // across. baseRadius stays 0 until the first measure, and layoutBubbles then falls back to
        // a radius of 1.
        baseRadius = viewHeight / 5;
    }

    /**
     * Collections.max and Collections.min throw NoSuchElementException on an empty list, so
     * callers must check the size first or pass at least one value.
     */
    public static float max(List<Float> list) {
        return Collections.max(list);
    }

    public static float min(List<Float> list) {
        return Collections.min(list);
    }

    /**
     * Recycles the previous bubbles' bitmaps before taking the new array, so the old array must
     * not be drawn again. The new array must be non-empty, because max and min of values need at
     * least one element.
     */
    public void setData(BallBubble[] bubbles) {
        if (this.bubbles != null) {
            for (BallBubble bubble : this.bubbles) {
                if (!bubble.bitmap.isRecycled()) {
                    bubble.bitmap.recycle();
                }
            }
        }
        this.bubbles = bubbles;
        List<Float> values = new ArrayList<>();
        risingValues = new ArrayList<>();
        fallingValues = new ArrayList<>();
        for (int i = 0; i < bubbles.length; i++) {
            // A zero change goes into neither list. A change of -54321 lands in fallingValues like
            // any other negative value.
            if (bubbles[i].changePercent > 0) {
                risingValues.add(bubbles[i].changePercent);
            }
            if (bubbles[i].changePercent < 0) {
                fallingValues.add(bubbles[i].changePercent);
            }
            float absoluteValue = Math.abs(bubbles[i].changePercent);
            values.add(absoluteValue);
        }
        maxValue = max(values);
        minValue = min(values);
        // When there are no risers or no fallers, the previous maxRising or maxFalling is kept.
        if (risingValues.size() > 0) {
            maxRising = max(risingValues);
        }
        if (fallingValues.size() > 0) {
            maxFalling = Math.abs(min(fallingValues));
        }
        // Layout runs synchronously on the calling thread, and postInvalidate then starts the draw
        // loop from any thread.
        layoutBubbles();
        postInvalidate();
    }

    /**
     * Gives every bubble a random ±1dp step per frame on each axis, then places each one at a
     * random point fully inside the view, clear of bubbles that already have a radius, while the
     * layout's 3 seconds last.
     */
    public void layoutBubbles() {
        // Velocities are set for all bubbles before any bubble is placed.
        random = new Random();
        for (int n = 0; n < bubbles.length; ++n) {
            bubbles[n].velocityX = random.nextBoolean() ?
                    (float) TextUtil.dpToPx(1)
                    : -TextUtil.dpToPx(1);
            bubbles[n].velocityY = random.nextBoolean() ?
                    (float) TextUtil.dpToPx(1)
                    : -TextUtil.dpToPx(1);
        }
        boolean avail;
        int radius;
        float xSpot;
        float ySpot;
        long startTime = System.currentTimeMillis();
        for (int m = 0; m < bubbles.length; ++m) {
            avail = false;
            while (true) {
                // Rank is 1 plus the number of bubbles, over the whole array, with a strictly
                // larger change. For changes 3, 1 and -2 the ranks are 1, 2 and 3, so with a
                // baseRadius of 100 the radii are 100, 85 and 75. Equal changes share a rank and a
                // radius.
                int group = 1;
                for (int i = 0; i < bubbles.length; ++i) {
                    if (bubbles[i].changePercent > bubbles[m].changePercent) {
                        ++group;
                    }
                }
                // A change of -54321 always gets factor 0.85, whatever its rank.
                if (bubbles[m].changePercent == -54321) {
                    radius = (int) (baseRadius * SCALE_FACTORS[1]);
                } else {
                    radius = (int) (baseRadius * SCALE_FACTORS[group - 1]);
                }
                // Guards against the radius of 0 that a zero baseRadius produces.
                if (radius == 0) {
                    radius = 1;
                }
                xSpot = (float) random.nextInt(viewWidth);
                ySpot = (float) random.nextInt(viewHeight);
                avail = true;
                // The whole circle must fit inside the view: for radius 30 in a 200 px wide view,
                // x must lie between 30 and 170.
                if (xSpot - radius < 0 || xSpot + radius > viewWidth || ySpot - radius < 0 || ySpot + radius > viewHeight) {
                    avail = false;
                } else {
                    for (BallBubble ball : bubbles) {
                        if (!ball.equals(bubbles[m])) {
                            // Bubbles whose radius is still 0 are skipped, so in a fresh array
                            // only bubbles placed earlier in this loop are checked.
                            if (ball.radius <= 0) {
                                continue;
                            }
                            if (this.overlaps(xSpot, ySpot, radius, ball)) {
                                avail = false;
                                break;
                            }
                        }
                    }
                }
                // Retries random points. Once the layout has taken 3 seconds, a bubble keeps the
                // point it last tried, so a view too small for the bubbles still ends its layout.
                if (!avail) {
                    if (System.currentTimeMillis() - startTime > 3000) {
                        break;
                    }
                    continue;
                } else {
                    break;
                }
            }
            bubbles[m].radius = radius;
            bubbles[m].x = xSpot;
            bubbles[m].y = ySpot;
            // Flag 1 is Paint.ANTI_ALIAS_FLAG and -1 is opaque white in ARGB. The text size is a
            // third of the radius, for example 20 px for radius 60.
            final Paint paint = new Paint(1);
            paint.setTextSize(radius / 3.0F);
            paint.setColor(-1);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.FILL);
            bubbles[m].paint = paint;
            String changePercent;
            // Positive values get a leading "+", so 1.5 shows as "+1.50%". Negative values already
            // carry "-" from the formatter, and -54321 shows a pair of dashes instead of a number.
            if (bubbles[m].changePercent > 0) {
                changePercent = "+" + valueFormat.format(bubbles[m].changePercent) + "%";
            } else {
                if (bubbles[m].changePercent == -54321) {
                    changePercent = "— —";
                } else {
                    changePercent = valueFormat.format(bubbles[m].changePercent) + "%";
                }
            }
            if (bubbles[m].changePercent > 0) {
                // 当参与计算对应参数都为正时，使用红色
                int group = 1;
                for (int j = 0; j < risingValues.size(); j++) {
                    if (risingValues.get(j) > bubbles[m].changePercent) {
                        ++group;
                    }
                }
                Bitmap originBitmap = BitmapFactory.decodeResource(getResources(),
                        redImageIds[(risingValues.size() - group)]);
                Bitmap bitmap = scaleBitmap(originBitmap, radius * 2, radius * 2);
                Canvas canvas = new Canvas(bitmap);
                // Both texts are drawn into the 2r×2r bitmap, centred horizontally at r. The
                // label's baseline sits half a text size above the centre and the percent's a full
                // text size below it, so for r = 60 and size 20 they are at y = 50 and y = 80.
                canvas.drawText(bubbles[m].label, bubbles[m].radius, bubbles[m].radius - bubbles[m].paint.getTextSize() / 2, paint);
                canvas.drawText(changePercent, bubbles[m].radius, bubbles[m].radius + bubbles[m].paint.getTextSize(), paint);
                bubbles[m].bitmap = bitmap;
            }
            // Every unchanged bubble uses the single baobao image.
            if (bubbles[m].changePercent == 0) {
                Bitmap originBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.baobao);
                Bitmap bitmap = scaleBitmap(originBitmap, radius * 2, radius * 2);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawText(bubbles[m].label, bubbles[m].radius, bubbles[m].radius - bubbles[m].paint.getTextSize() / 2, paint);
                canvas.drawText(changePercent, bubbles[m].radius, bubbles[m].radius + bubbles[m].paint.getTextSize(), paint);
                bubbles[m].bitmap = bitmap;
            }
            if (bubbles[m].changePercent < 0) {
                if (bubbles[m].changePercent == -54321) {
                    Bitmap originBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.glod_paopao);
                    Bitmap bitmap = scaleBitmap(originBitmap, radius * 2, radius * 2);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawText(bubbles[m].label, bubbles[m].radius, bubbles[m].radius - bubbles[m].paint.getTextSize() / 2, paint);
                    canvas.drawText(changePercent, bubbles[m].radius, bubbles[m].radius + bubbles[m].paint.getTextSize(), paint);
                    bubbles[m].bitmap = bitmap;
                } else {
                    // Fallers are ranked by magnitude, and the biggest drop gets the highest
                    // index. For fallers -4 and -1, the -4 gets index 1 (paopao_green_2) and the
                    // -1 gets index 0. A -54321 bubble raises both the list size and every other
                    // faller's rank by one, so their indexes stay the same.
                    int group = 1;
                    for (int j = 0; j < fallingValues.size(); j++) {
                        if (Math.abs(fallingValues.get(j)) > Math.abs(bubbles[m].changePercent)) {
                            ++group;
                        }
                    }
                    Bitmap originBitmap = BitmapFactory.decodeResource(getResources(),
                            greenImageIds[(fallingValues.size() - group)]);
                    Bitmap bitmap = scaleBitmap(originBitmap, radius * 2, radius * 2);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawText(bubbles[m].label, bubbles[m].radius, bubbles[m].radius - bubbles[m].paint.getTextSize() / 2, paint);
                    canvas.drawText(changePercent, bubbles[m].radius, bubbles[m].radius + bubbles[m].paint.getTextSize(), paint);
                    bubbles[m].bitmap = bitmap;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are handled only once bubbles exist. true is returned for every event,
        // ACTION_DOWN included, so the view keeps receiving the rest of the gesture.
        if (bubbles != null && bubbles.length > 0) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // 6 is ACTION_POINTER_UP, 1 is ACTION_UP and 0 is ACTION_DOWN. On lift, the
                // view-relative point is tested against each bubble's current centre, using
                // distances truncated to int (offsets 3 and 4 give 5). The first bubble in array
                // order whose radius covers the point opens its detail screen.
                case 6: //multitouch event
                case 1: //single touch event
                    touchRawX = event.getX();
                    touchRawY = event.getY();
                    for (int n = 0; n < bubbles.length; ++n) {
                        int touchDistance = (int) Math.sqrt(Math.pow((int) Math.abs(bubbles[n].x - touchRawX), 2) +
                                Math.pow((int) Math.abs(bubbles[n].y - touchRawY), 2));
                        if (touchDistance <= bubbles[n].radius) {
                            Intent intent = new Intent(getContext(), SharesDetailActivity.class);
                            intent.putExtra("plate_id", bubbles[n].plateId);
                            // plateType is sent as a String under the key "plantType".
                            intent.putExtra("plantType", String.valueOf(bubbles[n].plateType));
                            intent.putExtra("plate_name", bubbles[n].label);
                            getContext().startActivity(intent);
                            break;
                        }
                    }
                    break;
                case 0: //single touch event
                    // Stores raw screen coordinates here, unlike the view-relative ones used on
                    // lift.
                    touchRawX = event.getRawX();
                    touchRawY = event.getRawY();
                    break;
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each frame draws the bubble first and then moves and bounces it, so a bubble appears
        // where it was before this frame's step. Every bubble must already have the bitmap that
        // layoutBubbles assigns.
        if (bubbles != null) {
            if (bubbles.length > 0) {
                hasDrawn = true;
                long start = System.currentTimeMillis();
                if (BallView.drawEnabled) {
                    for (int i = 0; i < bubbles.length; ++i) {
                        BallBubble ball = bubbles[i];
                        canvas.drawBitmap(ball.bitmap, ball.x - ball.bitmap.getWidth() / 2, ball.y - ball.bitmap.getHeight() / 2, ball.paint);
                        ball.move();
                        bounceOffBounds(ball, i);
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (!paused) {
                    // Gives about 60 frames per second, and the loop continues until paused is
                    // set.
                    postInvalidateDelayed(16);
                }
            }
        }
    }

    /**
     * Scales each axis independently, so a 200×100 source asked for 120×120 uses factors 0.6 and
     * 1.2. The true argument turns on bilinear filtering.
     */
    public static Bitmap scaleBitmap(Bitmap originalBitmap, int newWidth, int newHeight) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }

    /**
     * Two bubbles count as touching when their centres are within the sum of their radii plus 2
     * px, for example radii 50 and 40 with centres 92 apart. Touching bubbles exchange their whole
     * velocity vectors.
     */
    public boolean bounceApart(final BallBubble b, final BallBubble b2) {
        final int fingerDistance = (int) Math.sqrt(Math.pow((int) Math.abs(b.x - b2.x), 2) + Math.pow((int) Math.abs(b.y - b2.y), 2));
        if (fingerDistance <= b.radius + b2.radius + 2) {
            final float tmpX = b.velocityX;
            final float tmpY = b.velocityY;
            b.velocityX = b2.velocityX;
            b.velocityY = b2.velocityY;
            b2.velocityX = tmpX;
            b2.velocityY = tmpY;
            return true;
        }
        return false;
    }

    /**
     * Uses the same 2 px margin as bounceApart, applied to a candidate centre. A radius-30
     * candidate at (170,100) and a radius-40 bubble at (100,100) are 70 apart, within 72, so they
     * overlap.
     */
    public boolean overlaps(final float xSpot, final float ySpot, final int radius, final BallBubble ball) {
        final int fingerDistance = (int) Math.sqrt(Math.pow((int) Math.abs(xSpot - ball.x), 2) + Math.pow((int) Math.abs(ySpot - ball.y), 2));
        return fingerDistance <= ball.radius + radius + 2;
    }

    /**
     * Handles only the first matching edge per call, and flips a velocity only while the bubble is
     * moving toward that edge, so a bubble already heading back in is left alone. The edges come
     * from getWidth and getHeight. Afterwards the bubble swaps velocity with at most one touching
     * bubble, the first in array order.
     */
    public void bounceOffBounds(final BallBubble ball, final int radius) {
        final int width = this.getWidth();
        final int height = this.getHeight();
        final float xSpeed = ball.velocityX;
        final float ySpeed = ball.velocityY;
        if (ball.left() <= 0 && xSpeed < 0.0f) {
            ball.velocityX = -ball.velocityX;
        } else if (ball.top() <= 0 && ySpeed < 0.0f) {
            ball.velocityY = -ball.velocityY;
        } else if (ball.right() >= width && xSpeed > 0.0f) {
            ball.velocityX = -ball.velocityX;
        } else if (ball.bottom() >= height && ySpeed > 0.0f) {
            ball.velocityY = -ball.velocityY;
        }
        for (BallBubble b : bubbles) {
            if (!b.equals(ball) && bounceApart(b, ball)) {
                break;
            }
        }
    }

    /**
     * One bubble. x and y are its centre in view pixels, velocityX and velocityY its per-frame
     * step and radius its size in pixels. bitmap is a 2·radius square image and paint its text
     * paint.
     */
    public static class BallBubble {
        float x;
        float y;
        float velocityX;
        int radius;
        float velocityY;
        String label;
        float changePercent;
        Paint paint;
        Bitmap bitmap;
        private String plateId;
        private int plateType;

        void move() {
            x += velocityX;
            y += velocityY;
        }

        /**
         * These edge helpers truncate to int for the bounds tests in bounceOffBounds.
         */
        int left() {
            return (int) (x - radius);
        }

        int right() {
            return (int) (x + radius);
        }

        int bottom() {
            return (int) (y + radius);
        }

        int top() {
            return (int) (y - radius);
        }
    }

}
