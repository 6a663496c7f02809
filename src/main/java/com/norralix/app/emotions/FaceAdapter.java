/*
 * Grid adapter for one page of emoji entries, telling apart the delete key, blank padding and real
 * emojis. Views are recycled through a holder kept as the view's tag.
 */
package com.norralix.app.emotions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norralix.app.R;

import java.util.List;

public class FaceAdapter extends BaseAdapter {
    /**
     * Fixed at construction, so later changes to the list's size are not seen by the grid.
     */
    private int count = 0;
    private List<Emotion> faces;
    private LayoutInflater inflater;

    public FaceAdapter(Context context, List<Emotion> faces) {
        inflater = LayoutInflater.from(context);
        this.faces = faces;
        this.count = faces.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 vh;
        Emotion emotion = faces.get(position);
        // A row is inflated only when no recycled view is offered; otherwise the holder from the
        // tag avoids another lookup.
        if (convertView == null) {
            vh = new ViewHolder2();
            convertView = inflater.inflate(R.layout.item_face, null);
            vh.imageView = (ImageView) convertView.findViewById(R.id.item_iv_face);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder2) convertView.getTag();
        }
        // The delete key is recognized by its drawable id, and this check comes before the code
        // check because the key has no code.
        if (emotion.getResId() == R.drawable.face_del_icon) {
            convertView.setBackgroundResource(0);
            vh.imageView.setImageResource(emotion.getResId());
        } else if (TextUtils.isEmpty(emotion.getCode())) {
            convertView.setBackgroundResource(0);
            vh.imageView.setImageDrawable(null);
        } else {
            // A real emoji carries its entry as the image's tag.
            vh.imageView.setTag(emotion);
            vh.imageView.setImageResource(emotion.getResId());

        }

        return convertView;
    }

    class ViewHolder2 {
        public ImageView imageView;
    }

}
