/*
 * Unpacks a zip archive into a folder on an AsyncTask background thread and drives an optional
 * percentage bar. unzip first sums the entry sizes and publishes that total. It then copies each
 * file entry through ProgressReportingOutputStream, which publishes the running byte count after
 * every write. onProgressUpdate turns these counts into a percentage of the total on the main
 * thread. Errors set mFailed, which onPostExecute reads, and some are also sent to the callback as
 * a Result with code 9997.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.ui.NumberProgressBar;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Extracts mInput into mOutput on a background thread and reports the bytes written to an optional
 * progress bar. The archive is deleted only after a run that was not cancelled and did not fail.
 */
public class ZipExtractorTaskForBook extends AsyncTask<Void, Integer, Long> {
    private final String TAG = "ZipExtractorTask";
    private final File mInput;
    private final File mOutput;
    private final NumberProgressBar mProgressView;
    private final Context mContext;
    /**
     * Running byte total across all entries, not per file, so it climbs from 0 towards totalLength
     * over the whole archive.
     */
    private int mProgress = 0;
    private boolean mReplaceAll;
    private Callback callback;

    private OnZipPostExecuteListener listener;
    private Posts post;
    /**
     * Set only by the two-value progress call and then used as the denominator for every later
     * percentage.
     */
    private long totalLength;
    /**
     * Volatile because it is written on the worker thread and read on the main thread in
     * onPostExecute.
     */
    private volatile boolean mFailed;

    public ZipExtractorTaskForBook(String input, String output, Context context,
                                   NumberProgressBar progressBar, boolean replaceAll,Callback callback) {
        super();
        mInput = new File(input);
        mOutput = new File(output);
        // The folder is created on the thread that constructs the task, before execution starts; a
        // failure is only logged.
        if (!mOutput.exists()) {
            if (!mOutput.mkdirs()) {
                Log.e(TAG, "Failed to make directories:" + mOutput.getAbsolutePath());
            }
        }
        mProgressView = progressBar;
        mContext = context;
        mReplaceAll = replaceAll;
        this.callback = callback;
    }

    protected Long doInBackground(Void... params) {
        return unzip();
    }

    public ZipExtractorTaskForBook.OnZipPostExecuteListener getListener() {
        return listener;
    }

