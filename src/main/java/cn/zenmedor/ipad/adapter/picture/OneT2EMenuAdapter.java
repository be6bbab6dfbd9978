/*
 * Binds menu entries that each show a remote image and a title. When an entry has a chosen
 * direction, a small indicator is drawn on the matching edge of a container. One rotation angle is
 * shared by all rows: rotation() stores it and triggers a rebind, and convert applies it to each
 * row's image and title.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.onet2e.OneT2EMenu;
import cn.zenmedor.ipad.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OneT2EMenuAdapter extends BaseQuickAdapter<OneT2EMenu,BaseViewHolder> {

    /**
     * Angle in degrees applied to the image and title of every row; starts at 0.
     */
    public float currentOrientation =0.0F;

    public float lastOrientation =0.0F;

    /**
     * Stores the given context in mContext, which convert passes to addIndicator to build
     * indicator views.
     */
    public OneT2EMenuAdapter(Context context,List<OneT2EMenu> data) {
        super(R.layout.item_menu_one_t_2e, data);
        mContext = context;
    }


    /**
     * Calling again with the same angle returns early and skips a full rebind.
     */
    public void rotation(float angle){
        if(this.currentOrientation ==angle){
           return;
        }
        this.currentOrientation=angle;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OneT2EMenu item) {
        helper.addOnLongClickListener(R.id.container);
        FrameLayout frameLayout= (FrameLayout) helper.getView(R.id.view_selected_container);
        // Rows are recycled, so without clearing, each bind would stack another indicator on the
        // ones added before.
        frameLayout.removeAllViews();
        //判断有无选中的方向，有选中的方向绘制选中indicator
        frameLayout.setVisibility((item.orientation==OneT2EMenu.Orientation.NOT)?View.GONE:View.VISIBLE);
        if(item.orientation!=OneT2EMenu.Orientation.NOT){
            addIndicator(mContext,frameLayout,item.orientation, item.getResId());
        }

        SimpleDraweeView imageView=helper.getView(R.id.iv_fresco);
        try {
            // A null attachment or path throws inside the try; the exception is printed and the
            // view is left as it was.
            imageView.setImageURI(Uri.parse(item.attachment.fileRemotePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView tvName=helper.getView(R.id.tv_name);
        tvName.setText(item.title);


        // The angle is applied only when both views differ from it; if either one already matches,
        // neither is changed.
        if(imageView.getRotation()!= currentOrientation && tvName.getRotation()!= currentOrientation){
            imageView.setRotation(currentOrientation);
            tvName.setRotation(currentOrientation);
        }
    }

    /**
     * Makes a 15 dp square indicator centred on the edge named by orientation. NOT never reaches
     * here because convert filters it out; a value with no case keeps the layout's default
     * gravity.
     */
    private void addIndicator(Context context,FrameLayout frameLayout,OneT2EMenu.Orientation orientation,int resId){
        ImageView indicator = new ImageView(context);
        indicator.setImageResource(resId);
        frameLayout.addView(indicator);

        // FrameLayout.addView without params gives the child FrameLayout.LayoutParams, so this
        // cast holds; setLayoutParams below applies the edits.
        FrameLayout.LayoutParams indicatorLP = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        indicatorLP.width = DensityUtil.dip2px(context,15);
        indicatorLP.height =DensityUtil.dip2px(context,15);

        switch (orientation) {
            case LEFT:
                indicatorLP.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
            case TOP:
                indicatorLP.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case RIGHT:
                indicatorLP.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
            case BOTTOM:
                indicatorLP.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }
        indicator.setLayoutParams(indicatorLP);
    }

}
