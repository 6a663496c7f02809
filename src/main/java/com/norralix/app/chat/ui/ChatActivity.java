/*
 * Hosts a single chat conversation (one-to-one or group, optionally tied to a stock group) and
 * acts as the ChatView that ChatPresenter calls back into. Launch extras are read by handleIntent,
 * which clears the list, replaces any running presenter and sets up the title and the top-right
 * button. Loaded and incoming messages are converted into the shared messages list that backs
 * ChatMessageAdapter. Send actions from ChatInput and results from camera, gallery, file picker
 * and image preview are checked and then passed to the presenter. The lifecycle methods save the
 * draft, pause the presenter and tear everything down.
 */
package com.norralix.app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.articles.ListDialog;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.adapter.ChatMessageAdapter;
import com.norralix.app.chat.tencentim.model.ChatMessage;
import com.norralix.app.chat.tencentim.model.FileMessage;
import com.norralix.app.chat.tencentim.model.FriendProfile;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.tencentim.model.GroupManager;
import com.norralix.app.chat.tencentim.model.ImageMessage;
import com.norralix.app.chat.tencentim.model.MessageConverter;
import com.norralix.app.chat.tencentim.model.SystemConversationItem;
import com.norralix.app.chat.tencentim.model.TextMessage;
import com.norralix.app.chat.tencentim.model.VoiceMessage;
import com.norralix.app.chat.tencentim.presenter.ChatPresenter;
import com.norralix.app.chat.tencentim.viewfeatures.ChatView;
import com.norralix.app.chat.widget.ChatInput;
import com.norralix.app.chat.widget.VoiceSendingView;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.FileUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.MediaUtil;
import com.norralix.app.util.RecorderUtil;
import com.norralix.app.util.ToastUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatActivity extends BaseStatusBarActivity implements ChatView {
    /**
     * Request codes let onActivityResult tell apart the four activities this screen starts for a
     * result; the preview code is used by openImagePreview after a camera or gallery image comes
     * back.
     */
    private static final String TAG = ChatActivity.class.getSimpleName();

    private static final int REQUEST_CODE_CAMERA = 100;
    private static final int REQUEST_CODE_PICK_IMAGE = 200;
    private static final int REQUEST_CODE_PICK_FILE = 300;
    private static final int REQUEST_CODE_PREVIEW_IMAGE = 400;

    int pressedPosition;
    private Handler handler = new Handler();

    /**
     * Shared with the adapter by reference, so every change to it must be followed by
     * adapter.notifyDataSetChanged() for the list to refresh.
     */
    List<ChatMessage> messages = new ArrayList<>();
    ChatMessageAdapter adapter;
    ListDialog popupMenu;
    private ListView listView;
    ChatInput inputPanel;
    VoiceSendingView voiceSendingView;
    /**
     * Kept in a field because the camera writes to the EXTRA_OUTPUT location and onActivityResult
     * reads the path from here rather than from the returned intent.
     */
    private Uri cameraImageUri;

    ChatPresenter presenter;
    String conversationId;
    private TIMConversationType conversationType;
    private TextView titleView;
    private ImageView rightImageView;

    /**
     * Registered with the default EventBus in onCreate, so it receives every posted String event;
     * only the exact "finishChat" event closes this screen, and any other string is ignored.
     */
    @Subscribe
    public void finishThis(String event) {
        if (event.equals("finishChat")) {
            finish();
        }
    }


    /**
     * The "identify" and "type" extra keys must match what handleIntent reads; without stock
     * extras the screen runs as a plain chat.
     */
    public static void startChat(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Adds stockName and stockCode, which handleIntent reads; a non-null stockCode switches the
     * screen into stock-group mode (different title, member-list button, no long-press listener,
     * and quitting the group in onDestroy).
     */
    public static void startChatWithStock(Context context, String identify, TIMConversationType type,
                                          String stockCode, String stockName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        intent.putExtra("stockName", stockName);
        intent.putExtra("stockCode", stockCode);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            handleIntent(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // Keeps the soft keyboard closed when the chat first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        EventBus.getDefault().register(this);
        findViewById(R.id.icon_app).setVisibility(View.GONE);
        findViewById(R.id.submit).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new ChatBackClickListener(this));
        titleView = (TextView) findViewById(R.id.top_title);
        rightImageView = (ImageView) findViewById(R.id.iv_right);
        inputPanel = (ChatInput) findViewById(R.id.input_panel);
        listView = (ListView) findViewById(R.id.list);
        voiceSendingView = (VoiceSendingView) findViewById(R.id.voice_sending);

        inputPanel.setChatView(this);
        rightImageView.setImageResource(R.mipmap.chat_set);
        // The adapter is attached before handleIntent because handleIntent calls clearMessages,
        // which notifies the adapter, and the presenter it starts may deliver messages at once.
        adapter = new ChatMessageAdapter(this, R.layout.item_message, messages);
        listView.setAdapter(adapter);
        handleIntent(getIntent());

        initPopupMenu();
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setOnTouchListener(new ChatInputTouchListener(this));
        listView.setOnScrollListener(new ChatScrollListener(this));
        // Relies on handleIntent having already set stockCode; stock chats get no long-press
        // listener on messages.
        if (stockCode == null) {
            listView.setOnItemLongClickListener(new MessageLongClickListener(this));
        }
        // recorder is a field initializer, so it already exists here even though it is declared
        // further down.
        recorder.SetRecorderListener(new ChatRecorderListener(this));

    }

    String stockName;
    String stockCode;

    /**
     * Resets all per-conversation state: messages are cleared, and any previous presenter is
     * stopped before a new one is created and started, so two presenters never feed the same list.
     * For a Group, the button is made VISIBLE again, which overrides the INVISIBLE set for stock
     * chats, and its click goes to the member list in stock mode or to the group profile
     * otherwise. For C2C the button stays hidden either way; a friend's title is their display
     * name, falling back to the id when the profile is null.
     */
    private void handleIntent(Intent intent) {
        conversationId = intent.getStringExtra("identify");
        conversationType = (TIMConversationType) intent.getSerializableExtra("type");
        stockCode = intent.getStringExtra("stockCode");
        stockName = intent.getStringExtra("stockName");
        clearMessages();
        if (presenter != null)
            presenter.stop();
        presenter = new ChatPresenter(this, conversationId, conversationType);
        presenter.start();
        if (stockCode != null) {
            rightImageView.setVisibility(View.INVISIBLE);
        }
        switch (conversationType) {
            case C2C:
                rightImageView.setVisibility(View.INVISIBLE);
                if (FriendshipManager.getInstance().isFriend(conversationId)) {
                    rightImageView.setOnClickListener(new ProfileClickListener(this));
                    FriendProfile friend = FriendshipManager.getInstance().getFriend(conversationId);
                    titleView.setText(friend == null ? conversationId : friend.getDisplayName());
                } else {
                    titleView.setText(conversationId);
                }
                break;
            case Group:
                rightImageView.setVisibility(View.VISIBLE);
                if (stockCode == null) {
                    rightImageView.setOnClickListener(new GroupProfileClickListener(this));
                } else {
                    rightImageView.setOnClickListener(new GroupMemberListClickListener(this));
                }
                // In stock mode the title is the stock name plus a suffix; otherwise it is the
                // group name looked up by id.
                titleView.setText(stockName == null ? GroupManager.getInstance().getGroupName(conversationId) :
                        stockName + "群");
                break;
            default:

                break;
        }
    }

    ArrayList<String> popupItems = new ArrayList<>();

    /**
     * The dialog holds a single entry; item clicks are handled by MessageMenuItemClickListener.
     */
    private void initPopupMenu() {
        popupItems.add("删除");
        popupMenu = new ListDialog(this, popupItems, true);
        popupMenu.getListView().setOnItemClickListener(new MessageMenuItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        StorageManager.getInstance().startPage(getCurrentActivity(), "聊天", "19");
    }

    @Override
    protected void onPause() {
        // Any non-empty input is saved as the conversation draft, and an empty input clears the
        // draft with null; showDraft restores it the next time the conversation opens.
        super.onPause();

        StorageManager.getInstance().endPage(getCurrentActivity(), "聊天", "19");
        if (inputPanel.getText().length() > 0) {
            TextMessage message = new TextMessage(inputPanel.getText());
            presenter.setDraft(message.getMessage());
        } else {
            presenter.setDraft(null);
        }
        presenter.pause();
        MediaUtil.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        // The stock group is quit only when the chat was opened in stock mode, is a group, and its
        // id equals the stock code, so ordinary groups are never left here.
        super.onDestroy();
        if (presenter != null) {
            presenter.stop();
        }
        EventBus.getDefault().unregister(this);
        if (stockCode != null && conversationType == TIMConversationType.Group && conversationId.equals(stockCode)) {
            TIMGroupManager.getInstance().quitGroup(conversationId, new ExitRoomCallback(this));
        }
    }

    @Override
    public void addMessage(TIMMessage message) {
        if (message == null) {
            adapter.notifyDataSetChanged();
        } else {
            ChatMessage mMessage = MessageConverter.convert(message);
            if (mMessage == null)
                return;
            if (mMessage instanceof SystemConversationItem) {
                SystemConversationItem sItem = (SystemConversationItem) mMessage;
                SystemConversationItem.ItemType type = sItem.getItemType();
                switch (type) {
                    default:
                        break;
                }
            } else {
                if (messages.size() == 0) {
                    mMessage.setPreviousMessage(null);
                } else {
                    mMessage.setPreviousMessage(messages.get(messages.size() - 1).getMessage());
                }
                messages.add(mMessage);
                adapter.notifyDataSetChanged();
                listView.setSelection(adapter.getCount() - 1);
            }
        }
    }


    @Override
    public void showMessages(List<TIMMessage> messages) {
        int added = 0;
        for (int i = 0; i < messages.size(); ++i) {
            ChatMessage mMessage = MessageConverter.convert(messages.get(i));
            if (mMessage == null || messages.get(i).status() == TIMMessageStatus.HasDeleted) continue;
            if (mMessage instanceof SystemConversationItem) {
                SystemConversationItem sItem = (SystemConversationItem) mMessage;
                if (sItem.getItemType() == SystemConversationItem.ItemType.TYPING) {
                    continue;
                } else if (sItem.getItemType() == SystemConversationItem.ItemType.INVALID) {
                    continue;
                }
            }
            added++;
            if (i != messages.size() - 1) {
                mMessage.setPreviousMessage(messages.get(i + 1));
                this.messages.add(0, mMessage);
            } else {
                mMessage.setPreviousMessage(null);
                this.messages.add(0, mMessage);
            }
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(added);
    }

    @Override
    public void clearMessages() {
        messages.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateMessage(TIMMessage message) {
        addMessage(message);
    }

    @Override
    public void showSendError(int error, String errorMessage, TIMMessage message) {
        Logger.e("onSendMessageFail", "fail:code=" + error + "--desc=" + errorMessage);
        long id = message.getMsgUniqueId();
        for (ChatMessage msg : messages) {
            if (msg.getMessage().getMsgUniqueId() == id) {
                switch (error) {
                    case 80001:
                        msg.setErrorText(getString(R.string.chat_content_bad));
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void takePhoto() {
        // 调用系统相机拍照

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File tmpFile = FileUtil.getTempFile(FileUtil.FileType.IMG);
            if (tmpFile != null) {
                cameraImageUri = Uri.fromFile(tmpFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    }

    @Override
    public void sendText() {
        // Whitespace-only input is rejected with a toast; otherwise the input is cleared only
        // after the message has been handed to the presenter.
        if (inputPanel.getText().toString().trim().equals("")) {
            ToastUtil.showShort("不能发送空白消息！");
        } else {
            ChatMessage message = new TextMessage(inputPanel.getText());

            presenter.sendMessage(message.getMessage());
            inputPanel.setText("");

        }
    }

    @Override
    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_FILE);
    }

    @Override
    public void setVoiceTip(String tip) {
        // Tips are applied only while the recording overlay is showing, so late updates after the
        // overlay is hidden are dropped.
        if (voiceSendingView.getVisibility() == View.VISIBLE)
            voiceSendingView.setTipText(tip);
    }

    @Override
    public void startVoiceRecording() {
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.startAnimation();
        recorder.startRecording();
    }

    @Override
    public void endVoiceRecording(boolean cancel) {
        voiceSendingView.resetAnimation();
        voiceSendingView.setVisibility(View.GONE);
        recorder.stopRecording();
        if (!cancel) {
            inputPanel.resetVoiceButton();
            if (recorder.getTimeInterval() < 1) {
                Toast.makeText(this, getResources().getString(R.string.chat_audio_too_short), Toast.LENGTH_SHORT).show();
            } else {
                ChatMessage message = new VoiceMessage(recorder.getTimeInterval(), recorder.getFilePath());
                presenter.sendMessage(message.getMessage());
            }
        }
    }

    /**
     * 语音录制
     */
    private RecorderUtil recorder = new RecorderUtil();

    @Override
    public void showHint(String hint) {

    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void sendTyping() {
        if (conversationType == TIMConversationType.C2C) {
            ChatMessage message = new SystemConversationItem(SystemConversationItem.ItemType.TYPING);
            presenter.sendTyping(message.getMessage());
        }
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
        // Appends to whatever is already in the input rather than replacing it.
        inputPanel.getText().append(TextMessage.parseDraft(draft.getElems(), this));
    }

    @Override
    public void showError(String errChat) {
        Toast.makeText(this, errChat, Toast.LENGTH_SHORT).show();
    }

    /**
     * 消息长按菜单
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        // The position indexes straight into messages, so it assumes the list view has no header
        // rows. Item ids 1 to 3 must match the cases in onContextItemSelected.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        ChatMessage mMessage = messages.get(info.position);
        menu.add(0, 1, 0, getString(R.string.chat_del));
        if (mMessage.canResend()) {
            menu.add(0, 2, 0, getString(R.string.chat_resend));
        }
        if (mMessage instanceof ImageMessage || mMessage instanceof FileMessage) {
            menu.add(0, 3, 0, getString(R.string.chat_save));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)
                item.getMenuInfo();
        // Delete removes the message both through ChatMessage.delete() and from the local list.
        // Resend only removes the local copy before sending the same TIMMessage again through the
        // presenter. Save is offered only for image and file messages.
        ChatMessage mMessage = messages.get(info.position);
        switch (item.getItemId()) {
            case 1:
                mMessage.delete();
                messages.remove(info.position);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                messages.remove(mMessage);
                presenter.sendMessage(mMessage.getMessage());
                break;
            case 3:
                mMessage.save();
                break;
            default:
                break;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery images go through the preview screen first; only its result (code
        // 400) actually sends an image.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (cameraImageUri != null) {
                    openImagePreview(cameraImageUri.getPath());
                }
            }
        } else if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The returned content Uri is turned into a file path; openImagePreview
                    // ignores a null path.
                    openImagePreview(FileUtil.getFilePath(this, data.getData()));
                }
            }
        } else if (requestCode == REQUEST_CODE_PICK_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                sendFile(FileUtil.getFilePath(this, data.getData()));
            }
        } else if (requestCode == REQUEST_CODE_PREVIEW_IMAGE && resultCode == Activity.RESULT_OK) {
            // The preview returns the chosen path and whether to send the original. A missing or
            // empty file is rejected, as is a file over 10 * 1024 * 1024 = 10,485,760 bytes; the
            // same limit applies in sendFile.
            boolean isOriginal = data.getBooleanExtra("isOri", false);
            String path = data.getStringExtra("path");
            File file = new File(path);
            if (!file.exists() || file.length() <= 0) {
                Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
            } else {
                if (file.length() > 10 * 1024 * 1024) {
                    Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                } else {
                    ChatMessage message = new ImageMessage(path, isOriginal);
                    presenter.sendMessage(message.getMessage());
                }
            }
        }
    }

    private void openImagePreview(String path) {
        if (path == null) {
            return;
        }
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW_IMAGE);
    }

    /**
     * A null path, for example one FileUtil could not resolve, is dropped without any message. A
     * missing file or one over 10,485,760 bytes shows a toast, and anything else is sent as a file
     * message.
     */
    private void sendFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
        } else {
            if (file.length() > 10 * 1024 * 1024) {
                Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
            } else {
                ChatMessage fileMessage = new FileMessage(path);
                presenter.sendMessage(fileMessage.getMessage());
            }
        }
    }
}
