/*
 * Lists the episodes of a series, each with a two-digit-style number and a title. The episode
 * whose number equals num is drawn in the accent colour and the rest in black. Row clicks go to
 * the adapter's child-click callback.
 */
package cn.zenmedor.ipad.adapter.video;

import android.text.TextUtils;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.video.Video;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoSeriseAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
    /**
     * Episode number to highlight; the default 0 marks none unless an item has number 0.
     */
    private int num = 0;

    public VideoSeriseAdapter(List<Video> data) {
        super(R.layout.item_series_one, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        // A wrapper with no title and no keywords is replaced by its nested video before anything
        // is read.
        if (TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getKeywords())) {
            item = item.getCvideo();
        }
        helper.addOnClickListener(R.id.con_layout);
        TextView tv_num = helper.getView(R.id.bt_num);
        TextView tv_video_name = helper.getView(R.id.bt_video_name);
        if (num == item.getNum()) {
            tv_num.setTextColor(mContext.getResources().getColor(R.color.app_red_orange));
            tv_video_name.setTextColor(mContext.getResources().getColor(R.color.app_red_orange));
        } else {
            tv_num.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_video_name.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // Numbers 1 to 9 get a leading zero, so 7 shows as "07" and 12 as "12"; zero or negative
        // numbers set no text.
        if (item.getNum() > 0 && item.getNum() < 10) {
            tv_num.setText("0" + item.getNum());
        } else if (item.getNum() >= 10) {
            tv_num.setText("" + item.getNum());
        }
        tv_video_name.setText(item.getTitle());
    }


    /**
     * Only stores the number, so rows already on screen keep their colours until the caller
     * refreshes the adapter.
     */
    public void setBg(int num) {
        this.num = num;
    }
}
