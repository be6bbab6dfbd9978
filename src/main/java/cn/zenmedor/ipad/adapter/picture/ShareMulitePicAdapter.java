/*
 * Binds posts into a four-column picker for sharing. setCb switches every row's checkbox between
 * visible and gone by redrawing the whole list. Taps and long presses on the image are routed to
 * the adapter's child-click listeners, which the host handles.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ShareMulitePicAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {

    // 控制多选图片
    private boolean isShow = false;

    public ShareMulitePicAdapter(List<Posts> data) {
        super(R.layout.item_four_picture, data);
    }

    /**
     * notifyDataSetChanged rebinds every visible row so each checkbox picks up the new state.
     */
    public void setCb(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    public boolean getCb() {
        return isShow;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, Posts item) {

        // The cast applies before the division: a 1536-pixel screen with a 16-pixel y10 dimension
        // gives 1520 / 4 = 380.
        int imageWith = (int) (BasicActivity.SCREEN_WIDTH - mContext.getResources().getDimensionPixelSize(R.dimen.y10)) / 4;
        SimpleDraweeView imageView = baseViewHolder.getView(R.id.iv_icon);
        final CheckBox cb = baseViewHolder.getView(R.id.cb);
        if (isShow) {
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.GONE);
        }
        // Registering both listeners on iv_icon makes taps and long presses reach the adapter's
        // child listeners with the row position.
        baseViewHolder.addOnClickListener(R.id.iv_icon);
        baseViewHolder.addOnLongClickListener(R.id.iv_icon);
        String imgUrl = null;
        try {
            // The thumbnail path is preferred, then the attachment path; with neither, null goes
            // on, and any exception is caught so the empty check below skips loading.
            imgUrl = item.getThumbAttachment() != null ? item.getThumbAttachment().getFileRemotePath() :
                    item.getAttachment() != null ? item.getAttachment().getFileRemotePath() : null;
            imgUrl = ImageViewUtils.getAutoImageSizeUrlByWidth(imgUrl, imageWith);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            imageView.setImageURI(Uri.parse(imgUrl));
        }
    }
}
