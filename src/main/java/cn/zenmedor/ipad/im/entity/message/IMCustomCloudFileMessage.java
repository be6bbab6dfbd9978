/*
 * Shows a custom chat message that shares a file from cloud storage. The constructor decodes the
 * first element's JSON payload once. showMessage then clears the bubble, bails out for revoked
 * messages, and fills a file card from that data. It also makes the bubble open
 * FileContentPreviewActivity when tapped. getSummary derives a label from the file name's
 * extension, and the same label appears on the card.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.custom.CustomCloudFileContent;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.im.util.FileMessageUtil;
import cn.zenmedor.ipad.modules.common.activity.FileContentPreviewActivity;
import cn.zenmedor.ipad.util.FileUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 云空间文件分享的消息
 */
public class IMCustomCloudFileMessage extends IMMessage {

    //文件对象
    private CustomCloudFileContent customCloudFileContent;
    /**
     * Copied from the parsed content in the constructor; stays null when the payload cannot be
     * parsed.
     */
    private String contentType;

    /**
     * Only element 0 is inspected. The payload is JSON twice over: CustomContentRoot carries
     * content as a string, which is parsed again into the file content. Any exception, such as
     * malformed JSON or a null root, is printed and swallowed, leaving the fields null for later
     * null checks.
     */
    public IMCustomCloudFileMessage(TIMMessage message) {
        this.message = message;
        TIMElem elem = message.getElement(0);
        //自定义消息
        if (elem != null && elem instanceof TIMCustomElem) {
            // The raw bytes become a String with the platform default charset before JSON parsing.
            byte[] data = ((TIMCustomElem) elem).getData();
            //获取自定义消息数据
            String customHistoryMessageStr = new String(data);
            try {
                CustomContentRoot root = JSONObject.parseObject(customHistoryMessageStr, CustomContentRoot.class);
                // root.content is itself a JSON string, hence the second parse.
                customCloudFileContent = JSONObject.parseObject(root.content, CustomCloudFileContent.class);

                contentType = customCloudFileContent.contentType;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing is persisted for this message type.
     */
    @Override
    public void save() {

    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder holder, Context context) {

        //清除气泡及状态UI
        clearView(holder);

        // checkRevoke handles the revoked display itself, so the file card is never inflated for a
        // revoked message.
        if (checkRevoke(holder)) {
            return;
        }

        View view = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_file, null);

        // With no parsed content the bubble stays empty, but showStatus below still runs.
        if (customCloudFileContent != null) {

            ImageView iconImg = view.findViewById(R.id.iv_icon);
            TextView nameTv = view.findViewById(R.id.tv_name);
            TextView sizeTv = view.findViewById(R.id.tv_size);
            TextView typeTv = view.findViewById(R.id.tv_desc);

            // The icon is picked from the file name, falling back to the key when the name is
            // empty.
            iconImg.setImageResource(FileMessageUtil.getIconResId(TextUtils.isEmpty(customCloudFileContent.fileName) ? customCloudFileContent.key : customCloudFileContent.fileName));
            // A placeholder label is shown when the name is empty.
            nameTv.setText(TextUtils.isEmpty(customCloudFileContent.fileName) ? "文件名" : customCloudFileContent.fileName);
            sizeTv.setText(FileUtil.formatFileSize(customCloudFileContent.fileSize));
            typeTv.setText(getSummary());

            FrameLayout bubbleContainerView = getBubbleContainerView(holder);
            bubbleContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navToPreView(context);
                }
            });
            bubbleContainerView.addView(view);
        }

        showStatus(holder);
    }

    /**
     * Navigation needs a non-null context, parsed content and a non-empty file name; the key is
     * passed on as the fileUrl extra.
     */
    private void navToPreView(Context context) {

        if (context != null && customCloudFileContent != null) {

            // A card showing the placeholder name therefore does nothing when tapped.
            if (TextUtils.isEmpty(customCloudFileContent.fileName)) return;

            context.startActivity(new Intent(context, FileContentPreviewActivity.class)
                    .putExtra("fileUrl", customCloudFileContent.key)
                    .putExtra("fileName", customCloudFileContent.fileName)
                    .putExtra("fileSize", customCloudFileContent.fileSize));
        }
    }

    /**
     * The label comes from the text after the last dot, lowercased. For example, "Plan.DOCX" gives
     * "docx" and then "WORD云文件". With no dot, lastIndexOf returns -1, so the whole name is used:
     * "notes" falls to the default "云文件". A null name throws inside the try and leaves type null,
     * and a trailing dot leaves it empty; both return "文件".
     */
    @Override
    public String getSummary() {
        if (customCloudFileContent != null) {
            String type = null;
            try {
                type = customCloudFileContent.fileName.substring(customCloudFileContent.fileName.lastIndexOf(".") + 1).toLowerCase();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(type)) {
                return "文件";
            }
            switch (type) {
                case "doc":
                case "docx":
                    return "WORD云文件";
                case "xls":
                case "xlsx":
                    return "EXCEL云文件";
                case "ppt":
                case "pptx":
                    return "PPT云文件";
                case "txt":
                    return "TXT云文件";
                case "csv":
                    return "CSV云文件";
                case "pdf":
                    return "PDF云文件";
                default:
                    return "云文件";
            }
        } else {
            return "云文件";
        }
    }

    /**
     * Does nothing for this type; rendering goes through the IMChatMessageListAdapter overload.
     */
    @Override
    public void showMessage(BaseViewHolder holder, Context context) {

    }

}
