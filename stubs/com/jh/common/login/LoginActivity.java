// Stand-in for the sign-in screen: a user id field and a button that logs that id in.
package com.jh.common.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class LoginActivity extends Activity {
    public EditText userIdField;
    public Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        userIdField = new EditText(this);
        userIdField.setHint("用户ID");
        loginButton = new Button(this);
        loginButton.setText("登录");
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = userIdField.getText().toString().trim();
                if (!TextUtils.isEmpty(id)) {
                    ILoginService.getIntance().login(id);
                    finish();
                }
            }
        });
        layout.addView(userIdField);
        layout.addView(loginButton);
        setContentView(layout);
    }
}
