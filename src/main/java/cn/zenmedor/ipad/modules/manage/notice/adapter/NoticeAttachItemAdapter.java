/*
 * Shows a notice's attachments as a compact list and opens the matching viewer when a row is
 * tapped. The adapter registers itself as its own item click listener. Rendering picks a layout
 * from getItemType, while taps switch on contentType to open a web page, a file preview, an image
 * pager or a video player. noticeId is passed on to the image pager and can be replaced through
 * setNoticeId when the adapter is reused for another notice.
 */
package cn.zenmedor.ipad.modules.manage.notice.adapter;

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
import cn.zenmedor.ipad.modules.common.activity.FileContentPreviewActivity;
import cn.zenmedor.ipad.modules.manage.notice.activity.NoticeImagePagerActivity;
import cn.zenmedor.ipad.modules.manage.notice.activity.NoticeWebContentActivity;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeAttachmentBean;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class NoticeAttachItemAdapter extends BaseMultiItemQuickAdapter<NoticeAttachmentBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{
    /**
     * Only read when an image is tapped, where it is sent to the image pager.
     */
    private int noticeId;

    public NoticeAttachItemAdapter(Context context,int noticeId, List<NoticeAttachmentBean> data) {
        super(data);
        // Each instance handles its own taps, so callers need not attach a click listener.
        setOnItemClickListener(this);
        this.mContext = context;
        this.noticeId = noticeId;
        // 0 链接 1 图片 2 视频 3 附件 4 网页
        addItemType(0, R.layout.item_dynamic_notice_attach_link);
        addItemType(1, R.layout.item_dynamic_notice_attach_image);
        addItemType(2, R.layout.item_dynamic_notice_attach_video);
        addItemType(3, R.layout.item_dynamic_notice_attach_link);
        addItemType(4, R.layout.item_dynamic_notice_attach_link);

    }
    /**
     * Affects only image taps made after the call; rows already bound are not redrawn.
     */
    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeAttachmentBean item) {
        switch (item.getItemType()) {
            case 0:
                break;
            case 1:
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_image);
                String url;
                if (item.attachment != null) {
                    url = item.attachment.getFileRemotePath();
                    // Thumbnails are requested at a fixed width of 150, unlike the detail adapter,
                    // which uses the screen width.
                    url = ImageUrlUtils.getImageUrlWithWidth(url, 150);
                    simpleDraweeView.setImageURI(Uri.parse(url));
                }
                break;
            case 2:
                simpleDraweeView = helper.getView(R.id.iv_image);
                if (item.attachment != null) {
                    url = item.attachment.getFileRemotePath();
                    // 封面图为视频路径换成 .png 后缀
                    url = ImageUrlUtils.getImageUrlWithWidth(!TextUtils.isEmpty(url)
                            ? url.substring(0, url.lastIndexOf(".")) + ".png" : url, 300);
                    simpleDraweeView.setImageURI(Uri.parse(url));
                }
                break;
            case 3:
                helper.setText(R.id.tv_name, item.attachment == null ? "" : item.attachment.getFileName());
                int pos = getData().indexOf(item);
                // The section label appears only when the previous item's type differs, so a run
                // of file rows shows one header.
                boolean visible = !(pos > 0 && getData().get(pos - 1).getItemType() == item.getItemType());
                ImageView icon = helper.getView(R.id.iv_icon);
                icon.setImageResource(R.drawable.icon_cloud_file_normal);
                TextView tvType = helper.getView(R.id.tv_type);
                tvType.setText(BasicApplication.getContext().getString(R.string.attachment_fj));
                tvType.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 4:
                helper.setText(R.id.tv_name, item.url);
                pos = getData().indexOf(item);
                // Link rows follow the same run rule, using their own label text and icon.
                visible = !(pos > 0 && getData().get(pos - 1).getItemType() == item.getItemType());
                ImageView iconLink = helper.getView(R.id.iv_icon);
                iconLink.setImageResource(R.drawable.icon_link_gray);
                TextView tvLink = helper.getView(R.id.tv_type);
                tvLink.setText(BasicApplication.getContext().getString(R.string.attachment_lj));
                tvLink.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoticeAttachmentBean item = getItem(position);
        // Taps switch on contentType, while convert uses getItemType; a tap on type 0, or on any
        // other value, does nothing.
        switch (item.contentType) {
            case 4:
                mContext.startActivity(new Intent(mContext, NoticeWebContentActivity.class).putExtra("url", item.url));
                break;
            case 3:
                // File items without an attachment have no click action.
                if (item.attachment == null) break;
                // The preview screen receives the file's remote path, name and size as separate
                // extras.
                mContext.startActivity(new Intent(mContext, FileContentPreviewActivity.class).putExtra("fileUrl", item.attachment.getFileRemotePath()).putExtra("fileName", item.attachment.getFileName()).putExtra("fileSize", item.attachment.getFileSize()));
                break;
            case 1:
                // All image items are collected in adapter order so the pager can swipe among
                // them. The position sent is the index within images only. Example: for data
                // [file, image A, link, image B], tapping B sends position 1.
                List<NoticeAttachmentBean> imageList = new ArrayList<>();
                for (NoticeAttachmentBean bean : getData()){
                    if (bean.contentType == 1) imageList.add(bean);
                }
                // The image list is stored through IntentHelper rather than placed in the intent,
                // and it is set before the pager is started.
                IntentHelper.setNoticeAttachmentList(imageList);
                mContext.startActivity(new Intent(mContext, NoticeImagePagerActivity.class).putExtra("position", imageList.indexOf(item)).putExtra("noticeId",noticeId));
                break;
            case 2:
                // Without an attachment, the player receives an empty video URL.
                mContext.startActivity(new Intent(mContext, VideoSharePlayActivity.class).putExtra("videoUrl", item.attachment == null ? "" : item.attachment.getFileRemotePath()));
                break;
        }
    }
}
