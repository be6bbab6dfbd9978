/*
 * Writes usage records to the local database and uploads them in one batch. The recordDetailsWith
 * methods pull an id, a type id, a picture path and a title out of posts, videos, goods and exam
 * materials, then hand them to recordDetails. recordModuleTime stores module viewing spans and
 * recordModuleType stores module series actions; every record is stamped with the current org and
 * member ids from MemberInfo. uploadRecord2Server reads all three tables, posts them as JSON, and
 * clears them only when the reply contains success.
 */
package cn.zenmedor.ipad.pojo.record;

import android.text.TextUtils;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.grk.ExamBook;
import cn.zenmedor.ipad.pojo.grk.ExamCourse;
import cn.zenmedor.ipad.pojo.grk.ExamVideo;
import cn.zenmedor.ipad.pojo.video.Video;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Holds only static methods and keeps no state; each call opens its own DBplayer for the table it
 * touches.
 */
public class RecordHelper {

    /**
     * 记录浏览明细 传入的是帖子
     *
     * @param sourse 来源页面
     * @param viewType 查阅类型 查阅位置
     */
    public static void recordDetailsWithPost(int actionType, int sourse, int viewType, Posts posts) {
        // Stays 0 when viewType matches no case or when reading the value throws.
        int postsTypeId = 0;
        // View type 1 reads the nested category's id, types 2, 3 and 5 read catId directly, and
        // any other type, such as 4, keeps 0.
        switch (viewType) {
            case 1:
                // Any exception thrown while reading the type id is printed and leaves postsTypeId
                // at 0, so the record is still written.
                try {
                    if (posts.getCategory() != null&&posts.getCategory().getId()!=null) {
                        postsTypeId = posts.getCategory().getId();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            case 2:
                try {
                    postsTypeId = posts.getCatId();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            case 3:
                try {
                    postsTypeId = posts.getCatId();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            case 5:
                try {
                    postsTypeId = posts.getCatId();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;

            default:
                break;
        }

        // The timestamp is taken now, so the record marks when the action happened.
        String picPath = getPostPicAttachment(posts);
        recordDetails(actionType, sourse, viewType, posts.getId(), postsTypeId, picPath, posts.getTitle(),
                System.currentTimeMillis());
    }

    /**
     * Picks the first non-null of attachment, thumbnail attachment and org attachment, in that
     * order, and returns an empty string when none exists.
     */
    private static String getPostPicAttachment(Posts posts) {
        String picPath = "";
        if (posts.getAttachment() != null) {
            picPath = posts.getAttachment().getFileRemotePath();
        } else if (posts.getThumbAttachment() != null) {
            picPath = posts.getThumbAttachment().getFileRemotePath();
        } else if (posts.getOrgAttachment() != null) {
            picPath = posts.getOrgAttachment().getFileRemotePath();
        }

        return picPath;
    }

    /**
     * 记录浏览明细 传入的是视频
     *
     * @param sourse 来源页面
     * @param viewType 查阅类型 查阅位置
     */
    public static void recordDetailsWithVideo(int actionType, int sourse, int viewType, Video video) {

        // A null series maps to type id 0.
        int videoTypeId = 0;
        if (video.getSeries() != null) {
            videoTypeId = video.getSeries();
        }

        String picPath = getVideoPicAttachment(video);
        recordDetails(actionType, sourse, viewType, video.getId(), videoTypeId, picPath, video.getTitle(),
                System.currentTimeMillis());
    }

    /**
     * Prefers the cover over the origin attachment, and returns an empty string when neither
     * exists.
     */
    private static String getVideoPicAttachment(Video video) {
        String picPath = "";
        if (video.getCoverAtta() != null) {
            picPath = video.getCoverAtta().getFileRemotePath();
        } else if (video.getOriginAtta() != null) {
            picPath = video.getOriginAtta().getFileRemotePath();
        }

        return picPath;
    }

    /**
     * 记录浏览明细 传入的是商城的商品
     *
     * @param sourse 来源页面
     */
    public static void recordDetailsWithGoods(int actionType, int sourse, Goods goods) {
        // Takes the flat artTypeId first and falls back to the nested artType's id; the result is
        // 0 when both are missing.
        int artTypeId = 0;
        if (goods.getArtTypeId() != null) {
            artTypeId = goods.getArtTypeId();
        } else if (goods.getArtType() != null && goods.getArtType().getId() != null) {
            artTypeId = goods.getArtType().getId();
        }
        String picPath = getGoodsPicAttacment(goods);

        // The view type is fixed at 6 for goods, and the title comes from the goods name.
        recordDetails(actionType, sourse, 6, goods.getId(), artTypeId, picPath, goods.getName(),
                System.currentTimeMillis());
    }

    private static String getGoodsPicAttacment(Goods goods) {
        String picPath = "";
        if (goods.getAttachment() != null) {
            picPath = goods.getAttachment().getFileRemotePath();
        } else if (goods.getThumbAttachment() != null) {
            picPath = goods.getThumbAttachment().getFileRemotePath();
        }
        return picPath;
    }

    /**
     * 记录浏览明细 传入的是国软考图书的资料
     *
     * @param sourse 来源页面
     */
    public static void recordDetailsWithGrkBook(int actionType, int sourse, ExamBook book) {
        // Only the single attachment is tried; without it, the path stays empty.
        String picPath = "";
        if (book.getAttachment() != null) {
            picPath = book.getAttachment().getFileRemotePath();
        }

        // Book records use fixed view type 6 and take the exam type id as the type id.
        recordDetails(actionType, sourse, 6, book.getId(), book.getExamTypeId(), picPath, book.getTitle(),
                System.currentTimeMillis());
    }

    /**
     * 记录浏览明细 传入的是国软考课程的资料
     *
     * @param sourse 来源页面
     */
    public static void recordDetailsWithGrkCourse(int actionType, int sourse, ExamCourse course) {
        String picPath = "";
        if (course.getAttachment() != null) {
            picPath = course.getAttachment().getFileRemotePath();
        }

        // Course records use fixed view type 5.
        recordDetails(actionType, sourse, 5, course.getId(), course.getExamTypeId(), picPath,
                course.getTitle(), System.currentTimeMillis());
    }

    /**
     * 记录浏览明细 传入的是国软考视频的资料
     *
     * @param sourse 来源页面
     */
    public static void recordDetailsWithGrkVideo(int actionType, int sourse, ExamVideo video) {
        String picPath = "";
        if (video.getAttachment() != null) {
            picPath = video.getAttachment().getFileRemotePath();
        }

        // Video records use fixed view type 4.
        recordDetails(actionType, sourse, 4, video.getId(), video.getExamTypeId(), picPath,
                video.getTitle(), System.currentTimeMillis());
    }

    /**
     * 记录浏览明细 传入的是商品
     *
     * @param sourse 来源页面
     * @param viewType 查阅类型 查阅位置
     */
    public static void recordDetailsWithBook(int actionType, int sourse, int viewType, Goods goods, long viewTime) {
        // Resolves the type id the same way as recordDetailsWithGoods.
        int artTypeId = 0;
        if (goods.getArtTypeId() != null) {
            artTypeId = goods.getArtTypeId();
        } else if (goods.getArtType() != null && goods.getArtType().getId() != null) {
            artTypeId = goods.getArtType().getId();
        }
        String picPath = getBookPicAttachment(goods);
        // Unlike recordDetailsWithGoods, the view type and timestamp come from the caller, and the
        // title is the memo rather than the name.
        recordDetails(actionType, sourse, viewType, goods.getId(), artTypeId, picPath, goods.getMemo(), viewTime);
    }

    /**
     * Uses the same precedence as getGoodsPicAttacment: attachment first, then thumbnail, else an
     * empty string.
     */
    private static String getBookPicAttachment(Goods goods) {
        String picPath = "";
        if (goods.getAttachment() != null) {
            picPath = goods.getAttachment().getFileRemotePath();
        } else if (goods.getThumbAttachment() != null) {
            picPath = goods.getThumbAttachment().getFileRemotePath();
        }
        return picPath;
    }

    /**
     * viewTime 浏览时间，记录的是发生查看的时间点，而不是查看的持续时间
     */
    public static void recordDetails(int actionType, int sourse, int viewType, int viewId, int typeId, String picPath,
            String title, long viewTime) {
        // A fresh DBplayer is created on each call; nothing is cached between records.
        DBplayer<OperatingRecordBean> dBplayer =
                new DBplayer<OperatingRecordBean>(BasicApplication.getContext(), OperatingRecordBean.class);
        OperatingRecordBean bean = new OperatingRecordBean();
        // Org and member ids are read from the MemberInfo singleton at write time, so records
        // written before a member change keep the earlier ids.
        bean.setOrgId(MemberInfo.getInstance().getOrgId());
        bean.setMemberId(MemberInfo.getInstance().getId());
        bean.setActionType(actionType);
        bean.setSource(sourse);
        bean.setViewType(viewType);
        bean.setViewId(viewId);
        bean.setTypeId(typeId);
        bean.setPicPath(picPath);
        bean.setTitle(title);
        bean.setViewTime(viewTime);
        // The row stays local until uploadRecord2Server sends it.
        dBplayer.insert(bean);
    }

    /**
     * 记录功能模块浏览时间
     *
     * @param functionId 功能模块
     * @param beginTime 浏览开始时间
     * @param endTime 浏览结束时间
     */
    public static void recordModuleTime(int functionId, long beginTime, long endTime) {
        // This difference is in milliseconds. The divisions by 1000 and then
        // 3600 rely on that.
        long viewDurationMillis = endTime - beginTime;
        // Stays 0 when endTime is not after beginTime; such spans skip the threshold check and are
        // still stored.
        float duration = 0;
        if (viewDurationMillis > 0) {
            // For example, 5 000 ms gives 5 / 3600 ≈ 0.00139 hours, and 3 000 ms gives ≈ 0.00083.
            duration = ((viewDurationMillis * 1.0f) / 1000f) / 60 / 60;// 换算成小时
            // 0.001 hours is 3.6 seconds, so the 3 000 ms span above is dropped and nothing is
            // written, while the 5 000 ms span is kept.
            if (duration < 0.001) {
                // 小于0.001小时的记录舍弃
                return;
            }
        }
        // The begin and end times are stored as passed, alongside the derived duration.
        DBplayer<OperatingRecordTimeBean> dBplayer =
                new DBplayer<OperatingRecordTimeBean>(BasicApplication.getContext(), OperatingRecordTimeBean.class);
        OperatingRecordTimeBean bean = new OperatingRecordTimeBean();
        bean.setOrgId(MemberInfo.getInstance().getOrgId());
        bean.setMemberId(MemberInfo.getInstance().getId());
        bean.setFunctionId(functionId);
        bean.setViewBegTime(beginTime);
        bean.setViewEndTime(endTime);
        bean.setDuration(duration);
        dBplayer.insert(bean);
    }

    /**
     * 记录功能模块的系列操作行为
     *
     * @param actionType 操作行为
     * @param sourse 来源页面
     * @param viewType 功能模块
     * @param bannerId 系列Id
     */
    public static void recordModuleType(int actionType, int sourse, int viewType, int bannerId) {
        DBplayer<OperatingRecordTypeBean> dBplayer =
                new DBplayer<OperatingRecordTypeBean>(BasicApplication.getContext(), OperatingRecordTypeBean.class);
        OperatingRecordTypeBean bean = new OperatingRecordTypeBean();
        bean.setOrgId(MemberInfo.getInstance().getOrgId());
        bean.setMemberId(MemberInfo.getInstance().getId());
        bean.setActionType(actionType);
        bean.setSource(sourse);
        bean.setViewType(viewType);
        // The bannerId argument is stored in the typeId column.
        bean.setTypeId(bannerId);
        // The timestamp is the moment of recording; the caller does not supply it.
        bean.setViewTime(System.currentTimeMillis());
        dBplayer.insert(bean);

    }

    /**
     * 使用okgo 网络请求将记录上传到服务器
     */
    public static void uploadRecord2Server() {

        // Declared final so that the success callback, which runs later, can clear the same table.
        final DBplayer<OperatingRecordBean> dBplayer =
                new DBplayer<OperatingRecordBean>(BasicApplication.getContext(), OperatingRecordBean.class);
        List<OperatingRecordBean> allRecords = dBplayer.queryAll();
        // An empty table yields an empty string, which uploadRecordWithOkGo then leaves out of the
        // request.
        String actionRecordsString = "";
        if (allRecords != null && allRecords.size() > 0) {
            actionRecordsString = JSON.toJSONString(allRecords);
        }

        final DBplayer<OperatingRecordTypeBean> typeBeanDBplayer =
                new DBplayer<OperatingRecordTypeBean>(BasicApplication.getContext(), OperatingRecordTypeBean.class);
        List<OperatingRecordTypeBean> typeBeans = typeBeanDBplayer.queryAll();
        String typeRecordsString = "";
        if (typeBeans != null && typeBeans.size() > 0) {
            typeRecordsString = JSON.toJSONString(typeBeans);
        }

        final DBplayer<OperatingRecordTimeBean> timeBeanDBplayer =
                new DBplayer<OperatingRecordTimeBean>(BasicApplication.getContext(), OperatingRecordTimeBean.class);
        List<OperatingRecordTimeBean> timeBeans = timeBeanDBplayer.queryAll();
        String timeRecordsString = "";
        if (timeBeans != null && timeBeans.size() > 0) {
            timeRecordsString = JSON.toJSONString(timeBeans);
        }

        // The three strings go out in a single request; when all are empty, the post is still sent
        // with no record parameters.
        uploadRecordWithOkGo(actionRecordsString, typeRecordsString, timeRecordsString, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The tables are cleared only when the body is non-empty and contains the text
                // success somewhere; any other reply keeps every record for the next upload.
                if (!TextUtils.isEmpty(response.body())) {
                    if (response.body().contains("success")) {
                        // 成功了就把本地的数据清空
                        dBplayer.clearTable(OperatingRecordBean.class);
                        typeBeanDBplayer.clearTable(OperatingRecordTypeBean.class);
                        timeBeanDBplayer.clearTable(OperatingRecordTimeBean.class);
                    }
                }

            }
        });
    }

    /**
     * 将历史记录上报 okgo 上传
     */
    private static void uploadRecordWithOkGo(final String actionRecord, final String typeRecord,
            final String timeRecord, StringHeaderCallback callback) {

        // Each parameter is added only when its JSON string is non-empty. The names actionRecords,
        // typeRecords and viewDurations carry the detail, series-action and module-time tables
        // respectively.
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(actionRecord)) {
            params.put("actionRecords", actionRecord);
        }
        if (!TextUtils.isEmpty(typeRecord)) {
            params.put("typeRecords", typeRecord);
        }
        if (!TextUtils.isEmpty(timeRecord)) {
            params.put("viewDurations", timeRecord);
        }

        // Posts to the RECORD_ACTION address resolved through NetworkUrlSwitcher; OkGo's execute
        // returns at once and the reply arrives later in the callback.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.RECORD_ACTION)).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)// 缓存模式
                .params(params)// 上传的参数
                .execute(callback);
    }
}
