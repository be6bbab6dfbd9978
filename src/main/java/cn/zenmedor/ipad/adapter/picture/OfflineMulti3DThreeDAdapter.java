/*
 * Shows offline resources as a two-column grid of image cards, each with a checkbox for picking
 * items to delete. A boolean array with one slot per list position holds each checkbox's state.
 * convert restores that state into the recycled CheckBox, and the listener writes changes back.
 * setCb switches checkbox visibility and rebinds every row, and getDelete reads the array to
 * collect the checked items.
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

public class OfflineMulti3DThreeDAdapter extends BaseQuickAdapter<OffLineRes, BaseViewHolder> {

    /**
     * Checked state per position, sized once from the list given to the constructor. It stays null
     * when that list is null or empty, which turns off checkbox binding and makes getDelete return
     * an empty list.
     */
    public boolean[] flag;

    private boolean isShow = false;

    public OfflineMulti3DThreeDAdapter(List<OffLineRes> data) {
        super(R.layout.item_picture_3d, data);

        if (data != null && data.size() > 0) {
            flag = new boolean[data.size()];
        }
    }

    /**
     * Only visibility changes here, so hidden rows keep their checked state in flag;
     * notifyDataSetChanged makes convert apply the new visibility to every visible row.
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
        // Half of the screen width less the y10 dimension, for two columns; e.g. a 1000 px screen
        // with a 20 px dimension gives (1000 - 20) / 2 = 490.
        int width = (int) (BasicActivity.SCREEN_WIDTH - mContext.getResources().getDimensionPixelSize(R.dimen.y10)) / 2;

        SimpleDraweeView imageView = helper.getView(R.id.iv_icon);
        // Registering the icon for both long click and click passes taps on the image to the
        // adapter's item-child listeners.
        helper.addOnLongClickListener(R.id.iv_icon);
        helper.addOnClickListener(R.id.iv_icon);
        String backgroundUri = null;
        try {
            // If the helper throws, the URL stays null; the parse below runs in its own try, so
            // that case is only printed.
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
        // The download badge is hidden on every card of this list.
        helper.getView(R.id.cardView_download).setVisibility(View.GONE);

        CheckBox cb = (CheckBox) helper.getView(R.id.cb);
        if (isShow) {
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.GONE);
        }

        if(flag!=null){
            // Cleared first so that restoring the saved state with setChecked runs no listener and
            // writes nothing back into flag or the tag.
            cb.setOnCheckedChangeListener(null);
            // Indexes flag with the position at bind time, so the position must be below the
            // length fixed in the constructor.
            cb.setChecked(flag[helper.getAdapterPosition()]);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The position is looked up when the box is toggled, not captured at bind, so
                    // the write goes to the row's current position.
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
     * Keeps the source aspect ratio: width / getWeight() scales getHeight(); e.g. width 490,
     * getWeight 980 and getHeight 600 give 0.5 * 600 = 300. A null getWeight gives 220, and a null
     * getHeight gives 480.
     */
    private int getImageHeight(OffLineRes posts, int width) {
        if (posts.getWeight() == null) return 220;
        float i = (float) width / posts.getWeight();
        if (posts.getHeight() == null) return 480;
        return (int) (i * posts.getHeight());
    }

    /**
     * Maps each true slot of flag to the item at the same index in getData(), so the result is in
     * list order.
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
