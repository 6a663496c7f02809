/*
 * Edits the signed-in user's profile: nickname, gender, age, years of trading, self-rated level,
 * phone, introduction and portrait. Fields are filled from the user object cached in SPUtil.
 * Saving validates the form, checks a changed nickname with the search service, then sends a new
 * User built from the form to the user service. If a cropped portrait is waiting, saving first
 * requests an upload signature; onSignReceived starts a background upload, and the upload result
 * is posted back to the UI thread before the profile is written. The activity is registered with
 * EventBus from onCreate to onDestroy so phone-binding events can update the phone field.
 */
package com.norralix.app.articles.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.articles.ListDialog;
import com.norralix.app.articles.upload.CosManager;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.event.EventText;
import com.norralix.app.imageloader.HeadPortraitActivity;
import com.norralix.app.me.view.QRActivity;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.GetPictureUtilActivity;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.LoadingDialog;
import com.tencent.cos.model.PutObjectResult;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives the uploader's signature and upload callbacks through the two contract view interfaces.
 */
public class MyInfoActivity1 extends BaseStatusBarActivity implements View.OnClickListener, TaskDetailContract.GetImgSignView, TaskDetailContract.SendImgView {

    private ImageView portraitView;

    private ImageView backButton;

    EditText nameInput;
    private EditText stockAgeInput;
    private EditText ageInput;
    private TextView phoneView;

    CosManager uploader;

    TextView sexView;

    TextView levelView;
    private TextView introduceView;
    ListDialog sexDialog;
    ListDialog levelDialog;
    private ListDialog portraitDialog;

    private TextView saveView;

    /**
     * gender is 1-based against the sex array, with 0 meaning unset; selfRatingLevel is a 0-based
     * index into the level array. Both hold the current choice until saved.
     */
    int gender = 0;
    int selfRatingLevel = 0;

    /**
     * Non-null once a cropped picture is chosen; saveProfile then uploads it before updating the
     * profile.
     */
    String localPicturePath = null;

    private User currentUser;

    UserApiService userApi;
    LoadingDialog loadingDialog;

    TaskDetailContract.SendImgView sendImgView;
    private LinearLayout taskLayout;
    private TextView ageTaskView;
    private TextView sexTaskView;
    private TextView stockAgeTaskView;

    boolean taskMode = false;


    public static final String EXTRA_PARAM_TASK = "param_task";

    private UserApiDataService forumService;

    private UserApiDataService searchService;
    /**
     * Holds the cached remote portrait URL, or the local file path after a crop; it is passed to
     * the portrait viewer and the QR screen.
     */
    private String pictureUrl="";
    /**
     * Set after a crop so the portrait viewer knows pictureUrl now points to a local file.
     */
    private boolean hasNewPicture=false;
    private static final int REQUEST_CODE_INTRODUCE=0x1111;
    public static final String EXTRA_RESULT_INTRODUCE="result_introduce";
    /**
     * Option arrays are read once, when the object is created, and shared by the pickers and the
     * QR screen.
     */
    final String[] sexOptions = AppEnvironment.getInstance().getResources2().getStringArray(R.array.sex);
    final String[] levelOptions = AppEnvironment.getInstance().getResources2().getStringArray(R.array.level);
    @BindView(R.id.ll_personal_qr)
    RelativeLayout mLlPersonalQr;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The theme is applied before the layout is inflated.
        ControlUtil.setWhiteTheme(this);

        setContentView(R.layout.activity_my_info);

        // Binding must come before initViews, which attaches a click listener to mLlPersonalQr.
        ButterKnife.bind(this);

        taskMode = getIntent().getBooleanExtra(EXTRA_PARAM_TASK, false);

        loadingDialog = new LoadingDialog(this, R.style.FullHeightDialog);

        loadingDialog.setCancelable(false);

        // Required for the @Subscribe method below; it is balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);

        uploader = CosManager.getInstance();

        uploader.init(getApplicationContext());

        sendImgView = this;

        // Views must exist before loadUserInfo fills them, and the dialogs are built last from the
        // option arrays.
        initViews();

        loadUserInfo();

