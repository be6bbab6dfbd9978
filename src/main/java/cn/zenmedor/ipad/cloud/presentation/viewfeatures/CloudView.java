/*
 * Declares what a cloud file screen offers to other components: listing objects and prefixes,
 * upload, rename, delete, copy or cut and paste, share, sort, search, creating directories, and
 * switching edit and paste modes. CloudNavigationView drives part of it. It reads the selected
 * objects to decide which toolbar actions are enabled, and it forwards toolbar taps to the paste,
 * delete, share, rename, download and mode-exit methods.
 */
package cn.zenmedor.ipad.cloud.presentation.viewfeatures;

import android.app.Activity;

import cn.zenmedor.ipad.cloud.entity.CloudPrefix;
import cn.zenmedor.ipad.cloud.entity.CloudSortType;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;

import java.util.List;

public interface CloudView {

    Activity getActivity();

    void showObjectList(List<EntityCloudObject> objects);

    void showObjectList(List<EntityCloudObject> objects, String currentPath, int parentDirectChildCount);

    @Deprecated
    void showObjectList(List<EntityCloudObject> objects, String currentPath, String currentObjectName, boolean forceUpdatePath, boolean forceUpdatePathCompleted);

    void showPrefixList(List<CloudPrefix> prefixes);

    void obtainCloudError();

    void close();

    void uploadPicture(List<String> picturePathes);

    void uploadComplete(boolean isSucceed);

    void uploadVideo(String filePath, String content);

    void selectDocument();

    void updateUploadProgress(int position, int totalCount, String uploadPath);

    void selectPicture();

    void selectVideo();

    void renameObject(String rename);

    void showLoadingDialog(String Msg);

    void hideLoadingDialog();

    /**
     * Reached from the toolbar delete action, which is only enabled while the screen reports at
     * least one selected object.
     */
    void showDeleteObjectDialog();

    void deleteObjectList();

    /**
     * Offered from the toolbar's "more" menu only when exactly one object is selected.
     */
    void showRenameDialog();

    void selectItem(EntityCloudObject cloudObject, int clickType);

    void downloadObjectList();

    void shareObjectList();

    /**
     * CloudNavigationView passes true when the cut action is tapped in CUT mode, and false when
     * the copy action is tapped in COPY mode.
     */
    void pasteObjectList(boolean cutMode);

    void pasteComplete(boolean isCut, boolean success, String message);

    void renameObjectComplete(boolean success, String description);

    void deleteObjectListComplete(boolean success);

    void prepareShareObjectComplete(int count);

    void enterEditMode(int function);

    /**
     * Called by the toolbar's cancel action while it is in EDIT mode.
     */
    void exitEditMode();

    //显示排序按钮
    void showSortView();

    void checkAllOrNone(boolean isCheckAll);

    /**
     * CloudNavigationView calls this from EDIT mode, with true for the cut action and false for
     * the copy action.
     */
    void enterPasteMode(boolean isCut);

    /**
     * Called by the toolbar's cancel action while it is in COPY or CUT mode.
     */
    void exitPasteMode();

    void retry();

    //排序
    void sortFiltrateListObjectList(String prefix, CloudSortType sortType);

    //新建文件夹
    void createNewDirectory(String folderName, String prefix);

    void showCreateDirectoryView();

    //获取选中条目
    List<EntityCloudObject> getSelectObjectList();

    //搜索
    void searchObjectList(String pinyin);

    void createDirectory(boolean clearText);

    //获取当前显示的数据源（无过滤）
    List<EntityCloudObject> getCurrentTotalObjectList();

    //获取当前显示的数据源
    List<EntityCloudObject> getCurrentObjectList();

    //显示粘贴视图
    void showPastingView(String rootPath, String type);

    //隐藏粘贴视图
    void hidePastingView();
}
