/*
 * Wraps an IM file message, built either from a received message or from a local path to send.
 * showMessage inflates a card with the file's icon, name, formatted size and summary into the
 * bubble. A tap puts this single message into MessageBucket and opens BrowseFileActivity, which
 * takes the message from there rather than from an extra.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.ui.activity.browse.BrowseFileActivity;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.im.util.FileMessageUtil;
import cn.zenmedor.ipad.im.util.FileUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;

import java.io.File;
import java.util.Collections;

/**
 * 文件消息，点击后在文件页下载、预览
 */
public class IMFileMessage extends IMMessage {

    public IMFileMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * For sending: the element's file name is the last path part, so "/sdcard/docs/report.pdf"
     * gives "report.pdf".
     */
    public IMFileMessage(String path) {
        message = new TIMMessage();
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(path);
        elem.setFileName(new File(path).getName());
        message.addElement(elem);
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder holder, final Context context) {
        clearView(holder);
        if (checkRevoke(holder)) return;
        // The first element must be a TIMFileElem; the cast is unchecked.
        TIMFileElem elem = (TIMFileElem) message.getElement(0);
        // Inflated with the application context and no parent; it is attached to the bubble only
        // after the listener is set.
        View view = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_file, null);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(FileMessageUtil.getIconResId(elem));
        ((TextView) view.findViewById(R.id.tv_name)).setText(elem.getFileName());
        ((TextView) view.findViewById(R.id.tv_size)).setText(FileUtil.formatFileSize(elem.getFileSize()));
        ((TextView) view.findViewById(R.id.tv_desc)).setText(getSummary());
        FrameLayout bubbleContainerView = getBubbleContainerView(holder);
        bubbleContainerView.setOnClickListener(v -> {
            // 文件页从 MessageBucket 取这条消息
            MessageBucket.setTimMessageList(Collections.singletonList(message));
            // No extras are passed; the file page depends on MessageBucket having been set on the
            // line before.
            context.startActivity(new Intent(context, BrowseFileActivity.class));
        });
        bubbleContainerView.addView(view);
        // Sending or failed state is updated after the card is in place.
        showStatus(holder);
    }

    @Override
    public void showMessage(BaseViewHolder holder, Context context) {

    }

    @Override
    public String getSummary() {
        String revokeSummary = getRevokeSummary();
        if (revokeSummary != null) return revokeSummary;
        return "[文件]";
    }

    @Override
    public void save() {

    }
}
