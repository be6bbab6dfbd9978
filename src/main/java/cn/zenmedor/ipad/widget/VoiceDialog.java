/*
 * Bottom-anchored recording dialog with a two-state record button. The first tap asks the listener
 * to start recording and starts the audio animation; the second asks it to stop and keep the
 * recording, then dismisses the dialog. Cancel stops an active recording without keeping it, then
 * dismisses. The startRecorded flag alone tracks the state, so the listener never receives two
 * starts or two stops in a row from this class.
 */
package cn.zenmedor.ipad.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;

public class VoiceDialog extends BaseDialog {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tb_cancel)
    TextView tbCancel;
    @Bind(R.id.iv_audio)
    ImageView ivAudio;
    @Bind(R.id.tb_record)
    TextView tbRecord;
    private OnVoiceRecordListener onVoiceRecordListener;
    /**
     * True between a startRecord call and the matching stopRecord call.
     */
    private boolean startRecorded;
    private AnimationDrawable animationDrawable;

    public VoiceDialog(@NonNull Context context, String title) {
        super(context);
        // The animation list is set as the background so that getBackground returns it, which the
        // cast below relies on.
        ivAudio.setBackgroundResource(R.drawable.animate_audio_test_list);// 放背景
        animationDrawable = (AnimationDrawable) ivAudio.getBackground();
        // A null or empty title keeps the title text from the layout.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    public void setOnVoiceRecordListener(OnVoiceRecordListener onVoiceRecordListener) {
        this.onVoiceRecordListener = onVoiceRecordListener;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_voice;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @OnClick({R.id.tb_cancel, R.id.tb_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_cancel:
                // Only an active recording is stopped, with saved=false. The button and animation
                // are reset so the dialog is idle when it closes.
                if (startRecorded) {
                    if (onVoiceRecordListener != null) {
                        onVoiceRecordListener.stopRecord(false);
                    }
                    tbRecord.setText("录音");
                    tbRecord.setBackgroundResource(R.drawable.shape_radius150_solid_orange_fb7000);
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    startRecorded = false;
                }
                dismiss();
                break;
            case R.id.tb_record:
                if (!startRecorded) {
                    if (onVoiceRecordListener != null) {
                        onVoiceRecordListener.startRecord();
                    }
                    // After starting, the button is disabled with a paler background for 2000 ms,
                    // so a recording cannot be ended in its first two seconds; the delayed task
                    // re-enables it and restores the normal background.
                    tbRecord.setEnabled(false);
                    tbRecord.setText("结束");
                    tbRecord.setBackgroundResource(R.drawable.shape_radius150_solid_orange_ffdabd);
                    tbRecord.postDelayed(() -> {
                        tbRecord.setEnabled(true);
                        tbRecord.setBackgroundResource(R.drawable.shape_radius150_solid_orange_fb7000);
                    }, 2000);
                    if (animationDrawable != null) {
                        animationDrawable.start();
                    }
                    startRecorded = true;
                } else {
                    //录音结束
                    if (onVoiceRecordListener != null) {
                        // saved=true: ending with the record button keeps the recording, unlike
                        // cancel.
                        onVoiceRecordListener.stopRecord(true);
                    }
                    tbRecord.setText("录音");
                    tbRecord.setBackgroundResource(R.drawable.shape_radius150_solid_orange_fb7000);
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    startRecorded = false;
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for the host, which does the actual recording; this dialog only drives the buttons
     * and the animation.
     */
    public interface OnVoiceRecordListener {
        void startRecord();

        /**
         * 停止录制，是否保存
         *
         * @param saved 是否保存
         */
        void stopRecord(boolean saved);
    }
}
