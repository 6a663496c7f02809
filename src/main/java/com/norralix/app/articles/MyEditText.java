/*
 * An EditText that, on the context-menu copy action, lets the framework copy first and then passes
 * KeyboardManager.getCopy() back into KeyboardManager.setCopy. Every other menu action goes
 * straight to the superclass. setIsPaste only stores a flag.
 */
package com.norralix.app.articles;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.norralix.app.util.KeyboardManager;

/**
 * 复制后同步剪贴板内容的EditText
 */

public class MyEditText extends AppCompatEditText {

    private boolean isPaste = true;
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsPaste(boolean isPaste){
        this.isPaste = isPaste;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = false;
        switch (id) {
            case android.R.id.copy:
                // The superclass copies first so KeyboardManager reads the new clipboard content;
                // its return value is ignored and copy is always reported as handled.
                super.onTextContextMenuItem(id);
                KeyboardManager.setCopy(KeyboardManager.getCopy());
                consumed = true;
                break;
            default:
                consumed = super.onTextContextMenuItem(id);
                break;
        }

        return consumed;
    }
}
