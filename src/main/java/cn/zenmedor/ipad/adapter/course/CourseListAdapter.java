/*
 * Binds each Posts item into a course card with a cover, title, memo, and a check tag driven by
 * the item's checked flag. A second marker is driven by a list read from the hosting activity. The
 * card's long click is registered with the base adapter, so the owner's item long-click listener
 * receives it. The which field picks the host: 1 reads CourseListActivity.getSharePosts and 2
 * reads InternalDataActivity.getCoursePosts. Any other value, including the 0 left by the
 * two-argument constructor, leaves that marker as it was.
 */
package cn.zenmedor.ipad.adapter.course;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.activity.course.CourseListActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 类描述：课程集合适配器
 */

public class CourseListAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {
    /**
     * Host selector taken from changeType; only 1 and 2 are acted on in convert.
     */
    int which;
    /**
     * Re-read from the host on every case 1 or case 2 bind, so it always holds the list fetched
     * most recently.
     */
    List<Posts> sharePosts;
    /**
     * Stays null when the two-argument constructor is used, which skips the host lookup in both
     * cases.
     */
    private Activity activity;

    public CourseListAdapter(@NonNull Context context, List<Posts> data) {
        super(R.layout.item_course, data);
        this.mContext = context;
    }

    /**
     * @param changeType 1:是页面课程列表，2：页面内课程列表
     */
    public CourseListAdapter(Activity activity, List<Posts> data, int changeType) {
        super(R.layout.item_course, data);
        this.activity = activity;
        this.which = changeType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts item) {
        helper.addOnLongClickListener(R.id.cv_course);
        final SimpleDraweeView imageView = helper.getView(R.id.iv_icon);
        ImageView imgSelected = (ImageView) helper.getView(R.id.iv_selected);
        //封面
        String path = "";
        // The thumbnail wins over the original attachment. With neither, path stays empty and
        // resizing is skipped by the isEmpty check below.
        if (item.getThumbAttachment() != null) {
            path = item.getThumbAttachment().getFileRemotePath();
        } else if (item.getOrgAttachment() != null) {
            path = item.getOrgAttachment().getFileRemotePath();
        }
        if (!TextUtils.isEmpty(path)) {
            path = ImageViewUtils.getAutoImageSizeUrlByWidth(path, DensityUtil.dip2px(mContext, 80));
        }
        try {
            // Uri.parse throws on a null path. A null remote path therefore ends here with a
            // printed stack trace, and the image is left unchanged.
            imageView.setImageURI(Uri.parse(path));
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_desc, item.getMemo());
        ImageView checkView = helper.getView(R.id.select_tag);
        checkView.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        try {
            switch (which) {
                case 1:
                    if(activity!=null){
                        sharePosts = ((CourseListActivity) activity).getSharePosts();
                        // contains compares by Posts equality, so the marker shows only for items
                        // equal to an entry in the host's list.
                        if (sharePosts != null && sharePosts.contains(item)) {
                            imgSelected.setVisibility(View.VISIBLE);
                        } else {
                            imgSelected.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    if(activity!=null){
                        sharePosts = ((InternalDataActivity) activity).getCoursePosts();
                        if (sharePosts != null && sharePosts.contains(item)) {
                            imgSelected.setVisibility(View.VISIBLE);
                        } else {
                            imgSelected.setVisibility(View.GONE);
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
