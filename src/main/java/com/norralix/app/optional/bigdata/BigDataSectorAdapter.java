/*
 * Shows sectors in a ListView as name rows, with a capital letter header above the first row of
 * each pinyin initial. The fragment hands it a list through setSectors. getView asks
 * getPositionForSection whether the current row is the first one with its letter, and the side bar
 * listener uses the same lookup to jump to a letter. Rows whose pinyin is empty show neither
 * letter nor name.
 */
package com.norralix.app.optional.bigdata;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.BigDataSector;

import java.util.ArrayList;

public class BigDataSectorAdapter extends BaseAdapter implements SectionIndexer{

    private Context context;
    private ArrayList<BigDataSector> sectors;

    private SectorViewHolder holder;

    public BigDataSectorAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the given list itself, so changes to that list show after the next
     * notifyDataSetChanged; a null list counts as empty through getCount.
     */
    public void setSectors(ArrayList<BigDataSector> sectors){
        this.sectors = sectors;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sectors == null? 0:sectors.size();
    }

    @Override
    public Object getItem(int position) {
        return getSector(position);
    }

    public BigDataSector getSector(int position) {
        return sectors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A new row is inflated once and its holder stored as the view tag; recycled rows get the
        // holder back from that tag.
        if(convertView == null){
            holder = new SectorViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_big_data_sector_item,null);
            holder.letterView = (TextView) convertView.findViewById(R.id.sector_letter);
            holder.nameView = (TextView) convertView.findViewById(R.id.sector_name);
            convertView.setTag(holder);
        }else{
            holder = (SectorViewHolder) convertView.getTag();
        }

        // A recycled row may still show a header from its last item, so both views are reset
        // before this item is bound.
        holder.letterView.setVisibility(View.GONE);
        holder.nameView.setVisibility(View.VISIBLE);

        BigDataSector sector = sectors.get(position);
        if(!TextUtils.isEmpty(sector.getPinyin())) {
            holder.nameView.setVisibility(View.VISIBLE);

            // catalog is the upper case first pinyin letter, e.g. "beijing" gives "B".
            String catalog = sector.getPinyin().substring(0, 1).toUpperCase();

            // Show the letter header only on the first item of its section
            if (position == getPositionForSection(catalog.charAt(0))) {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText(catalog);
            } else {
                holder.letterView.setVisibility(View.GONE);
            }

            holder.nameView.setText(sector.getName());
        }else{
            holder.nameView.setVisibility(View.GONE);
            holder.letterView.setVisibility(View.GONE);
        }


        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first sector whose upper case pinyin initial equals the section
        // code. For section 'B' (66), with "anshan" at index 2 and "baoding" at index 3, the scan
        // returns 3. Sectors with empty pinyin are skipped, and -1 means no match.
        for (int i = 0; i < getCount(); i++) {
            BigDataSector sector = sectors.get(i);

            if(TextUtils.isEmpty(sector.getPinyin())){
                continue;
            }

            String ss = getSector(i).getPinyin().substring(0, 1);
            char firstChar = ss.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {

        // The section is the character code of the upper case first pinyin letter, the same form
        // getPositionForSection compares against.
        return sectors.get(position).getPinyin().toUpperCase().charAt(
                0);
    }

    class SectorViewHolder{
        TextView letterView;
        TextView nameView;
        View lineView;
    }
}
