/*
 * Callbacks for a publish screen: refresh one item by position, upload completion or error, a
 * loading indicator with a message, and the submission result.
 */
package cn.zenmedor.ipad.modules.mine.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

public interface PersonalPublishView extends BaseView {
    void updateItem(int position);

    void allUploadComplete();

    void uploadError();

    void showLoading(boolean show, String message);

    void upDateFinish(boolean success, String info);
}
