/*
 * Binds one card per post. Each card shows the creator name, an avatar sized to 200 through
 * ImageViewUtils, the creation time formatted down to milliseconds, a type label and a thumbnail.
 * The thumbnail source is tried in order: thumbUrl, then the thumbnail attachment's remote path,
 * then the post URL itself if it ends in .jpg, .png or .jpeg. Any exception while choosing or
 * loading that thumbnail clears the image instead of stopping the bind.
 */
package cn.zenmedor.ipad.adapter.share;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.Formatter;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ShareRecodAdapter extends BaseQuickAdapter<Posts,BaseViewHolder> {


    public ShareRecodAdapter(List<Posts> dataList) {
        super(R.layout.item_class_share,dataList);
    }
    @Override
    protected void convert(BaseViewHolder helper, Posts item) {
        // A failure while setting the name is printed and ignored, so the rest of the card still
        // binds.
        try {
            helper.setText(R.id.tv_name, item.getCreateName());
        }catch (Exception e){
            e.printStackTrace();
        }

        TextView shareTypeTv = helper.getView(R.id.tv_type);
        SimpleDraweeView userHeadSdw = helper.getView(R.id.sdw_head);
        SimpleDraweeView postImg = helper.getView(R.id.sdw_share);
        ImageView  iv_playicon = helper.getView(R.id.iv_playicon);

        // The (Uri) cast picks the Uri overload of setImageURI; a bare null would match both the
        // String and the Uri versions.
        if (item.getHeadPic() != null) {
            userHeadSdw.setImageURI(ImageViewUtils.getAutoImageSizeUrl(item.getHeadPic(), 200));
        } else {
            userHeadSdw.setImageURI((Uri) null);
        }
        helper.setText(R.id.tv_time, Formatter.formatDate_yyyy_mm_dd_hh_mm_ss_millisecond(item.getCreateTime()));

        // Type 1 shows the play icon; types 0, 4, 5, 6 and 7 hide it. Every label uses the same
        // background color. A null share type leaves both the label and the icon as they were.
        if (item.getShareType() != null) {
            if (item.getShareType() == 1) {
                iv_playicon.setVisibility(View.VISIBLE);
                shareTypeTv.setBackgroundColor(Color.rgb(249, 110, 1));
                shareTypeTv.setText("视频");
            } else if (item.getShareType() == 0) {
                iv_playicon.setVisibility(View.GONE);
                shareTypeTv.setBackgroundColor(Color.rgb(249, 110, 1));
                shareTypeTv.setText("图片");
            } else if (item.getShareType() == 4) {
                iv_playicon.setVisibility(View.GONE);
                shareTypeTv.setBackgroundColor(Color.rgb(249, 110, 1));
                shareTypeTv.setText("课件");
            }else if (item.getShareType() == 5) {
                iv_playicon.setVisibility(View.GONE);
                shareTypeTv.setBackgroundColor(Color.rgb(249, 110, 1));
                shareTypeTv.setText("3D照片");
            } else if (item.getShareType() == 6) {
                iv_playicon.setVisibility(View.GONE);
                shareTypeTv.setBackgroundColor(Color.rgb(249, 110, 1));
                shareTypeTv.setText("作业");
            }else if (item.getShareType() == 7) {
                iv_playicon.setVisibility(View.GONE);
                shareTypeTv.setBackgroundColor(Color.rgb(249, 110, 1));
                shareTypeTv.setText("图集");
            }else {
                shareTypeTv.setText("分享");
                shareTypeTv.setBackgroundColor(Color.rgb(249, 110, 1));
            }
        }
        try {
            // thumbUrl wins when it is non-empty; the attachment path is used only as a fallback.
            String path = item.getThumbUrl();
            if (TextUtils.isEmpty(path)&&item.getThumbAtta()!=null) {
                path = item.getThumbAtta().getFileRemotePath();
            }
            if ( TextUtils.isEmpty(path)&&!TextUtils.isEmpty(item.getUrl())) {//网络图片没有缩略图
                String url = item.getUrl();
                if ( !TextUtils.isEmpty(url)) {
                    // This takes everything from the last dot, so "a/B.JPG" becomes ".jpg" after
                    // lowercasing and matches. A URL with no dot makes lastIndexOf return -1,
                    // substring throws, and the catch below clears the thumbnail.
                    String extension = url.substring(url.lastIndexOf("."), url.length());
                    if (!TextUtils.isEmpty(extension)) {
                        extension = extension.toLowerCase();
                        // Only these three image extensions qualify. A URL ending in ".mp4", for
                        // example, leaves path empty, and no thumbnail is shown.
                        if (".jpg".equals(extension) || ".png".equals(extension) || ".jpeg".equals(extension)) {
                            path = url;
                        }
                    }
                }
            }
            // A non-empty path is resized to the view's layout width. An empty string is parsed as
            // is. A null path makes Uri.parse throw, and the catch below turns that into a cleared
            // image.
            postImg.setImageURI(Uri.parse(!TextUtils.isEmpty(path)
                    ? ImageViewUtils.getAutoImageSizeUrl(path, postImg.getLayoutParams().width)
                    : path));
        }catch (Exception e){
            e.printStackTrace();
            postImg.setImageURI((Uri) null);
        }
    }
}
