/*
 * Hosts a text field, a toggle button and an emoji panel whose pager shows one grid per emoji page
 * between two empty bumper pages, with one dot per pager page. After inflation it takes the shared
 * pages from EmojiManager, loading them first if none exist. It then binds child views and builds
 * the pages, dots and pager in that order. The toggle switches between the panel and the soft
 * keyboard. A tap on a grid cell either sends a backspace for the delete key or inserts an emoji
 * span at the cursor; currentPage, written by the page listener, chooses which adapter answers.
 */
package com.norralix.app.emotions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.articles.ArticleSpanFactory;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.KeyboardManager;
import com.norralix.app.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class FaceRelativeLayout extends RelativeLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Package visible so FacePageChangeListener can move it between pages.
     */
    ViewPager viewPager;
    private OnCorpusSelectedListener listener;
    private View facePanel;
    private LinearLayout dotContainer;
    private TextView switchButton;
    private EditText editText;
    /**
     * The same list object as EmojiManager's pages.
     */
    private List<List<Emotion>> faceGroups;
    /**
     * Kept in real page order, so index currentPage is one less than the pager position.
     */
    private List<FaceAdapter> adapters;
    private ArrayList<View> pageViews;
    private Context context;
    /**
     * One dot per pager page, including hidden dots for the two bumpers.
     */
    ArrayList<ImageView> dots;
    /**
     * 0-based index of the visible real page, written by FacePageChangeListener.
     */
    int currentPage = 0;
    /**
     * Sent with the toggle's click tracking; empty until setType is called.
     */
    private String type="";

    public FaceRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Loads only while the shared pages are empty, so later panels reuse the parsed list.
        if (EmojiManager.getInstance().pages.size() == 0){
            EmojiManager.getInstance().loadEmojis(context);
        }
        faceGroups = EmojiManager.getInstance().pages;
        initViews();
    }

    /**
     * Order matters: dots need dotContainer from bindViews and pageViews from createPages, and the
     * pager needs the pages plus the dots its listener updates.
     */
    private void initViews() {
        bindViews();
        createPages();
        createDots();
        setupPager();
    }

    public void setType(String type){
        this.type  = type;
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_emotion:
                StorageManager.getInstance().trackClickInfo("gyh_emoji",type);
                // Opening the panel hides the keyboard and gives the toggle its keyboard label and
                // icon; closing it does the reverse.
                if (facePanel.getVisibility() != View.VISIBLE) {
                    switchButton.setText("键盘");
                    Drawable drawable = AppEnvironment.getInstance().getResources2().getDrawable(R.drawable.comment_keyboard);
                    // setCompoundDrawables uses the bounds as given, so they are set here to the
                    // drawable's natural size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    switchButton.setCompoundDrawables(null, drawable, null, null);
                    facePanel.setVisibility(View.VISIBLE);
                    KeyboardManager.hideKeyboard(context, editText);

                } else {
                    facePanel.setVisibility(View.GONE);
                    switchButton.setText("表情");
                    Drawable drawable = AppEnvironment.getInstance().getResources2().getDrawable(R.drawable.comment_emotion);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    switchButton.setCompoundDrawables(null, drawable, null, null);
                    KeyboardManager.showKeyboard(context, editText);
                }
                break;
            // Tapping the text field closes the panel and resets the toggle without calling the
            // keyboard helper.
            case R.id.edit_text:
                facePanel.setVisibility(View.GONE);
                Drawable drawable = AppEnvironment.getInstance().getResources2().getDrawable(R.drawable.comment_emotion);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                switchButton.setCompoundDrawables(null, drawable, null, null);
                switchButton.setText("表情");
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when the panel was open and has now been closed with the toggle reset;
     * otherwise nothing changes. Unlike the toggle, it hides the keyboard instead of showing it.
     */
    public boolean hideFacePanelIfShown() {
        if (facePanel.getVisibility() == View.VISIBLE) {
            facePanel.setVisibility(View.GONE);
            switchButton.setText("表情");
            Drawable drawable = AppEnvironment.getInstance().getResources2().getDrawable(R.drawable.comment_emotion);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            switchButton.setCompoundDrawables(null, drawable, null, null);

            KeyboardManager.hideKeyboard(context, editText);
            return true;
        }
        return false;
    }

    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_contains);

        editText = (EditText) findViewById(R.id.edit_text);
        dotContainer = (LinearLayout) findViewById(R.id.iv_image);
        // The text field and the toggle share this class's onClick, which tells them apart by id.
        editText.setOnClickListener(this);
        switchButton = (TextView) findViewById(R.id.iv_emotion);
        switchButton.setOnClickListener(this);
        facePanel = findViewById(R.id.ll_facechoose);
    }

    private void createPages() {
        pageViews = new ArrayList<View>();

        // Empty leading and trailing pages bounce the pager back onto the real pages
        View nullView1 = new View(context);
        nullView1.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView1);
        adapters = new ArrayList<>();
        for (int i = 0; i < faceGroups.size(); i++) {
            GridView gridView = new GridView(context);

            // Adapters are stored in page order so onItemClick can find one by currentPage.
            FaceAdapter adapter = new FaceAdapter(context, faceGroups.get(i));
            gridView.setAdapter(adapter);
            adapters.add(adapter);
            // All grids share one item handler, which picks the adapter by currentPage rather than
            // by parent.
            gridView.setOnItemClickListener(this);
            // Seven columns fit a 21-entry page, 20 emojis or blanks plus the delete key, in
            // exactly three rows.
            gridView.setNumColumns(7);
            gridView.setBackgroundColor(Color.TRANSPARENT);
            gridView.setHorizontalSpacing(1);
            gridView.setVerticalSpacing(1);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(0); gridView.setPadding(5,(int)TextUtil.dpToPx(context,10),5,0);
            gridView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            gridView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            gridView.setGravity(Gravity.CENTER);

            pageViews.add(gridView);
        }

        View nullView2 = new View(context);

        nullView2.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView2);
    }

    private void createDots() {
        dots = new ArrayList<>();
        // One dot per pager page keeps the dot index equal to the pager position.
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.drawable.d1);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = (int) TextUtil.dpToPx(context, 8);
            layoutParams.rightMargin = (int) TextUtil.dpToPx(context, 8);
            layoutParams.width = (int) TextUtil.dpToPx(context, 8);
            layoutParams.height = (int) TextUtil.dpToPx(context, 8);
            dotContainer.addView(imageView, layoutParams);
            // The bumper dots are hidden, so only real pages show a dot.
            if (i == 0 || i == pageViews.size() - 1) {
                imageView.setVisibility(View.GONE);
            }
            // Dot 1, the first real page, starts selected to match the pager's first item.
            if (i == 1) {
                imageView.setBackgroundResource(R.drawable.d2);
            }
            dots.add(imageView);
        }
    }

    private void setupPager() {
        viewPager.setAdapter(new EmoticonPagerAdapter(pageViews));
        // The pager starts on the first real page. The listener is added only afterwards, so this
        // move is not reported and currentPage is set by hand.
        viewPager.setCurrentItem(1);
        currentPage = 0;
        viewPager.addOnPageChangeListener(new FacePageChangeListener(this));
    }

    public void selectDot(int position) {
        // Starts at 1 because dot 0 belongs to the hidden leading bumper.
        for (int i = 1; i < dots.size(); i++) {
            if (position == i) {
                dots.get(i).setBackgroundResource(R.drawable.d2);
            } else {
                dots.get(i).setBackgroundResource(R.drawable.d1);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the entry from the current page's adapter, so currentPage must match the grid
        // being tapped.
        Emotion emotion = (Emotion) adapters.get(currentPage).getItem(position);
        if (emotion.getResId() == R.drawable.face_del_icon) {
            // The delete key has no code, so the insertion below is skipped for it.
            ArticleSpanFactory.sendBackspace(editText);
        }
        // Blank padding entries also fail this check and do nothing.
        if (!TextUtils.isEmpty(emotion.getCode())) {
            if (listener != null) {
                listener.onEmotionSelected(emotion);
            }
            SpannableString spannableString = EmojiManager.getInstance().buildEmojiSpan(editText, emotion.getResId(), emotion.getCode());
            int cursorPosition = editText.getSelectionStart();
            Editable editable = editText.getEditableText();
            // A cursor that is absent, at the end or past it appends; any other position inserts
            // there. In a 10-character field, 10 appends and 4 inserts before the fifth character.
            if (cursorPosition < 0 || cursorPosition >= editable.length()) {
                editText.append(spannableString);
            } else {
                editable.insert(cursorPosition, spannableString);
            }
        }

    }

    public interface OnCorpusSelectedListener {
        /**
         * Called only for entries with a code, before the emoji is inserted.
         */
        public void onEmotionSelected(Emotion emotion);

        public void onPanelHidden();
    }
}
