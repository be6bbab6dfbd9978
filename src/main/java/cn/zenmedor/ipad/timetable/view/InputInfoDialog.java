/*
 * Single-field text dialog: type 1 edits a course name and any other type edits a course
 * description, which decides the title, the hint and the message code. Confirming posts the
 * trimmed text, possibly empty, to the Handler but leaves the dialog open; cancelling just
 * dismisses it.
 */
package cn.zenmedor.ipad.timetable.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zenmedor.ipad.R;

/**
 * 输入课程名称（type 1）或课程描述（type 2）的弹窗。确定后把输入的文字作为 obj 发给 handler，
 * what 为 COURSE_DESC 或 WORK_DESC，由页面收起弹窗。
 */
public class InputInfoDialog extends Dialog implements View.OnClickListener {

    public static final int COURSE_DESC = 121312;//修改课程名称
    public static final int WORK_DESC = 122113;//修改内容简介

    private Handler handler;
    private int type;
    private String content;
    private EditText etContent;

    public InputInfoDialog(Activity activity, Handler handler, int type, String content) {
        super(activity);
        this.handler = handler;
        this.type = type;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_timetable_input_info);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(type == 1 ? "课程名称" : "课程描述");
        etContent = (EditText) findViewById(R.id.et_content);
        etContent.setHint(type == 1 ? "请输入课程名称" : "请输入课程描述");
        if (content != null) {
            etContent.setText(content);
            // Places the cursor after the prefilled text so typing continues from the end.
            etContent.setSelection(content.length());
        }
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tv_sure and tv_cancel get this listener, so any other id means cancel, which closes
        // without sending anything.
        if (v.getId() == R.id.tv_sure) {
            String text = etContent.getText().toString().trim();
            // Type 1 maps to COURSE_DESC and any other type to WORK_DESC, matching the title
            // chosen in onCreate.
            handler.sendMessage(handler.obtainMessage(type == 1 ? COURSE_DESC : WORK_DESC, text));
        } else {
            dismiss();
        }
    }
}
