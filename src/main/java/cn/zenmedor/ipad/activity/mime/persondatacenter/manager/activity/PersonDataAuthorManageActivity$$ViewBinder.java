/*
 * Binds PersonDataAuthorManageActivity's eighteen annotated view fields to the views in its layout
 * and releases them on unbind. bind resolves each id in source through the finder, casts the view
 * to the field's type and stores it on target. Only the options text gets a click listener, which
 * forwards to target.onClick. The other fields are the toolbar parts and, for each of camera,
 * photo album, bluetooth, microphone and storage, a title, a value text and the row layout the
 * activity shows or hides. The content view must be set before bind, because every id is required.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class PersonDataAuthorManageActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity.PersonDataAuthorManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup. Each findRequiredView throws, naming the
        // quoted field, when the id is missing from source, so the layout and these ids must stay
        // in step.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The description names both the field and the method since this single view carries both
        // bindings. The text is used only in error messages.
        view = finder.findRequiredView(source, R.id.tv_go_options, "field 'tv_go_options' and method 'onClick'");
        target.tv_go_options = finder.castView(view, R.id.tv_go_options, "field 'tv_go_options'");
        // The debouncing listener drops quick repeat clicks, which keeps a double tap from running
        // onClick twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        // toolbarTitle is bound after the listener is set. The order does not matter because each
        // lookup is independent of the others.
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.tv_camera_title, "field 'tvCameraTitle'");
        target.tvCameraTitle = finder.castView(view, R.id.tv_camera_title, "field 'tvCameraTitle'");
        view = finder.findRequiredView(source, R.id.tv_camera, "field 'tvCamera'");
        target.tvCamera = finder.castView(view, R.id.tv_camera, "field 'tvCamera'");
        // Each permission is bound as a title, a value text and a row layout. The activity changes
        // only the row layouts' visibility.
        view = finder.findRequiredView(source, R.id.ll_camera_per, "field 'llCameraPer'");
        target.llCameraPer = finder.castView(view, R.id.ll_camera_per, "field 'llCameraPer'");
        view = finder.findRequiredView(source, R.id.tv_photo_title, "field 'tvPhotoTitle'");
        target.tvPhotoTitle = finder.castView(view, R.id.tv_photo_title, "field 'tvPhotoTitle'");
        view = finder.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto'");
        target.tvPhoto = finder.castView(view, R.id.tv_photo, "field 'tvPhoto'");
        view = finder.findRequiredView(source, R.id.ll_photo_per, "field 'llPhotoPer'");
        target.llPhotoPer = finder.castView(view, R.id.ll_photo_per, "field 'llPhotoPer'");
        view = finder.findRequiredView(source, R.id.tv_bluetooth_title, "field 'tvBluetoothTitle'");
        target.tvBluetoothTitle = finder.castView(view, R.id.tv_bluetooth_title, "field 'tvBluetoothTitle'");
        view = finder.findRequiredView(source, R.id.tv_bluetooth, "field 'tvBluetooth'");
        target.tvBluetooth = finder.castView(view, R.id.tv_bluetooth, "field 'tvBluetooth'");
        view = finder.findRequiredView(source, R.id.ll_bluetooth_per, "field 'llBluetoothPer'");
        target.llBluetoothPer = finder.castView(view, R.id.ll_bluetooth_per, "field 'llBluetoothPer'");
        view = finder.findRequiredView(source, R.id.tv_mic_title, "field 'tvMicTitle'");
        target.tvMicTitle = finder.castView(view, R.id.tv_mic_title, "field 'tvMicTitle'");
        view = finder.findRequiredView(source, R.id.tv_mic, "field 'tvMic'");
        target.tvMic = finder.castView(view, R.id.tv_mic, "field 'tvMic'");
        view = finder.findRequiredView(source, R.id.ll_mic_per, "field 'llMicPer'");
        target.llMicPer = finder.castView(view, R.id.ll_mic_per, "field 'llMicPer'");
        view = finder.findRequiredView(source, R.id.tv_storage_title, "field 'tvStorageTitle'");
        target.tvStorageTitle = finder.castView(view, R.id.tv_storage_title, "field 'tvStorageTitle'");
        view = finder.findRequiredView(source, R.id.tv_storage, "field 'tvStorage'");
        target.tvStorage = finder.castView(view, R.id.tv_storage, "field 'tvStorage'");
        view = finder.findRequiredView(source, R.id.ll_storage_per, "field 'llStoragePer'");
        target.llStoragePer = finder.castView(view, R.id.ll_storage_per, "field 'llStoragePer'");
    }

    @Override
    public void unbind(T target) {
        // Nulls all eighteen fields that bind assigned. The click listener stays on the options
        // view.
        target.toolbar = null;
        target.tv_go_options = null;
        target.toolbarTitle = null;
        target.tvCameraTitle = null;
        target.tvCamera = null;
        target.llCameraPer = null;
        target.tvPhotoTitle = null;
        target.tvPhoto = null;
        target.llPhotoPer = null;
        target.tvBluetoothTitle = null;
        target.tvBluetooth = null;
        target.llBluetoothPer = null;
        target.tvMicTitle = null;
        target.tvMic = null;
        target.llMicPer = null;
        target.tvStorageTitle = null;
        target.tvStorage = null;
        target.llStoragePer = null;
    }
}
