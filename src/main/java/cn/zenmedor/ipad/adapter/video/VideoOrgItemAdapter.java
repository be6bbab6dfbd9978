/*
 * Binds each Video to an organisation-list card: a tick overlay, a Fresco cover sized for an 80dp
 * slot, the title and the keywords. The tick is first set from the item's checked flag. When the
 * hosting activity is available, the host's list of videos to share then decides the tick instead.
 * Failures in the cover or host lookup are caught, so a bad row never stops binding.
 */
package cn.zenmedor.ipad.adapter.video;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VideoOrgItemAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    /**
     * Stays null when the Context passed in is not an Activity, which turns off the share-list
     * check in convert.
     */
    private Activity activity;
    private List<Video> videoLists;

    public VideoOrgItemAdapter(Context mContext, List<Video> data) {
        super(R.layout.item_video_org, data);
        this.mContext = mContext;
        try {
            // A non-Activity context throws ClassCastException here; it is caught, so construction
            // still succeeds.
            activity = (Activity) mContext;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        // Registers the card for the adapter's child long-click callback.
        helper.addOnLongClickListener(R.id.cv_video);
        SimpleDraweeView imageView = helper.getView(R.id.iv_icon);
        View ivSelected = helper.getView(R.id.iv_selected);

        if (item.isChecked()) {
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            ivSelected.setVisibility(View.GONE);
        }
        try {
            // A missing cover attachment throws here and the empty catch skips the image, leaving
            // title and keywords still bound.
            String maxURL = ImageViewUtils.getAutoImageSizeUrlByWidth(item.getCoverAtta().getFileRemotePath(),
                    DensityUtil.dip2px(mContext, 80));
            LogUtil.e("url:", maxURL);
            imageView.setImageURI(Uri.parse(maxURL));
        } catch (Exception e) {

        }
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_desc, item.getKeywords());
        try {
            if (activity != null) {
                // Read on every bind, so the ticks follow the host's current share list; a host
                // that is not an InternalDataActivity throws, and the tick keeps its checked-flag
                // state.
                videoLists = ((InternalDataActivity) activity).getShareVideos();

                // contains uses Video.equals, so this override of the checked-flag result holds
                // only when equality matches the list's entries.
                if (videoLists != null && videoLists.contains(item)) {
                    ivSelected.setVisibility(View.VISIBLE);
                } else {
                    ivSelected.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
