/*
 * Shows two channel groups in one list, each under a header. Adapter position 0 is the first
 * header, and positions 1 to myChannels.size() are the user's channels at index position − 1. The
 * next position is the second header, and the rest are other channels at index position −
 * myChannels.size() − 2. For example, 4 own and 3 other channels give header 0, own 1–4, header 5
 * and others 6–8, 9 rows in all. Moves between the groups edit both lists and then notify the
 * matching positions. In edit mode, own channels whose isDelete is 0 show an edit icon, and
 * onItemMove reorders own channels during a drag.
 */
package com.norralix.app.home.information.newChannel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.home.information.newChannel.interfaces.IOnDragVHListener;
import com.norralix.app.home.information.newChannel.interfaces.IOnItemMoveListener;
import com.norralix.app.network.mode.response.db.NewsChannelBean;

import java.util.List;

public class NewsChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IOnItemMoveListener {
    public final static int TYPE_MY_HEADER = 0;
    public final static int TYPE_MY_ITEM = 1;
    public final static int TYPE_OTHER_HEADER = 2;
    public final static int TYPE_OTHER_ITEM = 3;
    public final static int TYPE_MY_DEFAULT = 4;
    private final static int DRAG_FLAG_UP = 1;
    private final static int DRAG_FLAG_DOWN = 2;
    private final static long ANIM_DURATION = 360L;
    private final static long TOUCH_DELAY = 100L;

    private Context context;
    private LayoutInflater inflater;
    private TypedValue typedValue;

    ItemTouchHelper itemTouchHelper;
    List<NewsChannelBean> myChannels;
    long lastEventTime;
    /**
     * Read by onBindViewHolder, so rows bound after a mode change show the right icon state;
     * enterEditMode and exitEditMode only change rows that are on screen.
     */
    boolean editMode;//是否在编辑状态下
    private List<NewsChannelBean> otherChannels;
    /**
     * Created on the thread that constructs the adapter; delayed move notifications are posted to
     * it.
     */
    private Handler handler = new Handler();
    /**
     * Kept outside myChannels while the screen is shown, so it takes no position in the list.
     */
    private NewsChannelBean fixedChannel = null;
    OnMyChannelItemClickListener onItemClickListener;
    TextView editButton;

