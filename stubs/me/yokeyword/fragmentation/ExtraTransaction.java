// Stand-in for Fragmentation (me.yokeyword.fragmentation): a start from a SupportFragment with shared
// element transitions added.
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ExtraTransaction {

    private final SupportFragment from;
    private final List<View> sharedViews = new ArrayList<>();
    private final List<String> sharedNames = new ArrayList<>();

    ExtraTransaction(SupportFragment from) {
        this.from = from;
    }

    public ExtraTransaction addSharedElement(View sharedElement, String sharedName) {
        sharedViews.add(sharedElement);
        sharedNames.add(sharedName);
        return this;
    }

    public void start(SupportFragment toFragment) {
        FragmentTransaction transaction = from.beginStart(toFragment);
        for (int i = 0; i < sharedViews.size(); i++) {
            View view = sharedViews.get(i);
            if (view != null && ViewCompat.getTransitionName(view) == null) {
                ViewCompat.setTransitionName(view, sharedNames.get(i));
            }
            if (view != null) {
                transaction.addSharedElement(view, sharedNames.get(i));
            }
        }
        transaction.commit();
    }
}
