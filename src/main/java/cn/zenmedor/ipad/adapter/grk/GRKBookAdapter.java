/*
 * Binds each ExamBook into a card showing the title, a cover requested for a 120dp size, and a tag
 * with the exam type's name only when the book has one. When there is no attachment, path stays
 * empty, so the image view still receives a URI on every bind rather than being skipped.
 */
package cn.zenmedor.ipad.adapter.grk;

import android.content.Context;
import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.grk.ExamBook;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 类描述：和课程的适配器使用的一样
 */

public class GRKBookAdapter extends BaseQuickAdapter<ExamBook, BaseViewHolder> {

    public GRKBookAdapter(Context context, List<ExamBook> data) {
        super(R.layout.item_grk_course, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamBook item) {
        helper.setText(R.id.tv_title, item.getTitle());
        SimpleDraweeView imageView = helper.getView(R.id.iv_img);
        //封面
        String path = "";
        if (item.getAttachment() != null) {
            // Uses getAutoImageSizeUrl rather than the by-width variant of the course adapters,
            // with 120dp converted to pixels for the current context.
            path = ImageViewUtils.getAutoImageSizeUrl(item.getAttachment().getFileRemotePath(), DensityUtil.dip2px(mContext, 120));
            LogUtil.e("111111111", path);
        }
        // Visibility is set on every bind, before the text, so a recycled row that showed a tagged
        // book hides the tag for an untagged one.
        helper.setVisible(R.id.tv_tag, item.getExamType() != null);
        if (item.getExamType() != null) {
            helper.setText(R.id.tv_tag, item.getExamType().getName());
        }
        imageView.setImageURI(Uri.parse(path));
    }
}
