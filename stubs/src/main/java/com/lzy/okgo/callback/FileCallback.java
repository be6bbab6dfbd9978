// Stands in for OkGo 3.x com.lzy.okgo.callback.FileCallback (with the 2.x forms from AbsCallback):
// writes the body to destFileDir/destFileName, reporting downloadProgress on the main thread.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

public class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String dir = destFileDir;
        if (TextUtils.isEmpty(dir)) {
            // An empty folder gives the public Downloads folder in this stub, while OkGo 3.x uses
            // a download folder under the external storage root.
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }
        String name = destFileName;
        if (TextUtils.isEmpty(name)) name = fileNameOf(response);
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            response.close();
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        final Progress progress = new Progress();
        progress.fileName = name;
        progress.filePath = file.getAbsolutePath();
        progress.folder = dir;
        progress.url = response.request().url().toString();
        progress.totalSize = body.contentLength();
        progress.status = Progress.LOADING;
        try {
            progress.write(body.byteStream(), file, false, () -> OkGo.runOnUiThread(() -> downloadProgress(progress)), null);
        } finally {
            response.close();
        }
        progress.status = Progress.FINISH;
        return file;
    }

    /** The file name from Content-Disposition, else the last segment of the URL. */
    public static String fileNameOf(okhttp3.Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int i = disposition.toLowerCase().indexOf("filename=");
            if (i >= 0) {
                String name = disposition.substring(i + 9).replace("\"", "").trim();
                int end = name.indexOf(';');
                if (end >= 0) name = name.substring(0, end).trim();
                if (!name.isEmpty()) return name;
            }
        }
        java.util.List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.isEmpty() ? "download_" + System.currentTimeMillis() : last;
    }
}
