/*
 * Builds one section per SchoolMsgOrgModle: a header icon, title and "more" text chosen by type,
 * plus a nested horizontal grid of that section's materials. Image taps inside the grid open
 * PictureHttpShowActivity with the section's whole material list and the tapped index.
 */
package cn.zenmedor.ipad.adapter.school;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureHttpShowActivity;
import cn.zenmedor.ipad.pojo.SchoolMsgOrgModle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class SchoolMsgSingleAdapter extends BaseQuickAdapter<SchoolMsgOrgModle, BaseViewHolder> {
    Context context;

    public SchoolMsgSingleAdapter(List<SchoolMsgOrgModle> singlList, Context context) {
        super(R.layout.item_school_msg_title, singlList);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final SchoolMsgOrgModle item) {
        helper.setText(R.id.tv_name, item.getTitle());
        TextView tv_more = helper.getView(R.id.tv_more);
        RecyclerView recyclerView = helper.getView(R.id.recycler_item);
        ImageView imageView = helper.getView(R.id.icon);

        // The "more" area is routed to this outer adapter's child-click listener, which the caller
        // must set.
        helper.addOnClickListener(R.id.rl_more);
        // Types 1 to 3 share the same "more" text and differ only in icon. Type 4 uses its own
        // text, and any other type leaves the icon and text from a recycled row.
        switch (item.getType()) {
            case 1:
                imageView.setImageResource(R.drawable.ic_good_tea);
                tv_more.setText(R.string.more_work);
                break;
            case 2:
                imageView.setImageResource(R.drawable.ic_stu_goodwork);
                tv_more.setText(R.string.more_work);
                break;
            case 3:
                imageView.setImageResource(R.drawable.ic_school_activity);
                tv_more.setText(R.string.more_work);
                break;
            case 4:
                imageView.setImageResource(R.drawable.ic_good_tea);
                tv_more.setText("更多学生戳我");
                break;
        }

        // Two rows laid out horizontally, so items fill column by column and the section scrolls
        // sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        // A new inner adapter is built on every bind, with the section type passed through to pick
        // its captions.
        SchoolMsgItemAdapter schoolMsgItemAdapter = new SchoolMsgItemAdapter(context, item.getOrgMaterial(), item.getType());
        schoolMsgItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(context, PictureHttpShowActivity.class);
                // The cast needs the material list to be Serializable at runtime, for example an
                // ArrayList. Otherwise it throws ClassCastException.
                intent.putExtra("imgList", (Serializable) item.getOrgMaterial());
                intent.putExtra("position", position);
                context.startActivity(intent);
                // Returning true reports the click as handled.
                return true;
            }
        });
        recyclerView.setAdapter(schoolMsgItemAdapter);


    }


}
