/*
 * Binds each Posts item into a row of the course choose list: a cover image requested at 80dp
 * wide, a selection marker that follows the item's checked flag, title and memo text, and a detail
 * button that opens CourseWebActivity for that item. The cover URL comes from the thumbnail
 * attachment first. If that attempt throws, it comes from the original attachment, and if that
 * also throws the image gets an empty URI. The isInner flag is fixed at construction and only
 * changes the extras sent with the detail intent.
 */
package cn.zenmedor.ipad.adapter.course;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 类描述：课程选择列表的适配器
 */

public class CourseChooseListAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {

    /**
     * When true, the detail intent also carries fromType 2; when false, no fromType extra is
     * added.
     */
    boolean isInner = false;

    public CourseChooseListAdapter(Context mContext, List<Posts> data, boolean isInner) {
        super(R.layout.item_course_choose, data);
        // Fills the base adapter's context field, which convert relies on for the dp conversion
        // and for starting the detail activity.
        this.mContext = mContext;
        this.isInner = isInner;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Posts item) {
        final SimpleDraweeView imgIcon = helper.getView(R.id.iv_icon);
        try {
            // Any exception here, including a null thumbnail attachment being dereferenced, falls
            // through to the original-attachment attempt below.
            String url = ImageViewUtils.getAutoImageSizeUrlByWidth(item.getThumbAttachment().getFileRemotePath(), DensityUtil.dip2px(mContext, 80));
            imgIcon.setImageURI(Uri.parse(url));
            LogUtil.e("url:", url);
        } catch (Exception e) {
            try {
                String url = ImageViewUtils.getAutoImageSizeUrlByWidth(item.getOrgAttachment().getFileRemotePath(), DensityUtil.dip2px(mContext, 80));
                imgIcon.setImageURI(Uri.parse(url));
                LogUtil.e("url:", url);
            } catch (Exception e2) {
                e2.printStackTrace();
                // The image is reset explicitly so a recycled row never keeps the cover of the
                // item it showed before.
                imgIcon.setImageURI("");
            }
        }

        View view = helper.getView(R.id.iv_selected);
        // Both branches set visibility because rows are recycled; dropping either one would leave
        // a stale marker from an earlier item.
        if (item.isChecked()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_desc, item.getMemo());

        //点击查看
        helper.getView(R.id.bt_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CourseWebActivity.class);
                // Passing the Posts object as an extra requires Posts to be Serializable or
                // Parcelable; the listener captures the item bound at this moment.
                intent.putExtra("post", item);
                if (isInner) {
                    intent.putExtra("fromType", 2);
                }
                mContext.startActivity(intent);
            }
        });
    }
}
