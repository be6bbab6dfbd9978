/*
 * Shows live records as cells with a cover image and a title; the playing marker is visible only
 * on a record whose checked flag is set.
 */
package cn.zenmedor.ipad.live.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.pojo.LiveRecord;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LiveRelateTopAdapter extends BaseQuickAdapter<LiveRecord, BaseViewHolder> {

    public LiveRelateTopAdapter(Context mContext, List<LiveRecord> data) {
        super(R.layout.item_live_relate_top_live, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRecord item) {
        SimpleDraweeView ivFresco = helper.getView(R.id.iv_fresco);
        // The cover URL is requested for a 200 dp size; a record without an attachment gets an
        // empty URL.
        String url = item.getAttachment() != null
                ? ImageViewUtils.getAutoImageSizeUrl(item.getAttachment().getFileRemotePath(),
                DensityUtil.dip2px(BasicApplication.getContext(), 200))
                : "";

        ivFresco.setImageURI(Uri.parse(url));
        // A null or empty title is replaced by the fixed no-title text.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getTitle()) ? "暂无标题" : item.getTitle());
        // GONE rather than INVISIBLE, so the marker takes no space on unchecked cells.
        helper.getView(R.id.tv_playing).setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
    }
}
