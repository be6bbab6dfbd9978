/*
 * Declares the host-side contract, which does not extend BaseCustomView. It covers a loading
 * indicator, adding and removing BaseOneT2ECustomView items, and starting an activity for result
 * on behalf of one item. It also includes a delete permission query, rendering from a root detail
 * object plus the full menu list, and an error state.
 */
package cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures;

import android.content.Intent;

import cn.zenmedor.ipad.pojo.onet2e.OneT2EDetailSimpleRoot;
import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;
import cn.zenmedor.ipad.ui.oneT2E.BaseOneT2ECustomView;

import java.util.List;

/**
 * The custom activity view.
 */
public interface CustomActivityView {

    void showLoading(boolean showLabel);

    void setRequestItem(BaseOneT2ECustomView requestItem);

    void requestStartActivityForResult(Intent intent, BaseOneT2ECustomView requestGroupItem);

    boolean canDelete();

    void removeView(BaseOneT2ECustomView targetItem);

    void addView(BaseOneT2ECustomView targetItem, boolean needNotifyOthers);

    void showViews(OneT2EDetailSimpleRoot mRootData, List<SimpleOneT2EMenu> allCourseTypeList);

    void error();
}
