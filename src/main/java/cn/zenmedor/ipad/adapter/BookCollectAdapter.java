/*
 * Binds collected Goods to book cards showing the name, a cover image, a download badge and a
 * selection mark. Clicks and long-clicks on the card go to the adapter's listeners. The badge
 * comes from a local database lookup on the item's zip URL. The matching OffLineRes is stored as
 * the badge's tag for click handlers to read. The selection mark mirrors the item's checked flag.
 */
package cn.zenmedor.ipad.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BookCollectAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    DBplayer<OffLineRes> play;
    private Activity activity;

    public BookCollectAdapter(List<Goods> datas, Context context) {
        super(R.layout.item_book, datas);
        play = new DBplayer<>(context, OffLineRes.class);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.addOnClickListener(R.id.cardView);
        helper.addOnLongClickListener(R.id.cardView);
        TextView tvDownLoad = helper.getView(R.id.tv_download);
        SimpleDraweeView icon = helper.getView(R.id.iv_icon);
        // The cover is requested at the width and height declared in the icon's layout params.
        int width = icon.getLayoutParams().width;
        int height = icon.getLayoutParams().height;

        String url = null;
        // A missing attachment throws here and leaves url null. The icon is then cleared, so it
        // does not keep the image from the recycled row.
        try {
            url = item.getAttachment().getFileRemotePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(url)) {
            icon.setImageURI(ImageViewUtils.getMaxImageURLPNG(url, width, height));
        } else {
            icon.setImageURI((String) null);
        }

        OffLineRes offLineRes = play.queryDownBook(item.getZipUrl());
        // A record without a download URL counts as not downloaded. The tag is cleared as well, so
        // a recycled row carries no stale record.
        if (offLineRes != null && offLineRes.getDownUrl() != null) {
            tvDownLoad.setVisibility(View.VISIBLE);
            tvDownLoad.setTag(offLineRes);
        } else {
            tvDownLoad.setVisibility(View.GONE);
            tvDownLoad.setTag(null);
        }

        ImageView selectTag = helper.getView(R.id.select_tag);
        selectTag.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
    }
}
