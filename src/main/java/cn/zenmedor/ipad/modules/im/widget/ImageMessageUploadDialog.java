/*
 * Shows a progress dialog while a presenter uploads a list of local image files, then turns each
 * uploaded image into a chat image message. sendImages stores the paths and hands them to the
 * presenter. The presenter reports back through onProgress, sendImageMessage and
 * uploadImageFailed, and the first two post their work to the main thread. isShowUploadText
 * switches every title and progress text between upload wording and send wording. detach unbinds
 * the views and drops the presenter, after which sendImages and the cancel tap do nothing.
 */
package cn.zenmedor.ipad.modules.im.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.presentation.viewfeatures.ChatView;
import cn.zenmedor.ipad.modules.im.presenter.ImageMessageUploadPresenter;
import cn.zenmedor.ipad.modules.im.viewfeatures.ImageMessageUploadView;
import cn.zenmedor.ipad.modules.mine.collect.entity.UploadResourceItem;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * 图片消息上传对话框
 */
public class ImageMessageUploadDialog extends BaseDialog implements ImageMessageUploadView {

    /**
     * The owner is told about each uploaded image and about failure; isEndSendMessage marks the
     * result after which the dialog closes itself.
     */
    public interface ImageMessageUploadListener {

        void sendImageMessage(UploadResourceItem resourceItem, boolean isEndSendMessage);

        void uploadImageFailed(Throwable e);
    }

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.tb_cancel_send)
    TextView tbCancelSend;
    private ImageMessageUploadPresenter mPresenter;
    private ChatView chatView;
    /**
     * Used only for the total count in the progress title, so sendImages must set it before
     * progress arrives.
     */
    private List<String> imagePaths;
    /**
     * Stays false when the one-argument constructor is used on its own, which gives send wording.
     */
    private boolean isShowUploadText;
    private ImageMessageUploadListener imageMessageUploadListener;

    /**
     * Runs the plain constructor first, then swaps in upload wording when requested; otherwise the
     * layout's texts stay until the first progress update or dismiss.
     */
    public ImageMessageUploadDialog(@NonNull Context context, boolean isShowUploadText, ImageMessageUploadListener imageMessageUploadListener) {
        this(context);
        this.isShowUploadText = isShowUploadText;
        this.imageMessageUploadListener = imageMessageUploadListener;
        if(isShowUploadText){
            tvTitle.setText("正在上传");
            tvMessage.setText("当前上传进度");
            tbCancelSend.setText("取消上传");
        }
    }

    public ImageMessageUploadDialog(@NonNull Context context) {
        super(context);
        // Back presses and outside touches do not close it, so it closes only through the cancel
        // view, a failure or the final result.
        setCancelable(false);
        mPresenter = new ImageMessageUploadPresenter(this);
    }

    public void attachChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    @OnClick(R.id.tb_cancel_send)
    public void onViewClicked() {
        // Once detach has cleared the presenter, the tap does nothing and the dialog stays open.
        if (mPresenter != null) {
            mPresenter.cancelSend();
            dismiss();
        }
    }

    public void sendImages(List<String> paths) {
        imagePaths = paths;
        if (mPresenter != null) {
            mPresenter.uploadImages(paths);
        }
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {

    }

    @Override
    public void message(String message) {

    }

    @Override
    public void onProgress(long sent, long total, int position) {
        // Progress may arrive off the UI thread, so text updates are posted to the main looper.
        // Example: 512 of 2048 bytes sent for position 1 of three paths shows (2/3) and 25%.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Any exception, for example from views cleared by detach, is ignored. With total 0
            // the float division gives infinity or NaN, and the int cast turns that into
            // Integer.MAX_VALUE or 0 rather than throwing.
            try {
                if (isShowUploadText) {
                    tvTitle.setText(String.format("正在上传(%s/%s)", position + 1, imagePaths.size()));
                    tvMessage.setText(String.format("当前上传进度%s%s", (int) (sent * 1.0f / total * 100), "%"));
                } else {
                    tvTitle.setText(String.format("正在发送(%s/%s)", position + 1, imagePaths.size()));
                    tvMessage.setText(String.format("当前发送进度%s%s", (int) (sent * 1.0f / total * 100), "%"));
                }
            } catch (Exception e) {

            }
        });
    }

    @Override
    public void sendImageMessage(UploadResourceItem resourceItem, boolean isEndSendMessage) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The message body takes the uploaded item's remote path and image size, with ossImage
            // set to 0.
            ImageBody imageBody = new ImageBody();
            imageBody.imageUrl = resourceItem.fileRemotePath;
            imageBody.imageWidth = resourceItem.getImageWidth();
            imageBody.imageHeight = resourceItem.getImageHeight();
            imageBody.ossImage = 0;
            // The chat message goes out only when a chat view is attached and the builder returns
            // a message; the listener is told either way.
            if (chatView != null) {
                TIMMessage timMessage = CustomMessageBuilder.buildImageBodyMessage(imageBody);
                if(timMessage!=null){
                    chatView.sendMessage(timMessage);
                }
            }
            if (imageMessageUploadListener != null) {
                imageMessageUploadListener.sendImageMessage(resourceItem,isEndSendMessage);
            }
            // Earlier results leave the dialog showing progress for the remaining images.
            if (isEndSendMessage) {
                dismiss();
            }
        });
    }

    @Override
    public void uploadImageFailed(Throwable e) {
        if (imageMessageUploadListener != null) {
            imageMessageUploadListener.uploadImageFailed(e);
        }
        dismiss();
    }

    @Override
    public void detach() {
        ButterKnife.unbind(this);
        chatView = null;
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
    }

    @Override
    public void dismiss() {
        try {
            if (isShowUploadText) {
                tvTitle.setText("正在上传");
                tvMessage.setText("当前上传进度");
            } else {
                tvTitle.setText("正在发送");
                tvMessage.setText("当前发送进度");
            }
        } catch (Exception e) {

        }
        super.dismiss();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_im_image_message_upload;
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int initWidth() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int initWindowAnimations() {
        return -1;
    }
}
