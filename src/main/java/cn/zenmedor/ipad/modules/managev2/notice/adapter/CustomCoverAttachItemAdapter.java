/*
 * Binds a notice's cover attachments to a multi-type list and handles taps on them. The item type
 * picks the row layout: images and videos show width-sized thumbnails, while files and links show
 * a name row. For files and links, a type label appears only on the first row of each run of the
 * same type. The adapter listens to its own item clicks and uses fileType to open an image pager
 * over all image items, a video player, a file preview or a web page. For images and video it
 * first posts a close-dialog event on EventBus. The notice id given at construction, or set later,
 * is passed on to the image pager.
 */
package cn.zenmedor.ipad.modules.managev2.notice.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.modules.common.activity.FileContentPreviewActivity;
import cn.zenmedor.ipad.modules.manage.notice.activity.NoticeImagePagerActivity;
import cn.zenmedor.ipad.modules.manage.notice.activity.NoticeWebContentActivity;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeAttachmentBean;
import cn.zenmedor.ipad.modules.managev2.notice.entity.NoticeCloseDialogEvent;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 附件适配器
 */
public class CustomCoverAttachItemAdapter extends BaseMultiItemQuickAdapter<CustomCoverAttachment, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Sent to the image pager as the "noticeId" extra; setNoticeId changes it for clicks made
     * afterwards.
     */
    private int noticeId;

    /**
     * Registers the adapter as its own click listener before the layouts are mapped: type 1 uses
     * the image layout, 2 the video layout, and 0, 3 and 4 share the link layout.
     */
    public CustomCoverAttachItemAdapter(Context mContext, int noticeId, List<CustomCoverAttachment> list) {
        super(list);
        setOnItemClickListener(this);
        // mContext is the base adapter's field; onItemClick starts every activity from it.
        this.mContext = mContext;
        this.noticeId = noticeId;
        addItemType(0, R.layout.item_dynamic_notice_attach_link);
        addItemType(1, R.layout.item_dynamic_notice_attach_image);
        addItemType(2, R.layout.item_dynamic_notice_attach_video);
        addItemType(3, R.layout.item_dynamic_notice_attach_link);
        addItemType(4, R.layout.item_dynamic_notice_attach_link);
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomCoverAttachment item) {
        TextView textView;
        ImageView imageView;
        boolean isShow;
        int position;
        switch (item.getItemType()) {
            case 1:
                SimpleDraweeView frescoImageView = helper.getView(R.id.iv_image);
                // An item without an attachment falls back to its coverUrl, so a plain cover image
                // still shows at the 150-pixel width.
                if (item.attachment == null) {
                    frescoImageView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlWithWidth(item.coverUrl, 150)));
                } else {
                    frescoImageView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlWithWidth(item.attachment.getFileRemotePath(), 150)));
                }
                break;
            case 2:
                SimpleDraweeView frescoImageView1 = helper.getView(R.id.iv_image);
                // A video with no attachment gets no cover set at all.
                if (item.attachment != null) {
                    // 视频封面：同名 .png
                    String fileUrl = item.attachment.getFileRemotePath();
                    if (!TextUtils.isEmpty(fileUrl))
                        fileUrl = fileUrl.substring(0, fileUrl.lastIndexOf(".")) + ".png";
                    frescoImageView1.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlWithWidth(fileUrl, 300)));
                }
                break;
            case 3:
                helper.setText(R.id.tv_name, item.attachment == null ? "" : item.attachment.getFileName());
                // indexOf returns the first matching entry, so an item that appears twice takes
                // its label state from its first occurrence.
                position = getData().indexOf(item);
                // 只在同类型分组的第一项显示类型标签
                isShow = !(position > 0 && getData().get(position - 1).getItemType() == item.getItemType());
                imageView = helper.getView(R.id.iv_icon);
                imageView.setImageResource(R.drawable.icon_cloud_file_normal);
                textView = helper.getView(R.id.tv_type);
                textView.setText(BasicApplication.getContext().getString(R.string.attachment_fj));
                textView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
            case 4:
                helper.setText(R.id.tv_name, item.url);
                position = getData().indexOf(item);
                isShow = !(position > 0 && getData().get(position - 1).getItemType() == item.getItemType());
                imageView = helper.getView(R.id.iv_icon);
                imageView.setImageResource(R.drawable.icon_link_gray);
                textView = helper.getView(R.id.tv_type);
                textView.setText(BasicApplication.getContext().getString(R.string.attachment_lj));
                textView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The branch is chosen by fileType, not by the item type that convert uses for layout.
        CustomCoverAttachment noticeAttachmentBean = getItem(position);
        switch (noticeAttachmentBean.fileType) {
            case 1:
                List<NoticeAttachmentBean> noticeAttachments = new ArrayList<>();
                // index counts only image items, so it is the clicked image's position in the
                // pager list. For data [link, imageA, video, imageB], clicking imageB gives the
                // list [A, B] and index 1.
                int index = 0;
                int i=0;
                for (CustomCoverAttachment item : getData()) {
                    if (item.fileType == 1) {
                        noticeAttachments.add(new NoticeAttachmentBean(item));
                        // Compared by reference, so only the clicked object itself sets the index.
                        if (noticeAttachmentBean == item) index = i;
                        i++;
                    }
                }
                // The image list goes through IntentHelper rather than as an intent extra; it must
                // be set before the pager starts.
                IntentHelper.setNoticeAttachmentList(noticeAttachments);
                // The close event is posted only before the image and video viewers open; files
                // and links leave it unposted.
                EventBus.getDefault().post(new NoticeCloseDialogEvent());
                mContext.startActivity(new Intent(mContext, NoticeImagePagerActivity.class).putExtra("position", index).putExtra("noticeId", noticeId).putExtra("isShowDialog", true));
                break;
            case 2:
                EventBus.getDefault().post(new NoticeCloseDialogEvent());
                // Plays the attachment's remote path, or coverUrl when there is no attachment.
                mContext.startActivity(new Intent(mContext, VideoSharePlayActivity.class).putExtra("videoUrl", noticeAttachmentBean.attachment == null ? noticeAttachmentBean.coverUrl : noticeAttachmentBean.attachment.getFileRemotePath()).putExtra("isShowDialog", true));
                break;
            case 3:
                // A file item without an attachment does nothing when tapped.
                if (noticeAttachmentBean.attachment == null) break;
                mContext.startActivity(new Intent(mContext, FileContentPreviewActivity.class).putExtra("fileUrl", noticeAttachmentBean.attachment.getFileRemotePath()).putExtra("fileName", noticeAttachmentBean.attachment.getFileName()).putExtra("fileSize", noticeAttachmentBean.attachment.getFileSize()));
                break;
            case 4:
                // Opens the link's url in the notice web page.
                mContext.startActivity(new Intent(mContext, NoticeWebContentActivity.class).putExtra("url", noticeAttachmentBean.url));
                break;
        }
    }

}
