/*
 * Lays out offline resources as two-column image cards with a checkbox on each card for choosing
 * items to delete. Checked states live in a boolean array indexed by list position. convert copies
 * the saved state into the reused CheckBox, and its listener stores each toggle back. setCb shows
 * or hides all checkboxes through a full rebind, and getDelete turns the true slots into the list
 * of items to remove.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class OfflinePictureThreeDAdapter extends BaseQuickAdapter<OffLineRes, BaseViewHolder> {

    /**
     * One checked flag per position, created once from the constructor's list. It is null when
     * that list is null or empty; then convert binds no checkbox listener and getDelete returns an
     * empty list.
     */
    public boolean[] flag;

    private boolean isShow = false;

    public OfflinePictureThreeDAdapter(List<OffLineRes> data) {
        super(R.layout.item_picture_3d, data);

        if (data != null && data.size() > 0) {
            flag = new boolean[data.size()];
        }
    }

    /**
     * flag is left untouched, so hiding checkboxes keeps what was checked; the rebind is what
     * makes convert apply the new visibility.
     */
    public void setCb(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    public boolean getCb() {
        return isShow;
    }


    @Override
    protected void convert(final BaseViewHolder helper, OffLineRes item) {
        // Two columns: (screen width - y10 dimension) / 2; e.g. 1200 px and a 20 px dimension give
        // 590.
        int width = (int) (BasicActivity.SCREEN_WIDTH - mContext.getResources().getDimensionPixelSize(R.dimen.y10)) / 2;

        SimpleDraweeView imageView = helper.getView(R.id.iv_icon);
        // Long click and click on the icon are both routed to the adapter's item-child listeners.
        helper.addOnLongClickListener(R.id.iv_icon);
        helper.addOnClickListener(R.id.iv_icon);
        String backgroundUri = null;
        try {
            // A failure here leaves backgroundUri null; the parse below has its own try, so that
            // case is only printed.
            backgroundUri = ImageViewUtils.getAutoImageSizeUrlByWidth(item.getFileRemotePath(), width);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, getImageHeight(item, width)));
        try {
            imageView.setImageURI(Uri.parse(backgroundUri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every card in this list hides its download badge.
        helper.getView(R.id.cardView_download).setVisibility(View.GONE);

        CheckBox cb = (CheckBox) helper.getView(R.id.cb);
        if (isShow) {
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.GONE);
        }

        if(flag!=null){
            // Removing the listener before setChecked keeps the restore from firing a callback
            // that would rewrite flag and the tag.
            cb.setOnCheckedChangeListener(null);
            // flag is indexed by the bound position, which has to stay below the array length set
            // in the constructor.
            cb.setChecked(flag[helper.getAdapterPosition()]);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The position is taken when the box is toggled, so the write targets wherever
                    // the row sits now.
                    flag[helper.getAdapterPosition()] = isChecked;
                    if(isChecked){
                        //添加到删除列表
                        helper.setTag(R.id.cb,true);
                    }else {
                        //从删除列表移除
                        helper.setTag(R.id.cb,false);
                    }

                }
            });
        }

    }

    /**
     * Scales getHeight() by width / getWeight() to keep the aspect ratio; e.g. width 590,
     * getWeight 1180 and getHeight 400 give 0.5 * 400 = 200. A null getWeight returns 220, and a
     * null getHeight returns 480.
     */
    private int getImageHeight(OffLineRes posts, int width) {
        if (posts.getWeight() == null) return 220;
        float i = (float) width / posts.getWeight();
        if (posts.getHeight() == null) return 480;
        return (int) (i * posts.getHeight());
    }

    /**
     * Collects, in list order, the item at each index whose flag is true; empty when flag is null.
     */
    public List<OffLineRes> getDelete() {
            List<OffLineRes> deleteRes=new ArrayList<>();
            if (flag == null) {
                return deleteRes;
            }
            for(int i=0;i<flag.length;i++){
                if(flag[i]){
                    deleteRes.add(getData().get(i));
                }
            }
            return deleteRes;
        }
}
