/*
 * Binds saved course items to one of two news-row layouts, picked by each item's type: type 1
 * shows one cover image and type 2 shows three thumbnails. Each bind sets the title and memo text
 * and hides the count, time and author views. Image URLs come from ImageViewUtils, which is given
 * a remote path and a target width in pixels. If building a URL or loading an image throws, the
 * exception is printed and the row keeps whatever images it had before.
 */
package cn.zenmedor.ipad.adapter;

import android.net.Uri;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.CurseModel;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyCollectCurseAdapter extends BaseMultiItemQuickAdapter<CurseModel, BaseViewHolder> {

    /**
     * Type 2 maps to the multi-image layout and type 1 to the single-image layout; the switch in
     * convert branches on these same keys, so both places must change together.
     */
    public MyCollectCurseAdapter(List<CurseModel> data) {
        super(data);
        addItemType(2, R.layout.item_news_more);
        addItemType(1, R.layout.item_news_only);

    }

    @Override
    protected void convert(BaseViewHolder helper, CurseModel news) {
        helper.setText(R.id.tv_title, news.getTitle())
                .setText(R.id.tv_desc, news.getMemo());
        // These three views are hidden on every bind, so a collected item never shows a count,
        // time or author, whichever layout it uses.
        helper.getView(R.id.tv_count).setVisibility(View.GONE);
        helper.getView(R.id.tv_time).setVisibility(View.GONE);
        helper.getView(R.id.tv_author).setVisibility(View.GONE);
        // The view type is the item type registered in the constructor, so case 1 uses
        // item_news_only and case 2 uses item_news_more.
        switch (helper.getItemViewType()) {
            case 1:
                SimpleDraweeView icon = helper.getView(R.id.iv_icon);
                try {
                    // The first attachment wins and is sized to a third of the screen width (for
                    // example 1536 px wide gives 512 px). If there is none, the cover attachment
                    // is used at a fixed 200 px, and otherwise the bundled default cover is shown.
                    if (news.getAttachments() != null && news.getAttachments().size() > 0) {
                        String iconPath = ImageViewUtils.getAutoImageSizeUrl(news.getAttachments()
                                .get(0).getFileRemotePath(), (int) (BasicActivity.SCREEN_WIDTH / 3f));
                        icon.setImageURI(Uri.parse(iconPath));
                    } else if (news.getCoverAttachment() != null && news.getCoverAttachment().getFileRemotePath() != null) {
                        icon.setImageURI(ImageViewUtils.getAutoImageSizeUrl(news.getCoverAttachment().getFileRemotePath(), 200));
                    } else {
                        icon.setImageURI(Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.icon_default_news_cover));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                SimpleDraweeView iconOne = helper.getView(R.id.iv_icon1);
                SimpleDraweeView iconTwo = helper.getView(R.id.iv_icon2);
                SimpleDraweeView iconThree = helper.getView(R.id.iv_icon3);

                // All three URLs are built before any icon is set. An item with fewer than three
                // attachments throws before any icon changes, and the exception is only printed.
                try {
                    String iconOnePath = ImageViewUtils.getAutoImageSizeUrl(news.getAttachments()
                            .get(0).getFileRemotePath(), (int) (BasicActivity.SCREEN_WIDTH / 3f));
                    String iconTwoPath = ImageViewUtils.getAutoImageSizeUrl(news.getAttachments()
                            .get(1).getFileRemotePath(), (int) (BasicActivity.SCREEN_WIDTH / 3f));
                    String iconThreePath = ImageViewUtils.getAutoImageSizeUrl(news.getAttachments()
                            .get(2).getFileRemotePath(), (int) (BasicActivity.SCREEN_WIDTH / 3f));
                    iconOne.setImageURI(Uri.parse(iconOnePath));
                    iconTwo.setImageURI(Uri.parse(iconTwoPath));
                    iconThree.setImageURI(Uri.parse(iconThreePath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Formats a date as a four-digit year, month and day joined by hyphens, creating a new
     * formatter on each call.
     */
    private String timeFormat(Date date) {

        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
        return timeFormat.format(date);
    }
}
