/*
 * Drives a book preview from the server and from local files. It loads a book's page list, its
 * base info and the member's collection record, and it adds or removes that collection. While an
 * add or remove request is pending, the collecting flag drops any further one. Offline pages are
 * built on a background thread. The book's zip is extracted into a per-book folder when that
 * folder is empty, absent or a plain file. The files are sorted with PAGE_ORDER and posted to the
 * view on the UI thread. detach cancels the shared token so pending offline work stops reaching
 * the view.
 */
package cn.zenmedor.ipad.modules.platformv2.book.presenter;

import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.book.viewfeatures.BookPreviewView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

public class BookPreviewPresenter extends BasePresenter<BookPreviewView> {

    /**
     * Every offline load uses this one token, and detach cancels and clears it.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();
    /**
     * Set before an add or remove request is sent and cleared in both callbacks of collect and
     * cancelCollect, so a second tap while one is pending is ignored.
     */
    private boolean collecting;
    /**
     * Reading order of the page files: by the number in the name, so page2.jpg comes before
     * page10.jpg, and by name where the numbers are equal.
     */
    private static final Comparator<File> PAGE_ORDER = (a, b) -> {
        // Keeps only the digits, without leading zeros: "page007.jpg" gives "7", and "cover.jpg"
        // gives "", so files without a number sort before numbered ones.
        String x = a.getName().replaceAll("\\D", "").replaceFirst("^0+", "");
        String y = b.getName().replaceAll("\\D", "").replaceFirst("^0+", "");
        // Once leading zeros are gone, a longer digit string is the larger number, so comparing
        // length first and then text orders numbers of any size without parsing: "2" against "10"
        // gives 1 - 2 = -1.
        int order = x.length() != y.length() ? x.length() - y.length() : x.compareTo(y);
        // Equal numbers fall back to File.compareTo, so "a1.jpg" and "b1.jpg" still get a fixed
        // order.
        return order != 0 ? order : a.compareTo(b);
    };

    public BookPreviewPresenter(@NonNull BookPreviewView mView) {
        super(mView);
    }

