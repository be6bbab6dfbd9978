/*
 * Pages exam paper images in a ViewPager, one zoomable PhotoView page per ExamPicModel, and loads
 * each attachment's remote path with Glide. instantiateItem tags every page with its position.
 * getItemPosition compares that tag with the current pager index, which it reads from the host
 * activity chosen by type. As a result, addList and remove (both call notifyDataSetChanged)
 * rebuild only the current page and the pages after it. Clicks on a view with id iv are forwarded
 * to the registered OnPhotoItemClickListenr.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.ExamFileScoreActivity;
import cn.zenmedor.ipad.activity.ExamListActivity;
import cn.zenmedor.ipad.activity.ExamPaperDiscussActivity;
import cn.zenmedor.ipad.pojo.ExamPicModel;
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

public class ExamScoreAdapter extends PagerAdapter implements View.OnClickListener,
        PhotoViewAttacher.OnViewTapListener {
    private Context mContext;
    private List<ExamPicModel> examPicModels;
    private OnPhotoItemClickListenr listener;
    /**
     * Reassigned on every instantiateItem, so it holds the PhotoView of the page built last. The
     * pager may have built that page as a neighbour, so it need not be the page on screen.
     */
    public PhotoView iv;
    /**
     * Picks the host activity in getItemPosition. For 1, 2 or 3, mContext must be
     * ExamFileScoreActivity, ExamListActivity or ExamPaperDiscussActivity respectively, or the
     * cast there throws.
     */
    int type = 0;

    public ExamScoreAdapter(Context mContext, List<ExamPicModel> examPicModels, int type) {
        this.mContext = mContext;
        this.examPicModels = examPicModels;
        this.type = type;
    }

    /**
     * Returns null only when the list is null or empty; an index outside a non-empty list still
     * throws.
     */
    public ExamPicModel getString(int position) {
        if (examPicModels != null && examPicModels.size() > 0) {
            return examPicModels.get(position);
        }
        return null;
    }

    /**
     * A null or empty argument leaves the list and the pager untouched. Otherwise the items are
     * appended in order, and the backing list is created on first use.
     */
    public void addList(List<ExamPicModel> examPicModels) {
        if (examPicModels == null || examPicModels.size() == 0) {
            return;
        }
        if (this.examPicModels == null) {
            this.examPicModels = new ArrayList<>();
        }
        for (ExamPicModel examPicModel : examPicModels) {
            this.examPicModels.add(examPicModel);
        }
        notifyDataSetChanged();
    }

    /**
     * Example: with five papers and the pager on index 2, remove(2) shifts the later papers down.
     * Pages tagged 2 and above then report POSITION_NONE and are rebuilt with their new papers,
     * while pages 0 and 1 stay as they are.
     */
    public void remove(int position) {
        this.examPicModels.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (examPicModels != null) {
            return examPicModels.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.item_img_loder, null);
        iv = (PhotoView) view.findViewById(R.id.photo_view);
        String url = examPicModels.get(position).getAttachment().getFileRemotePath();
        // getItemPosition reads this tag back with an Integer cast, so every page must carry it.
        view.setTag(position);
        container.addView(view);
        try {
            if (url.contains("http://")) {
                DrawableTypeRequest<String> thumbnailRequest =
                        Glide.with(mContext).load(ImageViewUtils.getAutoImageSizeUrlByWidth(url, 200));
                Glide.with(mContext).load(Uri.parse(ImageViewUtils.
                        getAutoImageSizeUrlByWidth(url, 800))
                ).thumbnail(thumbnailRequest)
                        .crossFade()
                        .into(new GlideDrawableImageViewTarget(iv) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
                                super.onResourceReady(resource, anim);
                            }
                        });
            } else {
                Glide
                        .with(mContext).
                        load(url).crossFade().into(new GlideDrawableImageViewTarget(iv));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages whose tag is at or after the host's current index report POSITION_NONE, so
     * notifyDataSetChanged rebuilds that page and the ones after it, whose papers moved up. With
     * any type other than 1 to 3, the index stays 0.
     */
    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        int currentIdx = 0;
        if (type == 1) {
            currentIdx = ((ExamFileScoreActivity) mContext).getCurrentPagerIdx();
        }
        if (type == 2) {
            currentIdx = ((ExamListActivity) mContext).getCurrentPagerIdx();
        }
        if (type == 3) {
            currentIdx = ((ExamPaperDiscussActivity) mContext).getCurrentPagerIdx();
        }
        int tag = (Integer) view.getTag();
        return tag >= currentIdx ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public void onClick(View v) {
        // Only views with id iv reach the listener, and nothing happens when no listener is set.
        switch (v.getId()) {
            case R.id.iv:
                if (listener != null) {
                    listener.onItemClick(v);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewTap(View view, float x, float y) {

    }

    public void setOnPhotoItemClickListenr(OnPhotoItemClickListenr listener) {
        this.listener = listener;
    }

    public interface OnPhotoItemClickListenr {
        void onItemClick(View v);
    }
}
