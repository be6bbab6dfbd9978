/*
 * Serves one page of a paged icon grid. The full item list is shared across pages, and mIndex (the
 * page number) and mPargerSize (items per page) select the slice. getCount, getItem, getItemId and
 * getView all add the same offset, mIndex * mPargerSize.
 */
package cn.zenmedor.ipad.adapter.school;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.HomePageItemModel;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 校园首页
 * */
public class SchoolHomePageAdapter extends BaseAdapter {

    private int mIndex;
    private int mPargerSize;
    private List<HomePageItemModel> lists;
    private Context context;

    public SchoolHomePageAdapter(Context context, List<HomePageItemModel> lists, int mIndex, int mPargerSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
    }

    @Override
    public int getCount() {
        // Example with 10 items and a page size of 8: page 0 has 10 > 8, so it shows 8 items, and
        // page 1 has 10 <= 16, so it shows 10 - 8 = 2.
        return lists.size() <= (mIndex + 1) * mPargerSize ? (lists.size() - mIndex * mPargerSize) : mPargerSize;
    }

    @Override
    public HomePageItemModel getItem(int arg0) {
        return lists.get(arg0 + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is the item's index in the full list, so ids stay unique across pages.
        return arg0 + mIndex * mPargerSize;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        ViewHolder viewHolder;
        // A fresh view is inflated only when none is recycled. Otherwise the cached holder comes
        // from the view's tag.
        if (arg1 == null) {
            viewHolder = new ViewHolder();
            arg1 = View.inflate(context, R.layout.item_home_icon, null);
            viewHolder.tv_name = (TextView) arg1.findViewById(R.id.tv_name);
            viewHolder.iv = (SimpleDraweeView) arg1.findViewById(R.id.sdw_home);


            arg1.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) arg1.getTag();
        }

        int position = arg0 + mIndex * mPargerSize;

        // The empty-string prefix turns a null name into the text "null" instead of passing null.
        viewHolder.tv_name.setText("" + lists.get(position).getName());
        // A null value means the icon is a local drawable resource. Otherwise the value is loaded
        // as an image URI.
        if (lists.get(position).getValue() == null) {
            viewHolder.iv.setImageResource(lists.get(position).getDrawable());
        } else {
            viewHolder.iv.setImageURI(lists.get(position).getValue());
        }

        return arg1;
    }

    static class ViewHolder {

        private TextView tv_name;
        private SimpleDraweeView iv;


    }


}
