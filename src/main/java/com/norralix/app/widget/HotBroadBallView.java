/*
 * Animates stock bubbles the same way BallView does. Every 16 ms, onDraw paints each
 * HotBroadBubble at its centre, steps it and bounces it off the edges and off other bubbles. The
 * bubbles array and the stocks list are assigned by other code, and this class never sets
 * positions, radii or bitmaps, so each bubble must arrive with a bitmap. A tap on a bubble turns
 * stocks into a saved watch list and, if the login check passes, opens StockActivity at the tapped
 * stock.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.activity.StockActivity;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.network.mode.response.StockRealTime;
import com.norralix.app.storage.StockStore;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HotBroadBallView extends View {
    private static final float[] SCALE_FACTORS = new float[]{1.0f, 0.85F, 0.75F, 0.65F,
            0.6F};
    public HotBroadBubble[] bubbles;
    /**
     * Static as in BallView, so these flags act on every instance.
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
    private DecimalFormat valueFormat = new DecimalFormat("##0.00");
    int[] redImageIds = new int[]{R.drawable.paopao_red_1, R.drawable.paopao_red_2,
            R.drawable.paopao_red_3, R.drawable.paopao_red_4, R.drawable.paopao_red_5};
    int[] greenImageIds = new int[]{R.drawable.paopao_green_1, R.drawable.paopao_green_2,
            R.drawable.paopao_green_3, R.drawable.paopao_green_4, R.drawable.paopao_green_5};
    private float downX = 0f;
    private float downY = 0f;
    /**
     * Read only on a tap, to build the list handed to the detail screen. null is treated as an
     * empty list.
     */
    List<StockRealTime> stocks;

    public HotBroadBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minRadius = 15;
        maxRadius = 20;
        // The default wanted size is the screen width by 200 dp, which onMeasure then resolves
        // against the measure specs.
        viewWidth = Utility.getScreenWidth(getContext());
        viewHeight = Utility.dip2px(getContext(), 200f);
        hasDrawn = false;
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = resolveSize(viewWidth, widthMeasureSpec);
        viewHeight = resolveSize(viewHeight, heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
        // A fifth of the height, as in BallView.
        baseRadius = viewHeight / 5;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        if (bubbles != null && bubbles.length > 0) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // 6 is ACTION_POINTER_UP, 1 is ACTION_UP and 0 is ACTION_DOWN. Only a lift inside
                // a bubble, measured with truncated int distance, has an effect, and the first
                // matching bubble in array order wins.
                case 6: //multitouch event
                case 1: //single touch event
                    touchRawX = event.getX();
                    touchRawY = event.getY();
                    for (int n = 0; n < bubbles.length; ++n) {
                        int touchDistance = (int) Math.sqrt(Math.pow((int) Math.abs(bubbles[n].x - touchRawX), 2) +
                                Math.pow((int) Math.abs(bubbles[n].y - touchRawY), 2));
                        if (touchDistance <= bubbles[n].radius) {
                            int pickedIndex = 0;
                            // Every stock becomes a FavorStock in the same order, so pickedIndex
                            // indexes this list.
                            ArrayList<FavorStock> stockEntries = new ArrayList<>();
                            if (stocks != null) {
                                for (int i = 0; i < stocks.size(); i++) {
                                    FavorStock entry = new FavorStock();
                                    StockRealTime stockRealTime = stocks.get(i);
                                    entry.setName(stockRealTime.getStock_name());
                                    entry.setCode(stockRealTime.getStock_code());
                                    // Stocks that are not favourites get -1 for both id and type.
                                    if (stockRealTime.isFavor()) {
                                        entry.setFavorStockId(stockRealTime.getId());
                                        entry.setFavorStockType(stockRealTime.getFavorType());
                                    } else {
                                        entry.setFavorStockId(-1);
                                        entry.setFavorStockType(-1);
                                    }
                                    stockEntries.add(entry);
                                    // A bubble with no stockCode matches no entry, so pickedIndex
                                    // stays 0.
                                    if (bubbles[n].stockCode != null
                                            && bubbles[n].stockCode.equals(stockRealTime.getStock_code())) {
                                        // There is no break, so with duplicate codes the last
                                        // match wins: if the bubble's code appears at positions 1
                                        // and 4, pickedIndex is 4.
                                        pickedIndex = i;
                                    }
                                }
                            }
                            WatchList stockList = new WatchList();
                            stockList.setToDetailList(stockEntries);
                            // The list is saved before the login check, so it is stored even when
                            // the screen does not open.
                            StockStore.saveStockDetail(stockList);
                            Bundle bundle = new Bundle();
                            bundle.putInt("stockIndex", pickedIndex);
                            bundle.putString("flag", bubbles[n].plateCode);
                            // The same index and plateCode go into both the bundle passed to
                            // checkLoginState and the intent. The activity starts only when the
                            // check returns true.
                            if (AccountUtil.checkLoginState(1, bundle)) {
                                Intent intent = new Intent(context, StockActivity.class);
                                intent.putExtra("stockIndex", pickedIndex);
                                intent.putExtra("flag", bubbles[n].plateCode);
                                context.startActivity(intent);
                            }
                            // Stops at the first hit, so one tap opens at most one screen.
                            break;
                        }
                    }
                    break;
                case 0: //single touch event
                    touchRawX = event.getRawX();
                    touchRawY = event.getRawY();
                    break;
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bubbles != null) {
            if (bubbles.length > 0) {
                hasDrawn = true;
                System.currentTimeMillis();
                if (HotBroadBallView.drawEnabled) {
                    for (int i = 0; i < bubbles.length; ++i) {
                        HotBroadBubble ball = bubbles[i];
                        canvas.drawBitmap(ball.bitmap, ball.x - ball.bitmap.getWidth() / 2, ball.y - ball.bitmap.getHeight() / 2, ball.paint);
                        ball.move();
                        bounceOffBounds(ball, i);
                    }
                }
                if (!paused) {
                    postInvalidateDelayed(16);
                }
            }
        }
    }

    public boolean bounceApart(final HotBroadBubble b, final HotBroadBubble b2) {
        // Uses a 2 px margin over the summed radii as the touch test, and touching bubbles trade
        // their velocities.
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
     * Flips at most one velocity component per call, and only while the bubble is heading out past
     * that edge. It then trades velocity with the first touching bubble. The bounds come from
     * getWidth and getHeight.
     */
    public void bounceOffBounds(final HotBroadBubble ball, final int radius) {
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
        for (HotBroadBubble b : bubbles) {
            if (!b.equals(ball) && bounceApart(b, ball)) {
                break;
            }
        }
    }

    /**
     * x and y are the centre in view pixels, the velocities are per-frame steps and radius is in
     * pixels. stockCode ties a bubble to an entry of stocks, and plateCode is sent as "flag".
     */
    public static class HotBroadBubble {
        float x;
        float y;
        float velocityX;
        int radius;
        float velocityY;
        String plateCode;

        Paint paint;
        Bitmap bitmap;

        private String stockCode;

        void move() {
            x += velocityX;
            y += velocityY;
        }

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
