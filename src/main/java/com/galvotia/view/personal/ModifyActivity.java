/*
 * Edits one text field of the profile. The caller passes a heading in "name" and the current text
 * in "context", and gets the edited text back in "context" with RESULT_OK.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 修改资料的一项 (nickname, title, real name, email, signature, industry, company, position): shows
 * the field's name and current text; 保存 hands the edited text back to ModifyingDataActivity as
 * "context".
 */
public class ModifyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify;
    }

    @Override
    public void initView() {
        TextView id_tv_title_mdf = findViewById(R.id.id_tv_title_mdf);
        EditText id_et_content_mdf = findViewById(R.id.id_et_content_mdf);
        id_tv_title_mdf.setText(getIntent().getStringExtra("name"));
        id_et_content_mdf.setText(getIntent().getStringExtra("context"));
        // Back finishes without setResult, so the caller gets RESULT_CANCELED and no data.
        findViewById(R.id.ib_back_mdf).setOnClickListener(v -> finish());
        // 保存
        findViewById(R.id.id_tv_save_mdf).setOnClickListener(v -> {
            Intent data = new Intent();
            // The text is trimmed, so an all-space entry comes back as an empty string, and that
            // still counts as a save.
            data.putExtra("context", id_et_content_mdf.getText().toString().trim());
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
