/*
 * Reads a group name and creates the group through the Hyphenate group manager on a background
 * thread. The outcome is reported back on the UI thread. Success sets RESULT_OK and closes the
 * screen, while failure shows the error text and keeps the screen open for another try.
 */
package cn.zenmedor.ipad.activity.concat;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.exceptions.HyphenateException;

/**
 * Creates a Hyphenate chat group with the name typed in and returns RESULT_OK; the group list
 * (EaseGroupActivity) shows it on its next refresh.
 */
public class EaseNewGroupActivity extends BasicActivity {
    private EditText etGroupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ease_new_group);
        initToolbar((Toolbar) findViewById(R.id.toolbar), true, true, "新建群组");
        etGroupName = (EditText) findViewById(R.id.et_group_name);
        findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroup(etGroupName.getText().toString().trim());
            }
        });
    }

    private void createGroup(final String name) {
        // A name that is empty after trimming is refused before any network work starts.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入群名称");
            return;
        }
        // createGroup blocks and throws on failure, so it runs off the main thread; each tap
        // starts its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMGroupOptions options = new EMGroupOptions();
                    // A private group whose members may invite others.
                    options.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
                    // Created with an empty description, no initial members and an empty invite
                    // reason.
                    EMClient.getInstance().groupManager().createGroup(name, "", new String[0], "", options);
                    // setResult and finish touch the activity, so they are posted back to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                } catch (final HyphenateException e) {
                    // The exception is final so that the UI-thread runnable can read its message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("创建失败：" + e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }
}
