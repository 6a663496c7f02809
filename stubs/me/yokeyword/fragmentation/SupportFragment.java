// Stand-in for Fragmentation (me.yokeyword.fragmentation): a support Fragment that starts the next
// fragment in its own container on the back stack, pops itself, answers back presses, gets
// onEnterAnimationEnd once its view is ready and onLazyInitView the first time it is shown.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        _mActivity = (FragmentActivity) activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
        onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyInitIfShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyInitIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyInitIfShown();
    }

    private void lazyInitIfShown() {
        if (!lazyInitDone && isResumed() && !isHidden() && getUserVisibleHint()) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
    }

    /** Called when the fragment's view is ready (this stand-in plays no enter animation). */
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
    }

    /** Called once, the first time the fragment is shown to the user. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** The animations this fragment is started and popped with. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /** Return true when the fragment handled the back press itself. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Shows toFragment in this fragment's container above it; back returns here. */
    public void start(SupportFragment toFragment) {
        extraTransaction().start(toFragment);
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(this);
    }

    /** Leaves this fragment and shows the one below it. */
    public void pop() {
        getFragmentManager().popBackStack();
    }

    FragmentTransaction beginStart(SupportFragment toFragment) {
        FragmentAnimator animator = toFragment.onCreateFragmentAnimator();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (animator != null) {
            transaction.setCustomAnimations(animator.getEnter(), animator.getExit(),
                    animator.getPopEnter(), animator.getPopExit());
        }
        String tag = toFragment.getClass().getName();
        return transaction.hide(this).add(getId(), toFragment, tag).addToBackStack(tag);
    }
}
