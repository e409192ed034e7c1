// Stand-in for the Sobot customer-service SDK's chat screen. The SDK and its service can't be had
// here: this is a plain screen with the conversation's title, the user it was opened for, a text
// field and a send button; sent messages are listed, and no one answers.
package com.sobot.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SobotChatActivity extends Activity {

    public static final String EXTRA_USER_ID = "sobot_user_id";
    public static final String EXTRA_USER_NAME = "sobot_user_name";
    public static final String EXTRA_URL = "sobot_url";

    /** Opens the chat screen for a user; url is the page the conversation came from (may be empty). */
    public static void start(Context context, String userId, String userName, String url) {
        Intent intent = new Intent(context, SobotChatActivity.class)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_USER_NAME, userName)
                .putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("在线客服");
        title.setTextSize(18);
        TextView user = new TextView(this);
        user.setText(String.valueOf(getIntent().getStringExtra(EXTRA_USER_NAME)));
        final LinearLayout messages = new LinearLayout(this);
        messages.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setId(getResources().getIdentifier("sobot_chat_input", "id", getPackageName()));
        input.setHint("请输入您的问题");
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                TextView message = new TextView(this);
                message.setText(text);
                messages.addView(message);
                input.setText("");
            }
        });
        root.addView(title);
        root.addView(user);
        root.addView(messages);
        root.addView(input);
        root.addView(send);
        setContentView(root);
    }
}
