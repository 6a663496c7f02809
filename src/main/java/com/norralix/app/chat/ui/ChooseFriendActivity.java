/*
 * Lets the user pick friends from the friend list, optionally uploading an avatar image before
 * returning the choice to the caller. start2 passes a local image path and the IDs already chosen;
 * onCreate marks those IDs' profiles selected and puts them in pendingContacts, so item taps
 * cannot deselect them. Typing in the search field swaps the adapter's items for display-name
 * matches. Confirming either returns the selected IDs at once or, when a path was given, requests
 * an upload sign, uploads on a worker thread and returns the IDs with the uploaded URL, with the
 * sign and upload callbacks dismissing the loading dialog through DismissHandler.
 */
package com.norralix.app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.norralix.app.R;
import com.norralix.app.articles.upload.CosManager;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.chat.adapter.ChatContactAdapter;
import com.norralix.app.chat.tencentim.model.FriendProfile;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.LoadingDialog;
import com.tencent.cos.model.PutObjectResult;

import java.util.ArrayList;
import java.util.List;

public class ChooseFriendActivity extends BaseContactListActivity implements TextWatcher, TaskDetailContract.GetImgSignView, TaskDetailContract.SendImgView {


    CosManager uploader;
    TaskDetailContract.SendImgView sendImgView;
    private LoadingDialog progressDialog;
    DismissHandler handler;
    /**
     * Local image to upload on confirm; null means the result is returned without an upload.
     */
    String path = null;

    public static void start2(Activity context, String path, List<String> oldContacts, int request){
        Intent intent=new Intent(context, ChooseFriendActivity.class);
        // oldContacts must be an ArrayList or null; any other List type makes this cast throw,
        // while null passes and is skipped by onCreate's null check.
        intent.putStringArrayListExtra("param_selected", (ArrayList<String>) oldContacts);
        intent.putExtra("param_path",path);
        context.startActivityForResult(intent, request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_friend);
        setTheme(R.style.AppBaseThemeDark);
        uploader=CosManager.getInstance();
        uploader.init(getApplicationContext());
        sendImgView=this;

        progressDialog=new LoadingDialog(this,R.style.FullHeightDialog);
        progressDialog.setCancelable(false);
        handler=new DismissHandler();

        path = getIntent().getStringExtra("param_path");


        // 同步数据
        ArrayList<String> array = getIntent().getStringArrayListExtra("param_selected");
        // A caller may pass no list, as CreateGroupActivity does with null.
        if (array != null) {
            selectedNames.addAll(array);
        }

        allContacts=FriendshipManager.getInstance().getFriends();
        // Each preselected ID is matched against every friend profile; a match is flagged selected
        // and added to pendingContacts, which onItemClick treats as fixed. IDs with no matching
        // friend mark nothing.
        for (String name: selectedNames){
            for (FriendProfile profile : allContacts){
                if (name.equals(profile.getIdentifier())){
                    profile.setSelected(true);
                    pendingContacts.add(profile);
                }
            }
        }

        initViews();

    }

    private void initViews() {
        emptyView = View.inflate(this, R.layout.activity_choose_friend_header, null);
        emptyView.findViewById(R.id.ll_choose_friend_header).setOnClickListener(this);
        initListViews();
        // The header row opens GroupListActivity through onClick and shifts item positions, which
        // onItemClick corrects for.
        listView.addHeaderView(emptyView);

        // The static search label is hidden and the editable field shown in its place, with this
        // activity as its watcher so afterTextChanged drives the filtering.
        findViewById(R.id.tv_search).setVisibility((View.GONE));
        EditText searchView= (EditText) findViewById(R.id.et_search);
        searchView.setVisibility((View.VISIBLE));
        searchView.addTextChangedListener(this);

        adapter = new ChatContactAdapter(this, allContacts, null);
        listView.setAdapter(adapter);

        showContacts();
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions include header rows, so the header count is subtracted: with one
        // header, a tap at position 3 reads item 2 of the adapter's current, possibly filtered,
        // items.
        FriendProfile friend = adapter.getItems().get(position - listView.getHeaderViewsCount());

        // Friends that came in preselected sit in pendingContacts and ignore taps, so they cannot
        // be deselected here.
        if(!pendingContacts.contains(friend)){
            toggleSelection(friend);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_choose_friend_header:
                GroupListActivity.start(this, false);
                break;
            case R.id.txt_more:
                // Confirming with nothing selected only shows a toast and leaves the screen open.
                if (selectedContacts.size()==0){
                    ToastUtil.showShort(getString(R.string.choose_need_one));
                    return;
                }

                if (path!=null){
                    // The dialog is not cancelable, so it stays until a callback below dismisses
                    // it. The upload is two-step: the sign reply in onSignReceived starts the
                    // actual upload.
                    progressDialog.show();
                    uploader.requestImageSign((TaskDetailContract.GetImgSignView) this);
                }else{
                    Intent intent = new Intent();

                    // Without an image the result carries only the selected IDs and ID-name data;
                    // no faceUrl extra is set.
                    intent.putStringArrayListExtra("select", getSelectedIds());
                    intent.putExtra("selectIdName",getSelectedIdNames());
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;

            default:
                break;
        }
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text keeps the friends whose display name contains it, case-sensitively:
        // typing "an" keeps "Dana" but not "ANNA". Clearing the field restores the full list.
        if(!s.toString().equals("")){
            ArrayList<FriendProfile> matches=new ArrayList<>();
            for (FriendProfile profile : allContacts) {
                if(profile.getDisplayName().contains(s.toString())){
                    matches.add(profile);
                }
            }
            adapter.setItems(matches);
        }else{
            adapter.setItems(allContacts);
        }
    }



    @Override
    public void onSignReceived(String sign) {
        // An empty or null sign ends the attempt with only the dialog dismissed and no message.
        if(TextUtils.isEmpty(sign)){
            handler.sendEmptyMessage(0);
        }else
            new Thread(new HeadPortraitUploadTask(this,sign)).start();
    }

    @Override
    public void onStatusReceived(ResponseStatus status) {
        handler.sendEmptyMessage(0);
        ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.my_headportrait_save_error));
    }

    @Override
    public void onSignFailed() {
        handler.sendEmptyMessage(0);
        // The toast separates a missing network connection from other sign failures.
        if(!DeviceUtil.isHaveNet(BaseApplication.getAppContext())){
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.network_error));
        }else {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.my_headportrait_save_error));
        }
    }

    @Override
    public void onImageUploaded(PutObjectResult result) {
        // Returns the same extras as the no-image path plus faceUrl, the uploaded object's
        // source_url, which CreateGroupActivity passes on when it creates the group.
        handler.sendEmptyMessage(0);

        Intent intent = new Intent();
        intent.putStringArrayListExtra("select", getSelectedIds());
        intent.putExtra("selectIdName",getSelectedIdNames());
        intent.putExtra("faceUrl", result.source_url);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onUploadFailed() {
        // A failed upload only dismisses the dialog, so the selection stays and confirming again
        // restarts from the sign request.
        handler.sendEmptyMessage(0);
    }

    /**
     * Created in onCreate on the main thread, so handleMessage runs there; callbacks that may
     * arrive from the upload thread send a message instead of touching the dialog. The message
     * content is ignored.
     */
    class DismissHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressDialog.dismiss();
        }
    }


}
