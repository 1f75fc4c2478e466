/*
 * Shows a menu for the chat message passed in the "message" extra and finishes with the chosen
 * action as its result code: 1 for copy, 2 for delete. Copy appears only for text messages; delete
 * is always offered.
 */
package com.drabevo.airfares.hx.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.drabevo.airfares.R;

/**
 * 消息长按菜单: copy (text messages only) or delete the message in the "message" extra. The
 * choice is the result code.
 */
public class ContextMenuActivity extends Activity {

    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_context_menu);
        EMMessage message = getIntent().getParcelableExtra("message");
        View copy = findViewById(R.id.tvCopy);
        copy.setVisibility(message.getType() == EMMessage.Type.TXT ? View.VISIBLE : View.GONE);
        copy.setOnClickListener(v -> choose(RESULT_CODE_COPY));
        findViewById(R.id.tvDelete).setOnClickListener(v -> choose(RESULT_CODE_DELETE));
    }

    /**
     * Only a result code is set and no data intent, so the caller must still hold the message
     * itself.
     */
    private void choose(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
