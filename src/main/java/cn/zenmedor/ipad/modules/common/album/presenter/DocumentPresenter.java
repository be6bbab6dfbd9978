/*
 * Finds office, PDF, CSV and text documents through the media store on a background thread, groups
 * them by parent directory and hands the result to the view on the UI thread. listDocuments puts a
 * folder holding every document first, then tells the view to show all folders and then the first
 * one. The background step and both continuations share one cancellation token that detach
 * cancels, so work still pending when the view goes away does not reach it.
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
import cn.zenmedor.ipad.modules.common.album.entity.FileBean;
import cn.zenmedor.ipad.modules.common.album.entity.FileFolder;
import cn.zenmedor.ipad.modules.common.album.viewfeatures.DocumentView;
import cn.zenmedor.ipad.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class DocumentPresenter extends BasePresenter<DocumentView> {
    /**
     * Shared by the background query and both UI continuations, so one cancel stops the whole
     * chain.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();

    public DocumentPresenter(@NonNull DocumentView baseView) {
        super(baseView);
    }

    public void listDocuments() {
        // Without mounted external storage nothing is queried and the view is never called.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        Task.callInBackground((Callable<List<FileFolder>>) () -> {
            Uri fileUri = MediaStore.Files.getContentUri("external");

            ContentResolver contentResolver = BasicApplication.getInstance().getContentResolver();
            // Ten OR'ed placeholders, one per MIME type in the argument array below; the two
            // counts must stay equal when types are added or removed.
            String selectionMimeType1 = MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " +
                    MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " +
                    MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " +
                    MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " +
                    MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " +
                    MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " +
                    MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " +
                    MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " +
                    MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " +
                    MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
            // Rows come newest first by modification time, which sets the order of files inside
            // each folder.
            Cursor cursor = contentResolver.query(
                    fileUri,
                    null,
                    selectionMimeType1,
                    new String[]{"application/msword", //doc
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//docx
                            "application/vnd.ms-powerpoint",//ppt
                            "application/vnd.openxmlformats-officedocument.presentationml.presentation",//pptx
                            "application/vnd.ms-excel",//xls
                            "application/x-excel",//xls
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",//xlsx
                            "application/pdf",//pdf
                            "text/csv",//csv
                            "text/plain",//txt
                    },
                    MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                // A null cursor becomes a null result, which the success step ignores.
                return null;
            }

            List<FileFolder> fileFolders = new ArrayList<>();
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                // Zero-size entries are dropped; FileBean then reads its own size from disk rather
                // than using this column.
                if (size <= 0) {
                    continue;
                }
                FileBean fileBean = new FileBean(path, date);
                File file = new File(path);
                File parentDir = file.getParentFile();
                if (parentDir == null) {
                    continue;
                }
                LogUtil.w("ListDocuments", "path:" + path);
                String parentDirPath = parentDir.getAbsolutePath();
                FileFolder fileFolder = null;
                // Linear search over the folders found so far, so each row costs one pass over the
                // distinct directories.
                for (FileFolder folder : fileFolders) {
                    if (folder.path.equals(parentDirPath)) {
                        fileFolder = folder;
                        break;
                    }
                }
                if (fileFolder == null) {
                    String parentDirName = parentDir.getName();
                    fileFolder = new FileFolder();
                    fileFolder.path = parentDirPath;
                    fileFolder.name = parentDirName;
                    fileFolder.fileList = new ArrayList<>();
                    fileFolders.add(fileFolder);
                }
                fileFolder.fileList.add(fileBean);
            }
            if (fileFolders.size() > 0) {
                // Sorting is ascending by file count, so the smallest folder comes first. Example:
                // a.pdf and c.txt in A and b.doc in B give B then A, and the all-documents folder
                // lists b.doc, a.pdf, c.txt.
                Collections.sort(fileFolders);
                // The combined folder has no path and is inserted at index 0 after sorting, so it
                // is always first and is what the view opens.
                FileFolder allFilesFolder = new FileFolder();
                allFilesFolder.name = "全部文档";
                allFilesFolder.fileList = new ArrayList<>();
                for (FileFolder fileFolder : fileFolders) {
                    allFilesFolder.fileList.addAll(fileFolder.fileList);
                }
                fileFolders.add(0, allFilesFolder);
            }
            cursor.close();

            return fileFolders;
        }, cancellationToken).onSuccess((Continuation<List<FileFolder>, Void>) task -> {
            List<FileFolder> fileFolders = task.getResult();
            if (fileFolders != null && fileFolders.size() > 0) {
                mView.showFileFolders(fileFolders);
                mView.showFileFolder(fileFolders.get(0));
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith((Continuation<Void, Void>) task1 -> {
            // Failures are only printed to the log; the view gets no error callback here.
            if (task1.isFaulted()) {
                Exception error = task1.getError();
                error.printStackTrace();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    @Override
    public void detach() {
        // The token is cancelled after the base detach; the fields are nulled so a second detach
        // does nothing more.
        super.detach();
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
            cancellationTokenSource = null;
            cancellationToken = null;
        }
    }
}
