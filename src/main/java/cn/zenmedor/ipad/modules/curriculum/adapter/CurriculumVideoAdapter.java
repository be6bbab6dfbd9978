/*
 * Lists videos as cards with a thumbnail, title, description and tick, registering both click and
 * long click on the card for the host to handle.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CurriculumVideoAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public CurriculumVideoAdapter(List<Video> data) {
        super(R.layout.item_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {

        helper.addOnLongClickListener(R.id.cv_course);
        helper.addOnClickListener(R.id.cv_course);

        String imageUrl = "";

        SimpleDraweeView channelIcon = helper.getView(R.id.iv_icon);
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            // The thumbnail is requested at a width of 80dp converted to pixels by DensityUtil,
            // and only when the video has an image URL.
            imageUrl = ImageViewUtils.getAutoImageSizeUrlByWidth(item.getImageUrl(), DensityUtil.dip2px(mContext, 80.0F));
        }
        // Uri.parse or setImageURI failures are caught and logged so a bad URL does not stop the
        // rest of the row being bound.
        try {
            channelIcon.setImageURI(Uri.parse(imageUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_desc, item.getDesc());


        ImageView viewCheck = helper.getView(R.id.select_tag);

        // The tick follows the video's own isChecked flag, so selection stays with the data when
        // views are recycled.
        viewCheck.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);

    }
}
