/*
 * Binds each CourseResource to one row of a list through BaseQuickAdapter's convert hook, filling
 * the name, the creation time, a thumbnail loaded into a Fresco view, and an optional tag label.
 */
package cn.zenmedor.ipad.modules.rtc.adapter;

import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.rtc.entity.CourseResource;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageResourceAdapter extends BaseQuickAdapter<CourseResource, BaseViewHolder> {
    public ImageResourceAdapter(List<CourseResource> data) {
        super(R.layout.item_rtc_room_resource_image,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseResource item) {
        helper.setText(R.id.tv_name,item.name);
        // createTime is handed straight to Date, so it is read as epoch milliseconds and shown to
        // the minute.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(item.createTime));
        helper.setText(R.id.tv_date,date);
        SimpleDraweeView imageView = helper.getView(R.id.iv_fresco);
        String url = "";
        if (item.orgAttachment != null){
            // The remote path is sized first, and then any ".mp4" in the result becomes ".jpg", so
            // a video path yields an image path. Without an attachment the view is still given the
            // empty URL.
            url = ImageViewUtils.getAutoImageSizeUrl(item.orgAttachment.getFileRemotePath(),120).replace(".mp4",".jpg");
        }
        imageView.setImageURI(url);
        TextView tvTag = helper.getView(R.id.tv_tag);
        // INVISIBLE rather than GONE keeps the tag's space in the row when there is no tag.
        tvTag.setVisibility(item.tag == null ?View.INVISIBLE :View.VISIBLE);
        tvTag.setText(item.tag != null ? item.tag.name : "");
    }
}
