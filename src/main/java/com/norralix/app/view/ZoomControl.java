/*
 * A collapsible toolbar: the iv_contorl image toggles four image buttons, sliding them in from the
 * right or out to the right, and saves the chosen state via SPUtil under "k_control_open" so that
 * initview restores it when a new control is built. Taps on zoom_in, zoom_out and iv_quanping go
 * to listeners the host registers through the three setters, while iv_zhibiaoshezhi starts
 * IndexSettingActivity itself. The isOpen flag picks the toggle's branch, and SetIsOpen keeps the
 * toggle icon matching it; every state change updates both together. setIn and setOut let the host
 * change the opacity of the zoom buttons' backgrounds.
 */
package com.norralix.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norralix.app.R;
import com.norralix.app.activity.IndexSettingActivity;
import com.norralix.app.util.NoDoubleClickListener;
import com.norralix.app.util.SPUtil;

/**
 * Every constructor ends up inflating R.layout.zoombutton into this LinearLayout, so the control
 * depends on that layout's ids and on the stock_control_open and stock_control_close theme
 * attributes.
 */
public class ZoomControl extends LinearLayout {
    ImageView zoom_out;
    ImageView zoom_in;
    ImageView iv_quanping;
    private ImageView iv_contorl;
    ImageView iv_zhibiaoshezhi;
    //控制按钮的状态是否打开
    boolean isOpen = false;
    /**
     * Created when the view is constructed, so it posts to the Looper of the thread that builds
     * the view; it is used only to delay the iv_quanping callback.
     */
    public Handler handler = new Handler();

    public ZoomControl(Context context) {
        this(context, null);
    }