    public void getBookPages(int contentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("contentId", contentId);
        OkGo.<DataResponse<List<Resource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_SUB_CONTENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse<List<Resource>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<Resource>>> response) {
                DataResponse<List<Resource>> dataResponse = response.body();
                mView.showBookPages(dataResponse.root);
            }
        });
    }

    public void queryCollection(int contentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("contentId", contentId);
        OkGo.<DataResponse<Resource.Collection>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_PUBLIC_COLLECTION)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse<Resource.Collection>>() {
            @Override
            public void onSuccess(Response<DataResponse<Resource.Collection>> response) {
                DataResponse<Resource.Collection> dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    Resource.Collection collection = dataResponse.root;
                    // A null root means no collection record and is sent as id 0, the same value
                    // cancelCollect sends after removing the record.
                    mView.showCollectionInfo(collection == null ? 0: collection.id);
                }
            }

            @Override
            public void onError(Response<DataResponse<Resource.Collection>> response) {
                super.onError(response);
            }
        });
    }

    public void collect(int contentId) {
        if (collecting) return;
        collecting = true;
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("catId", 4);
        httpParams.put("contentId", contentId);
        OkGo.<DataResponse<Resource.Collection>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_PUBLIC_COLLECTION)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse<Resource.Collection>>() {
            @Override
            public void onSuccess(Response<DataResponse<Resource.Collection>> response) {
                DataResponse<Resource.Collection> dataResponse = response.body();
                // The server's message is shown whatever the result, so a refused request still
                // tells the user why.
                mView.message(dataResponse.message);
                if ("success".equals(dataResponse.result)) {
                    Resource.Collection collection = dataResponse.root;
                    mView.showCollectionInfo(collection == null ? 0: collection.id);
                }
                collecting = false;
            }

            @Override
            public void onError(Response<DataResponse<Resource.Collection>> response) {
                mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                collecting  = false;
                super.onError(response);
            }
        });
    }

    public void cancelCollect(int collectionId) {
        if (collecting) return;
        collecting = true;
        HttpParams httpParams = new HttpParams();
        // Removal is by the collection record's id, not the content id.
        httpParams.put("ids", collectionId);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_PUBLIC_COLLECTION)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                mView.message(dataResponse.message);
                if ("success".equals(dataResponse.result)) {
                    mView.showCollectionInfo(0);
                }
                collecting = false;
            }

            @Override
            public void onError(Response<DataResponse> response) {
                mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                collecting = false;
                super.onError(response);
            }
        });
    }

    public void findContent(int contentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("contentId", contentId);
        httpParams.put("catId", 4);
        OkGo.<DataResponse<Resource>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CONTENT_BASE_INFO)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse<Resource>>() {
            @Override
            public void onSuccess(Response<DataResponse<Resource>> response) {
                DataResponse<Resource> dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    mView.showContentInfo(dataResponse.root);
                } else {
                    mView.message(dataResponse.message);
                }
            }

            @Override
            public void onError(Response<DataResponse<Resource>> response) {
                // A network failure reaches the view twice, once through the base presenter's
                // expenseErrorData and once as a message.
                expenseErrorData();
                mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                super.onError(response);
            }
        });
    }

    public void getOfflineBookPages(Resource resource, String filePath) {
        // Runs on the Bolts background executor; if the resource is null, the path is empty, or
        // external storage gives no folder, the task returns null and showOfflineBookPages
        // receives null.
        Task.callInBackground(() -> {
            if (resource != null && !TextUtils.isEmpty(filePath)) {
                File fileFolder = BasicApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/" + "book" + "/" + resource.id);
                // getExternalFilesDir returns null when external storage is not available.
                if (fileFolder == null) return null;
                // A plain file at the folder's path is deleted, so the code skips the branch below
                // and extracts the zip instead.
                if (fileFolder.exists() && !fileFolder.isDirectory()) {
                    fileFolder.delete();
                }

                // 返回离线的图片
                if (fileFolder.exists() && fileFolder.isDirectory()) {
                    File[] files = fileFolder.listFiles();
                    // listFiles gives no fixed order, so the pages are sorted before they become
                    // images.
                    Arrays.sort(files, PAGE_ORDER);
                    List<ImageBody> imageBodies = new ArrayList<>();
                    if (files.length > 0) {
                        for (File file : files) {
                            ImageBody imageBody = new ImageBody();
                            imageBody.imageUrl = ImageUrlUtils.getImageUrlWithFile(file.getAbsolutePath());
                            imageBody.loadHd = true;
                            imageBodies.add(imageBody);
                            imageBody.ossImage = 1;
                        }
                    } else {
                        // An empty folder counts as not yet extracted, so the zip is unpacked into
                        // it.
                        ZipFile zipFile = new ZipFile(new File(filePath));
                        // Entry names are read as GBK, and both the path check and the extraction
                        // see the names decoded this way.
                        zipFile.setFileNameCharset("GBK");
                        if (!zipFile.isValidZipFile()) {
                            throw new ZipException("压缩文件不合法,可能被损坏.");
                        }
                        if (fileFolder.isDirectory() && !fileFolder.exists()) {
                            fileFolder.mkdir();
                        }
                        // Each entry is checked before extractAll, so one bad entry stops the
                        // whole load before any file is written.
                        checkZipEntries(zipFile, fileFolder);
                        zipFile.extractAll(fileFolder.getAbsolutePath());
                        files = fileFolder.listFiles();
                        Arrays.sort(files, PAGE_ORDER);
                        for (File file : files) {
                            ImageBody imageBody = new ImageBody();
                            imageBody.imageUrl = ImageUrlUtils.getImageUrlWithFile(file.getAbsolutePath());
                            imageBody.loadHd = true;
                            imageBody.ossImage = 1;
                            imageBodies.add(imageBody);
                        }
                    }
                    return imageBodies;
                }

                // 解压缩文件到相关文件夹
                ZipFile zipFile = new ZipFile(new File(filePath));
                zipFile.setFileNameCharset("GBK");
                if (!zipFile.isValidZipFile()) {
                    throw new ZipException("压缩文件不合法,可能被损坏.");
                }
                if (fileFolder.isDirectory() && !fileFolder.exists()) {
                    fileFolder.mkdir();
                }
                checkZipEntries(zipFile, fileFolder);
                zipFile.extractAll(fileFolder.getAbsolutePath());

                // 返回解压缩包里面的图片
                File[] files = fileFolder.listFiles();
                Arrays.sort(files, PAGE_ORDER);
                List<ImageBody> imageBodies = new ArrayList<>();
                for (File file : files) {
                    ImageBody imageBody = new ImageBody();
                    imageBody.imageUrl = ImageUrlUtils.getImageUrlWithFile(file.getAbsolutePath());
                    imageBody.loadHd = true;
                    imageBody.ossImage = 1;
                    imageBodies.add(imageBody);
                }
                return imageBodies;
            } else {
                return null;
            }
        }, cancellationToken).onSuccess(task -> {
            List<ImageBody> imageBodies = task.getResult();
            mView.showOfflineBookPages(imageBodies);
            return null;
        }, Task.UI_THREAD_EXECUTOR,  cancellationToken).continueWith(task -> {
            if (task.getError() != null) {
                task.getError().printStackTrace();
                mView.errorData("读取离线图集资源失败,文件可能已被删除", false);
            }
            return null;
        });
    }

    private static void checkZipEntries(ZipFile zipFile, File folder) throws ZipException, IOException {
        // The trailing separator keeps a sibling folder from passing the prefix test: for folder
        // /d/book/5, the path /d/book/50/a.jpg does not start with "/d/book/5/".
        String basePath = folder.getCanonicalPath() + File.separator;
        for (Object header : zipFile.getFileHeaders()) {
            String name = ((FileHeader) header).getFileName();
            // Canonical paths resolve "..": with folder /d/book/5, the entry "../6/a.jpg" becomes
            // /d/book/6/a.jpg and fails the test.
            String targetPath = new File(folder, name).getCanonicalPath();
            // The equality case lets an entry that resolves to the folder itself, such as "./",
            // pass.
            if (!targetPath.startsWith(basePath) && !targetPath.equals(folder.getCanonicalPath())) {
                throw new ZipException("压缩文件条目路径不合法: " + name);
            }
        }
    }

    @Override
    public void detach() {
        // The null check lets detach run a second time without throwing, since the first call
        // clears the source.
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
            cancellationTokenSource = null;
            cancellationToken = null;
        }
        super.detach();
    }
}
