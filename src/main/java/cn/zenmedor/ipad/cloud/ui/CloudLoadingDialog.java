/*
 * Shows a loading dialog that the user cannot cancel, with a title that falls back to "加载中···"
 * when the message is null or empty. The message may be set before the view exists. setMessage
 * stores it and writes it straight away only if tvTitle is already bound, and onShow writes the
 * stored message again when the dialog appears. ButterKnife binds tvTitle in onCreateView and
 * releases it in onDestroyView.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class CloudLoadingDialog extends BaseCloudDialog {

    private String message;

    /**
     * Safe to call before the view is created; the stored message is applied later in onShow.
     */
    public void setMessage(String message) {
        this.message = message;
        if (tvTitle != null) {
            tvTitle.setText(TextUtils.isEmpty(message) ? "加载中···" : message);
        }
    }

    @Bind(R.id.tv_title)
    TextView tvTitle;

    public CloudLoadingDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disabling cancel means only code can dismiss this dialog, not a back press or an outside
        // touch.
        this.setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // tvTitle stays null until this bind runs, which is why setMessage and onShow both check
        // it first.
        View view = inflater.inflate(R.layout.dialog_cloud_loading, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (tvTitle != null) {
            tvTitle.setText(TextUtils.isEmpty(message) ? "加载中···" : message);
        }
        super.onShow(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls tvTitle, so a later setMessage only stores the text.
        ButterKnife.unbind(this);
    }

}
