/*
 * Reads finished downloads from the OkGo download manager on a background thread and hands the
 * results to the view on the UI thread. getFinishedProgresses filters each record by the type of
 * the object stored in its extra1 and groups the kept ones under day labels.
 * correlateImageProgressesToPreview gathers the downloaded images and finds where a given tag sits
 * among them. Both chains share one cancellation token. Once detach cancels it, pending UI
 * callbacks are skipped and only the error-logging step still runs.
 */
package cn.zenmedor.ipad.modules.mine.download.presenter;

import android.support.annotation.NonNull;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.im.entity.custom.CustomCloudFileContent;
import cn.zenmedor.ipad.modules.mine.download.entity.ProgressRoot;
import cn.zenmedor.ipad.modules.mine.download.viewfeatures.DownloadedView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DownloadedPresenter extends BasePresenter<DownloadedView> {
    /**
     * Shared by every background and UI step; detach cancels and clears it so that results
     * arriving after the view is gone are not delivered.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();

    public DownloadedPresenter(@NonNull DownloadedView view) {
        super(view);
    }

    /**
     * progressType selects a category: -1 accepts everything, 1 images, 2 resources with catId 17
     * or 25, 3 resources with catId 3 or cloud videos, 4 resources with catId 4, and 5 cloud
     * files; any other value yields an empty list.
     */
    public void getFinishedProgresses(int progressType) {
        Task.callInBackground(() -> {
            List<Progress> downloadedProgresses = DownloadManager.getInstance().getFinished();
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
            String today = simpleDateFormat1.format(new Date(System.currentTimeMillis()));
            // Yesterday is taken as exactly 24 hours (86,400,000 ms) before now, formatted with
            // the same day pattern so that a plain string comparison identifies it.
            String yesterday = simpleDateFormat1.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
            // Insertion-ordered, so groups keep the order in which their first record was met.
            Map<String, List<Progress>> tempMap = new LinkedHashMap<>();
            for (Progress progress : downloadedProgresses) {
                Serializable serializable = progress.extra1;
                String date = simpleDateFormat1.format(new Date(progress.date));
                // Records from today or yesterday get a relative label instead of the formatted
                // date, and so group under that label.
                if (date.equals(today)) {
                    date = "今天";
                } else if (date.equals(yesterday)) {
                    date = "昨天";
                }
                boolean add = false;
                // Records without an attached payload are never shown, whatever progressType is.
                if (serializable == null) {
                    continue;
                } else if (serializable instanceof ImageBody) {
                    if (progressType == -1 || progressType == 1) {
                        add = true;
                    }
                } else if (serializable instanceof Resource) {
                    Resource resource = (Resource) serializable;
                    int catId = resource.catId;
                    if (catId == 17 || catId == 25) {
                        if (progressType == -1 || progressType == 2) {
                            add = true;
                        }
                    } else if (catId == 3) {
                        if (progressType == -1 || progressType == 3) {
                            add = true;
                        }
                    } else if (catId == 4) {
                        if (progressType == -1 || progressType == 4) {
                            add = true;
                        }
                    }
                } else if (serializable instanceof CustomCloudFileContent) {
                    CustomCloudFileContent content = (CustomCloudFileContent) serializable;
                    if ("video".equals(content.contentType)) {
                        if (progressType == -1 || progressType == 3) {
                            add = true;
                        }
                    } else if ("file".equals(content.contentType)) {
                        if (progressType == -1 || progressType == 5) {
                            add = true;
                        }
                    }
                }
                // A record whose payload type or catId matches no branch leaves add false and is
                // dropped, even for -1.
                if (add) {
                    List<Progress> temProgresses = tempMap.get(date);
                    if (temProgresses == null) {
                        temProgresses = new ArrayList<>();
                    }
                    // Inserting at index 0 reverses the manager's order within a day: records met
                    // as A then B end up as [B, A].
                    temProgresses.add(0, progress);
                    tempMap.put(date, temProgresses);
                }
            }
            Set<String> keySet = tempMap.keySet();
            List<ProgressRoot> progressRoots = new ArrayList<>();
            for (String key : keySet) {
                ProgressRoot progressRoot = new ProgressRoot();
                progressRoot.formatDate = key;
                List<Progress> progressList = tempMap.get(key);
                progressRoot.progresses = tempMap.get(key);
                // Prepending again reverses the group order, so the day whose first record was met
                // last is listed first.
                progressRoots.add(0, progressRoot);
            }
            return progressRoots;
        }, cancellationToken).onSuccess(task -> {
            mView.showProgresses(task.getResult());
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(task -> {
            if (task.getError() != null) {
                task.getError().printStackTrace();
            }
            return null;
        });
    }

    /**
     * 收集所有已下载的图片，并以指定 tag 对应图片的位置打开预览
     */
    public void correlateImageProgressesToPreview(String tag) {
        Task.callInBackground(() -> {
            List<Progress> downloadedProgresses = DownloadManager.getInstance().getFinished();
            List<ImageBody> images = new ArrayList<>();
            Map<Integer, List<ImageBody>> resultMap = new HashMap<>();
            ImageBody target = null;
            for (Progress progress : downloadedProgresses) {
                if (progress.extra1 instanceof ImageBody) {
                    ImageBody image = (ImageBody) progress.extra1;
                    // Prepended, so the images come out in reverse of the order the manager
                    // returned them.
                    images.add(0, image);
                    // When several records share the tag, the last one met wins.
                    if (progress.tag.equals(tag)) {
                        target = image;
                    }
                }
            }
            // If no image has the tag, target stays null and indexOf returns -1, because the list
            // holds no nulls; that -1 is passed on as the position.
            int position = images.indexOf(target);
            // The single-entry map carries the position and the list together as one background
            // result.
            resultMap.put(position, images);
            return resultMap;
        }, cancellationToken).onSuccess(task -> {
            // Any exception from the view call is swallowed here, so it never reaches the logging
            // step below.
            try {
                Map<Integer, List<ImageBody>> imageMap = task.getResult();
                Iterator<Integer> iterator = imageMap.keySet().iterator();
                //只会回调一次
                if (iterator.hasNext()) {
                    Integer key = iterator.next();
                    mView.previewImages(key, imageMap.get(key));
                }
            } catch (Exception ignore) {

            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(task -> {
            if (task.getError() != null) {
                task.getError().printStackTrace();
            }
            return null;
        });
    }

    @Override
    public void detach() {
        // The null check makes a second detach a no-op.
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
            cancellationTokenSource = null;
            cancellationToken = null;
        }
        super.detach();
    }
}
