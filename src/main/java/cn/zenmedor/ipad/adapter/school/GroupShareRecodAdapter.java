/*
 * Renders shared posts in a group list. Each row shows the author's name, avatar, formatted
 * creation time, a play icon for type-1 shares and a share thumbnail picked from several sources.
 * Failures while choosing or loading the thumbnail clear the image rather than stopping the bind.
 */
package cn.zenmedor.ipad.adapter.school;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.Formatter;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GroupShareRecodAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {
    public GroupShareRecodAdapter(List<Posts> postsList) {
        super(R.layout.item_group_share, postsList);
    }


    @Override
    protected void convert(BaseViewHolder helper, Posts item) {

        // Wrapped so that an exception while setting the author name is only printed and the rest
        // of the row still binds.
        try {
            helper.setText(R.id.tv_name, item.getCreateName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SimpleDraweeView sdw_head = helper.getView(R.id.sdw_head);
        SimpleDraweeView sdw_share = helper.getView(R.id.sdw_share);
        ImageView iv_playicon = helper.getView(R.id.iv_playicon);


        // The avatar is cleared explicitly when there is no head picture, so a recycled row
        // doesn't show the previous author's image.
        if (item.getHeadPic() != null) {
            sdw_head.setImageURI(item.getHeadPic());
        } else {
            sdw_head.setImageURI((Uri) null);
        }
        helper.setText(R.id.tv_time, Formatter.formatDate_yyyy_mm_dd_hh_mm_ss_millisecond(item.getCreateTime()));
        // Share type 1 shows the play icon, and any other non-null type hides it. A null type
        // leaves the icon's visibility unchanged.
        if (item.getShareType() != null) {

            if (item.getShareType() == 1) {
                iv_playicon.setVisibility(View.VISIBLE);
            } else if (item.getShareType() == 0) {
                iv_playicon.setVisibility(View.GONE);
            } else {
                iv_playicon.setVisibility(View.GONE);
            }
        }


        try {
            // The thumbnail is resolved in order: thumbUrl, then the thumb attachment's path, then
            // the post URL itself if it is an image.
            String thumbUrl = item.getThumbUrl();
            if (TextUtils.isEmpty(thumbUrl)) {
                if (item.getThumbAtta() != null) {
                    thumbUrl = item.getThumbAtta().getFileRemotePath();
                }
            }

            if (TextUtils.isEmpty(thumbUrl)) {
                if (!TextUtils.isEmpty(item.getUrl())) {
                    String url = item.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        // Takes everything from the last dot, so "a/b.PNG" gives ".PNG". A URL
                        // with no dot makes lastIndexOf return -1, and substring then throws,
                        // which the outer catch handles.
                        String suffix = url.substring(url.lastIndexOf("."), url.length());
                        if (!TextUtils.isEmpty(suffix)) {
                            String lowerSuffix = suffix.toLowerCase();
                            // Compared in lower case, so ".PNG" and ".Jpg" both count as images.
                            // Other extensions leave thumbUrl empty.
                            if (".jpg".equals(lowerSuffix) || ".png".equals(lowerSuffix) || ".jpeg".equals(lowerSuffix)) {
                                thumbUrl = url;
                            }
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(thumbUrl)) {
                // The requested image size is the share view's layout-param width, not a fixed dp
                // value.
                sdw_share.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(thumbUrl, sdw_share.getLayoutParams().width)));
            } else {
                sdw_share.setImageURI((Uri) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the chain above leaves the share image cleared.
            sdw_share.setImageURI((Uri) null);
        }

    }

}