    public NewsChannelAdapter(NewsChannelActivity context, ItemTouchHelper touchHelper, List<NewsChannelBean> myChannels,
                              List<NewsChannelBean> otherChannels) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemTouchHelper = touchHelper;
        this.myChannels = myChannels;
        this.otherChannels = otherChannels;
        editButton = context.getEditButton();
        typedValue = new TypedValue();
        //获取标记为Fixed的列表
        if (this.myChannels != null && this.myChannels.size() > 0 && this.myChannels.get(0).getIsGone() == 1) {
            // Only a first channel whose isGone is 1 is removed; myChannels is the caller's own
            // list, so the caller sees the removal too.
            fixedChannel = this.myChannels.remove(0);//将固定的那项去除控制显示效果
        }
    }

    public List<NewsChannelBean> getMyChannels() {
        // The fixed channel goes back in front unless the current first channel's id is empty.
        if (fixedChannel != null && !myChannels.get(0).getChannelId().equals("")) {
            myChannels.add(0, fixedChannel);
        }
        return myChannels;
    }

    public List<NewsChannelBean> getOtherChannels() {
        return otherChannels;
    }

    @Override
    public int getItemViewType(int position) {
        // Both header checks come before position 1, so with no own channels position 1 is the
        // second header. Otherwise position 1 always uses the default style, and position 2 uses
        // it too when myChannels.get(1) is named 股市; e.g. own [A, 股市, C] gives default at 1 and 2,
        // an item at 3 and the header at 4.
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position == myChannels.size() + 1) {
            return TYPE_OTHER_HEADER;
        } else if (position == 1) {
            return TYPE_MY_DEFAULT;
        } else if (position > 0 && position < myChannels.size() + 1) {
            if (position == 2 && myChannels.get(1).getChannelName().equals("股市")) {
                return TYPE_MY_DEFAULT;
            } else {
                return TYPE_MY_ITEM;

            }
        } else {
            return TYPE_OTHER_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        // Listeners are attached once per holder here rather than on each bind, and they receive
        // the holder itself, so its current position can be read when they fire.
        switch (viewType) {
            case TYPE_MY_HEADER:
                itemView = inflater.inflate(R.layout.item_channel_my_header, parent, false);
                viewHolder = new MyHeaderViewHolder(itemView);
                break;
            case TYPE_OTHER_HEADER:
                itemView = inflater.inflate(R.layout.item_channel_other_header, parent, false);
                viewHolder = new OtherHeaderViewHolder(itemView);
                break;
            case TYPE_MY_ITEM:
                itemView = inflater.inflate(R.layout.item_channel_my, parent, false);
                final MyItemViewHolder myItemViewHolder = new MyItemViewHolder(itemView);
                //item点击事件
                myItemViewHolder.nameView.setOnClickListener(new ChannelItemClickHandler(this, myItemViewHolder, parent));
                //item长点击事件（处于编辑状态时有效）
                myItemViewHolder.nameView.setOnLongClickListener(new ChannelItemLongClickListener(this, parent, myItemViewHolder));
                //item触摸事件（控制拖拽效果）
                myItemViewHolder.nameView.setOnTouchListener(new ChannelDragTouchListener(this, myItemViewHolder));
                viewHolder = myItemViewHolder;
                break;
            case TYPE_OTHER_ITEM:
                itemView = inflater.inflate(R.layout.item_channel_other, parent, false);
                final OtherItemViewHolder otherItemViewHolder = new OtherItemViewHolder(itemView);
                otherItemViewHolder.nameView.setOnClickListener(new ChannelMoveToEndListener(this, parent, otherItemViewHolder));
                viewHolder = otherItemViewHolder;
                break;
            case TYPE_MY_DEFAULT:
                itemView = inflater.inflate(R.layout.item_channel_my_default, parent, false);
                final MyDefaultViewHolder defaultItemViewHolder = new MyDefaultViewHolder(itemView);
                //item长点击事件（处于编辑状态时有效）
                defaultItemViewHolder.nameView.setOnLongClickListener(new EditModeLongClickListener(this, parent));
                viewHolder = defaultItemViewHolder;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Own-channel rows show the edit icon only while editMode is on and the channel's isDelete
        // is 0; INVISIBLE keeps the icon's space.
        if (holder instanceof MyItemViewHolder) {
            MyItemViewHolder myItemViewHolder = (MyItemViewHolder) holder;
            NewsChannelBean bean = myChannels.get(position - 1);
            myItemViewHolder.nameView.setText(bean.getChannelName());
            if (editMode && bean.getIsDelete() == 0) {
                myItemViewHolder.editIcon.setVisibility(View.VISIBLE);
            } else {
                myItemViewHolder.editIcon.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof OtherItemViewHolder) {
            OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) holder;
            // Other-channel index, e.g. with 4 own channels position 7 maps to 7 − 4 − 2 = 1.
            otherItemViewHolder.nameView.setText(otherChannels.get(position - myChannels.size() - 2).getChannelName());
        } else if (holder instanceof MyDefaultViewHolder) {
            MyDefaultViewHolder myDefaultViewHolder = (MyDefaultViewHolder) holder;
            String channelName = myChannels.get(position - 1).getChannelName();
            myDefaultViewHolder.nameView.setText(channelName);
            myDefaultViewHolder.editIcon.setVisibility(View.INVISIBLE);
        } else if (holder instanceof OtherHeaderViewHolder) {
            // The second header is hidden, keeping its space, while there are no other channels;
            // moves that empty or refill that list rebind it.
            if (otherChannels.size() == 0) {
                ((OtherHeaderViewHolder) holder).headerView.setVisibility(View.INVISIBLE);
            } else {
                ((OtherHeaderViewHolder) holder).headerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The two headers are always counted, and a null list counts as zero.
        return (myChannels == null ? 0 : myChannels.size()) + (otherChannels == null ? 0 : otherChannels.size()) + 2;
    }

    /**
     * Hides the real view and animates a bitmap copy of it from its own place by (touchX − left,
     * touchY − top) over ANIM_DURATION. For example, left 100, top 50 and a touch at (300, 400)
     * move the copy 200 right and 350 down. FlyAnimationListener receives the end of the animation
     * together with both views.
     */
    final void startDragAnimation(RecyclerView recyclerView, View dragView, float touchX, float touchY) {
        final ViewGroup parentView = (ViewGroup) recyclerView.getParent();
        if (dragView != null) {
            ImageView dragImage = createDragImage(parentView, recyclerView, dragView);
            Animation translate = createTranslateAnimation(touchX - dragView.getLeft(), touchY - dragView.getTop());
            dragView.setVisibility(View.INVISIBLE);
            dragImage.startAnimation(translate);
            final ImageView finalDragImage = dragImage;
            final View finalDragView = dragView;
            translate.setAnimationListener(new FlyAnimationListener(this, parentView, finalDragImage, finalDragView));

        }
    }

    void moveMyToOther(MyItemViewHolder myItemViewHolder) {
        // startPosition is the index into myChannels; any index up to the last own channel is
        // accepted.
        int position = myItemViewHolder.getAdapterPosition();
        int startPosition = position - 1;
        //如果当前位置正好处于我的频道列表的范围时候
        if (startPosition <= myChannels.size() - 1) {
            //将其从我的频道加入到推荐频道的第一项
            NewsChannelBean item = myChannels.get(startPosition);
            myChannels.remove(startPosition);
            otherChannels.add(0, item);
            // The target is the first row after the second header once the list has shrunk, e.g. 5
            // own channels and a tap at position 3 leave 4, so row 3 moves to 6.
            notifyItemMoved(position, myChannels.size() + 1 + 1);
            // A size of 1 means the other list was empty before, so the second header is rebound
            // to become visible.
            if (otherChannels.size() == 1) {
                notifyItemChanged(myChannels.size() + 1);
            }

        }
    }

    void notifyOtherToMy(OtherItemViewHolder otherItemViewHolder) {
        int startPosition = moveOtherToMy(otherItemViewHolder);
        if (startPosition != -1) {
            // The moved item is now the last own channel, at position myChannels.size(): e.g. 4
            // own channels and a tap at 7 give 5 and a move from 7 to 5. The second header at size
            // + 1 is rebound in case the other list is now empty.
            notifyItemMoved(startPosition, myChannels.size() - 1 + 1);
            notifyItemChanged(myChannels.size() + 1);
        }
    }

    void scheduleOtherToMy(final OtherItemViewHolder otherItemViewHolder) {
        final int startPosition = moveOtherToMy(otherItemViewHolder);
        if (startPosition != -1) {
            // The lists change at once, but the notification is posted ANIM_DURATION (360 ms)
            // later, so during that time the data is ahead of what RecyclerView shows.
            handler.postDelayed(new ItemMovedRunnable(this, startPosition), ANIM_DURATION);
        }
    }

    /**
     * Moves one other channel to the end of myChannels and returns its original adapter position,
     * or -1 when the computed index lies past the other list.
     */
    private int moveOtherToMy(OtherItemViewHolder otherItemViewHolder) {
        int position = otherItemViewHolder.getAdapterPosition();
        int startPosition = position - myChannels.size() - 2;
        if (startPosition > otherChannels.size() - 1) {
            return -1;
        }
        NewsChannelBean item = otherChannels.get(startPosition);
        otherChannels.remove(startPosition);
        myChannels.add(item);
        return position;
    }

    //创建镜像
    private ImageView createDragImage(ViewGroup parentView, RecyclerView recyclerView, View dragView) {
        // The old cache is dropped first so the snapshot shows the current drawing, and the cached
        // bitmap is copied before caching is switched off.
        dragView.destroyDrawingCache();
        dragView.setDrawingCacheEnabled(true);
        ImageView imageView = new ImageView(recyclerView.getContext());
        Bitmap drawingCache = Bitmap.createBitmap(dragView.getDrawingCache());
        imageView.setImageBitmap(drawingCache);
        dragView.setDrawingCacheEnabled(false);
        int[] dragLocation = new int[2];
        dragView.getLocationOnScreen(dragLocation);
        int[] parentLocation = new int[2];
        recyclerView.getLocationOnScreen(parentLocation);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(drawingCache.getWidth(), drawingCache.getHeight());
        // The left margin is the view's screen x, and the top margin is its screen y minus the
        // RecyclerView's, e.g. a view at (40, 600) and a grid at y 200 give margins (40, 400).
        layoutParams.setMargins(dragLocation[0], dragLocation[1] - parentLocation[1], 0, 0);
        parentView.addView(imageView, layoutParams);
        return imageView;
    }

    /*******拖拽移动********/
    @Override
    public void onItemMove(int starPos, int endPos) {
        // Positions are adapter positions turned into list indexes by subtracting 1, e.g. a move
        // from 2 to 4 takes index 1 out and inserts it at index 3; both must lie among own
        // channels.
        NewsChannelBean item = myChannels.get(starPos - 1);
        myChannels.remove(starPos - 1);
        myChannels.add(endPos - 1, item);
        notifyItemMoved(starPos, endPos);
    }

    /*******编辑模式********/
    public boolean isEditMode() {
        return editMode;
    }

    public void enterEditMode(RecyclerView recyclerView) {
        editMode = true;
        editButton.setText(R.string.done);
        // Only rows currently on screen are changed; rows bound later pick up the flag in
        // onBindViewHolder.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = recyclerView.getChildAt(i);
            if (itemView == null) {
                continue;
            }
            ImageView editImg = (ImageView) itemView.findViewById(R.id.img_edit);
            if (editImg == null) {
                continue;
            }
            int position = recyclerView.getChildAdapterPosition(itemView);
            // Rows without an edit icon, such as headers and other channels, were skipped above.
            // Among own channels only those with isDelete 0 get the icon, and a -1 position from a
            // detached row fails the range check.
            if (position < myChannels.size() + 1 && position > 0 && myChannels.get(position - 1).getIsDelete() == 0) {
                editImg.setVisibility(View.VISIBLE);
            }
        }
    }

    public void exitEditMode(RecyclerView recyclerView) {
        editMode = false;
        editButton.setText(R.string.edit);
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            // Hides the icon on every visible row that has one, without the range check used when
            // entering edit mode.
            ImageView editImg = (ImageView) view.findViewById(R.id.img_edit);
            if (editImg != null) {
                editImg.setVisibility(View.INVISIBLE);
            }
        }
    }

    /*******平移动画********/
    private TranslateAnimation createTranslateAnimation(float toX, float toY) {
        // Starts at the view's own place and ends at the absolute offset; fillAfter keeps the
        // image at the end point once the animation stops.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, toX, Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, toY);
        translate.setDuration(ANIM_DURATION);
        translate.setFillAfter(true);
        return translate;
    }

    /*******点击回调********/
    public void setOnItemClickListener(OnMyChannelItemClickListener l) {
        this.onItemClickListener = l;
    }

    /*******ViewHolder********/
    class MyHeaderViewHolder extends RecyclerView.ViewHolder {


        public MyHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class OtherHeaderViewHolder extends RecyclerView.ViewHolder {
        View headerView;

        public OtherHeaderViewHolder(View itemView) {
            super(itemView);
            headerView = itemView;
        }
    }

    class MyItemViewHolder extends RecyclerView.ViewHolder implements IOnDragVHListener {
        private TextView nameView;
        private ImageView editIcon;

        public MyItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv);
            editIcon = (ImageView) itemView.findViewById(R.id.img_edit);
        }

        @Override
        public void onDragStart() {
            // Resolves item_channel_bg from the current theme into the adapter's shared typedValue
            // and applies it; onDragEnd applies the same attribute.
            context.getTheme().resolveAttribute(R.attr.item_channel_bg, typedValue, true);
            nameView.setBackgroundResource(typedValue.resourceId);
        }

        @Override
        public void onDragEnd() {
            context.getTheme().resolveAttribute(R.attr.item_channel_bg, typedValue, true);
            nameView.setBackgroundResource(typedValue.resourceId);
        }
    }

    class MyDefaultViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView editIcon;

        public MyDefaultViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv);
            editIcon = (ImageView) itemView.findViewById(R.id.img_edit);
        }

    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    /*******点击回调接口********/
    public interface OnMyChannelItemClickListener {

        /**
         * Receives the tapped view and its position.
         */
        void onItemClick(View v, int position);
    }
}
