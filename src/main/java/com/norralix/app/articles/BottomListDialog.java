/*
 * Shows a list of strings in a dialog anchored to the bottom of the screen, 90% of the screen
 * width and lifted 15 pixels, with a cancel view that dismisses it. The constructor builds every
 * view at once through setupViews, so getListView and getAdapter return non-null values as soon as
 * the dialog exists, and callers attach item handling through them.
 */
package com.norralix.app.articles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.norralix.app.R;
import com.norralix.app.articles.adapter.BottomPopAdapter;
import com.norralix.app.util.DeviceUtil;

import java.util.ArrayList;

public class BottomListDialog extends Dialog {

    private Context context;
    private ListView listView;
    private ArrayList<String> items;
    private BottomPopAdapter adapter;


    public BottomListDialog(Context context,ArrayList<String> items) {
        super(context, R.style.BlackFullHeightDialog);
        this.context = context;
        this.items = items;

        setupViews();
    }


    private void setupViews() {
        View view = getLayoutInflater().inflate(R.layout.layout_pop_bottom_list, null);
        setContentView(view);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The context is cast to Activity, so constructing this dialog with any other kind of
        // context throws ClassCastException; on a 1080 px wide screen the width is 1080 * 9 / 10 =
        // 972.
        lp.width = DeviceUtil.getScreenWidth((Activity) context) * 9 / 10;
        // With bottom gravity, y moves the window up from the bottom edge.
        lp.y = 15;
        dialogWindow.setAttributes(lp);

        listView = (ListView) view.findViewById(R.id.pop_bottom_list);
        adapter = new BottomPopAdapter(context,items);
        listView.setAdapter(adapter);

        view.findViewById(R.id.pop_cancel).setOnClickListener(new DismissClickListener(this));
    }

    public ListView getListView() {
        return listView;
    }

    public BottomPopAdapter getAdapter() {
        return adapter;
    }
}
