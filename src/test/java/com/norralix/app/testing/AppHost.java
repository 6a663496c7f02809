package com.norralix.app.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import org.greenrobot.eventbus.EventBus;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the program under Robolectric: the backend replacement, the launcher activity, and
 * each activity the program starts in turn, given window focus as a window manager would.
 */
public final class AppHost {
    public final Backend backend;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    private AppHost(Backend backend) {
        this.backend = backend;
    }

    /**
     * Starts the backend replacement and points the app at it.
     */
    public static AppHost start() throws Exception {
        // Robolectric keeps one class loader for the test classes of a run, so statics outlive a test. ButterKnife's
        // click debouncing re-enables clicks from a runnable posted on the clicked view; a test that ends before it
        // runs would leave every later ButterKnife click ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // A new process starts with a new default EventBus: subscribers of earlier tests' screens are not carried over.
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        return new AppHost(Backend.startForApp());
    }

    public void stop() {
        for (ActivityController<? extends Activity> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        backend.stop();
    }

    /**
     * Opens an activity of the program the way the system would, and lets its first frames run.
     */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        controller.windowFocusChanged(true);
        idle(Duration.ofMillis(100));
        return controller.get();
    }

    /**
     * Starts the launcher activity and follows the program from screen to screen until it stays on one.
     */
    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        return follow(open(type, launcher));
    }

    /**
     * Lets the program run for two seconds at a time and opens each activity it starts, returning the one it stays
     * on.
     */
    public Activity follow(Activity current) throws Exception {
        for (int step = 0; step < 10; step++) {
            idle(Duration.ofSeconds(2));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                return current;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            current = open(type, next);
        }
        return current;
    }

    /**
     * Runs the main looper for the given time, waiting for the backend's answers to arrive.
     */
    public static void idle(Duration duration) {
        long end = System.currentTimeMillis() + 200;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(duration);
            duration = Duration.ofMillis(10);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's tap at the view's centre, given to its window as the screen would: it reaches whatever view the
     * window finds there, which need not be this one.
     */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        idle(Duration.ofMillis(200));
    }

    /** The shown text view under root that reads exactly word, with room on the screen. */
    public static TextView word(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                    && word.equals(((TextView) view).getText().toString())) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no word " + word + " shown");
    }

    /** The word laid over a control (a text of its frame with the control's bounds), or "" if none shows. */
    public static String wordOn(View control) {
        ViewGroup frame = (ViewGroup) control.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            if (child instanceof TextView && child.isShown() && control.getWidth() > 0 && child.getLeft() == control.getLeft()
                    && child.getRight() == control.getRight() && child.getBottom() == control.getBottom()) {
                return ((TextView) child).getText().toString();
            }
        }
        return "";
    }

    /** The view's top-left corner on the screen. */
    public static int[] screen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at;
    }

    /** Draws the view into a bitmap as the screen would, so it paints and places what it lays out while drawing. */
    public static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The colour of the activity's window ground, which shows where no view paints its own. */
    public static int windowGround(Activity activity) {
        return ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
    }

    /** The text of a child of the given view's parent: a label beside it or a word on it. */
    public static String childText(View view, int index) {
        return ((TextView) ((ViewGroup) view.getParent()).getChildAt(index)).getText().toString();
    }

    /**
     * The texts that are visible on the activity's screen, in layout order.
     */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
