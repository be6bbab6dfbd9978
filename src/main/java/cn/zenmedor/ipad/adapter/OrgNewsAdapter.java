/*
 * Binds organisation news rows with a title, content text, creation time, a cover image and a
 * marker view. DataCompareUtil formats the time as year-month-day hour:minute. The cover URL is
 * sized to the icon's declared width, and an absent or empty cover falls back to the bundled
 * default image. The marker is shown for news whose type is 1 or higher.
 */
package cn.zenmedor.ipad.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.OrgNews;
import cn.zenmedor.ipad.util.DataCompareUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrgNewsAdapter extends BaseQuickAdapter<OrgNews, BaseViewHolder> {

    public OrgNewsAdapter(List<OrgNews> data) {
        super(R.layout.item_org_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgNews item) {
        SimpleDraweeView icon = helper.getView(R.id.iv_icon);
        // This is the width declared in the icon's layout params. It is a pixel size only when the
        // layout fixes one; otherwise it holds the negative MATCH_PARENT or WRAP_CONTENT constant.
        int w = icon.getLayoutParams().width;
        int h = icon.getLayoutParams().height;
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_time, DataCompareUtil.getDateTimeString(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        TextView tvShow = helper.getView(R.id.tv_system);
        try {
            // Starting from an empty string lets a null cover and an empty cover both take the
            // default-image branch.
            String iconUrl = "";
            if (item.getCover() != null) {
                iconUrl = item.getCover();
            }
            if (!TextUtils.isEmpty(iconUrl)) {
                iconUrl = ImageViewUtils.getAutoImageSizeUrlByWidth(iconUrl, w);
                icon.setImageURI(iconUrl);
            } else {
                icon.setImageURI("res://cn.zenmedor.ipad/" + R.drawable.icon_default_org_news);
            }
            // Type 0 or any negative value hides the marker view.
            if (item.getType() >= 1) {
                tvShow.setVisibility(View.VISIBLE);
            } else {
                tvShow.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
