/*
 * Takes the text when submit is pressed, trims it and refuses an empty one locally. Otherwise it
 * sends the text with the logged-in member and keeps the screen open when the server's result is
 * not a success. The title comes from an overridable hook, so a subclass can reuse the whole form
 * under another heading.
 */
package cn.zenmedor.ipad.activity.mime;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.mine.MineHelper;
import cn.zenmedor.ipad.util.HttpSee;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

/**
 * Sends the text typed in as a suggestion (MineHelper.getFeedBack) and closes on success.
 */
public class FeedBackActivity extends BasicActivity {
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_form);
        // getScreenTitle is called here, during onCreate, so overrides must not depend on state
        // that is set later.
        initToolbar((Toolbar) findViewById(R.id.toolbar), true, true, getScreenTitle());
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(etContent.getText().toString().trim());
            }
        });
    }

    protected String getScreenTitle() {
        return "意见反馈";
    }

    private void submit(String text) {
        // Text of only spaces is empty after trimming and is caught here, before any request.
        if (TextUtils.isEmpty(text)) {
            showToast("请输入内容");
            return;
        }
        MineHelper.getFeedBack(member, text, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A failed result leaves the screen and the text in place so the member can try
                // again.
                if (HttpSee.isSuccess(JSONObject.parseObject(response.body()).getString("result"))) {
                    showToast("提交成功");
                    finish();
                } else {
                    showToast("提交失败");
                }
            }
        });
    }
}
