/*
 * Drives an endlessly looping image banner. getCount reports Integer.MAX_VALUE whenever there is
 * data, and instantiateItem folds each pager position back onto the real list with a modulo. Pages
 * load images at 70% of the display width and report clicks, with the real list index, to an
 * optional listener. setNewData swaps the list, and because getItemPosition returns POSITION_NONE,
 * the refresh rebuilds every page.
 */
package cn.zenmedor.ipad.modules.school.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.Field;
import java.util.List;

public class SchoolHomeBannerAdapter extends PagerAdapter {

    private List<SchoolHomeContent> data;
    private Context context;
    private int imageViewWidth;
    private OnBannerItemClickListener itemClickListener;

    public SchoolHomeBannerAdapter(Context context, List<SchoolHomeContent> data) {
        this.context = context;
        this.data = data;
        // Display width times 0.7, truncated. For example, 1366px gives (int) 956.2 = 956px.
        imageViewWidth = (int) (DensityUtil.getDisplayWidthPixels() * 0.7);
    }

    /**
     * The ViewPager is passed in only so its private flag can be set. If the reflective lookup
     * fails, the stack trace is printed and the new list is still installed and refreshed.
     */
    public void setNewData(ViewPager viewPager, List<SchoolHomeContent> data) {
        //通过反射将ViewPager的mFirstLayout置为true，使刷新时按首次布局重建条目
        try {
            Field mFirstLayout = ViewPager.class.getDeclaredField("mFirstLayout");
            mFirstLayout.setAccessible(true);
            mFirstLayout.set(viewPager, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.data = data;
        //数据源改变，刷新ViewPager
        notifyDataSetChanged();
    }

    /**
     * An empty or null list reports 0 pages, so instantiateItem is never asked for a page. This
     * keeps its modulo from dividing by zero.
     */
    @Override
    public int getCount() {
        //实现图片无限轮播，最大int值
        return data != null && data.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    public List<SchoolHomeContent> getData() {
        return data;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_pager_banner_image, null);
        //得到此条item需显示的真正数据位置的下标
        int truePosition = position % data.size();

        // The position is folded back onto the list. With 3 items, pager position 1000 gives 1000
        // % 3 = 1, the second item.
        SchoolHomeContent schoolBannerBean = data.get(truePosition);

        // The click listener receives the folded list index, not the raw pager position, along
        // with the item itself.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBannerItemClick(schoolBannerBean, v, truePosition);
                }
            }
        });
        SimpleDraweeView imageView = view.findViewById(R.id.iv_image);

        // A missing attachment leaves an empty, non-null string for Uri.parse.
        String imgUrl = "";
        if (schoolBannerBean.attachment != null) {
            imgUrl = ImageUrlUtils.getImageUrlWithWidth(schoolBannerBean.attachment.getFileRemotePath(), imageViewWidth);
        }
        imageView.setImageURI(Uri.parse(imgUrl));
        container.addView(view);
        return view;
    }

    public interface OnBannerItemClickListener {

        void onBannerItemClick(SchoolHomeContent content, View view, int position);
    }

    public void setItemClickListener(OnBannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so setNewData's refresh rebuilds all pages.
        return PagerAdapter.POSITION_NONE;
    }
}
