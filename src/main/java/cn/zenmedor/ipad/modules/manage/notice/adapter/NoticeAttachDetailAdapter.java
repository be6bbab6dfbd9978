/*
 * Renders a notice's attachments on the detail screen, choosing a layout by item type. Images are
 * scaled to nearly the full screen width, with a height taken from the attachment's own width and
 * height. Videos show a cover image, and file and link rows show a name with a section label. Type
 * 0 has a layout but no binding. The label on file and link rows appears only on the first row of
 * a run of same-type rows.
 */
package cn.zenmedor.ipad.modules.manage.notice.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeAttachmentBean;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NoticeAttachDetailAdapter extends BaseMultiItemQuickAdapter<NoticeAttachmentBean, BaseViewHolder> {
    /**
     * Target image width in pixels, computed once: the display width minus 30dp. Example: if 30dp
     * is 60 px on an 800 px wide display, images are 740 px wide.
     */
    int imageViewWidth;

    public NoticeAttachDetailAdapter(Context context, List<NoticeAttachmentBean> data) {
        super(data);
        // mContext must be set before the width calculation below, which uses it.
        this.mContext = context;
        // 0 链接 1 图片 2 视频 3 附件 4 网页
        addItemType(0, R.layout.item_dynamic_notice_attach_link);
        addItemType(1, R.layout.item_dynamic_notice_attach_image_detail);
        addItemType(2, R.layout.item_dynamic_notice_attach_video_detail);
        addItemType(3, R.layout.item_dynamic_notice_attach_link);
        addItemType(4, R.layout.item_dynamic_notice_attach_link);

        imageViewWidth = DensityUtil.getDisplayWidthPixels() - DensityUtil.dip2px(mContext, 30);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeAttachmentBean item) {
        // Despite its name, this holds the image height in pixels; 300 is used when the item has
        // no attachment.
        int position = 300;
        switch (item.getItemType()) {
            case 0:
                break;
            case 1:
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_image);
                String url = "null";
                if (item.attachment != null) {
                    url = item.attachment.getFileRemotePath();
                    url = ImageUrlUtils.getImageUrlWithWidth(url, imageViewWidth);
                    // The height is derived from the display width and the attachment's stored
                    // image dimensions, so the row reserves the right space before the image
                    // loads.
                    position = ImageViewUtils.getImageHeightByWidth(imageViewWidth, item.attachment.getImageWidthInteger(), item.attachment.getImageHeightInteger());
                }
                ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
                layoutParams.height = position;
                simpleDraweeView.setLayoutParams(layoutParams);
                simpleDraweeView.setImageURI(Uri.parse(url));
                break;
            case 2:
                simpleDraweeView = helper.getView(R.id.iv_image);
                url = "null";
                if (item.attachment != null) {
                    url = item.attachment.getFileRemotePath();
                    // 封面图为视频路径换成 .png 后缀
                    url = ImageUrlUtils.getImageUrlWithWidth(!TextUtils.isEmpty(url)
                            ? url.substring(0, url.lastIndexOf(".")) + ".png" : url, 300);
                }
                simpleDraweeView.setImageURI(Uri.parse(url));
                break;
            case 3:
                helper.setText(R.id.tv_name, item.attachment == null ? "" : item.attachment.getFileName());
                int pos = getData().indexOf(item);
                // The label shows unless the previous item has the same type. Example: for types
                // [1, 3, 3], the row at index 1 shows the label and the row at index 2 hides it.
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
                // Same run rule as file rows, applied to link rows.
                visible = !(pos > 0 && getData().get(pos - 1).getItemType() == item.getItemType());
                ImageView iconLink = helper.getView(R.id.iv_icon);
                iconLink.setImageResource(R.drawable.icon_link_gray);
                TextView tvLink = helper.getView(R.id.tv_type);
                tvLink.setText(BasicApplication.getContext().getString(R.string.attachment_lj));
                tvLink.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
