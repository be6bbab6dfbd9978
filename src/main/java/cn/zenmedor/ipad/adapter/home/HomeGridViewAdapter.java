/*
 * Supplies one page of a paged home grid. A shared list of MainHomePicModle items is split into
 * fixed-size pages, and each adapter instance shows only the slice for its page index. Every
 * position the grid passes in is offset by mIndex * mPargerSize into that shared list, so
 * getCount, getItem, getItemId and getView all work on the same slice. Each cell shows an icon, a
 * name and a description, and is sized as a square one third of the screen width.
 */
package cn.zenmedor.ipad.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.MainHomePicModle;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeGridViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<MainHomePicModle> modles;
    private int mIndex;         //当前ViewPager中第几页数据
    private int mPargerSize;    //每页数据大小
    private int size = 7;

    public HomeGridViewAdapter(Context context, List<MainHomePicModle> modles, int index, int pageSize) {
        this.context = context;
        this.modles = modles;
        this.mIndex = index;
        this.mPargerSize = pageSize;
        // The context must be an Activity, or this cast throws.
        size = DensityUtil.getScreenSize((Activity) context);
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        if (modles != null) {
            // A full page returns mPargerSize and the last page returns the remainder. Example:
            // with 20 items and a page size of 8, page 0 gives 8 because 20 > 8, and page 2 gives
            // 20 - 16 = 4 because 20 > 24 is false.
            return modles.size() > (mIndex + 1) * mPargerSize ? mPargerSize : modles.size() - mIndex * mPargerSize;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (modles != null) {
            return modles.get(position + mIndex * mPargerSize);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are absolute indexes in the shared list, so they stay unique across pages.
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View v;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against the parent without attaching gives the root view layout params
            // from the parent, which the sizing step below reads and changes.
            v = mInflater.inflate(R.layout.item_model, parent, false);
            holder.mIvIcon = (SimpleDraweeView) v.findViewById(R.id.iv_icon);
            holder.mTvName = (TextView) v.findViewById(R.id.tv_name);
            holder.mTvDesc = (TextView) v.findViewById(R.id.tv_desc);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        int pos = position + mIndex * mPargerSize;
        MainHomePicModle modle = modles.get(pos);
        try {
            // The icon URL is resized through ImageViewUtils at 400. Any failure is only logged,
            // and the icon keeps its previous image.
            Uri uri = Uri.parse(ImageViewUtils.getAutoImageSizeUrl(modle.getIcon(), 400));
            holder.mIvIcon.setImageURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.mTvName.setText(modle.getName());
        holder.mTvDesc.setText(modle.getDesc());

        // Example: a screen 1536 pixels wide gives square cells of 512 pixels.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels / 3;
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth;
        v.setLayoutParams(layoutParams);

        return v;
    }


    static class ViewHolder {
        private SimpleDraweeView mIvIcon;
        private TextView mTvName;
        private TextView mTvDesc;
    }
}
