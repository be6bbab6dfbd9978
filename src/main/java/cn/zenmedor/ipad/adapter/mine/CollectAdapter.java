/*
 * Supplies a fixed list of eight collection categories, each row a label read from one
 * CollectionNum. A row shows its count in parentheses when that count is nonzero, else the bare
 * label. Rows are inflated once and their views are cached in a Holder stored as the row's tag, so
 * recycled rows skip the lookups.
 */
package cn.zenmedor.ipad.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.CollectionNum;

/**
 * Positions map to categories in a fixed order, 0 照片 through 7 对照, so getCount and the switch in
 * getView must change together.
 */
public class CollectAdapter extends BaseAdapter{
    private Context context;
    /**
     * Read on every getView call and never replaced after construction, so it must be non-null
     * before the first row binds.
     */
    private CollectionNum collectionNum;

    public CollectAdapter(CollectionNum collectionNum, Context context){
        this.collectionNum = collectionNum;
        this.context = context;
    }
    @Override
    public int getCount() {
        // Fixed at 8 to match switch cases 0 to 7; adding a category needs both a larger count and
        // a new case.
        return 8;
    }

    @Override
    public Object getItem(int position) {
        // The item is just the boxed position; callers needing a count must read collectionNum
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated without a parent and its views cached in a Holder tag; a recycled
        // row takes the same Holder back from its tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mycollect, null);
            holder.txt = (TextView) convertView.findViewById(R.id.txt);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ly);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Every case overwrites the label, so a recycled row never keeps the previous category's
        // text.
        switch (position) {
            case 0: //照片
                // For example a photo count of 12 shows "照片(12)" and 0 shows "照片"; any other
                // nonzero value, negative included, is shown in parentheses.
                if(collectionNum.getPhoto() != 0) {
                    holder.txt.setText("照片(" + collectionNum.getPhoto() + ")");
                } else {
                    holder.txt.setText("照片");
                }
                break;
            case 1: //作品
                if(collectionNum.getWork() != 0) {
                    holder.txt.setText("作品(" + collectionNum.getWork() + ")");
                } else {
                    holder.txt.setText("作品");
                }
                break;
            case 2: //课件
                if(collectionNum.getSyllabus() != 0) {
                    holder.txt.setText("课件(" + collectionNum.getSyllabus() + ")");
                } else {
                    holder.txt.setText("课件");
                }
                break;
            case 3: //视频
                if(collectionNum.getVideo() != 0) {
                    holder.txt.setText("视频(" + collectionNum.getVideo() + ")");
                } else {
                    holder.txt.setText("视频");
                }
                break;
            case 4: //图集
                if(collectionNum.getGoods() != 0) {
                    holder.txt.setText("图集(" + collectionNum.getGoods() + ")");
                } else {
                    holder.txt.setText("图集");
                }
                break;
            case 5: //联考
                // The exam count is the sum of num over all entries: entries of 3 and 4 show
                // "联考(7)". When the list is null or empty, the bare label is shown.
                if(collectionNum.getExam() != null && collectionNum.getExam().size() > 0) {
                    int num = 0;
                    for (CollectionNum.ExamCollection examCollection:collectionNum.getExam()) {
                        num += examCollection.getNum();
                    }
                    // A non-empty list whose counts sum to 0 still falls back to the bare label.
                    if(num > 0) {
                        holder.txt.setText("联考(" + num + ")");
                    } else {
                        holder.txt.setText("联考");
                    }
                } else {
                    holder.txt.setText("联考");
                }
                break;
            case 6: //图集单页
                if(collectionNum.getBookSheet() != 0) {
                    holder.txt.setText("图集单页(" + collectionNum.getBookSheet() + ")");
                } else {
                    holder.txt.setText("图集单页");
                }
                break;
            case 7: //对照
                if(collectionNum.getIntegration() != 0) {
                    holder.txt.setText("对照(" + collectionNum.getIntegration() + ")");
                } else {
                    holder.txt.setText("对照");
                }
                break;
            // Not reached while getCount returns 8; such a row would keep its recycled text.
            default:
                break;
        }
        return convertView;
    }
}
