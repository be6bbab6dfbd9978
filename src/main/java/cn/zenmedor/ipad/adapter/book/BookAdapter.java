/*
 * Renders Goods as item_book cards, each with a name and a cover. A download label appears when a
 * stored OffLineRes record with a download url matches the book's zip url. A selected mark appears
 * when the book is in the hosting BookActivity's share list, which is read again on every bind.
 */
package cn.zenmedor.ipad.adapter.book;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.BookActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BookAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    private DBplayer<OffLineRes> play;
    private List<Goods> shareGoods;
    private Activity activity;

    public BookAdapter(List<Goods> data, Context context) {
        super(R.layout.item_book, data);
        play = new DBplayer<>(context, OffLineRes.class);
        // The context must be an Activity, or this cast throws. The selection check later also
        // expects a BookActivity.
        activity = (Activity) context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.tv_name, item.getName());
        TextView tv = (TextView) helper.getView(R.id.tv_download);
        SimpleDraweeView iv = (SimpleDraweeView) helper.getView(R.id.iv_icon);

        // These are the declared layout sizes, not measured ones, so a match_parent or
        // wrap_content declaration arrives as a negative constant rather than a pixel count.
        int imageWidth = iv.getLayoutParams().width;
        int imageHeight = iv.getLayoutParams().height;
        ImageView ivSelected = (ImageView) helper.getView(R.id.iv_selected);

        OffLineRes offLineRes = play.queryDownBook(item.getZipUrl());
        if (offLineRes != null && offLineRes.getDownUrl() != null) {
            tv.setVisibility(View.VISIBLE);
            // The record is stored as the label's tag and cleared in the other branch, because a
            // recycled row would otherwise carry another book's record.
            tv.setTag(offLineRes);
        } else {
            tv.setVisibility(View.GONE);
            tv.setTag(null);
        }

        String fileRemotePath = null;
        // A missing attachment throws here and the exception is swallowed, so the path stays null
        // and the cover is cleared below.
        try {
            fileRemotePath = item.getAttachment().getFileRemotePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(fileRemotePath)) {
            iv.setImageURI(ImageViewUtils.getMaxImageURLPNG(fileRemotePath, imageWidth, imageHeight));
        } else {
            iv.setImageURI((Uri) null);
        }

        try {
            if (activity != null) {
                shareGoods = ((BookActivity) activity).getShareBook();
                // A null or empty share list hides the mark. Otherwise membership is tested with
                // List.contains, so it depends on how Goods defines equality.
                if (shareGoods != null && shareGoods.size() > 0) {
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
