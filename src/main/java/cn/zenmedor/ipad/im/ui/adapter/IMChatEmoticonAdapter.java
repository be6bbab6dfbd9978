/*
 * Shows each emoticon by decoding its image from the app's assets at the item's path.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.entity.EmoticonItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IMChatEmoticonAdapter extends BaseQuickAdapter<EmoticonItem, BaseViewHolder> {
    /**
     * Fetched once from mContext on the first bind and reused for all later rows.
     */
    private AssetManager assetManager;

    public IMChatEmoticonAdapter(Context context, List<EmoticonItem> list) {
        super(R.layout.item_im_chat_emoticon, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, EmoticonItem item) {
        ImageView imageView_emoticon = (ImageView) holder.getView(R.id.iv_emoticon);
        // Without a context no asset can be read, so the row is left unbound.
        if (mContext == null) return;
        if (assetManager == null) {
            assetManager = mContext.getAssets();
        }

        // Open or decode failures are caught, leaving the view's current image in place.
        try {
            imageView_emoticon.setImageBitmap(BitmapFactory.decodeStream(
                    assetManager.open(item.path)));
        } catch (Exception e) {
            //加载失败时不显示图片
        }
    }
}
