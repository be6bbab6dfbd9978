/*
 * Lists offline resources as thumbnail rows, each with a checkbox whose visibility is switched for
 * the whole list by setCb. Checked states live in the public flag array, indexed by adapter
 * position. convert grows the array to match the data, restores each checkbox from it and writes
 * user changes back. getDelete then returns the items whose flag is set. Clicks and long clicks on
 * the thumbnail go to the adapter's child listeners.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OfflineVideoChildAdapter extends BaseQuickAdapter<OffLineRes, BaseViewHolder> {
    /**
     * Whether checkboxes are visible; setCb rebinds every row so the change shows at once.
     */
    private boolean isShow = false;
    /**
     * Slot i holds the checked state of getData().get(i); convert only ever enlarges it, keeping
     * the existing entries.
     */
    public boolean flag[];

    /**
     * flag is sized from the initial list and stays null for a null or empty list. It grows when
     * rows added later are bound.
     */
    public OfflineVideoChildAdapter(Context context, List<OffLineRes> offLineResList) {
        super(R.layout.item_video_content, offLineResList);
        this.mContext = context;
        if (offLineResList != null && offLineResList.size() > 0) {
            flag = new boolean[offLineResList.size()];
        }

    }

    public void setCb(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    public boolean getCb() {
        return isShow;
    }

    @Override
    protected void convert(final BaseViewHolder helper, OffLineRes item) {
        try {
            helper.setText(R.id.tv_title, item.getResName());
            helper.getView(R.id.tv_subtitle).setVisibility(View.GONE);
            SimpleDraweeView icon = helper.getView(R.id.iv_icon);
            // The thumbnail is requested at half the screen width.
            String iconUrl = ImageViewUtils.getAutoImageSizeUrlByWidth(item.getFileRemotePath(), (int) BasicActivity.SCREEN_WIDTH / 2);
            icon.setImageURI(Uri.parse(iconUrl));
            helper.addOnLongClickListener(R.id.iv_icon);
            helper.addOnClickListener(R.id.iv_icon);
            CheckBox cb = helper.getView(R.id.cb);
            if (isShow) {
                cb.setVisibility(View.VISIBLE);
            } else {
                cb.setVisibility(View.GONE);
            }
            // Arrays.copyOf keeps earlier checked states and pads the new slots with false; for
            // example, a flag of length 3 with 5 data items becomes length 5 with the last two
            // slots unchecked.
            if (flag == null || flag.length < getData().size()) {
                flag = flag == null ? new boolean[getData().size()] : Arrays.copyOf(flag, getData().size());
            }
            if (flag != null) {
                // The old listener is detached before setChecked, because otherwise restoring a
                // recycled checkbox would fire the previous row's listener and overwrite that
                // row's flag.
                cb.setOnCheckedChangeListener(null);
                cb.setChecked(flag[helper.getAdapterPosition()]);
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The position is read when the click happens, not when the row was bound,
                        // and the holder tag mirrors the new checked state.
                        flag[helper.getAdapterPosition()] = isChecked;
                        if (isChecked) {
                            helper.setTag(R.id.cb, true);
                        } else {
                            helper.setTag(R.id.cb, false);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有选中的,用于删除使用
     */
    public List<OffLineRes> getDelete() {
        List<OffLineRes> deleteList = new ArrayList<>();

        // Each flag index maps straight to the data item at the same position, so the result
        // follows list order.
        for (int i = 0; flag != null && i < flag.length; i++) {
            if (flag[i]) {
                deleteList.add(getData().get(i));
            }
        }
        return deleteList;
    }
}
