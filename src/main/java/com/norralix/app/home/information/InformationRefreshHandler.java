/*
 * Pull-to-refresh handler for InformationFragment: a refresh is allowed only when the list is
 * scrolled to its top, and it resets the paging cursor and asks the presenter for the first page.
 */
package com.norralix.app.home.information;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

class InformationRefreshHandler extends PtrDefaultHandler {

    final InformationFragment fragment;

    InformationRefreshHandler(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // canScrollVertically(-1) is false only at the top, so the pull is not taken while the
        // list can still scroll up.
        return !fragment.rcInformation.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // An empty lastDate requests the first page; defaultType uses the page call and any other
        // type uses the typed list call.
        fragment.lastDate = "";
        if (fragment.type.equals(fragment.defaultType)) {
            fragment.informationPresenter.loadInformationPage(fragment.lastDate, fragment.pageSize);
        } else {
            fragment.informationPresenter.loadInformationList(fragment.lastDate, fragment.pageSize, fragment.type);
        }
    }
}
