/*
 * Wraps a voice chat message: one constructor builds an outgoing sound element from a recorded
 * file path and duration, the other wraps a received TIMMessage. showMessage inflates a left or
 * right bubble depending on the sender and shows the duration; on received messages it also shows
 * an unread dot driven by the read state. A tap hides the dot and calls playAudio. playAudio
 * copies the sound into a temp file, plays it through the shared MediaUtil instance and runs the
 * icon's frame animation until the player reports a stop. Element 0 is cast to TIMSoundElem
 * wherever the sound is read.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.im.util.FileUtil;
import cn.zenmedor.ipad.im.util.MediaUtil;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.ext.message.TIMMessageExt;

import java.io.File;
import java.io.FileInputStream;

public class IMVoiceMessage extends IMMessage {
    /**
     * Log tag taken from the runtime class name.
     */
    private String TAG = this.getClass().getName();

    public IMVoiceMessage(long duration, String path) {
        message = new TIMMessage();
        TIMSoundElem soundElem = new TIMSoundElem();
        soundElem.setPath(path);
        soundElem.setDuration(duration);
        message.addElement(soundElem);
    }

    public IMVoiceMessage(TIMMessage timMessage) {
        message = timMessage;
    }

    @Override
    public String getSummary() {
        String revokeSummary = getRevokeSummary();
        // A revoked message shows the revoke summary instead of the voice label.
        if (revokeSummary != null) return revokeSummary;

        return BasicApplication.getContext().getString(R.string.summary_voice);
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder holder, final Context context) {
        clearView(holder);

        if (checkRevoke(holder)) return;

        View voiceView;
        if (!this.isSelf()) {
            voiceView = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_voice_left, null);
        } else {
            voiceView = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_voice_right, null);
        }
        ImageView voiceIcon = voiceView.findViewById(R.id.iv_voice_icon);
        // The cast requires the icon's background to be an AnimationDrawable; playAudio starts it
        // and resets it to frame 0 on stop.
        final AnimationDrawable frameAnimation = (AnimationDrawable)voiceIcon.getBackground();
        TextView duration = voiceView.findViewById(R.id.tv_duration);
        duration.setText(((TIMSoundElem) message.getElement(0)).getDuration() + "’");

        View view = null;
        if (!this.isSelf()) {
            view = voiceView.findViewById(R.id.view_point);
            TIMMessageExt messageExt = new TIMMessageExt(message);
            // The unread dot exists only for received messages; for own messages view stays null.
            view.setVisibility(messageExt.isRead() ? View.GONE : View.VISIBLE);
        }

        FrameLayout bubbleContainerView = getBubbleContainerView(holder);
        if (bubbleContainerView != null) {
            bubbleContainerView.addView(voiceView);

            // Final copy for the listener; null means the click only plays audio.
            final View viewPoint = view;
            bubbleContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the dot in this view only; the next bind shows it again from the read
                    // flag.
                    if (viewPoint != null) viewPoint.setVisibility(View.GONE);
                    playAudio(frameAnimation);
                }
            });
        }

        showStatus(holder);
    }

    @Override
    public void save() {}

    @Override
    public void showMessage(BaseViewHolder holder, Context context) {}

    private void playAudio(final AnimationDrawable frameAnimation) {
        TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
        // Each play uses a new temp file for the audio.
        final File tempAudio = FileUtil.getTempFile(FileUtil.FileType.AUDIO);
        // Errors are ignored, so a failed fetch plays nothing and leaves the icon still.
        elem.getSoundToFile(tempAudio.getAbsolutePath(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {
                try {
                    FileInputStream fis = new FileInputStream(tempAudio);
                    MediaUtil.getInstance().play(fis);
                    frameAnimation.start();

                    // Registered after playback starts; on stop, the animation halts and shows its
                    // first frame again.
                    MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                        @Override
                        public void onStop() {
                            frameAnimation.stop();
                            frameAnimation.selectDrawable(0);
                        }
                    });
                } catch (Exception e) {
                    // Failures such as an unreadable temp file are only logged.
                    LogUtil.e(TAG, "Exception getSoundToFile:" + e.getMessage());
                }
            }
        });
    }
}
