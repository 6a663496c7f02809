/*
 * Shows a square portrait with a small badge overlapping it, both sized from XML attributes in dp.
 * readAttributes inflates the layout and reads the sizes, then bindViews converts them to pixels
 * and places the badge; setVip picks the badge image by level, and the two load methods fetch the
 * portrait through Glide with a circular border transformation.
 */
package com.norralix.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norralix.app.R;
import com.norralix.app.StyleableAttrs;
import com.norralix.app.imageloader.CircleBorderTransformation;
import com.norralix.app.util.TextUtil;

public class RoundImageV extends RelativeLayout {
    private ImageView portraitView;
    private ImageView vipIcon;
    FrameLayout.LayoutParams imageLayoutParams;
    private Context context;
    /**
     * Read in dp, then overwritten with pixels by bindViews.
     */
    private int portraitSize;
    private int vipIconSize;
    private boolean isRound;

    /**
     * There is no single-argument constructor, so this view needs an attribute set, as when built
     * from XML.
     */
    public RoundImageV(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public RoundImageV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // The layout is inflated before the attributes are read so that bindViews can find the
        // portrait and the badge.
        LayoutInflater.from(context).inflate(R.layout.layout_round_image_v, this);

        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableAttrs.Styleable.roundImageV, 0, 0);
        try {
            // The indices are positions in StyleableAttrs.Styleable.roundImageV. recycle runs in
            // finally even if bindViews throws.
            portraitSize = a.getInt(0, 40);
            // Without attributes the portrait defaults to 40 and the badge to 10, both treated as
            // dp by bindViews.
            vipIconSize = a.getInt(1, 10);
            isRound = a.getBoolean(2, false);
            bindViews();
        } finally {
            a.recycle();
        }
    }

    private void bindViews() {
        portraitView = (ImageView) findViewById(R.id.iv_person_portrait);
        vipIcon = (ImageView) findViewById(R.id.imageV);
        // The cast requires the badge's parent in the layout to be a FrameLayout; the portrait's
        // cast below has the same requirement.
        imageLayoutParams = (FrameLayout.LayoutParams) vipIcon.getLayoutParams();
        imageLayoutParams.height = (int) TextUtil.dpToPx(context, vipIconSize);
        imageLayoutParams.width = (int) TextUtil.dpToPx(context, vipIconSize);
        // Converted in place, so bindViews must run only once per instance or the size would be
        // converted twice.
        portraitSize = (int) TextUtil.dpToPx(context, portraitSize);
        // Each margin is portraitSize·3/4 minus half of the badge width, both in pixels, and the
        // top is raised by a further 1 dp. A portraitSize of 120 and a badge width of 30 give 75 on
        // the left and 75 minus 1 dp in pixels on top.
        imageLayoutParams.setMargins(portraitSize * 3 / 4 - imageLayoutParams.width / 2, portraitSize * 3 / 4 - imageLayoutParams.width / 2 - (int) TextUtil.dpToPx(context, 1f), 0, 0);
        vipIcon.setLayoutParams(imageLayoutParams);

        FrameLayout.LayoutParams portraitImageLayoutParams = (FrameLayout.LayoutParams) portraitView.getLayoutParams();
        portraitImageLayoutParams.height = portraitSize;
        portraitImageLayoutParams.width = portraitSize;
        portraitView.setLayoutParams(portraitImageLayoutParams);
    }

    /**
     * Levels 1 to 6 and 127 each have their own badge; any other level, including 0 and negative
     * values, shows only super_man_bg.
     */
    public void setVip(int vipLevel) {
        int vipIconRes;
        switch (vipLevel) {
            case 1:
                vipIconRes = R.mipmap.super_vip1;
                break;
            case 2:
                vipIconRes = R.mipmap.super_vip2;
                break;
            case 3:
                vipIconRes = R.mipmap.super_vip3;
                break;
            case 4:
                vipIconRes = R.mipmap.super_vip4;
                break;
            case 5:
                vipIconRes = R.mipmap.super_vip5;
                break;
            case 6:
                vipIconRes = R.mipmap.super_vip6;
                break;
            case 127:
                vipIconRes = R.mipmap.super_man;
                break;
            default:
                // -1 only marks a level without a badge for the check below; it is never loaded.
                vipIconRes = -1;
                break;
        }
        if (vipIconRes != -1) {
            // Disk caching of the source with super_man_bg as placeholder keeps the background
            // visible while the badge loads; dontAnimate skips the fade-in.
            com.bumptech.glide.Glide.with(context).load(Integer.valueOf(vipIconRes))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.super_man_bg).dontAnimate().into(vipIcon);
        } else {
            com.bumptech.glide.Glide.with(context).load(Integer.valueOf(R.mipmap.super_man_bg))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                    .dontAnimate().into(vipIcon);
        }

    }

    /**
     * Loads only when mActivity is non-null, yet the request uses the stored context. A fixed
     * query suffix is appended to url, head_group covers both loading and failure, and the image
     * is centre-cropped and given a circular border; any exception while building the request is
     * logged and swallowed.
     */
    public void loadPortrait(Activity mActivity, String url) {
        try {
            if (mActivity != null) {
                com.bumptech.glide.Glide.with(context).load(url + "?imageView2/2/w/400/h/600/70!").dontAnimate().placeholder(R.mipmap.head_group).centerCrop()
                        .error(R.mipmap.head_group)
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleBorderTransformation(context)})
                        .into(portraitView);
            }
        } catch (Exception e) {
            com.norralix.app.util.Logger.e("loadPortrait", "imageUtil:fail");
        }
    }

    /**
     * Same as loadPortrait except that the request and transformation use the activity, tying the
     * load to that activity's lifecycle, and person_default serves as placeholder and error image.
     */
    public void loadPortraitWithDefault(Activity mActivity, String url) {
        try {
            if (mActivity != null) {
                com.bumptech.glide.Glide.with(mActivity).load(url + "?imageView2/2/w/400/h/600/70!")
                        .dontAnimate().placeholder(R.drawable.person_default)
                        .centerCrop().error(R.drawable.person_default)
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleBorderTransformation(mActivity)})
                        .into(portraitView);
            }
        } catch (Exception e) {
            com.norralix.app.util.Logger.e("loadPortrait", "imageUtil:fail");
        }
    }

    /**
     * Both overrides only defer to RelativeLayout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Exposes the portrait view so callers can load into it directly.
     */
    public ImageView getImageView() {
        return portraitView;
    }
}
