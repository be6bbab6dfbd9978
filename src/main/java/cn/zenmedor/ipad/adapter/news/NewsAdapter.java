/*
 * Binds Posts to news rows of two layouts, chosen by the type each item reports, filling title,
 * summary, view count, creation date, a checked marker and a thumbnail. The thumbnail URL is sized
 * to a third of the screen width, and the date is formatted from the millisecond timestamp.
 */
package cn.zenmedor.ipad.adapter.news;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

@Deprecated
public class NewsAdapter extends BaseMultiItemQuickAdapter<Posts, BaseViewHolder> {

    /**
     * Type 2 items use item_news_more and type 1 items use item_news_only; each item must report
     * one of these types to get a layout.
     */
    public NewsAdapter(List<Posts> data) {
        super(data);
        addItemType(2, R.layout.item_news_more);
        addItemType(1, R.layout.item_news_only);
    }

    @Override protected void convert(BaseViewHolder helper, Posts item) {

        helper
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_desc, item.getMemo())
                .setText(R.id.tv_count, "" + item.getViewNumber())
                .setText(R.id.tv_time, timeFormat(item.getCreateTime()));

        ImageView view = helper.getView(R.id.select_tag);
        // The marker follows the item's checked flag on every bind, so recycled rows don't keep an
        // old selection.
        view.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_icon);
        try {
            // Any failure here, such as a post with no attachment, is only logged and leaves the
            // view's earlier image in place.
            simpleDraweeView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(item.getAttachment().getFileRemotePath(), (int)(BasicActivity.SCREEN_WIDTH /3f))));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * Formats epoch milliseconds as year-month-day in the device's default time zone; a new
     * formatter is made on each call.
     */
    private String timeFormat(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(timestamp);
    }
}
