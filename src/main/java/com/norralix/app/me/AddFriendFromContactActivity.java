/*
 * Reads the phone's contacts, uploads them, then shows the contact list returned by the server
 * with a letter index beside it, and lets the user tick contacts to invite by SMS. onCreate wires
 * the views, opens the loading dialog and calls uploadContacts. loadFriendList fetches the list
 * through ContactlistCallback. The contacts list is the adapter's data, so the selection helpers
 * change its items in place and then notify the adapter. sortByPinyin and collectLetters supply
 * the order and the index letters, and updateSelectAllCheckBox keeps the select-all box in step
 * with the rows.
 */
package com.norralix.app.me;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.model.ContactInfo;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestContactslist;
import com.norralix.app.network.mode.response.ContactlistItems;
import com.norralix.app.optional.bigdata.SectorSideBar;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录邀请：上传手机联系人，列出其中已注册和未注册的人（按拼音首字母，带字母索引），给选中的未注册联系人发短信邀请。
 */
public class AddFriendFromContactActivity extends BaseStatusBarActivity {

    /**
     * The adapter is given this same list object in onCreate, so the activity must edit the list
     * in place; assigning a new list would leave the adapter on the old one.
     */
    final List<ContactlistItems> contacts = new ArrayList<>();
    ContactlistAdapter contactAdapter;
    ListView contactListView;
    SectorSideBar sideBar;
    CheckBox selectAllCheckBox;
    LoadingDialog loadingDialog;
    /** 邀请短信的内容，没有时用默认的分享文字 */
    String description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_add_friend_from_contact);
        // Falls back to the "url" extra when "param_description" is absent; if both are missing,
        // description stays null.
        description = getIntent().getStringExtra("param_description");
        if (description == null) {
            description = getIntent().getStringExtra("url");
        }
        findViewById(R.id.iv_back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.tv_send).setOnClickListener(new SendSmsClickListener(this));
        selectAllCheckBox = (CheckBox) findViewById(R.id.cbselectall);
        selectAllCheckBox.setOnClickListener(new ContactSelectAllClickListener(this));
        contactListView = (ListView) findViewById(R.id.lv_contact);
        contactAdapter = new ContactlistAdapter(this, contacts);
        contactListView.setAdapter(contactAdapter);
        sideBar = (SectorSideBar) findViewById(R.id.sidebar);
        sideBar.setTextView((TextView) findViewById(R.id.dialog));
        sideBar.setOnTouchingLetterChangedListener(new LetterChangedListener(this));
        loadingDialog = new LoadingDialog(this, R.style.FullHeightDialog);
        // The dialog is opened before the upload; uploadContacts dismisses it itself only on its
        // null and empty paths.
        loadingDialog.show();
        uploadContacts(DeviceUtil.getContactsPhonesNew(this));
    }

    /**
     * 先上传手机联系人，服务器据此标出已注册的人，再取列表
     */
    private void uploadContacts(List<ContactInfo> contactInfos) {
        // A null list means the contacts could not be read, so no request is made and the dialog
        // is closed right away.
        if (contactInfos == null) {
            ToastUtil.showShort("无法获取到手机联系人,请检查读取联系人权限是否开启！");
            loadingDialog.dismiss();
            return;
        }
        RequestContactslist request = new RequestContactslist();
        request.setContactList(contactInfos);
        // An empty list is still uploaded, but with a different callback, and the dialog closes at
        // once instead of waiting for a reply.
        if (contactInfos.isEmpty()) {
            ApiClient.getUserService().updateContactsList(request, DeviceUtil.getIMEI(this)).enqueue(new NoopContactsCallback(this));
            loadingDialog.dismiss();
        } else {
            ApiClient.getUserService().updateContactsList(request, DeviceUtil.getIMEI(this)).enqueue(new ContactsCallback(this));
        }
    }

    void loadFriendList() {
        ApiClient.getUserService().getContactsList().enqueue(new ContactlistCallback(this));
    }

    /**
     * Sorts a copy, so the caller's list keeps its order; the ordering comes entirely from
     * ContactComparator.
     */
    List<ContactlistItems> sortByPinyin(List<ContactlistItems> items) {
        List<ContactlistItems> sorted = new ArrayList<>(items);
        Collections.sort(sorted, new ContactComparator());
        return sorted;
    }

    /**
     * 列表中出现的首字母，按出现顺序
     */
    ArrayList<String> collectLetters(List<ContactlistItems> items) {
        ArrayList<String> letters = new ArrayList<>();
        for (ContactlistItems item : items) {
            String pinyin = item.getPinYin();
            // The index letter is the first pinyin character upper-cased, e.g. "zhang" gives "Z";
            // a null or empty pinyin goes under "#".
            String letter = pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            // Duplicates are skipped, so the letters come out in alphabetical order only if the
            // items were sorted first.
            if (!letters.contains(letter)) {
                letters.add(letter);
            }
        }
        return letters;
    }

    /**
     * 全选未注册的联系人
     */
    void selectAll() {
        setAllSelected(true);
    }

    /**
     * 取消全选
     */
    void deselectAll() {
        setAllSelected(false);
    }

    /**
     * Only unregistered contacts change; registered ones keep whatever selection state they
     * already had.
     */
    private void setAllSelected(boolean selected) {
        for (ContactlistItems item : contacts) {
            if (!item.isRegister()) {
                item.setSelected(selected);
            }
        }
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * 选择变化后：未注册的人都选中时勾上全选
     */
    void updateSelectAllCheckBox() {
        // Starts false for an empty list, so the box is never checked when there is nothing to
        // select. Registered contacts are ignored, so a list holding only registered contacts
        // gives true.
        boolean all = !contacts.isEmpty();
        for (ContactlistItems item : contacts) {
            if (!item.isRegister() && !item.isSelected()) {
                all = false;
                break;
            }
        }
        selectAllCheckBox.setChecked(all);
    }
}
