/*
 * Pages through a student's homework images in a ViewPager; each page is a zoomable PhotoView that
 * Glide fills, first with a thumbnail URL sized for width 200. A page shows its marker when its
 * attachment state is 2, or otherwise when its attaId is in the list passed to setAttachmentsIds.
 * setAttachmentsIds calls notifyDataSetChanged. getItemPosition then returns POSITION_NONE only
 * for the page at the hosting activity's current index, so only that page is rebuilt with the new
 * marks.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.homework.TeaBigPicHomeWorkActivity;
import cn.zenmedor.ipad.pojo.HomeworkAttachModel;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 老师批改页面 头部 轮循 图片
 */

public class StuPicHomeWorkAdapter extends PagerAdapter implements View.OnClickListener, PhotoViewAttacher.OnViewTapListener {
    private Context mContext;
    private List<HomeworkAttachModel> attachments;
    /**
     * attIds starts empty, so pages built before setAttachmentsIds is called are checked against
     * an empty list.
     */
    private List<Integer> attIds = new ArrayList<>();
    private int width;
    /**
     * isShown is shared across pages, but it only carries the state check's result to the id check
     * within a single instantiateItem call.
     */
    private boolean isShown = false;


    public StuPicHomeWorkAdapter(Context mContext, List<HomeworkAttachModel> attarchs, int w) {
        this.mContext = mContext;
        attachments = attarchs;
        width = w;

    }

    /**
     * The list is kept by reference. A null list is tolerated because instantiateItem checks
     * attIds for null.
     */
    public void setAttachmentsIds(List<Integer> attachmentIds) {
        attIds = attachmentIds;
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {

        return attachments != null ? attachments.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View inflate = View.inflate(mContext, R.layout.item_img_loder, null);
        PhotoView imageView = (PhotoView) inflate.findViewById(R.id.photo_view);

        String url = attachments.get(position).getAttachment().getFileRemotePath();
        TextView tvPoint = (TextView) inflate.findViewById(R.id.tv_point);
        attachments.get(position).getAttachment().getId();
        // State 2 shows the marker directly and skips the id lookup.
        if (attachments.get(position).getState() == 2) {
            tvPoint.setVisibility(View.VISIBLE);
            isShown = true;
        } else {
            isShown = false;
            tvPoint.setVisibility(View.GONE);
        }

        // Otherwise the marker depends on whether getAttaId is in attIds. For example, with attIds
        // [4, 9], the page whose attaId is 9 is marked.
        if (!isShown)
            if (attIds != null && attIds.size() >= 0) {
                if (attIds.contains(attachments.get(position).getAttaId())) {
                    tvPoint.setVisibility(View.VISIBLE);
                } else {
                    tvPoint.setVisibility(View.GONE);
                }
            }

        // The thumbnail request shows a smaller image while the full URL loads, then Glide
        // cross-fades to the full image.
        DrawableTypeRequest<String> thumbnailRequest = Glide.with(mContext).load(ImageViewUtils.getAutoImageSizeUrlByWidth(url, 200));
        Glide.with(mContext).load(Uri.parse(url)).thumbnail(thumbnailRequest)
                .crossFade().into(new GlideDrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);

            }
        });

        // getItemPosition compares this position tag with the activity's current page index.
        inflate.setTag(position);
        container.addView(inflate);
        return inflate;
    }

    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        // mContext must be a TeaBigPicHomeWorkActivity; any other Context makes this cast throw.
        TeaBigPicHomeWorkActivity activity = (TeaBigPicHomeWorkActivity) mContext;
        // POSITION_NONE makes the ViewPager destroy and re-instantiate only the current page after
        // notifyDataSetChanged; other pages keep their views.
        if (activity.getCurrentPagerIdx() == (Integer) view.getTag()) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    @Override
    public void onViewTap(View view, float x, float y) {

    }
}
