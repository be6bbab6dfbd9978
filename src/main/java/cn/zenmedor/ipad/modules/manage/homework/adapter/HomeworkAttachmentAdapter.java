/*
 * Binds each Attachment to a row showing its remote file in a SimpleDraweeView, with the image URL
 * built by ImageUrlUtils from the attachment's remote path and a requested width of 200.
 */
package cn.zenmedor.ipad.modules.manage.homework.adapter;

import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeworkAttachmentAdapter extends BaseQuickAdapter<Attachment, BaseViewHolder> {

    public HomeworkAttachmentAdapter(List<Attachment> data) {
        super(R.layout.item_homework_attachment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Attachment item) {
        SimpleDraweeView sdvImage = helper.getView(R.id.iv_image);
        // The URL is rebuilt on every bind, so a recycled row always loads its current attachment.
        sdvImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlWithWidth(item.getFileRemotePath(), 200)));
    }
}
