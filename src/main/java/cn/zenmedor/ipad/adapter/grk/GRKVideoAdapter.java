/*
 * Binds each ExamVideo into a row showing the title, a cover requested for a 150dp size, and an
 * exam type tag shown only when a type is present. The cover is set before the tag here, but as in
 * the other exam adapters every bind assigns the title, image URI and tag visibility, so recycled
 * rows carry nothing over.
 */
package cn.zenmedor.ipad.adapter.grk;

import android.content.Context;
import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.grk.ExamVideo;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GRKVideoAdapter extends BaseQuickAdapter<ExamVideo, BaseViewHolder> {

    public GRKVideoAdapter(Context context, List<ExamVideo> data) {
        super(R.layout.item_grk_video, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamVideo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        SimpleDraweeView imageView = helper.getView(R.id.iv_img);
        //封面
        String path = "";
        if (item.getAttachment() != null) {
            // 150dp is turned into pixels by DensityUtil with this adapter's context before being
            // handed to getAutoImageSizeUrl as the target size.
            path = ImageViewUtils.getAutoImageSizeUrl(item.getAttachment().getFileRemotePath(), DensityUtil.dip2px(mContext, 150));
            LogUtil.e("111111111", path);
        }
        // An item without an attachment reaches this with an empty path, so the view is still
        // given a URI instead of keeping the previous row's value untouched.
        imageView.setImageURI(Uri.parse(path));
        // Visibility is set unconditionally and the text only when a type exists; a hidden tag may
        // keep stale text, but it is not shown.
        helper.setVisible(R.id.tv_tag, item.getExamType() != null);
        if (item.getExamType() != null) {
            helper.setText(R.id.tv_tag, item.getExamType().getName());
        }

    }
}
