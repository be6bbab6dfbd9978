/*
 * Binds each Video to an item_course card with a cover, title, description and checked marker. The
 * cover path comes from getCoverAtta and is resized to a width of DensityUtil.dip2px(mContext, 80)
 * unless the type is 21. When no cover path exists, the card instead loads an android.resource URI
 * for the bundled video icon, built by urlWithResId. Long presses on the card reach the adapter's
 * child long-click listener.
 */
package cn.zenmedor.ipad.timetable.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

public class ChooseVideoAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public ChooseVideoAdapter(Context context, List<Video> list) {
        super(R.layout.item_course, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Video item) {
        holder.addOnLongClickListener(R.id.cv_course);
        final SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.iv_icon);
        // A null cover attachment yields an empty path, which the branch below replaces with the
        // icon URI.
        String fileRemotePath = item.getCoverAtta()!=null?item.getCoverAtta().getFileRemotePath():"";
        // type 21 covers are used as-is; a missing cover falls back to the bundled video icon
        if (!TextUtils.isEmpty(fileRemotePath) && item.getType() != 21) {
            fileRemotePath = ImageViewUtils.getAutoImageSizeUrlByWidth(fileRemotePath, DensityUtil.dip2px(mContext, 80));
        } else if (TextUtils.isEmpty(fileRemotePath)) {
            fileRemotePath = urlWithResId(R.drawable.icon_file_format_video_200_200);
        }
        try {
            draweeView.setImageURI(Uri.parse(fileRemotePath));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_desc, item.getDesc());
        ImageView selectTag = (ImageView) holder.getView(R.id.select_tag);
        selectTag.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
    }

    public String urlWithResId(int resId){
        return "android.resource://" + BasicApplication.getInstance().getPackageName() + File.separator + resId;
    }
}
