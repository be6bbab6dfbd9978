/*
 * Binds LiveHome entries to item_live_homd_child grid cells, filling the room number, cover image,
 * title and memo. LiveHomeSetAdapter creates one of these for each category section.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.LiveHome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LiveHomeChildAdapter extends BaseQuickAdapter<LiveHome, BaseViewHolder> {
    public LiveHomeChildAdapter(Context mContext, List<LiveHome> liveHomeList) {
        super(R.layout.item_live_homd_child, liveHomeList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveHome item) {
        Integer roomNum = item.getRoomNum();
        String roomNumString = roomNum != null ? String.valueOf(roomNum) : "";
        // A null room number gives an empty label. Otherwise the number gets the prefix, so 305
        // shows as 房间号: 305.
        helper.setText(R.id.tv_live_num, TextUtils.isEmpty(roomNumString)? "" : "房间号: " + roomNumString);
        String coverUrl = "";
        // The remote path is used unresized. With no attachment or no path, the image URI is
        // parsed from an empty string.
        if (item.getAttachment() != null && item.getAttachment().getFileRemotePath() != null) coverUrl = item.getAttachment().getFileRemotePath();
        SimpleDraweeView iconView = helper.getView(R.id.iv_icon);
        iconView.setImageURI(Uri.parse(coverUrl));
        // Title and memo fall back to empty text, so a recycled cell never shows the previous
        // entry's strings.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        helper.setText(R.id.tv_desc, !TextUtils.isEmpty(item.getMemo()) ? item.getMemo() : "");
    }
}
