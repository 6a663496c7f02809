/*
 * Pairs display text with an optional Drawable, given directly or read from a Context's resources.
 * The resource constructors load the icon only when iconId is positive, so 0 leaves icon null.
 */
package com.norralix.app.data;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class LabeledIcon {

    public CharSequence text = null;
    public Drawable icon = null;

    public LabeledIcon(Drawable icon, CharSequence text) {
        this.icon = icon;
        this.text = text;
    }

    public LabeledIcon(Context context, int textId, int iconId) {
        text = context.getResources().getText(textId);
        if(iconId > 0) {
            icon = context.getResources().getDrawable(iconId);
        }
    }

    public LabeledIcon(Context context, CharSequence text, int iconId) {
        this.text = text;
        if(iconId > 0) {
            icon = context.getResources().getDrawable(iconId);
        }
    }
}
