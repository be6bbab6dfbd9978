/*
 * Serves a grid of third-level tags for one second-level tag. With six or more tags it starts
 * collapsed, showing the first five plus a "更多" cell. It expands when that cell is clicked, or as
 * soon as a checked tag sits past index 4. Clicking a tag flips its own checked flag and keeps the
 * shared checkedTags list in step.
 */
package cn.zenmedor.ipad.adapter.tag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Tags;

import java.util.List;

public class FiltrateThirdAdapter extends BaseAdapter {
    private Context mContext;
    private List<Tags> thirdTags;
    private List<Tags> checkedTags;

    public FiltrateThirdAdapter(Context context, List<Tags> thirdTags,List<Tags> checkedTags) {
        this.mContext = context;
        this.thirdTags = thirdTags;
        this.checkedTags = checkedTags;
    }

    /**
     * A single holder field is reassigned on every getView call before it is used. Click listeners
     * capture position rather than the holder.
     */
    private ViewHolder holder;

    /**
     * 1 means collapsed and 2 means expanded. The code only ever moves this from 1 to 2, never
     * back.
     */
    private int OPEN_TAG = 1;
    /**
     * Once set to true it stays true, so the scan below can only force expansion.
     */
    private boolean isContain=false;

    @Override
    public int getCount() {
        if (null != thirdTags && thirdTags.size() > 0) {
            //   当标签数量不少于6个且未展开时只显示前5个和“更多”。
            for (Tags thirdTag:thirdTags) {
                // A checked tag at index 5 or later would be hidden when collapsed, so finding one
                // forces expansion. indexOf returns the first equal element's index.
                if(checkedTags.contains(thirdTag)){
                    if(thirdTags.indexOf(thirdTag)>4){
                        isContain=true;
                        break;
                    }
                }
            }
            if(isContain){
                OPEN_TAG=2;
            }
            // With 8 tags collapsed, the count is 6: indices 0–4 show names and index 5 shows
            // "更多". With exactly 5 tags, all 5 show and there is no "more" cell.
            if (thirdTags.size() >= 6 && OPEN_TAG == 1) {
                return 6;
            }
            return thirdTags.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (null != thirdTags && thirdTags.size() > 0) {
            return thirdTags.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            convertView = View.inflate(mContext, R.layout.item_filtrate_third, null);
            holder = new ViewHolder();

            holder.cb = (TextView) convertView.findViewById(R.id.cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The color comes from membership in checkedTags, not from the tag's own checked flag.
        holder.cb.setTextColor(checkedTags.contains(thirdTags.get(position))?mContext.getResources().getColor(R.color.color_check_filtrate_checked)
                :mContext.getResources().getColor(R.color.color_check_filtrate_normal));

        if (position == 5 && OPEN_TAG == 1) {
            holder.cb.setText("更多");
        } else {
            holder.cb.setText(thirdTags.get(position).getName());
        }
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking the "more" cell expands the grid; the next getCount returns the full
                // size, for example 8 instead of 6.
                if (position == 5 && OPEN_TAG == 1) {
                    OPEN_TAG = 2;
                    FiltrateThirdAdapter.this.notifyDataSetChanged();
                } else {
                    Tags tags = thirdTags.get(position);
                    // The flag is flipped first, then the list follows it. The contains checks
                    // keep duplicates out of checkedTags.
                    tags.setChecked(!tags.isChecked());
                    if(tags.isChecked()){
                        if(!checkedTags.contains(tags)){
                            checkedTags.add(tags);
                        }
                    }else{
                        if(checkedTags.contains(tags)){
                            checkedTags.remove(tags);
                        }
                    }
                    FiltrateThirdAdapter.this.notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView cb;
    }




}
