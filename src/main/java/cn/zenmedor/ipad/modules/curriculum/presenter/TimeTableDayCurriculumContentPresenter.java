/*
 * Presents a class-schedule day's content to a view: it loads a course day's content, reshapes it
 * into preview sections, submits edits or a deletion, builds a share payload, and uploads local
 * images. Each server call is an OkGo post whose reply counts as success only when its result
 * field equals "success"; the outcome goes back through mView. Image upload is a chain that runs
 * one image at a time. uploadTaskImages sets up the OSS client and stores the queue in
 * releaseEntityList. uploadNext then walks the queue, and each compress-then-put step starts the
 * next one from its success callback. The chain ends by notifying the view on the UI thread,
 * either when the queue is exhausted or at the first failed put.
 */
package cn.zenmedor.ipad.modules.curriculum.presenter;

import android.content.Context;
import android.os.Looper;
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
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.curriculum.entity.CourseContentsEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CourseSyllabusesEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumContentTypeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumDayContentEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumPreViewEntity;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableDayCurriculumContentView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.timetable.model.ShareClassScheduleContent;
import cn.zenmedor.ipad.timetable.model.TimeTableContentModel;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TimeTableDayCurriculumContentPresenter extends BasePresenter<TimeTableDayCurriculumContentView> {
    /**
     * Used only to resolve the localized section titles in initDayContent.
     */
    Context context;
    public TimeTableDayCurriculumContentPresenter(Context context, @NonNull TimeTableDayCurriculumContentView view) {
        super(view);
        this.context = context;
    }

    /**
     * Fetches the day content for a course. The view always receives the root through
     * showCurriculumDayContent, even when it is null. initDayContent runs only for a non-null
     * root, because it dereferences the entity without a null check.
     */
    public void getDayContent(int entityId){
        HttpParams params = new HttpParams();
        params.put("courseId", entityId);
        OkGo.<DataResponse<CurriculumDayContentEntity>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TIME_TABLE_CURRICULUM_DAY_CONTENT))
                .params(params)
                .execute(new JsonCallback<DataResponse<CurriculumDayContentEntity>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<CurriculumDayContentEntity>> response) {
                        DataResponse<CurriculumDayContentEntity> response1 = response.body();
                        // A reply that arrives but carries a non-success result is shown as an
                        // error message, and no preview list or homework is pushed to the view.
                        if (!"success".equals(response1.result)) {
                            mView.errorData(response1.message, false);
                            return;
                        }
                        mView.showCurriculumDayContent(response1.root);
                        if (response1.root != null) {
                            initDayContent(response1.root);
                        }
                        if (response1.root != null){
                            mView.showHomework(response1.root.homework);
                        } else {
                            // The view is told explicitly that there is no homework, so it can
                            // clear any previous homework state instead of keeping stale data.
                            mView.showHomework(null);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<CurriculumDayContentEntity>> response) {
                        // On a transport failure, the shared error handling from the base
                        // presenter runs before the callback's own default error handling.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * Builds up to four preview sections in a fixed order: homework (id and type 1), pictures (2),
     * videos (3) and courseware (4). A section is added only when it has content. For example,
     * homework with two attachments, no pictures, one video and no syllabuses yields two sections:
     * a type 1 entry holding two images and a type 3 entry holding one video. The resulting list,
     * which may be empty, is always passed to showPreViewList.
     */
    public void initDayContent(CurriculumDayContentEntity curriculumDayContentEntity){
        List<CurriculumPreViewEntity> curriculumPreViewEntities = new ArrayList<>();
        if (curriculumDayContentEntity.homework != null){
            CurriculumPreViewEntity curriculumPreViewEntity = new CurriculumPreViewEntity();
            curriculumPreViewEntity.id = 1;
            curriculumPreViewEntity.type = 1;
            curriculumPreViewEntity.name = context.getResources().getString(R.string.curriculum_task);
            curriculumPreViewEntity.homework = curriculumDayContentEntity.homework;
            // taskDescribe stays unset when the memo is empty, so the view can tell "no
            // description" apart from an empty string.
            if (!TextUtils.isEmpty(curriculumDayContentEntity.homework.getMemo())){
                curriculumPreViewEntity.taskDescribe = curriculumDayContentEntity.homework.getMemo();
            }
            if (curriculumDayContentEntity.homework.getAttachments() != null && curriculumDayContentEntity.homework.getAttachments().size() > 0){
                List<Attachment> attachments = curriculumDayContentEntity.homework.getAttachments();
                List<ReleaseImage> images = new ArrayList<>();
                for (Attachment attachment : attachments) {
                    ReleaseImage image = new ReleaseImage(attachment,true);
                    images.add(image);
                }
                curriculumPreViewEntity.images = images;
                // The same ReleaseImage list is stored on the section and handed to the view, so
                // changes the view makes to these objects are visible through the section as well.
                mView.initReleaseImage(images);
            }
            curriculumPreViewEntities.add(curriculumPreViewEntity);
        }
        if ((curriculumDayContentEntity.images != null && curriculumDayContentEntity.images.size() > 0) || (curriculumDayContentEntity.orgImages != null && curriculumDayContentEntity.orgImages.size() > 0)){
            CurriculumPreViewEntity curriculumPreViewEntity = new CurriculumPreViewEntity();
            curriculumPreViewEntity.id = 2;
            curriculumPreViewEntity.type = 2;
            curriculumPreViewEntity.name = context.getResources().getString(R.string.curriculum_picture);
            List<Posts> postsList = new ArrayList<>();
            if (curriculumDayContentEntity.images != null && curriculumDayContentEntity.images.size() > 0){
                for (Attachment attachment : curriculumDayContentEntity.images) {
                    // Both member images and org images are wrapped with the same true flag, so
                    // the two sources cannot be told apart in the resulting posts list.
                    Posts posts = new Posts(true,attachment);
                    postsList.add(posts);
                }
            }
            if (curriculumDayContentEntity.orgImages != null && curriculumDayContentEntity.orgImages.size() > 0){
                for (Attachment attachment : curriculumDayContentEntity.orgImages) {
                    Posts posts = new Posts(true,attachment);
                    postsList.add(posts);
                }
            }
            curriculumPreViewEntity.posts = postsList;
            curriculumPreViewEntities.add(curriculumPreViewEntity);
        }
        if ((curriculumDayContentEntity.videos != null && curriculumDayContentEntity.videos.size() > 0) || (curriculumDayContentEntity.orgVideos != null && curriculumDayContentEntity.orgVideos.size() > 0)){
            CurriculumPreViewEntity curriculumPreViewEntity = new CurriculumPreViewEntity();
            curriculumPreViewEntity.id = 3;
            curriculumPreViewEntity.type = 3;
            curriculumPreViewEntity.name = context.getResources().getString(R.string.curriculum_video);
            List<Video> videos = new ArrayList<>();
            if (curriculumDayContentEntity.videos != null && curriculumDayContentEntity.videos.size() > 0){
                for (Video video : curriculumDayContentEntity.videos) {
                    // setArtist changes the Video objects from the response in place. Member
                    // videos are flagged true and org videos false, and member videos come first
                    // in the merged list.
                    video.setArtist(true);
                    videos.add(video);
                }
            }
            if (curriculumDayContentEntity.orgVideos != null && curriculumDayContentEntity.orgVideos.size() > 0){
                for (Video video : curriculumDayContentEntity.orgVideos) {
                    video.setArtist(false);
                    videos.add(video);
                }
            }
            curriculumPreViewEntity.videos = videos;
            curriculumPreViewEntities.add(curriculumPreViewEntity);
        }
        if ((curriculumDayContentEntity.orgSyllabuses != null && curriculumDayContentEntity.orgSyllabuses.size() > 0) || (curriculumDayContentEntity.syllabuses != null && curriculumDayContentEntity.syllabuses.size() > 0)){
            CurriculumPreViewEntity curriculumPreViewEntity = new CurriculumPreViewEntity();
            curriculumPreViewEntity.id = 4;
            curriculumPreViewEntity.type = 4;
            curriculumPreViewEntity.name = context.getResources().getString(R.string.curriculum_course_ware);
            List<Posts> postsList = new ArrayList<>();
            if (curriculumDayContentEntity.syllabuses != null && curriculumDayContentEntity.syllabuses.size() > 0){
                for (Posts syllabuse : curriculumDayContentEntity.syllabuses) {
                    // Syllabus posts follow the same rule as videos: member entries are flagged
                    // true and listed before org entries, which are flagged false. The objects
                    // from the entity are reused, not copied.
                    syllabuse.setArtist(true);
                    postsList.add(syllabuse);
                }
            }
            if (curriculumDayContentEntity.orgSyllabuses != null && curriculumDayContentEntity.orgSyllabuses.size() > 0){
                for (Posts syllabuse : curriculumDayContentEntity.orgSyllabuses) {
                    syllabuse.setArtist(false);
                    postsList.add(syllabuse);
                }
            }
            curriculumPreViewEntity.posts = postsList;
            curriculumPreViewEntities.add(curriculumPreViewEntity);
        }
        mView.showPreViewList(curriculumPreViewEntities);
    }

    /**
     * Set by initOss and passed to every UI-thread notification. initOss must therefore run before
     * allUploadComplete or uploadFailure can be reached.
     */
    private CancellationToken cancellationToken;
    /**
     * Entry point of the upload chain. uploadNext(-1) starts the scan at index 0. With a null or
     * empty list, the view is told right away that everything is complete. initOss runs first on
     * both paths, because completion needs the token it creates.
     */
    public void uploadTaskImages(List<ReleaseImage> curriculumImages){
        initOss();
        releaseEntityList = curriculumImages;
        if (curriculumImages != null && curriculumImages.size() > 0){
            uploadNext(-1);
        } else{
            allUploadComplete();
        }
    }

    /**
     * Returns a fixed type list whose ids 1 to 4 match the section ids built in initDayContent. It
     * is preceded by an entry with id -1 and an empty name, placed first.
     */
    public void getDayContentTypeList(){
        List<CurriculumContentTypeEntity> curriculumContentTypeEntities = new ArrayList<>();
        CurriculumContentTypeEntity curriculumContentTypeEntity0 = new CurriculumContentTypeEntity();
        curriculumContentTypeEntity0.id = -1;
        curriculumContentTypeEntity0.name = "";
        CurriculumContentTypeEntity curriculumContentTypeEntity = new CurriculumContentTypeEntity();
        curriculumContentTypeEntity.id = 1;
        curriculumContentTypeEntity.name = "作业";
        CurriculumContentTypeEntity curriculumContentTypeEntity1 = new CurriculumContentTypeEntity();
        curriculumContentTypeEntity1.id = 2;
        curriculumContentTypeEntity1.name = "图片";
        CurriculumContentTypeEntity curriculumContentTypeEntity2 = new CurriculumContentTypeEntity();
        curriculumContentTypeEntity2.id = 3;
        curriculumContentTypeEntity2.name = "视频";
        CurriculumContentTypeEntity curriculumContentTypeEntity3 = new CurriculumContentTypeEntity();
        curriculumContentTypeEntity3.id = 4;
        curriculumContentTypeEntity3.name = "课件";
        curriculumContentTypeEntities.add(curriculumContentTypeEntity0);
        curriculumContentTypeEntities.add(curriculumContentTypeEntity);
        curriculumContentTypeEntities.add(curriculumContentTypeEntity1);
        curriculumContentTypeEntities.add(curriculumContentTypeEntity2);
        curriculumContentTypeEntities.add(curriculumContentTypeEntity3);
        mView.showDayContentTypeList(curriculumContentTypeEntities);
    }

    /**
     * Sends the edited day content. Optional lists and strings are left out of the request when
     * null or empty. hwRemoveMark is always sent, and hwId is sent only when taskId is positive,
     * so a zero or negative id means no existing homework is referenced.
     */
    public void submitDayContent(int orgId,int entityId, int courseId, int typeId, String name, List<CourseSyllabusesEntity> courseSyllabuses
            , List<CourseContentsEntity> courseContents
            , List<ReleaseImage> artList, List<Integer> orgAttaIds, List<Integer> lastAttaIds, String task
            , int taskId, int hwRemoveMark, List<Integer> removeIds) {
        HttpParams params = new HttpParams();
        params.put("id",entityId);
        // The value passed as orgId is sent under the memberId key.
        params.put("memberId",orgId);
        params.put("courseId",courseId);
        params.put("typeId",typeId);
        params.put("name",name);
        if (courseSyllabuses != null && courseSyllabuses.size() > 0){
            // Complex lists go to the server as JSON strings produced by fastjson, not as repeated
            // form fields.
            String strJson= JSON.toJSONString(courseSyllabuses);
            params.put("courseSyllabuses",strJson);
        }
        if (courseContents != null && courseContents.size() > 0){
            String strJson= JSON.toJSONString(courseContents);
            params.put("courseContents",strJson);
        }
        if (artList != null && artList.size() > 0){
            String strJson= JSON.toJSONString(artList);
            params.put("orgAttaList",strJson);
        }
        if (orgAttaIds != null && orgAttaIds.size() > 0){
            // Turns the id list into a comma-separated string by stripping the brackets from
            // Arrays.toString. For example, [3, 7] becomes "[3, 7]" and then "3, 7", with the
            // space kept after each comma.
            Integer[] idArray = orgAttaIds.toArray(new Integer[0]);
            String ids = Arrays.toString(idArray);
            ids = ids.substring(1,ids.length() - 1);
            // The list passed as orgAttaIds is sent under the attaIds key.
            params.put("attaIds",ids);
        }
        params.put("hwRemoveMark", hwRemoveMark);
        if (removeIds != null && removeIds.size() > 0){
            Integer[] idArray = removeIds.toArray(new Integer[0]);
            String ids = Arrays.toString(idArray);
            ids = ids.substring(1,ids.length() - 1);
            params.put("removeIds",ids);
        }
        if (lastAttaIds != null && lastAttaIds.size() > 0){
            Integer[] idArray = lastAttaIds.toArray(new Integer[0]);
            String ids = Arrays.toString(idArray);
            ids = ids.substring(1,ids.length() - 1);
            // The list passed as lastAttaIds is sent under the orgAttaIds key.
            params.put("orgAttaIds",ids);
        }
        if (!TextUtils.isEmpty(task)){
            params.put("hwMemo",task);
        }
        if (taskId > 0){
            params.put("hwId",taskId);
        }
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TIME_TABLE_CURRICULUM_DAY_CONTENT_SUBMIT))
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse response1 = response.body();
                        if (!"success".equals(response1.result)) {
                            mView.errorData(response1.message, false);
                            return;
                        }
                        // Success is reported along with the server's message text. Failures go
                        // through errorData instead, so showDayContentSubmit is only ever called
                        // with true.
                        mView.showDayContentSubmit(true,response1.message);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * Deletes a course day's content, and also its homework when hwId is positive. The view hears
     * the result through showDeleteCurriculum on all three paths: server success, server rejection
     * and transport error.
     */
    public void deleteCurriculum(int courseID, int hwId) {
        HttpParams params = new HttpParams();
        params.put("id", courseID);
        if (hwId > 0) {
            params.put("hwId", hwId);
        }
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TIME_TABLELE_CURRICULUM_DLETE))
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse response1 = response.body();
                        if (!"success".equals(response1.result)) {
                            mView.showDeleteCurriculum(false, response1.message);
                        } else {
                            mView.showDeleteCurriculum(true, response1.message);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        // On a transport failure, the exception's message is shown as the reason,
                        // after the shared error handling has run.
                        mView.showDeleteCurriculum(false, response.getException().getMessage());
                        super.onError(response);
                    }
                });
    }

    /**
     * Builds a custom share message and hands it to the view without sending it. The schedule
     * content, including its cover and course details, is serialized to a JSON string. That string
     * becomes the content of a root object, and both objects carry type code 100. orgClasses must
     * not be null, because its id and name are read directly.
     */
    public void actionShare(int courseId,List<CurriculumPreViewEntity> curriculumPreViewEntities, OrgClasses orgClasses,
                            String currentSelectedDateString, int entityId, String contentName) {
        CustomContentRoot customContentRoot = new CustomContentRoot();
        ShareClassScheduleContent shareClassScheduleContent = new ShareClassScheduleContent();
        shareClassScheduleContent.typeCode = 100;
        shareClassScheduleContent.id = entityId;
        CustomCoverAttachment coverAttachment = new CustomCoverAttachment();
        ReleaseImage image = null;
        Posts post = null;
        // The cover is taken from the first entry that has images or posts only
        if (curriculumPreViewEntities != null && curriculumPreViewEntities.size() > 0){
            // If the first entry with images has no image with a positive id, the search stops
            // there with no cover chosen. Later entries are not examined.
            outer: for (CurriculumPreViewEntity curriculumPreViewEntity : curriculumPreViewEntities) {
                if (curriculumPreViewEntity.images != null && curriculumPreViewEntity.images.size() > 0){
                    for (ReleaseImage curriculumImage : curriculumPreViewEntity.images) {
                        if (curriculumImage.id > 0){
                            image = curriculumImage;
                            break outer;
                        }
                    }
                    break outer;
                } else if (curriculumPreViewEntity.posts != null && curriculumPreViewEntity.posts.size() > 0){
                    // Only the first post of the first entry that has posts is taken; the loop
                    // exits after one pass.
                    for (Posts avatar : curriculumPreViewEntity.posts) {
                        post = avatar;
                        break outer;
                    }
                }
            }
        }
        if (image != null){
            coverAttachment.coverId =  image.id;
            coverAttachment.coverUrl = image.getImageUrl();
            coverAttachment.height = image.imageHeight;
            coverAttachment.width = image.imageWidth;
        } else if (post != null){
            Attachment attachment = post.getAttachment();
            if (attachment == null){
                attachment = post.getThumbAttachment();
            }
            if (attachment == null){
                attachment = post.getOrgAttachment();
            }
            coverAttachment.coverId = post.getImageId();
            coverAttachment.coverUrl = post.getImageUrl();
            if (attachment != null){
                coverAttachment.height = attachment.getImageHeightInteger();
                coverAttachment.width = attachment.getImageWidthInteger();
            }
        }
        // A cover object is always attached, even when no image or post was found and all its
        // fields are left at their defaults.
        shareClassScheduleContent.coverAttachment = coverAttachment;
        TimeTableContentModel timeTableContentModel = new TimeTableContentModel();
        timeTableContentModel.classId = orgClasses.getId();
        timeTableContentModel.className = orgClasses.getClassName();
        timeTableContentModel.courseName = contentName;
        timeTableContentModel.courseDesc = contentName;
        // The selected date string is converted to a month-day form for the share card, and the
        // current member's real name is shown as the teacher.
        timeTableContentModel.Day = DateUtil.getLongDateMMDD(currentSelectedDateString);
        timeTableContentModel.teacherName = MemberInfo.getInstance().getTrueName();
        timeTableContentModel.contentId = entityId;
        shareClassScheduleContent.contentAttachment = timeTableContentModel;
        String contentString = JSON.toJSONString(shareClassScheduleContent);
        customContentRoot.typeCode = 100;
        customContentRoot.content = contentString;
        mView.showShare(customContentRoot);
    }

    protected OSS oss;
    /**
     * Creates a fresh cancellation token and OSS client each time it is called. The client gets
     * its credentials from the provider below whenever the SDK needs them.
     */
    public void initOss(){
        cancellationToken = new CancellationTokenSource().getToken();
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                // The provider fetches the token with a blocking OkGo call. This log line records
                // whether the SDK has invoked it on the main thread.
                LogUtil.i("OSSCredentialProvider getFederationToken", "Main Looper:"+ (Looper.myLooper() == Looper.getMainLooper()));
                try {
                    // The request is tagged with this presenter, so it can be grouped with the
                    // presenter's other requests by tag.
                    ResponseBody body = OkGo.<ResponseBody>post(NetworkUrlSwitcher.getUrl(HttpServerURI.OSS_STS)).tag(TimeTableDayCurriculumContentPresenter.this).execute().body();
                    if (body != null) {
                        JSONObject jsonObject = new JSONObject(body.string());
                        String ak = jsonObject.getString("accessKeyId");
                        String sk = jsonObject.getString("accessKeySecret");
                        String token = jsonObject.getString("securityToken");
                        String expiration = jsonObject.getString("expiration");
                        // A token is returned only when all four fields are non-empty. Otherwise
                        // the code falls through to the ClientException below.
                        if(!TextUtils.isEmpty(ak) && !TextUtils.isEmpty(sk)
                                && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(expiration)){
                            return new OSSFederationToken(ak, sk, token, expiration);
                        }
                    }
                    throw new ClientException("Failed to obtain federation token!");
                } catch (Exception e) {
                    // Every failure, including the ClientException thrown just above and any JSON
                    // or I/O error, reaches the SDK as a ClientException.
                    throw new ClientException(e);
                }
            }
        };
        oss = OssUploadUtil.newClient(BasicApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", credentialProvider);
    }
    /**
     * Holds the most recent put task; each new upload replaces it.
     */
    protected OSSAsyncTask task;
    /**
     * Compresses one local image before upload. If compression fails, the original file is
     * uploaded instead, so a compression error alone never stops the chain.
     */
    private void compressImageWithLuBan(final ReleaseImage releaseImage, final int index) {
        LogUtil.i("Compress Image start", "index:" + index + ",original size:" + new File(releaseImage.nativePath).length());
        Luban.with(BasicApplication.getContext())
                .load(releaseImage.nativePath)
                .ignoreBy(100)
                .setTargetDir(BasicApplication.getContext().getExternalCacheDir().getAbsolutePath() + "/")
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are excluded from compression, so animated
                        // images are not re-encoded.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadCompressImageWithOss(releaseImage, index, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadCompressImageWithOss(releaseImage, index, new File(releaseImage.nativePath));
                        LogUtil.i("Compress Image Error", "index:" + index + ",message:" + e.getMessage());
                    }
                }).launch();
    }

    private void uploadCompressImageWithOss(ReleaseImage releaseImage, int index, File compressedFile) {
        LogUtil.i("Compress Image Success", "index:" + index + ",thumb size:" + compressedFile.length());
        // The object key is "member/<userName>/<millis><fileName>". The timestamp prefix keeps
        // uploads of the same file name from overwriting each other.
        String fileName = "member/" + MemberInfo.getInstance().getUserName() + "/"+ System.currentTimeMillis() + releaseImage.fileName;
        PutObjectRequest put = new PutObjectRequest("zenmedor", fileName, compressedFile.getAbsolutePath());
        // The remote URL and the in-progress state (1) are recorded before the put starts. The URL
        // is therefore set even if the upload later fails, and the state then becomes -1.
        releaseImage.fileRemotePath = HttpServerURI.PIC_URL + "/" + put.getObjectKey();
        releaseImage.setUploadState(1);
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                releaseImage.setUploadState(2);
                // A successful put advances the chain to the next image after this index.
                uploadNext(index);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                releaseImage.setUploadState(-1);
                // A failed put stops the chain. No further images are uploaded, and the view is
                // told through uploadError.
                uploadFailure();
                LogUtil.e("uploadFile", "onFailure");
            }
        });
    }

    /**
     * Finds the first image after currentIndex that has a local path and starts its upload.
     * Entries without a local path are skipped. For example, with [remote, local, local],
     * uploadNext(-1) uploads index 1, its success calls uploadNext(1), which uploads index 2, and
     * uploadNext(2) finds nothing and reports completion.
     */
    private void uploadNext(int currentIndex) {
        ReleaseImage releaseImage;
        boolean found = false;
        for (int index = currentIndex + 1; index < releaseEntityList.size(); index++) {
            releaseImage = releaseEntityList.get(index);
            if (TextUtils.isEmpty(releaseImage.nativePath)) continue;
            uploadFile(index, releaseImage);
            found = true;
            break;
        }
        if (!found) {
            allUploadComplete();
        }
    }

    /**
     * The upload queue shared by uploadNext and the callbacks. It is replaced on every
     * uploadTaskImages call.
     */
    private List<ReleaseImage> releaseEntityList;
    private void uploadFile(int index, ReleaseImage releaseImage) {
        compressImageWithLuBan(releaseImage, index);
    }

    private void allUploadComplete() {
        // OSS callbacks arrive off the main thread, so the view notification is posted to the UI
        // thread through Bolts. The token ties it to the current upload session.
        Task.call(()->{mView.allUploadComplete();return null;},Task.UI_THREAD_EXECUTOR,cancellationToken);
    }

    private void uploadFailure() {
        // Posted to the UI thread for the same reason as completion, since it is called from the
        // OSS failure callback.
        Task.call(()->{mView.uploadError();return null;},Task.UI_THREAD_EXECUTOR,cancellationToken);
    }
}
