/*
 * Screen for editing a personal introduction. It receives the current text in the "introduce"
 * extra and shows it in the edit box with a character count out of 200. On back it returns the
 * edited text as "result_introduce" with RESULT_OK and then finishes.
 */
package com.norralix.app.articles.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.util.KeyboardManager;

public class MyIntroduceActivity extends BaseStatusBarActivity {

    EditText introduceEditText;
    TextView wordsCountText;

    private String introduce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_introduce);
        setTheme(R.style.AppBaseThemeDark);

        // This may be null when the caller sends no "introduce" extra; the prefill below is then
        // skipped and the count text keeps its layout value.
        introduce = getIntent().getStringExtra("introduce");

        initViews();
        if (introduce != null) {
            introduceEditText.setText(introduce);
            // Puts the cursor at the end of the prefilled text. For example, a 12-character
            // introduction gives cursor position 12 and the count "12/200".
            introduceEditText.setSelection(introduce.length());
            wordsCountText.setText(introduce.length() + "/200");
        }
    }

    private void initViews() {
        introduceEditText = (EditText) findViewById(R.id.et_introduce);
        wordsCountText = (TextView) findViewById(R.id.tv_words_number);

        findViewById(R.id.icon_app).setVisibility(View.GONE);
        findViewById(R.id.submit).setVisibility(View.GONE);

        TextView title = (TextView) findViewById(R.id.top_title);
        title.setText(getString(R.string.personal_introduce));

        // The watcher and the back-button listener are given this activity, which is how they can
        // reach finishWithIntroduce.
        introduceEditText.addTextChangedListener(new IntroduceTextWatcher(this));
        findViewById(R.id.iv_back).setOnClickListener(new IntroduceSaveClickListener(this));
    }


    /**
     * Returns whatever text is in the box, even unchanged or empty text. The keyboard is hidden
     * after finish() using the edit box.
     */
    final void finishWithIntroduce() {
        Intent data = new Intent();
        data.putExtra("result_introduce", introduceEditText.getText().toString());
        setResult(RESULT_OK, data);
        finish();
        KeyboardManager.hideKeyboard(this, introduceEditText);
    }

    @Override
    public void onBack() {
        // The result is set and finish() is requested before the base class's back handling runs.
        finishWithIntroduce();
        super.onBack();
    }
}
