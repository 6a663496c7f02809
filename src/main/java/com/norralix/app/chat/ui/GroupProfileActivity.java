/*
 * Shows and edits one group's profile: portrait, name, introduction, message-receive option,
 * member grid and a dismiss-or-quit button. onCreate takes the group id from the "identify" extra
 * and starts two requests: details through GroupProfilePresenter into showGroupDetails, and
 * members through the IM SDK into showMembers, which then fetches profiles with
 * GroupProfileLoadCallback. Whether the stored user owns the group, decided in showGroupDetails,
 * sets which fields are editable, how many members the grid shows and what the control button
 * does. Edits come back through onActivityResult, and a newly picked portrait is only uploaded
 * from onDestroy.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.chat.adapter.GroupMemberAdapter;
import com.norralix.app.chat.tencentim.model.FriendProfile;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.tencentim.model.GroupManager;
import com.norralix.app.chat.tencentim.model.ProfileSummary;
import com.norralix.app.chat.tencentim.presenter.GroupManagePresenter;
import com.norralix.app.chat.tencentim.viewfeatures.GroupInfoView;
import com.norralix.app.chat.widget.TemplateTitle;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestDestroyGroup;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.util.ToastUtil;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupProfileActivity extends BaseActivity implements View.OnClickListener, GroupInfoView, TaskDetailContract.GetImgSignView, TaskDetailContract.SendImgView, TIMValueCallBack<List<TIMGroupMemberInfo>> {

    /**
     * 0x12c is 300; both codes are public and are matched in onActivityResult to add or remove the
     * ids returned under "select".
     */
    public static final int REQUEST_ADD_MEMBER = 0x12c;
    public static final int REQUEST_DELETE_MEMBER = 400;
    private final String tag = "GroupProfileActivity";
    private TemplateTitle titleBar;
    private ImageView headImage;
    private RecyclerView memberGrid;
    private TextView showAllButton;
    private TextView nameText;
    private ImageView nameMoreIcon;
    private TextView introText;
    private ImageView introMoreIcon;
    TextView alertText;
    private TextView controlButton;
    private boolean inChatList;
    /////////////////以下是群成员状态相关字段///////////////////
    private TIMGroupMemberRoleType roleType = TIMGroupMemberRoleType.NotMember;
    private boolean isOwner;

    //////////////////群基本数据///////////////////
    private TIMGroupDetailInfo groupInfo;
    String groupId;
    private String groupType;
    /**
     * Maps each displayed label to its receive option; built only for groups in the chat list, and
     * read when tv_alert is tapped.
     */
    Map<String, TIMGroupReceiveMessageOpt> receiveOptions;
    /**
     * Full member list; displayMembers is the adapter's backing list and holds only a cut of it
     * plus repeated entries.
     */
    List<ProfileSummary> allMembers = new ArrayList<>();
    private List<ProfileSummary> displayMembers = new ArrayList<>();
    private com.norralix.app.chat.tencentim.presenter.GroupProfilePresenter groupPresenter;
    com.norralix.app.chat.adapter.GroupMemberAdapter memberAdapter;

    private List<String> memberIds = new ArrayList<>();

    private User currentUser;

    private final int REQUEST_EDIT_NAME = 100;
    private final int REQUEST_EDIT_INTRO = 200;

    private com.norralix.app.articles.ListDialog imageDialog;
    UserApiDataService apiService;
    TaskDetailContract.SendImgView imgCallback;
    com.norralix.app.articles.upload.CosManager uploader;
    /**
     * Path of the most recently picked portrait file; a replaced file is deleted, and a non-null
     * value makes onDestroy start the upload.
     */
    String localImagePath = null;

    @Override
    public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
        showMembers(timGroupMemberInfos);
    }

    @Override
    public void onError(int code, String desc) {
        Logger.e(tag, "获取群信息失败i："+code+":s="+desc);
    }


    /**
     * Order matters: loadGroup reads the group id, initViews binds the views, and
     * initMembers needs memberGrid already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_profile);
        setTheme(R.style.AppBaseThemeDark);
        apiService = ApiClient.getUserDataServiceAlt("http://api.example:8001/wd/im/");
        loadGroup();
        initViews();
        initMembers();
    }

    private void loadGroup() {
        currentUser = SPUtil.getObject("key_store_user_info", User.class);
        groupId = getIntent().getStringExtra("identify");
        inChatList = GroupManager.getInstance().hasGroup(groupId);
        // The presenter gets a one-element id list plus whether the group is in the local chat
        // list.
        groupPresenter = new com.norralix.app.chat.tencentim.presenter.GroupProfilePresenter(this, Collections.singletonList(groupId), inChatList);
        groupPresenter.getGroupDetails();

        // This activity is the callback, so the member list comes back through onSuccess and
        // onError.
        TIMGroupManagerExt.getInstance().getGroupMembers(groupId, this);

        imageDialog = DialogUtils.getImgDialog(this, true);

        uploader = com.norralix.app.articles.upload.CosManager.getInstance();
        uploader.init(getApplicationContext());
        imgCallback = this;
    }


    private void initViews() {
        titleBar = (TemplateTitle) findViewById(R.id.profile_title);
        headImage = (ImageView) findViewById(R.id.iv_group_head);
        memberGrid = (RecyclerView) findViewById(R.id.rv_group_member);
        showAllButton = (TextView) findViewById(R.id.tv_show_all);
        nameText = (TextView) findViewById(R.id.tv_name);
        nameMoreIcon = (ImageView) findViewById(R.id.iv_name_more);
        introText = (TextView) findViewById(R.id.tv_introduce);
        introMoreIcon = (ImageView) findViewById(R.id.iv_introduce_more);
        alertText = (TextView) findViewById(R.id.tv_alert);
        controlButton = (TextView) findViewById(R.id.tv_control);
        controlButton.setOnClickListener(this);
        showAllButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
    }

    private void initMembers() {
        memberGrid.setLayoutManager(new GridLayoutManager(this, 5));
        memberAdapter = new GroupMemberAdapter(this, displayMembers, true);
        memberGrid.setAdapter(memberAdapter);
        fillMemberGrid();
    }

    @Override

    public void showGroupDetails(List<TIMGroupDetailInfo> groups) {
        // Only the first entry of the details list is used.
        groupInfo = groups.get(0);
        // Owner check compares the owner id with the stored user's id as a string; with no stored
        // user it compares against "".
        isOwner = groupInfo.getGroupOwner().equals(currentUser == null ? "" : currentUser.getUserId() + "");
        roleType = GroupManager.getInstance().getMemberRole(groupId);
        groupType = groupInfo.getGroupType();
        memberAdapter.setEditable(isOwner);
        ImageUtil.setGroupPortrait(this, groupInfo.getFaceUrl(), headImage);
        if (isOwner) {
            nameMoreIcon.setVisibility(View.VISIBLE);
            introMoreIcon.setVisibility(View.VISIBLE);
            nameText.setOnClickListener(this);
            findViewById(R.id.rl_introduce).setOnClickListener(this);
        }
        nameText.setText(groupInfo.getGroupName());
        // Create time is in seconds and is multiplied by 1000 to get the milliseconds the
        // formatter expects.
        introText.setText(getString(R.string.group_create_time, TimeUtil.formatStr(groupInfo.getCreateTime() * 1000L, TimeUtil.PATTERN7)));
        // The receive option is shown only for groups in the local chat list; its labels are the
        // same strings used as keys in receiveOptions, so a tapped label maps back to its option.
        if (GroupManager.getInstance().hasGroup(groupId)) {
            switch (GroupManager.getInstance().getReceiveMessageOpt(groupId)) {
                case ReceiveAndNotify:
                    alertText.setText(getString(R.string.chat_setting_rev_notify));
                    break;
                case ReceiveNotNotify:
                    alertText.setText(getString(R.string.chat_setting_rev_not_notify));
                    break;
                case NotReceive:
                    alertText.setText(getString(R.string.chat_setting_no_rev));
                    break;
            }
            alertText.setOnClickListener(this);
            receiveOptions = new HashMap<>();
            receiveOptions.put(getString(R.string.chat_setting_no_rev), TIMGroupReceiveMessageOpt.NotReceive);
            receiveOptions.put(getString(R.string.chat_setting_rev_not_notify), TIMGroupReceiveMessageOpt.ReceiveNotNotify);
            receiveOptions.put(getString(R.string.chat_setting_rev_notify), TIMGroupReceiveMessageOpt.ReceiveAndNotify);
        } else {
            alertText.setVisibility(View.GONE);
        }
        // Owners get the dismiss label, everyone else the quit label, matching the two dialogs in
        // onClick.
        controlButton.setText(isOwner ? getString(R.string.chat_setting_dismiss) : getString(R.string.chat_setting_quit));
    }

    /**
     * 获取到群成员信息
     */
    public void showMembers(List<TIMGroupMemberInfo> result) {
        allMembers.clear();
        displayMembers.clear();
        memberIds.clear();
        if (result == null) return;
        // The title count is the raw result size, set before any profile is fetched.
        titleBar.setTitleText(getString(R.string.chat_setting_title, result.size()));
        for (TIMGroupMemberInfo info : result){
            memberIds.add(info.getUser());
        }
        memberAdapter.setSelectedIds(memberIds);
        memberAdapter.setGroupId(groupId);
        FriendshipManager.getInstance().fetchProfiles(memberIds, new GroupProfileLoadCallback(this));
    }

    // Appends the first shown member i more times to the grid
    private void addPlaceholders(int i) {
        // An empty grid gets nothing added, and the first entry must be a FriendProfile or the
        // cast fails.
        if (displayMembers.size() <= 0) return;
        FriendProfile profile = (FriendProfile) displayMembers.get(0);
        for (int idx = 0; idx < i; ++idx){
            displayMembers.add(profile);
        }
    }

    /**
     * Appends without clearing, so the caller must clear displayMembers first. Owner with 12
     * members: the button shows, 8 are copied and 2 repeats are added, 10 items or two rows of
     * five. Non-owner with 12: 9 plus 1, also 10. In onCreate allMembers is still empty, so
     * nothing is added.
     */
    final void fillMemberGrid() {
        if (isOwner){
            showAllButton.setVisibility(allMembers.size() > 8 ? View.VISIBLE : View.GONE);
            if (allMembers.size() > 8) {
                for (int i = 0; i < 8; ++i) {
                    displayMembers.add(allMembers.get(i));
                }
            } else {
                displayMembers.addAll(allMembers);
            }
            addPlaceholders(2);
        } else {
            showAllButton.setVisibility(allMembers.size() > 9 ? View.VISIBLE : View.GONE);

            if (allMembers.size() > 9) {
                for (int i = 0; i < 9; ++i) {
                    displayMembers.add(allMembers.get(i));
                }
            } else {
                displayMembers.addAll(allMembers);
            }
            addPlaceholders(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_control:
                if (isOwner) {
                    // Owners are asked to confirm dismissal, other members to confirm leaving,
                    // each through its own listener.
                    DialogUtils.showMetrailDialog1(this, "提示", "确定解散此群?", new DialogPositiveListener(this));
                } else {
                    DialogUtils.showMetrailDialog1(this, "提示", "确定退出此群?", new DialogNegativeListener(this));
                }
                break;
            case R.id.tv_name:
                // Reachable only for owners, since the name click listener is set only when
                // isOwner is true.
                EditActivity.start(this, getString(R.string.chat_setting_change_group_name), groupInfo.getGroupName(), REQUEST_EDIT_NAME, new GroupNameEditListener(this), 10);
                break;
            case R.id.rl_introduce:
                EditSpecialActivity.start(this, getString(R.string.chat_setting_change_group_intro), introText.getText().toString(), REQUEST_EDIT_INTRO, new GroupIntroEditListener(this), groupInfo.getCreateTime());
                break;
            case R.id.tv_alert:
                // HashMap key order is unspecified, so the dialog order may differ from insertion;
                // the listener gets this same array to map a tapped position back to its label.
                final String[] items = receiveOptions.keySet().toArray(new String[receiveOptions.size()]);
                final com.norralix.app.articles.ListDialog dialog2 = new com.norralix.app.articles.ListDialog(this, items, true);
                dialog2.show();
                dialog2.getListView().setOnItemClickListener(new ReceiveMessageOptItemClickListener(this, dialog2, items));
                break;
            case R.id.tv_show_all:
                GroupMemberListActivity.start(this, groupId);
                break;
            case R.id.iv_group_head:
                // The portrait dialog opens only for the owner.
                if (isOwner) {
                    imageDialog.show();
                }
                break;
        }
    }

    final void destroyGroup() {
        RequestDestroyGroup destroyGroup = new RequestDestroyGroup();
        destroyGroup.setGroupId(this.groupId);
        // Dismissal goes through the app's HTTP API, while quitting goes through
        // GroupManagePresenter.
        apiService.destroyGroup(destroyGroup).enqueue(new DismissGroupCallback(this));
    }

    final void quitGroup() {
        GroupManagePresenter.quitGroup(this.groupId, new QuitGroupCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored.
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            case REQUEST_DELETE_MEMBER:
                removeMembers(data.getStringArrayListExtra("select"));
                break;
            case REQUEST_ADD_MEMBER:
                addMembers(data.getStringArrayListExtra("select"));
                break;
            case REQUEST_EDIT_INTRO:
                introText.setText(data.getStringExtra("result"));
                break;
            case REQUEST_EDIT_NAME:
                nameText.setText(data.getStringExtra("result"));
                break;
            // Both codes are handled alike: the previous picked file is deleted, the new path is
            // stored, and the preview updates only when the path is non-empty.
            case 1001:
            case 1003:
                if (localImagePath != null){
                    new File(localImagePath).delete();
                }
                localImagePath = data.getStringExtra("result_saved_file_path");
                if (!TextUtils.isEmpty(localImagePath)){
                    ImageUtil.setLoaclImg(this, localImagePath, headImage);
                }
                break;
        }
    }

    private void addMembers(List<String> ids) {
        GroupManagePresenter.addGroupMembers(groupId, ids, new AddGroupMemberCallback(this));
    }

    private void removeMembers(List<String> ids) {
        GroupManagePresenter.removeGroupMembers(groupId, ids, new DeleteGroupMemberCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The portrait upload starts only here, and only if an image was picked; the flow
        // continues in onSignReceived.
        if (localImagePath != null) {
            uploader.requestImageSign(this);
        }
    }

    @Override
    public void onSignReceived(String sign) {
        // An empty sign stops the flow with no message; otherwise the upload task runs on a new
        // thread.
        if (!TextUtils.isEmpty(sign)){
            new Thread(new UploadHeadPortraitTask(this, sign)).start();
        }
    }

    @Override
    public void onStatusReceived(ResponseStatus status) {
        ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.my_headportrait_save_error));
    }

    /**
     * Tells a missing connection apart from other sign failures to choose the toast.
     */
    @Override
    public void onSignFailed() {
        if (!DeviceUtil.isHaveNet(this))
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.network_error));
        else
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.my_headportrait_save_error));
    }

    @Override
    public void onImageUploaded(PutObjectResult result) {
        // The uploaded object's source url becomes the group's new portrait url.
        this.groupPresenter.modifyGroupFaceUrl(result.source_url);
    }

    @Override
    public void onUploadFailed() {

    }
}
