/*
 * Stand-in for Matisse's SelectionCreator (com.zhihu.matisse): the picker options, handed to
 * MatisseActivity as intent extras by forResult.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {

    private final Activity activity;
    private final Intent intent;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        intent = new Intent(activity, MatisseActivity.class);
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.toString();
        }
        intent.putExtra(MatisseActivity.EXTRA_MIME_TYPES, types);
    }

    /** Numbers the chosen items in order instead of ticking them. */
    public SelectionCreator countable(boolean countable) {
        intent.putExtra(MatisseActivity.EXTRA_COUNTABLE, countable);
        return this;
    }

    /**
     * There is no range check here: a value below 1 later becomes 1 in the picker, whereas the
     * library throws IllegalArgumentException.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        return this;
    }

    /** Wished size of a grid cell, in pixels. */
    public SelectionCreator gridExpectedSize(int size) {
        intent.putExtra(MatisseActivity.EXTRA_GRID_SIZE, size);
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        intent.putExtra(MatisseActivity.EXTRA_ORIENTATION, orientation);
        return this;
    }

    /** Thumbnails are loaded at this share of the cell size. */
    public SelectionCreator thumbnailScale(float scale) {
        // There is no check here, whereas the library throws IllegalArgumentException unless the
        // scale is in (0, 1].
        intent.putExtra(MatisseActivity.EXTRA_THUMBNAIL_SCALE, scale);
        return this;
    }

    public SelectionCreator theme(int themeId) {
        intent.putExtra(MatisseActivity.EXTRA_THEME, themeId);
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        intent.putExtra(MatisseActivity.EXTRA_ENGINE, imageEngine);
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
