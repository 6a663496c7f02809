/*
 * Screen that lists market sectors of one kind, lets the user jump through them by first letter
 * with a side bar, and returns the chosen sector's name to the caller. onCreate reads the title
 * extra, maps it to a board id, binds the views, starts the network request for that board, then
 * attaches the adapter and side bar to the shared sectors list. A row tap puts the sector name
 * under "sector_value" with RESULT_OK and closes the screen. The back button closes it without
 * setting a result.
 */
package com.norralix.app.optional.bigdata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestBigDataSector;
import com.norralix.app.network.mode.response.BigDataSector;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.paper.helper.PaperHelper;

import java.util.ArrayList;

public class BigDataSectorActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    ListView listView;
    SectorAdapter adapter;
    SectorSideBar sideBar;
    private TextView dialogView;
    ArrayList<BigDataSector> sectors = new ArrayList<>();
    private PaperHelper paperHelper;

    private ImageView backView;
    private TextView titleView;

    private String sectorTitle;

    /**
     * Stays "0" when the title matches none of the three sector strings below.
     */
    private String boardId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_data_sector);
        paperHelper = new PaperHelper();

        // The starting intent must carry "sector_title"; if it is absent this is null and the
        // equals call on the next line throws.
        sectorTitle = getIntent().getStringExtra("sector_title");

        if (sectorTitle.equals(getString(R.string.big_data_industry_sector))) {
            boardId = "1";
        } else if (sectorTitle.equals(getString(R.string.big_data_concept_sector))) {
            boardId = "2";
        } else if (sectorTitle.equals(getString(R.string.big_data_area_sector))) {
            boardId = "0";
        }

        // Must run before titleView and sideBar are used below, since it is what assigns them.
        initViews();
        titleView.setText(sectorTitle);

        // enqueue returns at once, so the adapter and letter list built next see sectors as it is
        // before any response arrives.
        loadSectors();
        initAdapter();
        sideBar.setDatas(getSectorLetters());
        sideBar.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
    }

    // First letters of the sectors' pinyin, without duplicates, for the side bar
    final ArrayList<String> getSectorLetters() {
        ArrayList<String> letters = new ArrayList<>();

        // Keeps first-seen order: pinyin "yinhang", "Youse", "baijiu" gives ["Y", "B"]. An empty
        // pinyin string makes substring throw.
        for (BigDataSector s : sectors) {
            String l = s.getPinyin().toUpperCase().substring(0, 1);
            if (!letters.contains(l)) {
                letters.add(l);
            }
        }

        return letters;
    }

    private void initAdapter() {
        adapter = new SectorAdapter(this);
        listView.setAdapter(adapter);
        adapter.setData(sectors);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.sector_lv);
        backView = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);

        backView.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        sideBar = (SectorSideBar) findViewById(R.id.sidrbar);
        dialogView = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogView);
    }

    public void loadSectors() {
        UserApiService service = ApiClient.getUserService();
        RequestBigDataSector request = new RequestBigDataSector();
        request.setBoardId(boardId);
        service.getBigDataSectors(request).enqueue(new SectorApiCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BigDataSector sector = (BigDataSector) parent.getAdapter().getItem(position);

        Intent intent = new Intent();
        intent.putExtra("sector_value", sector.getName());
        setResult(RESULT_OK, intent);
        finish();
    }
}
