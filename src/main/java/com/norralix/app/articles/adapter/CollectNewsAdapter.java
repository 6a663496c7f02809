/*
 * RecyclerView adapter that lists collected news items, showing each HomeInformation's title and
 * date in a row inflated from collect_news_itme. Rows are built by onCreateContentView and then
 * createViewHolder, which copies the current click listener into each holder. A row click reports
 * the holder's adapter position to that listener. setItems copies items into the adapter's own
 * list and removeItem deletes by position; both redraw the whole list.
 */
package com.norralix.app.articles.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.OnItemClickListener;
import com.norralix.app.network.mode.response.HomeInformation;

import java.util.ArrayList;
import java.util.List;

public class CollectNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClickListener listener;
    private List<HomeInformation> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewHolder(onCreateContentView(viewGroup, viewType), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every holder through createViewHolder.
        bindData((CollectNewsViewHolder) holder, position);
    }

    class CollectNewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        TextView timeView;

        /**
         * Copied from the adapter when the holder is created, so a listener set later reaches only
         * holders created after that call.
         */
        OnItemClickListener listener;

        public CollectNewsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleView = (TextView) itemView.findViewById(R.id.tv_collect_news);
            timeView = (TextView) itemView.findViewById(R.id.tv_collect_time);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is being
                // removed or before layout, and that value is passed on as is.
                listener.onItemClick(getAdapterPosition(), v);
            }
        }
    }

    public CollectNewsAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public View onCreateContentView(ViewGroup viewGroup, int viewType) {
        // With a null parent, the layout params declared on the row's root in the XML are not
        // applied.
        return View.inflate(context, R.layout.collect_news_itme, null);
    }

    public CollectNewsViewHolder createViewHolder(View itemView, int viewType) {
        CollectNewsViewHolder holder = new CollectNewsViewHolder(itemView);
        holder.listener = listener;
        return holder;
    }

    public void bindData(CollectNewsViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).getTitle());
        holder.timeView.setText(items.get(position).getPdate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void removeItem(int position) {
        // position must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException.
        items.remove(position);
        notifyDataSetChanged();
    }

    public List<HomeInformation> getItems() {
        // Returns the adapter's live list, so edits made through it change what is shown but
        // trigger no notify call.
        return items == null ? new ArrayList<HomeInformation>() : items;
    }

    public void setItems(List<HomeInformation> items) {
        // Contents are copied, so later changes to the caller's list do not reach the adapter
        // until setItems is called again.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
