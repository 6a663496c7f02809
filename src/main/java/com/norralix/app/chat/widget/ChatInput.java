/*
 * A chat composer view that switches between typing, a hold-to-talk voice button, an emoticon grid
 * and a panel of photo and image actions, and hands each user action to a ChatView. applyInputMode
 * does the switching: it hides what the current mode showed, stores the new mode, then shows the
 * new panel. The focus, click and emoticon-toggle paths all go through it. The emoticon pager
 * wraps the shared emoji pages in a blank page at each end, with one indicator dot per page.
 * setChatView must be called before any text change, click or touch reaches this view, because
 * those paths call chatView directly.
 */
package com.norralix.app.chat.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.chat.tencentim.viewfeatures.ChatView;
import com.norralix.app.emotions.EmojiManager;
import com.norralix.app.emotions.Emotion;
import com.norralix.app.emotions.EmoticonPagerAdapter;
import com.norralix.app.emotions.FaceAdapter;
import com.norralix.app.util.KeyboardManager;
import com.norralix.app.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatInput extends RelativeLayout implements TextWatcher, View.OnClickListener {
    private static final String TAG = "ChatInput";
    /**
     * Extra vertical slack, in pixels, above and below the view before a touch counts as outside;
     * see isOutsideBounds.
     */
    private static final int OUT_OF_BOUNDS_MARGIN = 50;
    private ImageButton addButton, sendButton, voiceButton, keyboardButton;
    TextView voicePanel;
    EditText inputEdit;
    private boolean hasText;
    private LinearLayout textPanel, morePanel;
    private ImageButton emoticonButton;
    private RelativeLayout emoticonPanel;
    /**
     * NONE has no branch in hideCurrentPanel, so the first mode change has nothing to hide.
     */
    private InputMode inputMode = InputMode.NONE;
    /**
     * Request code sent with every runtime permission request made here.
     */
    private final int REQUEST_CODE = 100;
    /**
     * voiceCanceled marks a press that was already ended by ACTION_CANCEL or resetVoiceButton, so
     * its ACTION_UP must not end it again. cancelPending records whether the finger last moved
     * outside the bounds, and it is handed to endVoiceRecording.
     */
    boolean voiceCanceled, cancelPending;
    ChatView chatView;
    boolean isRecording;

    public enum InputMode {TEXT, VOICE, EMOTICON, MORE, VIDEO, NONE}

    /**
     * Index into emoticonAdapters: the pager position minus one, because of the leading blank
     * page.
     */
    int currentEmoticonPage = 0;
    ViewPager emoticonPager;
    private LinearLayout dotsLayout;
    private ArrayList<View> pageViews;
    List<FaceAdapter> emoticonAdapters;
    ArrayList<ImageView> dotViews;
    Context context;
    private List<List<Emotion>> emoticonPages;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.chat_input, this);
        // The emoji pages live in one shared EmojiManager instance. They are loaded only when that
        // list is still empty, so later ChatInputs reuse them.
        if (EmojiManager.getInstance().pages.size() == 0) {
            EmojiManager.getInstance().loadEmojis(context);
        }
        emoticonPages = EmojiManager.getInstance().pages;
        // Order matters: initDots sizes its dots from the pageViews built by initEmoticons, and
        // initPager gives that same list to the adapter.
        initViews();
        initEmoticons();
        initDots();
        initPager();
    }

    private void initViews() {
        textPanel = (LinearLayout) findViewById(R.id.text_panel);
        addButton = (ImageButton) findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
        sendButton = (ImageButton) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        voiceButton = (ImageButton) findViewById(R.id.btn_voice);
        voiceButton.setOnClickListener(this);
        emoticonButton = (ImageButton) findViewById(R.id.btnEmoticon);
        emoticonButton.setOnClickListener(this);
        morePanel = (LinearLayout) findViewById(R.id.morePanel);
        ((LinearLayout) findViewById(R.id.btn_photo)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btn_image)).setOnClickListener(this);
        // hasText is still false at this point, so this shows the add button and hides send until
        // onTextChanged recomputes it.
        updateSendButton();
        keyboardButton = (ImageButton) findViewById(R.id.btn_keyboard);
        keyboardButton.setOnClickListener(this);
        voicePanel = (TextView) findViewById(R.id.voice_panel);
        voicePanel.setOnTouchListener(new VoiceTouchListener(this));
        inputEdit = (EditText) findViewById(R.id.input);
        inputEdit.addTextChangedListener(this);
        inputEdit.setOnFocusChangeListener(new FocusChangeListener(this));
        hasText = inputEdit.getText().length() != 0;
        emoticonPanel = (RelativeLayout) findViewById(R.id.ll_facechoose);
        emoticonPager = (ViewPager) findViewById(R.id.vp_contains);
        dotsLayout = (LinearLayout) findViewById(R.id.iv_image);
    }

    /**
     * Accepts x from 0 to the width and y from -50 to height + 50, both ends inclusive. With a
     * height of 120, y = 170 is inside while y = 171 and y = -51 are outside.
     */
    final boolean isOutsideBounds(int x, int y) {
        if (x < 0 || x > getWidth() || y < -OUT_OF_BOUNDS_MARGIN || y > getHeight() + OUT_OF_BOUNDS_MARGIN) {
            return true;
        } else {
            return false;
        }
    }

    private void applyInputMode(InputMode inputMode) {
        // Re-applying the current mode does nothing.
        if (inputMode != this.inputMode) {
            hideCurrentPanel();
            // The mode is stored before requestFocus below, so the FocusChangeListener callback it
            // triggers sees TEXT already set and returns at once.
            this.inputMode = inputMode;
            // NONE and VIDEO have no case, so switching to them only hides the current panel.
            switch (inputMode) {
                case TEXT:
                    // The keyboard is forced open only if the field actually took focus.
                    if (inputEdit.requestFocus()) {
                        KeyboardManager.showKeyboardForced(getContext(), inputEdit);
                    }
                    break;
                case VOICE:
                    voicePanel.setVisibility(View.VISIBLE);
                    textPanel.setVisibility(View.GONE);
                    voiceButton.setVisibility(View.GONE);
                    keyboardButton.setVisibility(View.VISIBLE);
                    break;
                case MORE:
                    morePanel.setVisibility(View.VISIBLE);
                    break;
                case EMOTICON:
                    emoticonPanel.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void hideCurrentPanel() {
        switch (this.inputMode) {
            case TEXT:
                // Hides the soft keyboard through the window token of the Activity's focused view,
                // which requires the context to be an Activity. It then drops focus from the
                // input.
                View view = ((Activity) getContext()).getCurrentFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                inputEdit.clearFocus();
                break;
            case VOICE:
                voicePanel.setVisibility(View.GONE);
                textPanel.setVisibility(View.VISIBLE);
                voiceButton.setVisibility(View.VISIBLE);
                keyboardButton.setVisibility(View.GONE);
                break;
            case MORE:
                morePanel.setVisibility(View.GONE);
                break;
            case EMOTICON:
                emoticonPanel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Restores the idle look of the hold-to-talk panel and sets voiceCanceled, so the ACTION_UP
     * that ends the current press is swallowed rather than ending recording a second time.
     */
    public void resetVoiceButton() {
        voiceCanceled = true;
        voicePanel.setText(getResources().getString(R.string.chat_press_talk));
        voicePanel.setBackground(getResources().getDrawable(R.drawable.btn_voice_normal));
    }

    /**
     * isRecording drives both ends of a recording. true shows the release prompt and starts
     * recording; false restores the idle look and ends recording, passing cancelPending to
     * ChatView.
     */
    final void updateVoiceState() {
        if (isRecording) {
            voicePanel.setText(getResources().getString(R.string.chat_release_send));
            voicePanel.setBackground(getResources().getDrawable(R.drawable.btn_voice_pressed));
            chatView.startVoiceRecording();
        } else {
            voicePanel.setText(getResources().getString(R.string.chat_press_talk));
            voicePanel.setBackground(getResources().getDrawable(R.drawable.btn_voice_normal));
            chatView.endVoiceRecording(cancelPending);
        }
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputed on every edit. A typing notice goes to ChatView on each change that leaves
        // text in the field, not once per session.
        hasText = s != null && s.length() > 0;
        updateSendButton();
        if (hasText) {
            chatView.sendTyping();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Exactly one of add and send is visible: send while there is text, add while the field is
     * empty.
     */
    private void updateSendButton() {
        if (hasText) {
            addButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds [blank, grid for page 0, ..., grid for page N-1, blank]; with 3 emoji pages that is 5
     * views. Each grid's click listener is tied to its page index, and emoticonAdapters holds the
     * adapters in page order without the blanks.
     */
    private void initEmoticons() {
        pageViews = new ArrayList<>();
        View noTipView = new View(getContext());
        noTipView.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(noTipView);
        emoticonAdapters = new ArrayList<>();
        for (int i = 0; i < emoticonPages.size(); i++) {
            GridView view = new GridView(getContext());
            FaceAdapter adapter = new FaceAdapter(getContext(), emoticonPages.get(i));
            view.setAdapter(adapter);
            emoticonAdapters.add(adapter);
            view.setOnItemClickListener(new EmoticonItemClickListener(this, i));
            view.setNumColumns(7);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setHorizontalSpacing(1);
            view.setVerticalSpacing(1);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(0);
            view.setPadding(5, (int) (TextUtil.dpToPx(getContext(), 10)), 5, 0);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            pageViews.add(view);
        }
        View noTipView2 = new View(getContext());
        noTipView2.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(noTipView2);
    }

    private void initDots() {
        dotViews = new ArrayList<>();
        // One dot per page view, blanks included, so dot indices match pager positions. The first
        // and last dots stay hidden, and dot 1 starts highlighted because the pager opens on
        // position 1.
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView dotView = new ImageView(getContext());
            dotView.setBackgroundResource(R.drawable.d1);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = (int) TextUtil.dpToPx(getContext(), 8);
            layoutParams.rightMargin = (int) TextUtil.dpToPx(getContext(), 8);
            layoutParams.width = (int) TextUtil.dpToPx(getContext(), 8);
            layoutParams.height = (int) TextUtil.dpToPx(getContext(), 8);
            dotsLayout.addView(dotView, layoutParams);
            if (i == 0 || i == pageViews.size() - 1) {
                dotView.setVisibility(View.GONE);
            }
            if (i == 1) {
                dotView.setBackgroundResource(R.drawable.d2);
            }
            dotViews.add(dotView);
        }
    }

    /**
     * Highlights the dot at position and clears the others from index 1 up. On the trailing blank
     * only its hidden dot lights, until the page listener moves back and highlights the neighbour.
     */
    public void setCurrentDot(int position) {
        for (int i = 1; i < dotViews.size(); i++) {
            if (position == i) {
                dotViews.get(i).setBackgroundResource(R.drawable.d2);
            } else {
                dotViews.get(i).setBackgroundResource(R.drawable.d1);
            }
        }
    }

    private void initPager() {
        emoticonPager.setAdapter(new EmoticonPagerAdapter(pageViews));
        // Opens on the first real page. The listener is added afterwards, so currentEmoticonPage
        // is set here by hand to match position 1.
        emoticonPager.setCurrentItem(1);
        currentEmoticonPage = 0;
        emoticonPager.addOnPageChangeListener(new EmoticonPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        // The cast requires the view to sit in an Activity; any other context throws here.
        Activity activity = (Activity) getContext();
        switch (v.getId()) {
            case R.id.btn_send:
                chatView.sendText();
                break;
            case R.id.btn_add:
                // The add and emoticon buttons toggle their panel, and a second tap falls back to
                // TEXT.
                applyInputMode(inputMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
                break;
            case R.id.btn_photo:
                // Each action runs only if its permission is already held. Otherwise a request is
                // made with REQUEST_CODE and the tap does nothing more.
                if (activity != null && checkCameraPermission(activity)) {
                    chatView.takePhoto();
                }
                break;
            case R.id.btn_image:
                if (activity != null && checkStoragePermission(activity)) {
                    chatView.pickImage();
                }
                break;
            case R.id.btn_voice:
                if (activity != null && checkMicrophonePermission(activity)) {
                    applyInputMode(InputMode.VOICE);
                }
                break;
            case R.id.btn_keyboard:
                applyInputMode(InputMode.TEXT);
                break;
            case R.id.btnEmoticon:
                applyInputMode(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
                break;
        }
    }

    public Editable getText() {
        return inputEdit.getText();
    }

    public void setText(String text) {
        inputEdit.setText(text);
    }

    public void setInputMode(InputMode inputMode) {
        applyInputMode(inputMode);
    }

    private boolean checkVoicePermissions(Activity activity) {
        boolean result = true;
        if (this.needsRuntimePermission()) {
            List<String> list = new ArrayList<String>();
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.CAMERA);
            }
            if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.RECORD_AUDIO);
            }
            if (list.size() != 0) {
                activity.requestPermissions(list.toArray(new String[list.size()]), REQUEST_CODE);
                result = false;
            } else {
                if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Below API 23 this returns true at once, since permissions are granted at install. From 23 on
     * it returns true only if CAMERA is already granted; otherwise it starts a request and returns
     * false.
     */
    private boolean checkCameraPermission(Activity activity) {
        boolean result = false;
        if (this.needsRuntimePermission()) {
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Same pattern as checkCameraPermission, for RECORD_AUDIO.
     */
    private boolean checkMicrophonePermission(Activity activity) {
        boolean result = false;
        if (this.needsRuntimePermission()) {
            if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE);
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Same pattern as checkCameraPermission, for WRITE_EXTERNAL_STORAGE.
     */
    private boolean checkStoragePermission(Activity activity) {
        boolean result = false;
        if (this.needsRuntimePermission()) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * API 23 is where runtime permissions begin, and where Activity.checkSelfPermission and
     * requestPermissions become available.
     */
    private boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= 23;
    }
}
