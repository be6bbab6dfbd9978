/*
 * A grid of local image files, four to a row, where an edit mode shows a checkbox on each cell.
 * The selection is held in the public flag array, indexed by adapter position and sized from the
 * data list at construction. Each checkbox writes its state into flag, and getDelete collects the
 * files whose flag is true. setCb switches the edit mode and rebinds every row, and Fresco decodes
 * the thumbnails at a reduced size.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewPicLocalAdapter extends BaseQuickAdapter<File, BaseViewHolder>{
    private boolean isShow=false;
    private ArrayList<File> file=new ArrayList<>();
    /**
     * The array has one entry per file, in data order. It is null when the adapter is built with
     * no files, which turns off checkbox tracking in convert and makes getDelete return an empty
     * list.
     */
    public boolean[] flag;
    public NewPicLocalAdapter(List<File> data) {
        super(R.layout.item_four_picture, data);
        if (data!=null && data.size()>0){
            flag = new boolean[data.size()];
        }
    }

    /**
     * Switching the mode redraws all rows, so every checkbox appears or disappears together; the
     * values in flag are kept.
     */
    public void setCb(boolean b){
        isShow=b;
        notifyDataSetChanged();
    }

    public boolean getCb(){
        return isShow;
    }

    @Override
    protected void convert(final BaseViewHolder helper, File item) {
        // The cell width is the screen width minus the y10 dimension, divided by four; for
        // example, 1536 minus 20 gives 379.
        int _width = (int)(BasicActivity.SCREEN_WIDTH - mContext.getResources().getDimensionPixelSize(R.dimen.y10)) / 4;
        SimpleDraweeView sd_imge = helper.getView(R.id.iv_icon);
        CheckBox cb=helper.getView(R.id.cb);
        if(isShow){
            cb.setVisibility(View.VISIBLE);
        }else{
            cb.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.iv_icon);
        helper.addOnLongClickListener(R.id.iv_icon);


        try {
            String path =item.getAbsolutePath();
            // Fresco resizes the decode to the cell width and the y320 dimension, so a large photo
            // is not held in memory at full size.
            if(!TextUtils.isEmpty(path)) {
                //加载指定大小的缩略图
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + path))
                        .setResizeOptions(new ResizeOptions(_width, mContext.getResources().getDimensionPixelOffset(R.dimen.y320)))
                        .build();
                // Passing the old controller lets Fresco reuse it when a row is bound to a new
                // file.
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(sd_imge.getController())
                        .build();
                sd_imge.setController(controller);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // Checkbox state is restored and tracked only when flag exists.
        if (flag != null) {
            // The listener is detached first, so restoring the saved state on a reused cell does
            // not write into another position's flag.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(flag[helper.getAdapterPosition()]);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The position is read when the box changes, not when the row was bound. The
                    // view tag mirrors the checked state.
                    flag[helper.getAdapterPosition()] = isChecked;
                    if(isChecked){
                      helper.setTag(R.id.cb,true);
                    }else{
                        helper.setTag(R.id.cb,false);
                    }
                }
            });
        }
    }

    /**
     * Builds a new list by walking flag and the data with the same index; for example, flags of
     * false, true, true return the second and third files.
     */
    public List<File> getDelete(){
      List<File> data=new ArrayList<>();
        if (flag == null) {
            return data;
        }
        for (int i=0;i<flag.length;i++){
            if(flag[i]){
                data.add(getData().get(i));
            }
        }
        return data;
    }

}
