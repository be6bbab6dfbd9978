/*
 * Centred dialog that shows a member's name and offers edit and reset actions. setMemberInfo fills
 * the header. onClick passes every tapped action to the registered listener, which tells the
 * actions apart by view id; the dialog itself closes only on cancel.
 */
package cn.zenmedor.ipad.modules.managev2.member.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;

public class ResetOperationDialog extends BaseDialog {

    @Bind(R.id.tv_user_info)
    TextView tvUserInfo;

    public ResetOperationDialog(@NonNull Context context) {
        super(context);
    }

    public void setMemberInfo(OrgMember member) {
        try {
            // Writes two lines: the true name, or the user name when the true name is empty, then
            // the user name. Any exception, such as one from a null member, leaves the text
            // unchanged.
            tvUserInfo.setText(String.format("%s\n%s", TextUtils.isEmpty(member.trueName) ? member.userName : member.trueName, member.userName));
        } catch (Exception e) {

        }
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int initWidth() {
        try {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // Takes 85% of the screen width, truncated: 2048 px gives 1740. If reading the metrics
            // throws, the dialog falls back to full width.
            return (int)(dm.widthPixels * 0.85f);
        }catch (Exception e) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    @OnClick({R.id.tb_cancel, R.id.tv_edit_archives, R.id.tv_reset_bind, R.id.tv_reset_password, R.id.tv_reset_phone, R.id.tv_reset_capture_count, R.id.tv_reset_error_password_count, R.id.tv_reset_name})
    public void onClick(View view) {
        // The listener runs before the switch, so it is told about cancel as well, before the
        // dialog is dismissed.
        if(viewClickListener != null) {
            viewClickListener.onDialogViewClick(view);
        }

        switch (view.getId()) {
            case R.id.tb_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_manage_v2_member_reset_operation;
    }

}
