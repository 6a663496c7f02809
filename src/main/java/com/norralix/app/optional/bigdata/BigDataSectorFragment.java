/*
 * Fragment inside the activity's drawer that lists sectors of one type by pinyin initial, with a
 * letter side bar to jump between initials. onViewCreated builds the views and an adapter over the
 * sectors list. loadSectors asks the server for sectors of the type in BigDataFragment.sectorType,
 * and SectorCallback replaces that list and refreshes the adapter and side bar. A broadcast
 * received between onActivityCreated and onDestroyView clears the list and reloads it. Tapping a
 * sector writes its name and id into static fields of BigDataFragment and closes the drawer.
 */
package com.norralix.app.optional.bigdata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestBigDataSector;
import com.norralix.app.network.mode.response.BigDataSector;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.widget.LoadingDialog;

import java.util.ArrayList;

public class BigDataSectorFragment extends Fragment implements AdapterView.OnItemClickListener {

    View rootView;

    private DrawerLayout drawerLayout;
    private RelativeLayout drawerContent;

    ListView sectorListView;
    BigDataSectorAdapter adapter;

    /**
     * Starts empty and is replaced by SectorCallback with the server's list, so the adapter and
     * side bar show data only after a successful load.
     */
    ArrayList<BigDataSector> sectors = new ArrayList<>();

    private SectorReceiver receiver;

    SectorSideBar sideBar;

    LoadingDialog loadingDialog;

    private TextView dialogText;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered on the activity here and unregistered in onDestroyView, so the receiver stops
        // before the views it updates go away.
        receiver = new SectorReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BigData_sector_fresh");
        getActivity().registerReceiver(receiver,intentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_big_data_sector,null);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

        setupAdapter();



        // Unless a load has already finished, sectors is still empty here, so the side bar starts
        // with no letters.
        sideBar.setDatas(getSectionLetters());

        sideBar.setOnTouchingLetterChangedListener(new SectorLetterListener(this));


    }

    public void applyBackground(){
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.main_bg, typedValue, true);
        rootView.findViewById(R.id.lly_main).setBackgroundResource(typedValue.resourceId);
    }

    /**
     * Collects each distinct upper case pinyin initial in list order, unsorted; pinyin "chengdu",
     * "beijing", "Baoding" gives ["C", "B"]. Sectors with empty pinyin add nothing.
     */
    final ArrayList<String> getSectionLetters(){

        ArrayList<String> letters = new ArrayList<>();

        if(sectors != null){
            for(BigDataSector sector : sectors){
                if(sector.getPinyin().length()>0){
                    String letter = sector.getPinyin().toUpperCase().substring(0,1);
                    if(!letters.contains(letter)){
                        letters.add(letter);
                    }
                }
            }
        }

        return letters;
    }

    public void loadSectors(){
        UserApiService api = ApiClient.getUserServiceAtUrl("https://sectors.example/");
        RequestBigDataSector requestBigDataSector = new RequestBigDataSector();
        requestBigDataSector.setBoardId(BigDataFragment.sectorType);

        // SectorCallback dismisses the dialog on both response and failure.
        loadingDialog.show();

        // Sector type "0", "1" and "2" select area, industry and concept sectors
        api.getBasicSector(BigDataFragment.sectorType.equals("0")?"area":
        BigDataFragment.sectorType.equals("1")?"industry":
        BigDataFragment.sectorType.equals("2")?"concept":""

        ).enqueue(new SectorCallback(this));
    }

    private void setupAdapter(){
        // Each call makes a new adapter bound to the current sectors list. The receiver calls this
        // after loadSectors, and because the callback arrives later, it updates this newest
        // adapter.
        adapter = new BigDataSectorAdapter(getActivity());
        sectorListView.setAdapter(adapter);
        adapter.setSectors(sectors);
    }

    private void initViews(View view) {
        rootView = view;
        loadingDialog = new LoadingDialog(getActivity(),R.style.FullHeightDialog);

        sectorListView = (ListView)view.findViewById(R.id.sector_lv);
        sectorListView.setOnItemClickListener(this);

        sideBar = (SectorSideBar)view.findViewById(R.id.sidrbar);
        dialogText = (TextView)view.findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);

        // The drawer views come from the hosting activity's layout, which must contain both ids.
        // Locking it closed stops the user from swiping it open.
        drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawerContent = (RelativeLayout) getActivity().findViewById(R.id.drawer_content);

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        BigDataSector sector = (BigDataSector)parent.getAdapter().getItem(position);
        BigDataFragment.sectorName = sector.getName();

        // Type "0" stores the id as areaName, "1" as industryName, and any other type as
        // conceptName.
        if (BigDataFragment.sectorType.equals("0")) {
            BigDataFragment.areaName = sector.get_id();
        } else if (BigDataFragment.sectorType.equals("1")) {
            BigDataFragment.industryName = sector.get_id();
        }else{
            BigDataFragment.conceptName = sector.get_id();
        }
        drawerLayout.closeDrawer(drawerContent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(receiver != null){
            getActivity().unregisterReceiver(receiver);
        }
    }

    class SectorReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Refresh order: hide the letter popup, then empty the list so old rows and letters
            // disappear, then start the load and bind a fresh adapter for the callback to fill.
            dialogText.setVisibility(View.GONE);
            sectors.clear();
            adapter.setSectors(sectors);
            sideBar.setDatas(getSectionLetters());
            loadSectors();
            setupAdapter();
        }
    }

}
