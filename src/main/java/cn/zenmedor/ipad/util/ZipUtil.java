/*
 * Extracts a zip archive with zip4j and reports progress to a Handler. It first checks that the
 * archive is valid and that every entry name stays inside the target folder, and sets the password
 * if the archive is encrypted. Extraction then runs on zip4j's own thread. A second thread polls
 * the ProgressMonitor and turns its state into Handler messages. When that polling ends, the
 * archive is deleted if the caller asked for it.
 */
package cn.zenmedor.ipad.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.progress.ProgressMonitor;

public class ZipUtil {

    private static final String password = "ZIP_PASSWORD_PLACEHOLDER";

    /**
     * Handler messages: 10004 means the archive is invalid or an entry name leaves path. 10000 is
     * sent at start, and 10001 carries "PERCENT" every 50 ms. 10002 follows 1.5 s after reaching
     * 100, and 10003 carries "ERROR" if extraction fails or polling is interrupted.
     */
    public static void unZipFileWithProgress(final File file, String path, final Handler handler, final boolean isDeleteZip)
            throws ZipException {
        // With no handler, nothing is extracted and no exception is raised.
        if (handler == null)
            return;

        ZipFile zipFile = new ZipFile(file);
        // Entry names are decoded as GBK instead of the library default.
        zipFile.setFileNameCharset("GBK");

		/*
         * 判断文件是否可解压
		 */
        if (!zipFile.isValidZipFile()) {
            handler.sendEmptyMessage(10004);
            return;
        }

        File toExtractDir = new File(path);
        if (toExtractDir.isDirectory() && !toExtractDir.exists()) {
            toExtractDir.mkdir();
        }

        // Every header is checked before anything is written, so one bad name aborts the whole
        // archive with 10004.
        for (Object header : zipFile.getFileHeaders()) {
            if (!isInsideDir(toExtractDir, ((FileHeader) header).getFileName())) {
                handler.sendEmptyMessage(10004);
                return;
            }
        }

		/*
         * 判断压缩文件是否加密
		 */
        if (zipFile.isEncrypted()) {
            zipFile.setPassword(password);
        }

        // The monitor is fetched before extractAll, so the polling thread reads the same monitor
        // that the extraction updates.
        final ProgressMonitor progressMonitor = zipFile.getProgressMonitor();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (handler != null) {
                        handler.sendEmptyMessage(10000);
                        while (true) {
                            Thread.sleep(50);
                            // On a successful finish, the percent is forced to 100, so the last
                            // 10001 message always shows 100 even if the last percent read was
                            // lower.
                            boolean finished = progressMonitor.getState() == ProgressMonitor.STATE_READY;
                            int percent = progressMonitor.getPercentDone();
                            if (finished && progressMonitor.getResult() == ProgressMonitor.RESULT_SUCCESS) {
                                percent = 100;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("PERCENT", percent);
                            Message msg = new Message();
                            msg.what = 10001;
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                            // On failure, a 10001 with the last percent read goes out before the
                            // 10003.
                            if (finished && progressMonitor.getResult() != ProgressMonitor.RESULT_SUCCESS) {
                                Throwable ex = progressMonitor.getException();
                                Bundle errBundle = new Bundle();
                                errBundle.putString("ERROR", ex != null ? ex.getMessage() : null);
                                Message errMsg = new Message();
                                errMsg.what = 10003;
                                errMsg.setData(errBundle);
                                handler.sendMessage(errMsg);
                                break;
                            }
                            // getPercentDone can reach 100 before the state is READY; in that case
                            // polling stops here too and sends 10002.
                            if (percent >= 100) {
                                handler.sendEmptyMessageDelayed(10002, 1500);
                                break;
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ERROR", e.getMessage());
                    Message msg = new Message();
                    msg.what = 10003;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                    e.printStackTrace();
                } finally {
                    // Runs whether polling ended by success, by failure or by interruption.
                    if (isDeleteZip) {
                        file.delete();
                    }
                }
            }
        });

        // With runInThread set, extractAll returns at once and the work continues on zip4j's
        // thread. The poller is started right after, and extractAll can still throw ZipException
        // to the caller.
        zipFile.setRunInThread(true);
        zipFile.extractAll(path);
        thread.start();
    }

    /**
     * Example: with dir "/data/out", the name "../x" resolves to "/data/x", which lacks the prefix
     * "/data/out/", so the result is false. Any error resolving a path also counts as outside.
     */
    private static boolean isInsideDir(File dir, String name) {
        try {
            String base = dir.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return new File(dir, name).getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
