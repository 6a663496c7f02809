/*
 * Edits one line of text for a caller that decides how to save it. start stores the initial text,
 * a submit callback and a length limit in static fields and opens the screen; onCreate fills the
 * field from them. The confirm action hands the text to the callback with this activity as the
 * TIMCallBack, so onSuccess returns the text under RESULT_KEY and closes, while onError only shows
 * a toast.
 */
package com.norralix.app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.widget.TemplateTitle;
import com.tencent.imsdk.TIMCallBack;

public class EditActivity extends BaseStatusBarActivity implements View.OnClickListener, TIMCallBack {
    public static final String RESULT_KEY = "result";
    /**
     * Arguments live in static fields, not in the Intent, so only one editor's arguments are held
     * at a time. onDestroy resets them once the editor finishes.
     */
    private static String initialText;
    private static EditInterface callback;
    private String title;
    private static int maxLength;

    ImageView deleteButton;

    private EditText contentEdit;

    public interface EditInterface {
        void submit(String value, TIMCallBack callback);
    }
    /**
     * The static fields are set right after startActivityForResult; this works because the new
     * activity's onCreate runs only after this call returns to the main loop. The result is
     * delivered to the fragment.
     */
    public static void start(Fragment fragment, String title, String value, int requestCode, EditInterface callback,int length){
        Intent intent=new Intent(fragment.getActivity(), EditActivity.class);
        intent.putExtra("title",title);
        fragment.startActivityForResult(intent,requestCode);
        initialText =value;
        EditActivity.callback =callback;
        maxLength=length;
    }

    public static void start(Activity activity, String title, String value, int requestCode, EditInterface callback,int length){
        Intent intent=new Intent(activity, EditActivity.class);
        intent.putExtra("title",title);
        activity.startActivityForResult(intent,requestCode);
        initialText =value;
        EditActivity.callback =callback;
        maxLength=length;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        setTheme(R.style.AppBaseThemeDark);

        title = getIntent().getStringExtra("title");
        initViews();
        // The cursor goes after the text, e.g. position 5 for "hello", and the delete button is
        // shown; with no initial text the field starts empty.
        if (initialText !=null){
            contentEdit.setText(initialText);
            contentEdit.setSelection(initialText.length());
            deleteButton.setVisibility(View.VISIBLE);
        }
        // Zero, also the value after a reset, means no limit; a limit of 20 makes the field drop
        // input past 20 characters.
        if (maxLength!=0){
            contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        contentEdit.addTextChangedListener(new EditTextWatcher(this));
    }

    private void initViews() {
        TemplateTitle titleview = (TemplateTitle) findViewById(R.id.editTitle);
        titleview.setTitleText(title);
        titleview.setMoreTextAction(this);

        contentEdit = (EditText) findViewById(R.id.editContent);
        //设置contentEdit获取焦点
        contentEdit.setFocusable(true);

        contentEdit.setFocusableInTouchMode(true);

        contentEdit.requestFocus();
        // The keyboard is forced open so typing can start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        deleteButton = (ImageView) findViewById(R.id.iv_delete);
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The static state is cleared so one editor's text, callback and limit do not carry over
        // into the next launch. A recreated editor still needs them.
        if (isFinishing()) {
            initialText =null;
            callback = null;
            maxLength=0;
        }
    }

    @Override
    public void onError(int code, String desc) {
        // The error code and description are ignored; the screen stays open with the text so the
        // user can submit again.
        Toast.makeText(this,getResources().getString(R.string.edit_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent();
        // The text is read when the save succeeds, not when submit was pressed.
        intent.putExtra(RESULT_KEY, contentEdit.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clears the text only; nothing is submitted.
                contentEdit.setText("");
                break;
            case R.id.txt_more:
                // This activity is passed as the TIMCallBack, so the callback's report lands in
                // onSuccess or onError.
                callback.submit(contentEdit.getText().toString(), this);
                break;

            default:
                break;
        }
    }
}
