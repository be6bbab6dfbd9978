/*
 * Declares the contract that a content item implements. It answers title and type queries, builds
 * its content view and switches between new, normal and uncommitted states. It shows and hides
 * updating and error indicators, receives activity results, and handles title, add, replace,
 * delete, save and cancel clicks.
 */
package cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures;

import android.content.Intent;
import android.view.View;

import cn.zenmedor.ipad.ui.oneT2E.BaseOneT2ECustomView;

/**
 * Base custom view.
 */
public interface BaseCustomView {

    String getTitle();

    String getTypeName();

    int getTypeId();

    void createContentView();

    boolean isNewItem();

    void updateTitle(boolean isTitleClick);

    void updateNewModelStatus();

    void updateNormalModelStatus();

    void updateNotCommitStatus(BaseOneT2ECustomView.UpdateType update);

    void setResultData(Intent data);

    void showUpdatingView();

    void showUpdateErrorView();

    void hideUpdateErrorView();

    void hideUpdatingView();

    void remove(boolean isDelete);

    void onTitleClick(View v);

    void onAddContentClick(View v);

    void onReplaceClick(View v);

    void onDeleteClick(View v);

    /**
     * This is the only click handler that returns a value.
     */
    boolean onSaveClick(View v);

    void onCancelClick(View v);
}
