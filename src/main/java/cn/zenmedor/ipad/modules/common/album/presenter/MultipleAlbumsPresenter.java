/*
 * Lists every image the media store knows on external storage, grouped by parent directory, on a
 * background thread, then passes the folders to the view on the UI thread. The list starts with a
 * folder holding every image, followed by folders in the order of their most recently modified
 * image; unlike the other presenters it does not sort by count. Errors reach the view as a
 * message, and detach cancels the shared token so pending steps are skipped.
 */
package cn.zenmedor.ipad.modules.common.album.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.album.entity.AlbumFolder;
import cn.zenmedor.ipad.modules.common.album.viewfeatures.MultipleAlbumsView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MultipleAlbumsPresenter extends BasePresenter<MultipleAlbumsView> {

    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();

    public MultipleAlbumsPresenter(@NonNull MultipleAlbumsView baseView) {
        super(baseView);
    }

    public void listAlbums() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        Task.callInBackground((Callable<List<AlbumFolder>>) () -> {
            Uri fileUri = MediaStore.Files.getContentUri("external");
            ContentResolver contentResolver = BasicApplication.getInstance().getContentResolver();

            // Filtering on MEDIA_TYPE picks images only; newest rows come first.
            Cursor cursor = contentResolver.query(
                    fileUri,
                    null,
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                    null,
                    MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");

            if (cursor == null) {
                return null;
            }
            // An empty result closes the cursor and returns null, so the view sees neither folders
            // nor an error.
            if (cursor.getCount() <= 0) {
                cursor.close();
                return null;
            }
            List<AlbumFolder> albumFolders = new ArrayList<>();
            // The finally block closes the cursor even if reading a row throws.
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    File file = new File(path);
                    File parentDir = file.getParentFile();
                    if (parentDir == null) {
                        continue;
                    }
                    String parentDirPath = parentDir.getAbsolutePath();
                    AlbumFolder albumFolder = null;
                    // Folders are appended as first met, so with rows newest first the folder of
                    // the latest image sits at index 0 before the combined folder is inserted.
                    for (AlbumFolder folder : albumFolders) {
                        if (folder.path.equals(parentDirPath)) {
                            albumFolder = folder;
                            break;
                        }
                    }
                    if (albumFolder == null) {
                        String parentDirName = parentDir.getName();
                        albumFolder = new AlbumFolder();
                        albumFolder.path = parentDirPath;
                        albumFolder.name = parentDirName;
                        albumFolder.imagePaths = new ArrayList<>();
                        albumFolders.add(albumFolder);
                    }
                    albumFolder.imagePaths.add(path);
                }
                if (albumFolders.size() > 0) {
                    // The combined folder concatenates each folder's list in folder order, so its
                    // images are grouped by directory rather than ordered by date across
                    // directories.
                    AlbumFolder allImagesFolder = new AlbumFolder();
                    allImagesFolder.name = "全部照片";
                    allImagesFolder.imagePaths = new ArrayList<>();
                    for (AlbumFolder albumFolder : albumFolders) {
                        allImagesFolder.imagePaths.addAll(albumFolder.imagePaths);
                    }
                    albumFolders.add(0, allImagesFolder);
                }
            } finally {
                cursor.close();
            }

            return albumFolders;
        }, cancellationToken).onSuccess((Continuation<List<AlbumFolder>, Void>) task -> {
            List<AlbumFolder> albumFolders = task.getResult();
            if (albumFolders != null && albumFolders.size() > 0) {
                mView.showAlbumFolders(albumFolders);
                mView.showAlbumFolder(albumFolders.get(0));
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith((Continuation<Void, Void>) task -> {
            if (task.isFaulted()) {
                Exception error = task.getError();
                if (error != null) {
                    error.printStackTrace();
                    // The failure's message is shown; a faulted task with no error object falls
                    // back to a fixed message.
                    mView.showErrorDesc(task.getError().getMessage());
                } else {
                    mView.showErrorDesc("获取相册失败");
                }
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    @Override
    public void detach() {
        // Cancels before the base detach; the token stays cancelled, so a later listAlbums on this
        // presenter would have its tasks cancelled.
        cancellationTokenSource.cancel();
        super.detach();
    }
}
