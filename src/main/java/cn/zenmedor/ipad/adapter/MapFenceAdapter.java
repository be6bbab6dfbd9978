/*
 * Lists geofences as one line: "围栏名:" plus the fence name, then "---半径=" plus its radius. The
 * tv_delete view is registered for child clicks so the host can remove the fence.
 */
package cn.zenmedor.ipad.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.GeoFenceModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MapFenceAdapter extends BaseQuickAdapter<GeoFenceModel, BaseViewHolder> {

    public MapFenceAdapter(List<GeoFenceModel> mData) {
        super(R.layout.item_map_fence, mData);
    }

    @Override
    protected void convert(BaseViewHolder holder, GeoFenceModel geoFenceModel) {
        String name = "围栏名:" + geoFenceModel.getName() + "---半径=" + geoFenceModel.getRadius();
        holder.setText(R.id.tv_name, name);
        holder.addOnClickListener(R.id.tv_delete);
    }
}
