/*
 * Binds each LessonPackModel to a course-pack tile with its name, a course type tag and a cover
 * image sized to the image view's layout width. Both text fields are cleared when their data is
 * missing, so a reused row does not show the previous pack's text. Taps on the collect icon go to
 * the adapter's child-click listener.
 */
package cn.zenmedor.ipad.adapter.lesson;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.LessonPackModel;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LessonPackAdapter extends BaseQuickAdapter<LessonPackModel, BaseViewHolder> {
    public LessonPackAdapter(List<LessonPackModel> lessonPackModelList) {
        super(R.layout.item_pack_lesson, lessonPackModelList);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonPackModel item) {
        SimpleDraweeView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_tag = helper.getView(R.id.tv_tag);
        // The layout-param width, in pixels, sets the image width requested in the URL.
        int width = iv_icon.getLayoutParams().width;
        int height = iv_icon.getLayoutParams().height;
        helper.addOnClickListener(R.id.iv_collect);
        // The name is cleared when it is empty, and the tag when no course type exists.
        if (!TextUtils.isEmpty(item.getName())) {
            tv_name.setText(item.getName());
        } else {
            tv_name.setText("");
        }
        if (item.getCourseType() != null) {
            tv_tag.setText(item.getCourseType().getName());
        } else {
            tv_tag.setText("");
        }

        try {
            // With no attachment the image is cleared; an empty path gets the fixed
            // placeholder.
            if (item.getAttachment() != null) {
                String fileRemotePath = item.getAttachment().getFileRemotePath();
                if (!TextUtils.isEmpty(fileRemotePath)) {
                    // The URL is built from the remote path and that width, so the image fits the
                    // tile.
                    iv_icon.setImageURI(ImageViewUtils.getAutoImageSizeUrlByWidth(fileRemotePath, width));
                } else {
                    Uri uri = Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head);
                    iv_icon.setImageURI(uri);
                }
            } else {
                iv_icon.setImageURI((Uri) null);
            }
        } catch (Exception e) {
            // Exceptions from image setup are printed, and the row keeps the text already set.
            e.printStackTrace();
        }
    }
}
