/*
 * Binds each SchoolRecordLive to the item_school_live_record row, showing a cover image, title,
 * view count and video duration. Covers load through ImageLoaderUtil with the gray image options
 * whether or not an attachment exists.
 */
package cn.zenmedor.ipad.modules.school.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.school.live.entity.SchoolRecordLive;
import cn.zenmedor.ipad.util.ImageLoaderUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SchoolRecordAdapter extends BaseQuickAdapter<SchoolRecordLive, BaseViewHolder> {

    public SchoolRecordAdapter(Context context, List<SchoolRecordLive> dataList) {
        super(R.layout.item_school_live_record, dataList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolRecordLive dynamic) {
        ImageView ivCompress = helper.getView(R.id.iv_cover);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvViewCount = helper.getView(R.id.tv_view_count);
        TextView tvDuration = helper.getView(R.id.tv_duration);

        if(dynamic.attachment != null) {
            String imageUrl = dynamic.attachment.getFileRemotePath();
            // Paths containing either of the two host strings get a resized variant with height
            // 200 from ImageUrlUtils; any other path is loaded unchanged.
            boolean isRemote = imageUrl.contains("test.imagehost.example") || imageUrl.contains("pic.imagehost.example") ? true : false;
            if (isRemote) {
                imageUrl = ImageUrlUtils.getImageUrlWithHeight(dynamic.attachment.getFileRemotePath(), 200);
            } else {
                imageUrl = dynamic.attachment.getFileRemotePath();
            }

            ImageLoaderUtil.displayImage(mContext, ivCompress, imageUrl, ImageLoaderUtil.getGrayImageOption());
        } else {
            // Without an attachment, displayImage still runs with a null URL and the same gray
            // option rather than leaving the view untouched.
            ImageLoaderUtil.displayImage(mContext, ivCompress, null, ImageLoaderUtil.getGrayImageOption());
        }
        tvContent.setText(dynamic.title);
        tvViewCount.setText(String.valueOf(dynamic.viewNumber));
        // Duration is a preformatted string shown as is; a missing video attachment or an empty
        // duration shows "00:00".
        if (dynamic.videoAtta != null && !TextUtils.isEmpty(dynamic.videoAtta.duration)) {
            tvDuration.setText(String.valueOf(dynamic.videoAtta.duration));
        } else {
            tvDuration.setText("00:00");
        }
    }
}
