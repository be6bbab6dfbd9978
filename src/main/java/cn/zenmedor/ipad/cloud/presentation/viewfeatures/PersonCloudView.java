/*
 * Declares what a cloud-storage screen must offer: showing object and prefix lists, sorting,
 * selecting, edit and paste modes, creating directories, deleting, renaming, sharing, uploading
 * and downloading. Several operations are split into a method that shows UI, one that performs the
 * action and a completion callback with a success flag, as with showDeleteObjectDialog,
 * deleteObjectList and deleteObjectListComplete. The list getters expose the view's selected,
 * current and total object lists.
 */
package cn.zenmedor.ipad.cloud.presentation.viewfeatures;

import android.app.Activity;

import cn.zenmedor.ipad.cloud.entity.CloudPrefix;
import cn.zenmedor.ipad.cloud.entity.CloudSortType;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;

import java.util.List;

public interface PersonCloudView {

    void showObjectList(List<EntityCloudObject> objectList);

    void showObjectList(List<EntityCloudObject> objectList, String path, int refreshIndex);

    /**
     * Deprecated overload; the one taking only path and refreshIndex is the other full form.
     */
    @Deprecated
    void showObjectList(List<EntityCloudObject> objectList, String path, String prefix, boolean isSearchMode, boolean needResetState);

    void obtainCloudError();

    Activity getActivity();

    void showPrefixList(List<CloudPrefix> prefixList);

    void showCreateDirectoryView();

    void createDirectory(boolean isCreateSuccess);

    void showLoadingDialog(String message);

    void hideLoadingDialog();

    void retry();

    void showSortView();

    void sortFiltrateListObjectList(String sortPrefix, CloudSortType cloudSortType);

    void selectItem(EntityCloudObject object, int adapterPosition);

    void showDeleteObjectDialog();

    void deleteObjectList();

    void deleteObjectListComplete(boolean success);

    void showRenameDialog();

    void renameObject(String newObjectName);

    /**
     * The error text accompanies the success flag, so it matters when success is false.
     */
    void renameObjectComplete(boolean success, String error);

    void enterEditMode(int selectedMode);

    void exitEditMode();

    void createNewDirectory(String folderPrefix, String path);

    void close();

    void selectPicture();

    void selectVideo();

    void selectDocument();

    void enterPasteMode(boolean isCut);

    void exitPasteMode();

    void shareObjectList();

    void prepareShareObjectComplete();

    void pasteObjectList(boolean isCut);

    void showPastingView(String pastingTip, String pastingList);

    /**
     * Reports the outcome with the cut flag first. The error text comes after the success
     * flag.
     */
    void pasteComplete(boolean isCut, boolean success, String message);

    void hidePastingView();

    /**
     * Parameter order is total before progress, then a message.
     */
    void updateUploadProgress(int total, int progress, String msg);

    void uploadComplete(boolean success);

    /**
     * The three getters return separate lists, so callers must pick the one matching the scope
     * they act on.
     */
    List<EntityCloudObject> getSelectObjectList();

    List<EntityCloudObject> getCurrentObjectList();

    List<EntityCloudObject> getCurrentTotalObjectList();

    void downloadObjectList();

    void uploadPicture(List<String> pictureList);

    void uploadVideo(String video, String videoName);

    void checkAllOrNone(boolean checked);

}
