/*
 * Shows range labels written as "start-end" strings and highlights every range that contains the
 * number set through setBg. Each label is reformatted with a leading zero on one-digit bounds. A
 * label is styled orange when it holds num and gray otherwise. Taps on tv_div are delivered as
 * child clicks.
 */
package cn.zenmedor.ipad.adapter.video;

import android.widget.TextView;

import cn.zenmedor.ipad.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoDivAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 highlights nothing as long as ranges start at 0 or above. setBg does not refresh the
     * list, so callers must notify the adapter afterwards.
     */
    private int num = -1;

    public VideoDivAdapter(List<String> videoList) {
        super(R.layout.item_video_div, videoList);
    }

    public void setBg(int num) {
        this.num = num;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvDiv = helper.getView(R.id.tv_div);
        helper.addOnClickListener(R.id.tv_div);
        // Each item must be two integers joined by "-". Other input throws NumberFormatException
        // or ArrayIndexOutOfBoundsException during bind.
        String[] split = item.split("-");
        int left = Integer.valueOf(split[0]);
        int right = Integer.valueOf(split[1]);
        String format;
        String leftTime = left + "";
        String rightTime = right + "";
        String leftSpe;
        String rightSpe;
        // Only 1 to 9 get padded: "1-10" becomes "01-10", while 0 stays "0", so "0-9" shows as
        // "0-09".
        if (left > 0 && left < 10) {
            leftSpe = "0" + leftTime;
        } else {
            leftSpe = leftTime;
        }
        if (right > 0 && right < 10) {
            rightSpe = "0" + rightTime;
        } else {
            rightSpe = rightTime;
        }
        format = leftSpe + "-" + rightSpe;
        // Both ends are inclusive, so with num 10 both "1-10" and "10-20" are highlighted.
        if (num >= left && num <= right) {
            tvDiv.setBackground(mContext.getDrawable(R.drawable.shape_orange_corners));
            tvDiv.setTextColor(mContext.getResources().getColor(R.color.app_red_orange));
        } else {
            tvDiv.setBackground(mContext.getDrawable(R.drawable.shape_gray_corners));
            tvDiv.setTextColor(mContext.getResources().getColor(R.color.gray));
        }
        tvDiv.setText(format);
    }
}
