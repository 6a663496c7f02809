/*
 * Moves the sector list to the first row whose pinyin initial matches the letter touched on the
 * side bar.
 */
package com.norralix.app.optional.bigdata;

class SectorLetterListener implements SectorSideBar.OnTouchingLetterChangedListener{

    final BigDataSectorFragment fragment;

    SectorLetterListener(BigDataSectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLetterChanged(String s) {

        int position = fragment.adapter.getPositionForSection(s.charAt(0));
        // -1 means no sector starts with that letter, so the list stays where it is.
        if(position != -1){
            fragment.sectorListView.setSelection(position);
        }
    }
}
