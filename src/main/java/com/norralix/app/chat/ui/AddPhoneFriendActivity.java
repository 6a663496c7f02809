/*
 * Shows the phone's contacts so the user can invite them by SMS. On create it reads the device
 * contacts, uploads them with the device IMEI, and shows either the list or an empty or permission
 * hint; loadContactsList requests the server's list through a callback class. Row checks go
 * through updateSelection and the select-all box through selectAllContacts and clearSelection,
 * which keep selectedCount, selectedContacts and the invite button label in step. The invite
 * button opens the SMS app addressed to the selected unregistered contacts, and sortContacts and
 * collectIndexLetters order rows and gather distinct index letters.
 */
package com.norralix.app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.adapter.ContactListAdapter;
import com.norralix.app.model.ContactInfo;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestContactslist;
import com.norralix.app.network.mode.response.ContactlistItems;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.optional.bigdata.SectorSideBar;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AddPhoneFriendActivity extends BaseStatusBarActivity implements View.OnClickListener {

    /**
     * Starts without a description, so the invite falls back to the default text.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddPhoneFriendActivity.class));
    }

    /**
     * Intent extra read in onCreate; when it is absent or empty, the invite uses the default text.
     */
    public static final String EXTRA_DESCRIPTION = "param_description";
    private String shareDescription;

    public static void startWithDescription(Activity activity, String description) {
        Intent intent = new Intent(activity, AddPhoneFriendActivity.class);
        intent.putExtra(EXTRA_DESCRIPTION, description);
        activity.startActivity(intent);
    }

    TextView bottomTextView;
    ListView bottomListView;

    /**
     * When true, onResume reads and uploads the contacts again.
     */
    boolean permissionRequested = false;
    LoadingDialog loadingDialog;
    UserApiService apiService;
    @BindView(R.id.dialog)
    TextView mDialog;

    @BindView(R.id.tv_interact)
    TextView mTvInteract;
    @BindView(R.id.cbselectall)
    CheckBox mCbselectall;
    private LinearLayout emptyPhoneLayout;
    private TextView phoneEmptyTextView;

    /**
     * Count shown in the invite button label; updateSelection moves it by one, selectAllContacts
     * and clearSelection reset it.
     */
    private int selectedCount;
    /**
     * Contacts the invite button addresses; created in initViews, so no selection method may run
     * before it.
     */
    private List<ContactlistItems> selectedContacts;

    /**
     * Created in initData; updateSelection, selectAllContacts and clearSelection read its items,
     * so they rely on initData having run.
     */
    ContactListAdapter contactAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone_friend);
        shareDescription = getIntent().getStringExtra(EXTRA_DESCRIPTION);
        // Must come before initViews, which uses mTvInteract, mCbselectall, mSidrbar and mDialog.
        ButterKnife.bind(this);
        setTheme(R.style.AppBaseThemeDark);
        loadingDialog = new LoadingDialog(this, R.style.FullHeightDialog);
        // uploadContacts dismisses this dialog only when there are no contacts to upload.
        loadingDialog.show();
        // initViews must run first: it creates selectedContacts and finds the list view that
        // initData attaches the adapter to.
        initViews();
        initData();
    }

    private void initViews() {
        selectedContacts = new ArrayList<>();
        bottomTextView = (TextView) findViewById(R.id.tv_bottom);
        bottomListView = (ListView) findViewById(R.id.lv_bottom);
        emptyPhoneLayout = (LinearLayout) findViewById(R.id.ll_empty_phone);
        phoneEmptyTextView = (TextView) findViewById(R.id.tv_phone_empty);
        mTvInteract.setOnClickListener(this);
        mCbselectall.setOnClickListener(this);
        mSidrbar.setTextView(mDialog);
        // Letter touches on the side bar go to AddPhoneFriendLetterListener, which gets this
        // activity.
        mSidrbar.setOnTouchingLetterChangedListener(new AddPhoneFriendLetterListener(this));
    }


    //选中并刷新
    public boolean updateSelection(ContactlistItems item, boolean status) {

        // Moves the counter by one per call, so each check and uncheck must be reported exactly
        // once; two checks then one uncheck leave selectedCount at 1 and the label 邀请(1).
        if (status) {
            selectedCount++;
        } else {
            selectedCount--;
        }

        // The box is checked only when every unregistered row is selected; registered rows are
        // ignored. The loop reads each row's own selected flag as it stands at this call, so 3
        // unregistered rows with 2 selected leave it unchecked.
        boolean selectAll = true;
        for (ContactlistItems items : contactAdapter.getItems()) {
            if (!items.isRegister() && !items.isSelected()) {
                selectAll = false;
                break;
            }
        }

        mCbselectall.setChecked(selectAll);

        // A zero count shows the plain label without the bracketed number.
        if (selectedCount != 0) {
            mTvInteract.setText("邀请" + "(" + selectedCount + ")");
        } else {
            mTvInteract.setText("邀请");
        }
        // Returns the list's result: add on this ArrayList is always true, remove is false when
        // the item was not in the list.
        if (status) {
            return selectedContacts.add(item);
        } else {
            return selectedContacts.remove(item);
        }
    }

    private void initData() {
        // Must be set before uploadContacts, which sends requests through it.
        apiService = ApiClient.getUserService();
        contactAdapter = new ContactListAdapter(this, R.layout.item_interct_friend);
        bottomListView.setAdapter(contactAdapter);
        // uploadContacts treats a null result as unreadable contacts and an empty one as no
        // contacts.
        uploadContacts(DeviceUtil.getContactsPhonesNew(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (permissionRequested) {
            uploadContacts(DeviceUtil.getContactsPhonesNew(this));
        }
    }


    public void uploadContacts(List<ContactInfo> contactInfos) {
        // The IMEI goes with both the non-empty and the empty upload.
        String imei = DeviceUtil.getIMEI(this);
        if (contactInfos != null && contactInfos.size() > 0) {
            emptyPhoneLayout.setVisibility(View.GONE);
            bottomTextView.setVisibility(View.VISIBLE);
            bottomListView.setVisibility(View.VISIBLE);
            RequestContactslist requestContactslist = new RequestContactslist();
            requestContactslist.setContactList(contactInfos);
            // This branch leaves the loading dialog open; AddPhoneFriendCallback receives the
            // response.
            apiService.updateContactsList(requestContactslist, imei).enqueue(new AddPhoneFriendCallback(AddPhoneFriendActivity.this));
        } else {
            emptyPhoneLayout.setVisibility(View.VISIBLE);
            bottomTextView.setVisibility(View.GONE);
            bottomListView.setVisibility(View.GONE);
            // Null means contacts could not be read: a toast asks to check the permission, and
            // tv_phone_start then opens the settings dialog through onClick.
            if (contactInfos == null) {
                ToastUtil.showShort("无法获取到手机联系人,请检查读取联系人权限是否开启！");
                findViewById(R.id.tv_phone_start).setOnClickListener(this);
            } else if (contactInfos.size() == 0) {
                phoneEmptyTextView.setText("您的手机还没有手机联系人!");
                findViewById(R.id.tv_phone_start).setVisibility(View.GONE);
                // An empty list is still uploaded, with AddPhoneFriendIgnoreCallback instead of
                // AddPhoneFriendCallback.
                RequestContactslist requestContactslist = new RequestContactslist();
                requestContactslist.setContactList(new ArrayList<ContactInfo>());
                apiService.updateContactsList(requestContactslist, imei).enqueue(new AddPhoneFriendIgnoreCallback(AddPhoneFriendActivity.this));
            }
            // Reached for both the null and the empty case.
            loadingDialog.dismiss();
        }
    }

    public void loadContactsList() {
        // Requests the server's contact list; ContactListCallback receives the response.
        apiService.getContactsList().enqueue(new ContactListCallback(AddPhoneFriendActivity.this));
    }

    // 已注册的联系人排在最前，其余按拼音首字母排序
    public List<ContactlistItems> sortContacts(List<ContactlistItems> contactlist) {
        // Builds the result in passes over 28 buckets, "@", A to Z, then "#". Registered contacts
        // are taken out on the first pass, so later passes see only unregistered ones, and the
        // caller's list loses its registered items.
        LinkedList<ContactlistItems> sortList = new LinkedList<>();
        String[] functions = {"@", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
                "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
        for (String value : functions) {
            for (int i = 0; i < contactlist.size(); i++) {
                // Registered rows get pinyin "@" and go to the front with addFirst, so they come
                // out in reverse input order; i-- stops the loop skipping the element that shifts
                // into slot i after remove.
                if (contactlist.get(i).isRegister()) {
                    contactlist.get(i).setPinYin("@");
                    sortList.addFirst(contactlist.get(i));
                    contactlist.remove(i);
                    i--;
                } else {
                    // Unregistered rows are appended when their pinyin equals the current bucket,
                    // so a pinyin outside the 28 values never reaches the result. Example: [x with
                    // B, registered y, z with A] gives [y, z, x].
                    if (value.equals(contactlist.get(i).getPinYin())) {
                        sortList.add(contactlist.get(i));
                    }
                }

            }
        }
        return sortList;
    }

    /**
     * Lists distinct pinyin values in order of first appearance, leaving out "#": for @, @, A, #,
     * C it returns [@, A, C]. Each pinyin must be non-null, since equals is called on it.
     */
    ArrayList<String> collectIndexLetters(List<ContactlistItems> contactlist) {
        ArrayList<String> indexString = new ArrayList<>();
        for (ContactlistItems contacts : contactlist) {
            String name = contacts.getPinYin();
            if (name.equals("#")) {
                continue;
            }
            if (!indexString.contains(name)) {
                indexString.add(name);
            }
        }
        return indexString;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cbselectall:
                // A CheckBox flips its checked state before its click listener runs, so isChecked
                // is already the new state.
                if (mCbselectall.isChecked()) {
                    selectAllContacts();
                    mCbselectall.setSelected(true);
                } else {
                    clearSelection();
                    mCbselectall.setSelected(false);
                }
                break;
            case R.id.tv_interact:
                // Builds "p1;p2;" from selected unregistered contacts; in the smsto URI the
                // semicolons separate the recipients.
                String phones = "";
                for (ContactlistItems contacts : selectedContacts) {
                    if (!contacts.isRegister() && contacts.isSelected()) {
                        phones += contacts.getCellphone() + ";";
                    }
                }
                // A non-empty shareDescription replaces the default, which joins the share
                // description, the title in angle brackets, a newline and the share target URL.
                String msg = TextUtils.isEmpty(shareDescription) ? AppEnvironment.getInstance().getString2(R.string.share_description) + "<" + AppEnvironment.getInstance().getString2(R.string.share_title) + ">\n" + AppEnvironment.getInstance().getString2(R.string
                        .share_target_url) : shareDescription;
                // With nothing selected, a toast asks the user to choose instead of opening the
                // SMS app.
                if (!phones.equals("")) {
                    //跳转到系统短信页面，并传递邀请短信内容
                    Uri smsToUri = Uri.parse("smsto:" + phones);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    intent.putExtra("sms_body", msg);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort("请选择");
                }
                break;
            case R.id.tv_phone_start:
                // tv_phone_start gets this listener only in the null branch of uploadContacts; the
                // dialog uses AppSettingPermissionClickListener for its button.
                DialogUtils.showSetMiUiDialog(AddPhoneFriendActivity.this, "小沃提示", "尊敬的用户,您的应用可能尚未设置读取联系人权限呦!" +
                        "具体操作如下:\n\"应用设置\"-->\"权限设置\",将\"读取联系人\"设置为\"允许\"即可。", new
                        AppSettingPermissionClickListener(AddPhoneFriendActivity.this));
                break;
        }

    }


    public void selectAllContacts() {
        // Clears first so a repeated select-all does not count or add items twice.
        selectedContacts.clear();
        selectedCount = 0;
        // With no items, the list and count stay cleared, but the label and adapter are left as
        // they are.
        if (contactAdapter.getItems() != null && contactAdapter.getItems().size() > 0) {
            for (ContactlistItems contacts : contactAdapter.getItems()) {
                // Registered contacts are never selected: 5 rows with 2 registered give the label
                // 邀请(3).
                if (!contacts.isRegister()) {
                    contacts.setSelected(true);
                    selectedContacts.add(contacts);
                    selectedCount++;
                }
            }
            mTvInteract.setText("邀请" + "(" + String.valueOf(selectedCount) + ")");
            contactAdapter.notifyDataSetChanged();
        }
    }

    public void clearSelection() {
        // With no items this does nothing, leaving selectedCount and selectedContacts unchanged.
        if (contactAdapter.getItems() != null && contactAdapter.getItems().size() > 0) {
            for (ContactlistItems contactlistItems : contactAdapter.getItems()) {
                contactlistItems.setSelected(false);
            }
            selectedCount = 0;
            selectedContacts.clear();
            mTvInteract.setText("邀请");
            contactAdapter.notifyDataSetChanged();
        }
    }

    @BindView(R.id.sidrbar)
    SectorSideBar mSidrbar;
}
