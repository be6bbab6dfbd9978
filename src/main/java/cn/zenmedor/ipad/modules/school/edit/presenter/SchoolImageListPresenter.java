/*
 * Presenter for SchoolImageListView that only hands the view to BasePresenter and adds no
 * behaviour.
 */
package cn.zenmedor.ipad.modules.school.edit.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.school.edit.viewfeatures.SchoolImageListView;

public class SchoolImageListPresenter extends BasePresenter<SchoolImageListView> {

    public SchoolImageListPresenter(@NonNull SchoolImageListView view) {
        super(view);
    }
}
