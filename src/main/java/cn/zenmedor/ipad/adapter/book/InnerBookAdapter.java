/*
 * Renders Goods as item_book cards for internal material, each with a name and a cover. A download
 * label appears when a local OffLineRes record exists for the book's zip url. A selected mark
 * appears when the book is in the hosting InternalDataActivity's book list. Cover clicks and long
 * clicks go to the adapter's child-click listeners instead of being handled here.
 */
package cn.zenmedor.ipad.adapter.book;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class InnerBookAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    private Activity activity;
    DBplayer<OffLineRes> play;
    List<Goods> shareGoods;

    public InnerBookAdapter(List<Goods> data, Context context) {
        super(R.layout.item_book, data);
        play = new DBplayer<>(context, OffLineRes.class);
        // The context must be an Activity. The selection check also expects an
        // InternalDataActivity; any other type throws there, the exception is caught, and the mark
        // is left as it was.
        activity = (Activity) context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.tv_name, item.getName());
        TextView tv = (TextView) helper.getView(R.id.tv_download);
        SimpleDraweeView iv = (SimpleDraweeView) helper.getView(R.id.iv_icon);
        ImageView ivSelected = (ImageView) helper.getView(R.id.iv_selected);
        int imageWidth = iv.getLayoutParams().width;
        int imageHeight = iv.getLayoutParams().height;

        // Registers the icon for BaseQuickAdapter's child click and long-click callbacks on every
        // bind.
        helper.addOnClickListener(R.id.iv_icon);
        helper.addOnLongClickListener(R.id.iv_icon);
        OffLineRes offLineRes = play.queryDownBook(item.getZipUrl());
        if (offLineRes != null && offLineRes.getDownUrl() != null) {
            tv.setVisibility(View.VISIBLE);
            // The tag is set or cleared on every bind, so a recycled row never carries another
            // book's record.
            tv.setTag(offLineRes);
        } else {
            tv.setVisibility(View.GONE);
            tv.setTag(null);
        }

        String fileRemotePath = null;
        try {
            fileRemotePath = item.getAttachment().getFileRemotePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(fileRemotePath)) {
            iv.setImageURI(ImageViewUtils.getMaxImageURLPNG(fileRemotePath, imageWidth, imageHeight));
        } else {
            // The String cast selects that overload of setImageURI for clearing the cover.
            iv.setImageURI((String) null);
        }

        try {
            if (activity != null) {
                shareGoods = ((InternalDataActivity) activity).getBookGoods();
                // A null list hides the mark. Otherwise membership is tested with List.contains,
                // so it depends on how Goods defines equality.
                if (shareGoods != null) {
                    if (shareGoods.contains(item)) {
                        ivSelected.setVisibility(View.VISIBLE);
                    } else {
                        ivSelected.setVisibility(View.GONE);
                    }
                } else {
                    ivSelected.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