    public void setListener(ZipExtractorTaskForBook.OnZipPostExecuteListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onPostExecute(Long result) {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
        // When cancelled or failed, the bar is still hidden, but the listener is not called and
        // the archive is kept.
        if (isCancelled() || mFailed) {
            return;
        }
        if (listener != null) {
            listener.onZipExecuted();
        }
        mInput.delete();
    }

    @Override
    protected void onPreExecute() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    protected void onProgressUpdate(Integer... progress) {
        if (mProgressView == null) {
            return;
        }
        // Two values mark the total announced by unzip; a single value is the running byte count.
        if (progress.length > 1) {
            totalLength = progress[1];
            mProgressView.setMax(100);
        } else {
            // Example: with totalLength 2000000 and a count of 500000, 500000 / 2000000 × 100
            // gives 25 percent.
            mProgressView.setProgress((int) (progress[0] * 1f / totalLength * 100));
        }
    }

    private long unzip() {
        long extractedByteCount = 0;
        ZipFile zip = null;
        // Step 1. get the total expanded size
        try {
            final String outputRoot = mOutput.getCanonicalPath();
            // The trailing separator keeps a sibling folder such as "out2" from passing a prefix
            // test meant for "out".
            final String outputPrefix = outputRoot.endsWith(File.separator)
                    ? outputRoot : outputRoot + File.separator;
            zip = new ZipFile(mInput);
            final long originalSize = getOriginalSize(zip);
            // The leading 0 gives the call two values, which onProgressUpdate treats as the total
            // rather than as progress.
            publishProgress(0, (int) originalSize);
            final Enumeration<? extends ZipEntry> zipEntries = zip.entries();
            while (zipEntries.hasMoreElements()) {
                ZipEntry entry = zipEntries.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }
                final File destination = new File(mOutput,entry.getName());
                // Canonical paths resolve ".." and similar parts, so an entry name such as "../x"
                // lands outside the root and is skipped.
                if (!destination.getCanonicalPath().startsWith(outputPrefix)) {
                    Log.e(TAG, "Skipping entry outside output directory:" + entry.getName());
                    continue;
                }
                //然后判断以下文件夹路径是否存在,若文件夹中间部分不存在则通过mkdirs()创建中间文件夹
                if (!destination.getParentFile().exists()){
                    Log.e(TAG, "make=" + destination.getParentFile().getAbsolutePath());
                    destination.getParentFile().mkdirs();
                }


                if (destination.exists()) {
                    if (mContext != null && mReplaceAll) {
                    }
                }
                ProgressReportingOutputStream outputStream =
                        new ProgressReportingOutputStream(destination);
                // copy closes both streams itself. If a copy fails, copy sets mFailed and returns
                // the bytes read so far, and the loop then continues with the next entry.
                final int byteCount = copy(zip.getInputStream(entry), outputStream);
                extractedByteCount += byteCount;
                outputStream.close();
            }
        } catch (ZipException e) {
            // ZipException is a subclass of IOException, so it must be caught first. Only this
            // branch reports through the callback, while a plain IOException just sets mFailed.
            mFailed = true;
            callback.onResult(new Result(9997, e.getMessage() + "zip.zip"));
            e.printStackTrace();
        } catch (IOException e) {
            mFailed = true;
            e.printStackTrace();
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    callback.onResult(new Result(9997, e.getMessage() + "zip.close"));
                    e.printStackTrace();
                }
            }
        }
        // The byte count is returned even after a failure; onPostExecute does not use it.
        return extractedByteCount;
    }

    /**
     * Entries whose size is unknown report -1 and are left out of the sum. For example, sizes 300,
     * -1 and 700 give 1000. Any exception makes the total 0.
     */
    private long getOriginalSize(ZipFile file) {
        try {
            Enumeration<? extends ZipEntry> entries = file.entries();
            long originalSize = 0;
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.getSize() >= 0) {
                    originalSize += entry.getSize();
                }
            }
            return originalSize;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads through 8192-byte buffers and returns the bytes read as an int. Progress is published
     * whenever the buffered stream passes bytes down to the file stream, not on every read. Errors
     * are reported through the callback instead of being thrown.
     */
    private int copy(InputStream input, OutputStream output) {
        byte[] buffer = new byte[8192];
        BufferedInputStream in = new BufferedInputStream(input, 8192);
        BufferedOutputStream out = new BufferedOutputStream(output, 8192);
        int count = 0, n = 0;
        try {
            while ((n = in.read(buffer, 0, 8192)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } catch (IOException e) {
            mFailed = true;
            callback.onResult(new Result(9997, e.getMessage()));
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                callback.onResult(new Result(9997, e.getMessage() + "out.close"));
                e.printStackTrace();
            }
            try {
                in.close();
            } catch (IOException e) {
                callback.onResult(new Result(9997, e.getMessage() + "in.close"));
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * As an inner class, it adds to the outer mProgress and calls publishProgress on the task.
     * Only the three-argument write is overridden.
     */
    private final class ProgressReportingOutputStream extends FileOutputStream {

        public ProgressReportingOutputStream(File file)
                throws FileNotFoundException {
            super(file);
        }

        public void write(byte[] buffer, int byteOffset, int byteCount)
                throws IOException {
            super.write(buffer, byteOffset, byteCount);
            mProgress += byteCount;
            publishProgress(mProgress);
        }

    }

    /**
     * Called on the main thread, and only after a run that was neither cancelled nor failed.
     */
    public interface OnZipPostExecuteListener {
        void onZipExecuted();
    }

}
