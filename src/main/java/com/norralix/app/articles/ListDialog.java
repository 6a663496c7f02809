/*
 * A centred dialog at 80% of the screen width that lists strings taken from either an array or an
 * ArrayList, with an optional title and divider. Each constructor sets its data source and title
 * flag first and then calls setupViews, which picks the list when it is present and the array
 * otherwise. hideTitle is also passed to the adapter. getListView and getAdapter are valid once
 * construction returns.
 */
package com.norralix.app.articles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.articles.adapter.PopListAdapter;
import com.norralix.app.util.DeviceUtil;

import java.util.ArrayList;

public class ListDialog extends Dialog {

    private Context context;
    private ListView listView;
    private ArrayList<String> items;
    private PopListAdapter adapter;
    private String title;
    /**
     * True hides the title and divider, and is also passed to the adapter.
     */
    private boolean hideTitle ;
    private View divider;

    public ListDialog(Context context, String[] itemArray, String title,boolean hideTitle) {
        super(context, R.style.BlackFullHeightDialog);
        this.context = context;
        this.itemArray = itemArray;
        this.title = title;
        this.hideTitle = hideTitle;

        setupViews();
    }

    /**
     * title stays null here, so setupViews hides the title even when hideTitle is false.
     */
    public ListDialog(Context context, String[] itemArray,boolean hideTitle) {
        super(context, R.style.BlackFullHeightDialog);
        this.context = context;
        this.itemArray = itemArray;
        this.hideTitle = hideTitle;

        setupViews();
    }

    public ListDialog(Context context, ArrayList<String> items,boolean hideTitle) {
        super(context, R.style.BlackFullHeightDialog);
        this.context = context;
        this.items = items;
        this.hideTitle = hideTitle;

        setupViews();
    }

    /**
     * Used by setupViews only when items is null, which happens with the two array constructors.
     */
    private String[] itemArray;
    private void setupViews() {
        View view = getLayoutInflater().inflate(R.layout.layout_pop_list, null);
        setContentView(view);

        divider = view.findViewById(R.id.vline);
        TextView title_tv = (TextView) view.findViewById(R.id.title);
        title_tv.setText(title);
        // The title is hidden when either check holds, whether hideTitle is set or the title is
        // null or empty.
        if(hideTitle){
            title_tv.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        //是否隐藏标题
        if (TextUtils.isEmpty(title)) {
            title_tv.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Casts context to Activity, like the bottom dialog; a 1080 px screen gives 864 px.
        lp.width = DeviceUtil.getScreenWidth((Activity) context) * 8 / 10;//80%的屏幕宽度
        // Shifts the window 15 pixels from its centred position.
        lp.y = 15;//y轴偏移
        dialogWindow.setAttributes(lp);

        listView = (ListView) view.findViewById(R.id.pop_list);
        //直接设置数据
        if (items != null) {
            adapter = new PopListAdapter(context, items,hideTitle);
        } else {
            adapter = new PopListAdapter(context, itemArray,hideTitle);
        }

        listView.setAdapter(adapter);

    }

    public ListView getListView() {
        return listView;
    }

    public PopListAdapter getAdapter() {
        return adapter;
    }

}
