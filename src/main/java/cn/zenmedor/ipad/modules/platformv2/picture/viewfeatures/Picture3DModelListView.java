/*
 * Receives each page of 3D model posts along with whether it came from a load-more.
 */
package cn.zenmedor.ipad.modules.platformv2.picture.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.Posts;

import java.util.List;

public interface Picture3DModelListView extends BaseView {
    /**
     * 显示资源列表
     */
    void showData(List<Posts> data, boolean loadMore);
}
