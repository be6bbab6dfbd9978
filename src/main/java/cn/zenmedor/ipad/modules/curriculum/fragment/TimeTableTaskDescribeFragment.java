/*
 * Text entry dialog driven only by its arguments. newInstance stores a title, a type number and
 * any existing text; initView shows them; confirm hands the trimmed text and that same type back
 * to the host. The host is the activity, picked up in onAttach if it implements ConfirmListener.
 */
package cn.zenmedor.ipad.modules.curriculum.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialogFragmentMVP;

/**输入课程标题或任务描述的弹框：确定后把文字和打开时的 type 交给宿主页面
 */
public class TimeTableTaskDescribeFragment extends BaseDialogFragmentMVP {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_sure)
    TextView tvSure;

    /**
     * Null when the activity does not implement ConfirmListener. Confirm then only closes the
     * dialog.
     */
    ConfirmListener confirmListener;

    /**
     * 宿主页面实现：type 1 为课程标题，2 为任务描述
     */
    public interface ConfirmListener {
        void onClickComplete(String content, int type);
    }

    /**
     * content may be null to start with an empty box. type is returned unchanged on confirm.
     */
    public static TimeTableTaskDescribeFragment newInstance(String title, int type, String content) {
        TimeTableTaskDescribeFragment fragment = new TimeTableTaskDescribeFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("type", type);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_table_task_describe;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ConfirmListener) {
            confirmListener = (ConfirmListener) context;
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText(getArguments().getString("title"));
        String content = getArguments().getString("content");
        // Null content leaves the box empty and the cursor at the start.
        if (content != null) {
            etContent.setText(content);
            // Puts the cursor after the last character, for example index 5 for "Maths", so typing
            // appends.
            etContent.setSelection(content.length());
        }
    }

    /**
     * Nothing to load. No presenter is created for this dialog.
     */
    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                if (confirmListener != null) {
                    // trim() strips leading and trailing spaces, so "  Art  " arrives as "Art" and
                    // input of only spaces arrives as an empty string.
                    confirmListener.onClickComplete(etContent.getText().toString().trim(), getArguments().getInt("type"));
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