        initDialogs();

    }

    /**
     * A successful phone binding posts the new number, which replaces the phone field's text.
     */
    @Subscribe
    public void BindPhoneSuccessEventBus(EventText eventText) {
        phoneView.setText(eventText.getText());
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }

    private void initViews() {

        portraitView = (ImageView) findViewById(R.id.iv_head_portrait);

        backButton = (ImageView) findViewById(R.id.iv_back);

        saveView = (TextView) findViewById(R.id.tv_my_info_save);

        nameInput = (EditText) findViewById(R.id.et_my_info_name);

        ageInput = (EditText) findViewById(R.id.et_my_info_age);

        sexView = (TextView) findViewById(R.id.tv_my_info_sex);
        introduceView = (TextView) findViewById(R.id.tv_introduce);
        levelView = (TextView) findViewById(R.id.tv_my_info_level);

        stockAgeInput = (EditText) findViewById(R.id.et_my_info_stock_age);

        phoneView = (TextView) findViewById(R.id.et_my_info_phone);

        sexTaskView = (TextView) findViewById(R.id.tv_sex_task);

        ageTaskView = (TextView) findViewById(R.id.tv_age_task);

        stockAgeTaskView = (TextView) findViewById(R.id.tv_stock_age_task);

        taskLayout = (LinearLayout) findViewById(R.id.ll_my_info_task);

        phoneView.setOnClickListener(this);
        findViewById(R.id.ll_my_info_info_sex).setOnClickListener(this);
        findViewById(R.id.ll_personal_introduce).setOnClickListener(this);
        findViewById(R.id.ll_my_info_info_level).setOnClickListener(this);
        mLlPersonalQr.setOnClickListener(this);
        portraitView.setOnClickListener(this);

        findViewById(R.id.rl_head_portrait).setOnClickListener(this);

        backButton.setOnClickListener(this);

        saveView.setOnClickListener(this);

        // Task mode only reveals extra task hint views; the rest of the screen behaves the same.
        if (taskMode) {

            ageTaskView.setVisibility(View.VISIBLE);

            stockAgeTaskView.setVisibility(View.VISIBLE);

            sexTaskView.setVisibility(View.VISIBLE);

            taskLayout.setVisibility(View.VISIBLE);

        }

    }



    private void loadUserInfo() {

        // The services are created here, so nickname checks and saves depend on this method having
        // run.
        forumService = ApiClient.getUserDataService("https://social.sample-app.example/wd/forum/");

        searchService = ApiClient.getUserDataServiceAt("https://social.sample-app.example/wd/search/");

        userApi = ApiClient.getUserService();

        currentUser = SPUtil.getObject("key_store_user_info", User.class);

        if (currentUser != null) {

            if (currentUser.getPictureUrl()!=null){

                ImageUtil.setPortrait(this, currentUser.getPictureUrl(), portraitView);

                pictureUrl = currentUser.getPictureUrl();
            }else{

                portraitView.setImageResource(R.drawable.person_default);
            }

        } else {

            portraitView.setImageResource(R.drawable.person_default);

        }

        if (currentUser != null) {

            nameInput.setText(currentUser.getNickName());

            nameInput.setSelection(nameInput.getText().length());

            String[] sexs = AppEnvironment.getInstance().getResources2().getStringArray(R.array.sex);

            String[] levels = AppEnvironment.getInstance().getResources2().getStringArray(R.array.level);

            // Gender 1 shows sexs[0] and 2 shows sexs[1]; 0 leaves the field empty.
            if (currentUser.getGender()!=0&&currentUser.getGender()<=2){

                sexView.setText(sexs[currentUser.getGender()-1]);
            }

            // -1 marks an unset age, and the field is left empty; updateUserInfo writes -1 back
            // when the field is empty.
            if (currentUser.getAge() != -1) {

                ageInput.setText(currentUser.getAge() + "");

                ageInput.setSelection(ageInput.getText().length());

            }

            if (currentUser.getStockAge() != -1) {

                stockAgeInput.setText(currentUser.getStockAge() + "");

                stockAgeInput.setSelection(stockAgeInput.getText().length());

            }

            levelView.setText(levels[currentUser.getSelfRatingLevel()]);

            if (TextUtils.isEmpty(currentUser.getCellphone())){

                // With no phone on record, only a hint is shown, so the field's text stays empty
                // and validation skips the phone check.
                phoneView.setHint("未绑定");

            }else {

                phoneView.setText(currentUser.getCellphone());

            }
            introduceView.setText(currentUser.getIntroduce());
            // Seeding these fields means a save made without opening the pickers keeps the stored
            // gender and level.
            gender = currentUser.getGender();

            selfRatingLevel = currentUser.getSelfRatingLevel();

        }

    }



    private void initDialogs() {

        // Each picker's list clicks go to a listener object holding this activity.
        sexDialog = new ListDialog(this, sexOptions, true);
        levelDialog = new ListDialog(this, levelOptions, true);
        portraitDialog = DialogUtils.getImgDialog(this, true);

        sexDialog.getListView().setOnItemClickListener(new MyInfoFirstPickerListener(this));
        levelDialog.getListView().setOnItemClickListener(new MyInfoSecondPickerListener(this));

    }



    @Override

    public void onClick(View view) {

        Intent intent;

        switch (view.getId()) {

            case R.id.rl_head_portrait:
                portraitDialog.show();
                break;

            case R.id.iv_head_portrait:
                // The viewer opens with a scale-up animation from the portrait's bounds.
                ActivityOptionsCompat options2 = ActivityOptionsCompat.makeScaleUpAnimation(portraitView, 0, 0,
                        portraitView.getWidth(), portraitView.getHeight());

                startActivity(HeadPortraitActivity.createIntent(MyInfoActivity1.this,pictureUrl,hasNewPicture,1), options2.toBundle());
                break;
            case R.id.iv_back:

                finish();

                break;
            case R.id.ll_personal_introduce:
                intent=new Intent(this,MyIntroduceActivity.class);
                // The current introduction is passed in for editing; the edited text comes back in
                // onActivityResult under REQUEST_CODE_INTRODUCE.
                intent.putExtra("introduce",introduceView.getText().toString());
                startActivityForResult(intent,REQUEST_CODE_INTRODUCE);
                break;
            case R.id.ll_my_info_info_sex:
                sexDialog.show();
                break;

            case R.id.ll_my_info_info_level:
                levelDialog.show();
                break;
            case R.id.ll_personal_qr:
                intent = new Intent(this, QRActivity.class);
                // Without a cached user, the QR screen gets an empty name and user id -1.
                intent.putExtra("qrName", currentUser == null ? "" : currentUser.getNickName());
                intent.putExtra("qrLevel", levelOptions[selfRatingLevel]);
                intent.putExtra("qrHeadPhoto",pictureUrl);
                intent.putExtra("qrUserID", currentUser == null ? -1:currentUser.getUserId());
                startActivity(intent);
                break;

            case R.id.tv_my_info_save:
                if (validateInput()){
                    // 检查保存的昵称是否修改过
                    User user = SPUtil.getObject("key_store_user_info", User.class);
                    // If the nickname matches the cached one, the uniqueness check is skipped; any
                    // change, or no cached user, goes through checkNickName first.
                    if (user != null && nameInput.getText().toString().equals(user.getNickName())) {
                        saveProfile();
                    } else {
                        checkNickName();
                    }


                }
                break;

        }

    }

    public void checkNickName() {
        // Queries the search service for the typed nickname; NicknameCheckCallback handles the
        // reply asynchronously.
        searchService.queryByNickName(nameInput.getText().toString()).enqueue(new NicknameCheckCallback(this));
    }

    /**
     * Checks run in order and only the first failure is shown as a toast. A name of spaces fails
     * the empty check, a 17-character trimmed name fails the length check, and an age of "15" is
     * rejected while "16" passes.
     */
    private boolean validateInput() {

        String nickName = nameInput.getText().toString();

        if (TextUtils.isEmpty(nickName.trim())||nickName.trim().equals("")) {

            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.personal_no_name));

        }else if (nickName.trim().length() > 16) {

            ToastUtil.showShort("昵称不能超过16个字符");

        }else if (!TextUtil.isHaveSpecialText(nickName.trim())){

            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.str_sensitive_myinfo));

        }else if (!TextUtils.isEmpty(phoneView.getText().toString())&&!TextUtil.isMobileNO(phoneView.getText().toString())){

            ToastUtil.showShort("您输入的手机号码不正确，请重新输入");

        }else if (!TextUtils.isEmpty(ageInput.getText().toString())&&Integer.parseInt(ageInput.getText().toString())<=15){

            ToastUtil.showShort("您太小了，不适合炒股！");

        }else{

            return true;

        }

        return false;

    }

    /**
     * With a pending local picture, the loading dialog is shown and a signature is requested; the
     * dialog is later dismissed by the signature or upload callbacks. Without one, the profile is
     * updated with the cached picture URL, and nothing happens when no user is cached.
     */
    final void saveProfile() {

        if (localPicturePath != null) {

            loadingDialog.show();

            uploader.requestImageSign(this);

        } else {

            if (currentUser != null)

                updateUserInfo(currentUser.getPictureUrl());

        }

    }

    /**
     * Builds a fresh User from the form, not from the cached one. An empty age or years-of-trading
     * field becomes -1, matching how loadUserInfo reads them.
     */
    void updateUserInfo(String pictureUrl) {

        User user = new User();

        if (currentUser != null)

            user.setUserId(currentUser.getUserId());

        user.setPictureUrl(pictureUrl);

        user.setNickName(nameInput.getText().toString());

        user.setGender(gender);

        if (!TextUtils.isEmpty(ageInput.getText().toString())) {

            user.setAge(Integer.parseInt(ageInput.getText().toString()));

        } else {

            user.setAge(-1);

        }

        user.setCellphone(phoneView.getText().toString());

        user.setIntroduce(introduceView.getText().toString());

        if (!TextUtils.isEmpty(stockAgeInput.getText().toString())) {

            user.setStockAge(Integer.parseInt(stockAgeInput.getText().toString()));

        } else {

            user.setStockAge(-1);

        }

        user.setSelfRatingLevel(selfRatingLevel);

        userApi.updateUserInfo(user).enqueue(new TaskCompleteCallback(this));

    }

    /**
     * Requests the current user info from the user service; UserInfoSaveCallback handles the
     * reply.
     */
    final void requestUploadSign() {

        userApi.getUserInfo().enqueue(new UserInfoSaveCallback(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The introduction result is handled first; any other OK result falls into the crop cases
        // below.
        if (requestCode==REQUEST_CODE_INTRODUCE&&resultCode==RESULT_OK){

            String introduce=data.getStringExtra(EXTRA_RESULT_INTRODUCE);
            introduceView.setText(introduce);
        }else if (resultCode == RESULT_OK) {

            switch (requestCode) {

                // Camera crop falls through to share the pick-crop handling.
                case GetPictureUtilActivity.REQUEST_CAMERA_CROP:

                case GetPictureUtilActivity.REQUEST_PICK_CROP:

                    // The previous cropped file is deleted before it is replaced, so only the
                    // latest crop stays on disk.
                    if (localPicturePath != null){
                        new File(localPicturePath).delete();
                    }

                    localPicturePath = data.getStringExtra("result_saved_file_path");

                    // The new portrait is shown only for a non-empty path, which then also becomes
                    // the viewer's pictureUrl.
                    if (!TextUtils.isEmpty(localPicturePath)) {

                        Logger.e("picture","路径不为null："+localPicturePath);
                        ImageUtil.setLoaclImg(this, localPicturePath, portraitView);
                        hasNewPicture=true;
                        pictureUrl=localPicturePath;
                    }
                    break;

            }

        }

    }



    @Override

    public void onSignReceived(String sign) {
        // An empty signature ends the save quietly: the loading dialog closes and nothing is
        // uploaded.
        if (TextUtils.isEmpty(sign)) {

            loadingDialog.dismiss();

        } else {
            // The upload runs on a new thread; its outcome returns through onImageUploaded or
            // onUploadFailed.
            new Thread(new HeadPortraitUploadTask(this,sign)).start();

        }

    }

    @Override

    public void onStatusReceived(ResponseStatus status) {

        // Whatever the status holds, the dialog closes and the portrait-save error toast is shown.
        loadingDialog.dismiss();

        ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.my_headportrait_save_error));

    }

    @Override
    public void onSignFailed() {
        loadingDialog.dismiss();

        // The toast depends on connectivity: a network error when offline, otherwise the
        // portrait-save error.
        if (! DeviceUtil.isHaveNet(this)) {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.network_error));
        } else {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.my_headportrait_save_error));
        }
    }

    @Override
    public void onImageUploaded(PutObjectResult result) {

        // The uploader may call this off the main thread, so the success task is posted with
        // runOnUiThread.
        runOnUiThread(new HeadPortraitUploadSuccessTask(this,result));

    }

    @Override

    public void onUploadFailed() {

        // The failure task is posted the same way, so it runs on the main thread.
        runOnUiThread(new HeadPortraitUploadFailTask(this));

    }



}