    public ZoomControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initview runs exactly once per instance.
     */
    public ZoomControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview(context, attrs);
    }

    private void initview(final Context context, AttributeSet attrs) {
        // attachToRoot is true, so the layout's children are added to this control and the
        // returned view is this control itself, which the findViewById calls below then search.
        View inflate = LayoutInflater.from(context).inflate(R.layout.zoombutton, this, true);
        iv_contorl = (ImageView) inflate.findViewById(R.id.iv_contorl);
        iv_contorl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isOpen selects the branch; each branch flips it and saves the new value, so the
                // next tap takes the other branch.
                if (!isOpen) {
                    //                未打开时，显示隐藏的view
                    SetIsOpen(true);
                    // The buttons are made VISIBLE before their animations start because a GONE
                    // view is not drawn, so its slide would not be seen.
                    zoom_out.setVisibility(VISIBLE);
                    zoom_in.setVisibility(VISIBLE);
                    iv_quanping.setVisibility(VISIBLE);
                    iv_zhibiaoshezhi.setVisibility(VISIBLE);

                    // makeInAnimation with fromLeft false slides in from the right; each button
                    // gets its own Animation instance, so each listener only touches its own view.
                    Animation in = AnimationUtils.makeInAnimation(getContext(), false);
                    in.setDuration(200);
                    in.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            zoom_out.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            zoom_out.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    Animation in1 = AnimationUtils.makeInAnimation(getContext(), false);
                    in1.setDuration(200);
                    in1.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            zoom_in.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            zoom_in.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    Animation in2 = AnimationUtils.makeInAnimation(getContext(), false);
                    in2.setDuration(200);
                    in2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            iv_quanping.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            iv_quanping.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    Animation in4 = AnimationUtils.makeInAnimation(getContext(), false);
                    in4.setDuration(200);
                    in4.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            iv_zhibiaoshezhi.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            iv_zhibiaoshezhi.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // All four are started back to back with the same 200 ms duration, so they
                    // slide in together.
                    zoom_out.startAnimation(in);
                    zoom_in.startAnimation(in1);
                    iv_zhibiaoshezhi.startAnimation(in4);
                    iv_quanping.startAnimation(in2);
                    isOpen = true;
                    SPUtil.putBoolean("k_control_open", true);
                } else {
//                    已打开时，隐藏显示的view
                    SetIsOpen(false);
                    // makeOutAnimation with toRight true slides out to the right; the views stay
                    // visible while it runs and change visibility only in onAnimationEnd,
                    // otherwise the slide would not be shown.
                    Animation out = AnimationUtils.makeOutAnimation(getContext(), true);
                    out.setDuration(200);
                    out.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            iv_zhibiaoshezhi.setVisibility(GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    Animation out2 = AnimationUtils.makeOutAnimation(getContext(), true);
                    out2.setDuration(200);
                    out2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            iv_quanping.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    Animation out3 = AnimationUtils.makeOutAnimation(getContext(), true);
                    out3.setDuration(200);
                    out3.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            zoom_in.setVisibility(GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    Animation out4 = AnimationUtils.makeOutAnimation(getContext(), true);
                    out4.setDuration(200);
                    out4.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            zoom_out.setVisibility(GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // out4 goes to zoom_out and out3 to zoom_in, matching the views their
                    // onAnimationEnd handlers change, so keep each animation paired with its view
                    // when editing.
                    zoom_out.startAnimation(out4);
                    zoom_in.startAnimation(out3);

                    iv_zhibiaoshezhi.startAnimation(out);
                    iv_quanping.startAnimation(out2);
                    isOpen = false;
                    // Read back by initview, so a control built later opens in the same state.
                    SPUtil.putBoolean("k_control_open", false);
                }
            }
        });

        // These lookups happen after the toggle listener is attached; that listener reads the
        // fields only on a tap, which comes after initview has returned.
        iv_quanping = (ImageView) inflate.findViewById(R.id.iv_quanping);
        zoom_in = (ImageView) inflate.findViewById(R.id.zoom_in);
        zoom_out = (ImageView) inflate.findViewById(R.id.zoom_out);
        iv_zhibiaoshezhi = (ImageView) inflate.findViewById(R.id.iv_zhibiaoshezhi);

        zoom_in.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored while no listener is registered; the field is read at tap time,
                // so a listener set later still takes effect.
                if (mZoomInOnClickListener != null)
                    mZoomInOnClickListener.onClick(v);
            }
        });
        zoom_out.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mZoomOutOnClickListener != null)
                    mZoomOutOnClickListener.onClick(v);
            }
        });
        iv_quanping.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(final View v) {
                // The null check is made when the tap arrives, but the callback runs 200 ms later
                // through handler, the same length as the toggle animations.
                if (mCrossScreenOnClickListener != null)
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCrossScreenOnClickListener.onClick(v);
                        }
                    }, 200);
            }
        });
        iv_zhibiaoshezhi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context passed to the constructor to start IndexSettingActivity.
                Intent intent = new Intent(context, IndexSettingActivity.class);
                context.startActivity(intent);
            }
        });

        // Only zoom_out, zoom_in and iv_zhibiaoshezhi get their visibility set here; iv_quanping
        // keeps whatever visibility the layout gives it.
        boolean k_control_open = SPUtil.getBoolean("k_control_open");
        if (k_control_open) {
            zoom_out.setVisibility(VISIBLE);
            zoom_in.setVisibility(VISIBLE);
            iv_zhibiaoshezhi.setVisibility(VISIBLE);
            // isOpen and the toggle icon are set together, so the first tap takes the opposite
            // branch from the restored state.
            isOpen = true;
            SetIsOpen(true);
        } else {
            zoom_out.setVisibility(GONE);
            zoom_in.setVisibility(GONE);
            iv_zhibiaoshezhi.setVisibility(GONE);
            isOpen = false;
            SetIsOpen(false);
        }
    }

    /**
     * 点击显示时候为关闭状态，点击隐藏时候为打开状态
     */
    public void SetIsOpen(boolean isopen) {
        // resolveAttribute with resolveRefs true follows the theme attribute to a resource id; if
        // the theme does not define it, outValue.resourceId keeps its default of 0.
        TypedValue outValue = new TypedValue();
        if (isopen) {
            getContext().getTheme().resolveAttribute(R.attr.stock_control_close, outValue, true);
        } else {
            getContext().getTheme().resolveAttribute(R.attr.stock_control_open, outValue, true);
        }
        iv_contorl.setImageResource(outValue.resourceId);
    }


    public void setIn(boolean isenable) {
        if (isenable) {
            // true sets the background alpha to 100 out of 255, about 39 percent opacity, and
            // false restores it to 255; the change lasts until the next call.
            zoom_in.getBackground().setAlpha(100);
        } else {
            zoom_in.getBackground().setAlpha(255);
        }
    }


    /**
     * Same rule as setIn, applied to zoom_out's background: true gives alpha 100, false gives 255.
     */
    public void setOut(boolean isenable) {
        if (isenable) {
            zoom_out.getBackground().setAlpha(100);
        } else {
            zoom_out.getBackground().setAlpha(255);
        }
    }

    /**
     * Replaces any earlier listener; passing null makes zoom_in taps do nothing again.
     */
    public void setOnZoomInClickListener(OnClickListener listener) {
        mZoomInOnClickListener = listener;
    }

    public void setOnZoomOutClickListener(OnClickListener listener) {
        mZoomOutOnClickListener = listener;
    }

    /**
     * The listener set here runs 200 ms after an iv_quanping tap, not at once, and only if it was
     * non-null when the tap happened.
     */
    public void setOnCrossScreenClickListener(OnClickListener listener) {
        mCrossScreenOnClickListener = listener;
    }

    /**
     * All three stay null until the host calls the matching setter, and the click handlers in
     * initview check for that before calling them.
     */
    OnClickListener mZoomInOnClickListener;
    OnClickListener mZoomOutOnClickListener;
    OnClickListener mCrossScreenOnClickListener;
}
