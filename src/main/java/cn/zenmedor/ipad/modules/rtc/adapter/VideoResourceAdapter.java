/*
 * Binds each CourseResource video to a row with its name, creation time, thumbnail and optional
 * tag. The thumbnail URL comes from the video's remote path with its extension swapped for .jpg
 * before sizing.
 */
package cn.zenmedor.ipad.modules.rtc.adapter;

import android.text.TextUtils;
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

public class VideoResourceAdapter extends BaseQuickAdapter<CourseResource, BaseViewHolder> {
    public VideoResourceAdapter(List<CourseResource> data) {
        super(R.layout.item_rtc_room_resource_video,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseResource item) {
        helper.setText(R.id.tv_name,item.name);
        // createTime is used directly as milliseconds, unlike the seconds-based date of the local
        // video list.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(item.createTime));
        helper.setText(R.id.tv_date,date);
        SimpleDraweeView imageView = helper.getView(R.id.iv_fresco);
        String url = "";
        if (item.orgAttachment != null){
          url = item.orgAttachment.getFileRemotePath();
          if (!TextUtils.isEmpty(url)){
              // Only the text after the last dot is replaced, so a/b.c/v.mp4 becomes a/b.c/v.jpg.
              // A path with no dot is left unchanged.
              int index = url.lastIndexOf(".");
              if (index != -1) url = url.substring(0,index) + ".jpg";
          }
          // Sizing to 120 runs after the swap, so it sees the .jpg path. An empty remote path
          // reaches it unchanged.
          url = ImageViewUtils.getAutoImageSizeUrl(url,120);
        }
        imageView.setImageURI(url);
        TextView tvTag = helper.getView(R.id.tv_tag);
        // INVISIBLE keeps the tag's space in the row when there is no tag.
        tvTag.setVisibility(item.tag == null ?View.INVISIBLE :View.VISIBLE);
        tvTag.setText(item.tag != null ? item.tag.name : "");
    }
}
