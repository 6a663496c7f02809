/*
 * Shows one of two fragments, a CollectFragment at index 0 and a NewsFragment at index 1, in the
 * R.id.ll_collect container, and a SlideSwitch picks between them. On startup the activity reuses
 * any fragments the FragmentManager restored under the tags "collect_fragment_0" and
 * "collect_fragment_1". If none were restored, it adds only fragment 0. Opening the switch targets
 * index 1 and closing it targets index 0. switchFragment then hides the current fragment and shows
 * or lazily adds the target, so each fragment keeps its state while hidden.
 */
package com.norralix.app.articles.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.articles.fragment.CollectFragment;
import com.norralix.app.articles.fragment.NewsFragment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.widget.SlideSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectActivity extends BaseStatusBarActivity implements View.OnClickListener, SlideSwitch.SlideListener {
    @BindView(R.id.ss_collect)
    SlideSwitch ssCollect;
    /**
     * Holds the two fragments in fixed order: index 0 is the collect fragment and index 1 is the
     * news fragment. currentIndex and targetIndex are positions in this list.
     */
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    //当前显示的fragment下标
    private int currentIndex, targetIndex, spareIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        ControlUtil.setWhiteTheme(this);
        initViews();
    }

    private void initViews() {
        ssCollect.setSlideListener(this);
        fragmentManager=getSupportFragmentManager();
        findViewById(R.id.iv_back_collect).setOnClickListener(this);
        fragments = new ArrayList<>();
        // Looking fragments up by tag reuses the ones the FragmentManager restored after
        // recreation, so no second instance is added on top of them. The tags must match the
        // "collect_fragment_" + index form that switchFragment uses.
        Fragment collectFragment = fragmentManager.findFragmentByTag("collect_fragment_0");
        fragments.add(collectFragment != null ? collectFragment : new CollectFragment());
        Fragment newsFragment = fragmentManager.findFragmentByTag("collect_fragment_1");
        fragments.add(newsFragment != null ? newsFragment : new NewsFragment());
        restoreOrAddFirstFragment();
    }

    /**
     * Only fragment 0 is added at a fresh start, which matches currentIndex's default of 0. The other
     * fragment is added the first time it is selected.
     */
    private void restoreOrAddFirstFragment() {
        if (fragments.get(0).isAdded()) {
            // After a restore, index 1 counts as current only if it was added and is not hidden.
            // The switch is then set with selectBig so that its position matches what is on
            // screen.
            currentIndex = fragments.get(1).isAdded() && !fragments.get(1).isHidden() ? 1 : 0;
            if (currentIndex == 1)
                ssCollect.selectBig();
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.ll_collect, fragments.get(0), "collect_fragment_0");
        transaction.commit();
    }

    /**
     * Does nothing when the target is already current. Otherwise it hides the current fragment and
     * either shows the target or adds it under its tag the first time. For example, at a fresh
     * start with currentIndex 0, onOpened sets targetIndex 1, fragment 1 is not yet added, so
     * fragment 0 is hidden and fragment 1 is added as "collect_fragment_1".
     */
    private void switchFragment() {
        if (currentIndex != targetIndex) {
            Fragment currentFragment = fragments.get(currentIndex);
            Fragment targetFragment = fragments.get(targetIndex);
            //切换fragment
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (targetFragment.isAdded()) {
                transaction.hide(currentFragment).show(targetFragment);
            } else {
                transaction.hide(currentFragment).add(R.id.ll_collect, targetFragment, "collect_fragment_" + targetIndex);
            }
            // commitAllowingStateLoss lets a switch go through even after the state has been
            // saved. A switch made at that point may not survive recreation.
            transaction.commitAllowingStateLoss();

            // currentIndex is updated only after the commit, so the next switch hides the fragment
            // that is now visible.
            currentIndex = targetIndex;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onOpened() {
        targetIndex = 1;
        switchFragment();
    }

    @Override
    public void onClosed() {
        targetIndex = 0;
        switchFragment();
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view handled here, and it closes the activity.
        switch (v.getId()){
            case R.id.iv_back_collect:
                finish();
                break;
        }
    }
}
