/*
 * Defines what a cloud file browser screen exposes. It holds its current, full and selected object
 * lists. It offers actions and result callbacks for upload, listing, search, sort, directory
 * creation, rename, delete, share, copy or move through paste mode, and download. EditView and
 * SortDialog hold a reference to this contract and call its methods. Several actions have a
 * matching callback that reports success, such as renameObjectComplete, deleteObjectListComplete
 * and pasteComplete.
 */
package cn.zenmedor.ipad.modules.cloudv2.viewfeatures;

import android.app.Activity;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.cloud.entity.CloudPrefix;
import cn.zenmedor.ipad.cloud.entity.CloudSortType;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.modules.cloudv2.exception.CantShareException;

import java.util.List;

public interface CloudView extends BaseView {
    Activity getActivity();

    List<EntityCloudObject> getCurrentTotalObjectList();

    List<EntityCloudObject> getCurrentObjectList();

    /**
     * EditView reads this on every refresh and before building its popup menu. A null or empty
     * list disables all of its selection actions.
     */
    List<EntityCloudObject> getSelectObjectList();

    void uploadPicture(List<String> pictures);

    void uploadVideo(String path, String fileName);

    void uploadComplete(boolean success);

    void showPrefixList(List<CloudPrefix> prefixList);

    @Deprecated
    void showObjectList(List<EntityCloudObject> objectList, String prefix, String parentPath, boolean isRefresh, boolean isLoadMore);

    void showObjectList(List<EntityCloudObject> objectList, String prefix, int totalNum);

    void showObjectList(List<EntityCloudObject> objectList);

    void searchObjectList(String queryString);

    /**
     * SortDialog always passes null for metadataType, together with one of the name or time,
     * positive or inverted sort types.
     */
    void sortFiltrateListObjectList(String metadataType, CloudSortType type);

    void selectVideo();

    void selectPicture();

    void selectDocument();

    void showSortView();

    void createNewDirectory(String newDirectoryName, String metadataType);

    void renameObject(String newName);

    void renameObjectComplete(boolean success, String message);

    void deleteObjectList();

    void deleteObjectListComplete(boolean success);

    /**
     * Every EditView caller catches this exception and ignores it.
     */
    void shareObjectList() throws CantShareException;

    void prepareShareObjectComplete(int shareType);

    /**
     * EditView passes true from move-to-here and false from paste, matching the isCut value it
     * gave enterPasteMode.
     */
    void pasteObjectList(boolean isCut);

    void pasteComplete(boolean isCut, boolean success, String message);

    void downloadObjectList();

    void enterEditMode(int position);

    void exitEditMode();

    void exitPasteMode();


    void retry();

    void close();

    void checkAllOrNone(boolean isCheck);

    void updateUploadProgress(int total, int progress, String progressText);

    void enterPasteMode(boolean isCut);

    void obtainCloudError();

    void showRenameDialog();

    void showPastingView(String title, String message);

    void hidePastingView();

    void showCreateDirectoryView();

    void createDirectory(boolean success);

    void selectItem(EntityCloudObject object, int position);

    void showDeleteObjectDialog();

    void showLoadingDialog(String message);

    void hideLoadingDialog();
}
