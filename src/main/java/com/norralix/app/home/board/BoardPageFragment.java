/*
 * A pager page that inflates the board_vp layout and lets a caller fetch the ListView inside it.
 */
package com.norralix.app.home.board;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norralix.app.R;

/**
 * 分页的Fragment
 */
public class BoardPageFragment extends Fragment {

    private View rootView;
    private ListView listView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout parameters are not applied.
        rootView = inflater.inflate(R.layout.board_vp, null);
        return rootView;

    }


    /**
     * Looks the list up on every call and needs onCreateView to have run first, since rootView is
     * null before that.
     */
    public ListView getListView() {
        return (ListView) rootView.findViewById(R.id.list_pull_to);
    }

}
