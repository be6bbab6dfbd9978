/*
 * Binds each LessonModel to a lesson tile that shows its name and a cover image sized to the image
 * view's layout width. Taps on the collect icon go to the adapter's child-click listener.
 * Exceptions while loading the image are printed, and binding goes on.
 */
package cn.zenmedor.ipad.adapter.lesson;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.LessonModel;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LessonAdapter extends BaseQuickAdapter<LessonModel, BaseViewHolder> {
    public LessonAdapter(List<LessonModel> lessonModelList) {
        super(R.layout.item_lesson, lessonModelList);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonModel item) {
        SimpleDraweeView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        // The layout-param width, in pixels, is the width passed when building the image URL.
        int width = iv_icon.getLayoutParams().width;
        int height = iv_icon.getLayoutParams().height;
        helper.addOnClickListener(R.id.iv_collect);
        // A null name leaves the text view unchanged.
        if (item.getName() != null) {
            tv_name.setText(item.getName());
        }

        try {
            // With no attachment the image is cleared; an attachment with an empty path
            // gets the fixed placeholder.
            if (item.getAttachment() != null) {
                String fileRemotePath = item.getAttachment().getFileRemotePath();
                if (!TextUtils.isEmpty(fileRemotePath)) {
                    iv_icon.setImageURI(ImageViewUtils.getAutoImageSizeUrlByWidth(fileRemotePath, width));
                } else {
                    Uri uri = Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head);
                    iv_icon.setImageURI(uri);
                }
            } else {
                iv_icon.setImageURI((Uri) null);
            }
        } catch (Exception e) {
            // The name has already been set by this point, so a failed image still leaves the
            // row's text in place.
            e.printStackTrace();
        }
    }
}
