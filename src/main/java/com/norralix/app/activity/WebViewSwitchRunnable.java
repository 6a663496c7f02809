/*
 * Switches the toolbar of a WebBaseActivity between two states on behalf of a JavaScript
 * interface. Mode 0 hides the exit button and shows the text-size switch, preselecting big when
 * textSize is 100 and small otherwise. Mode 1 shows the exit button and hides the switch. Other
 * modes do nothing.
 */
package com.norralix.app.activity;

class WebViewSwitchRunnable implements Runnable {
    final WebBaseActivity.MyJavaScriptInterface jsInterface;
    final int mode;

    WebViewSwitchRunnable(WebBaseActivity.MyJavaScriptInterface myjavascriptinterface, int i) {
        jsInterface = myjavascriptinterface;
        mode = i;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                if (jsInterface.activity2.textSize == 100) {
                    jsInterface.activity2.textSizeSwitch.selectBig();
                } else {
                    jsInterface.activity2.textSizeSwitch.selectSmall();
                }
                // 8 is View.GONE and 0 is View.VISIBLE.
                jsInterface.activity2.exitButton.setVisibility(8);
                jsInterface.activity2.textSizeSwitch.setVisibility(0);
                jsInterface.activity2.textSizeSwitch.invalidate();
                break;
            case 1:
                jsInterface.activity2.exitButton.setVisibility(0);
                jsInterface.activity2.textSizeSwitch.setVisibility(8);
                jsInterface.activity2.textSizeSwitch.invalidate();
                break;
            default:
                break;
        }
    }
}
