/*
 * Popup that lists image folders in R.id.id_list_dir through an ImageDirAdapter over the list
 * given to the constructor. A tapped row is handled by DirItemClickListener, which receives this
 * popup and so can reach the listener set with setOnImageDirSelectedListener.
 */
package com.norralix.app.imageloader;

import android.view.View;
import android.widget.ListView;

import com.norralix.app.R;
import com.norralix.app.imageloader.base.BasePopupWindow;

import java.util.List;

public class ListImageDirPopupWindow extends BasePopupWindow<ImageFolder> {

    OnImageDirSelected dirSelectedListener;
    int selectedIndex = 0;
    private ListView listView;

    public ListImageDirPopupWindow(int width, int height,
                                   List<ImageFolder> datas, View convertView) {
        super(convertView, width, height, true, datas);

    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.id_list_dir);
        listView.setAdapter(new ImageDirAdapter(this, context, datas,
                R.layout.layout_list_dir_item));
    }

    @Override
    public void initData() {
    }

    public void setOnImageDirSelectedListener(OnImageDirSelected l) {
        this.dirSelectedListener = l;
    }

    public interface OnImageDirSelected {
        void onImageDirSelected(ImageFolder fileDir);
    }

    /**
     * listView is assigned in initViews, so initViews must run before this.
     */
    @Override
    public void setListeners() {
        listView.setOnItemClickListener(new DirItemClickListener(this));
    }

    @Override
    protected void handleEvent(Object... objects) {

    }
}
