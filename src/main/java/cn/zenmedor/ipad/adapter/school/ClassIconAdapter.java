/*
 * Drives a RecyclerView of class tiles, highlighting the one at selectedPos. A caller supplies
 * data with setList, moves the highlight with setSelectedPos and receives taps through
 * AdapterOnItemClickListener. Each setter triggers a full rebind.
 */
package cn.zenmedor.ipad.adapter.school;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ClassIconAdapter extends RecyclerView.Adapter<ClassIconAdapter.MyViewHolder> {
    private List<OrgClasses> list;
    private LayoutInflater listContainer;
    private AdapterOnItemClickListener mListener;
    private Context context;
    /**
     * Defaults to 0, so the first class is highlighted until setSelectedPos is called.
     */
    private int selectedPos = 0;

    public ClassIconAdapter(Context context) {
        listContainer = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Later changes to that list show up
     * only after another notify call.
     */
    public void setList(List<OrgClasses> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never reached before setList
        // supplies data.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Rebinds every row, because both the old and new selected rows need their backgrounds
     * redrawn.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Only rows whose class name is non-null get their text and background set. Rows with a
        // null name skip both updates.
        if (!(list.get(position).getClassName() == null)) {
            holder.tvName.setText(list.get(position).getClassName());
            // The selected row gets shape_gray_white, and every other named row gets
            // shape_white_gray.
            if(selectedPos==position){
                holder.rl.setBackgroundResource(R.drawable.shape_gray_white);
            }else {
                holder.rl.setBackgroundResource(R.drawable.shape_white_gray);
            }
        }


        // The click handler is attached only when a listener exists at bind time. Setting a
        // listener later affects only rows bound after that.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's position at click time instead of the captured one, so it
                    // stays correct if rows shift after binding.
                    int position = holder.getPosition();
                    // Hands over the full list with the position, so the listener looks up the
                    // tapped class itself.
                    mListener.ItemClickListener(position, list);
                }
            });
        }
    }

    public void setOnClickListener(AdapterOnItemClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //获取item_tea_class_icon布局文件的视图
        View itemView = listContainer.inflate(R.layout.item_tea_class_icon, viewGroup, false);
        //获得ViewHolder实例，参数为itemView
        return new MyViewHolder(itemView);
    }

    /**
     * Callback for tile taps. It receives the adapter position and the current backing list.
     */
    public interface AdapterOnItemClickListener {
        public void ItemClickListener(int position, List<OrgClasses> list);
    }


    /**
     * Caches the tile's view lookups once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv;
        TextView tvName;
        RelativeLayout rl;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.sdw_class);
            tvName=itemView.findViewById(R.id.tv_name);
            rl=itemView.findViewById(R.id.rl);
        }
    }
}
