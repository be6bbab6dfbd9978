/*
 * Turns app content objects (posts, videos, exam courses and videos, goods, homework, lessons,
 * lives, cloud files, comparisons, questionnaires, image bodies and resources) into lists of IM
 * SDK custom messages. Each public builder walks its input list and fills a CustomContentRoot with
 * a type code and a content JSON string. That string is either a CustomNormalContent assembled
 * from the private cover and content attachment helpers, or the input object serialized as it is.
 * buildTimCustomElem then serializes the root a second time and wraps the bytes in a
 * TIMCustomElem. Apart from the course-track builder, a message is kept only when addElement
 * returns 0. Every method is static with no shared state, and the list builders return null
 * instead of an empty list for null or empty input.
 */
package cn.zenmedor.ipad.im.entity.custom;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Questionnaire;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.CoverAttachment;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.LessonDetailModel;
import cn.zenmedor.ipad.pojo.LessonPackModel;
import cn.zenmedor.ipad.pojo.LiveHome;
import cn.zenmedor.ipad.pojo.LiveRecord;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.coursetrack.CourseTrack;
import cn.zenmedor.ipad.pojo.grk.ExamCourse;
import cn.zenmedor.ipad.pojo.grk.ExamVideo;
import cn.zenmedor.ipad.pojo.onet2e.OneT2EDetailRoot;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class CustomMessageBuilder {
    /**
     * Values written into each content's fromCode. FROM_COLLECT decides whether the post, video
     * and exam builders copy contentFromCode, FROM_INTERNAL triggers the goods-type branch in
     * buildBook, and FROM_SYSTEM is fixed for homework and comparison messages.
     */
    public static final int FROM_SYSTEM = 1;//从系统中选择
    public static final int FROM_INTERNAL = 2;//从内置中选择
    public static final int FROM_COLLECT = 3;//从收藏中选择
    public static final int FROM_GRK = 4;//从国考中选择
    public static final int FROM_DOWNLOAD = 5; //从我的下载中选择
    public static final int FROM_BROWSING_HISTORY = 6; //从浏览记录中选择

    /**
     * 构建作品，图片等自定义消息消息
     */
    public static List<TIMMessage> buildWorksOrPictures(int newTypeCode/*若不修改则为-1*/, int fromCode, List<Posts> list) {
        // A null or empty list returns null, not an empty list, so callers must null-check before
        // iterating or sending.
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (Posts posts : list) {
            CustomContentRoot root = new CustomContentRoot();
            // The sentinel -1 keeps each post's own type code, so one call can forward mixed
            // posts. For example, posts with type codes 6 and 2 sent with -1 produce roots typed 6
            // and 2, while the same posts sent with 7 both become 7.
            root.typeCode = newTypeCode == -1 ? posts.getTypeCode() : newTypeCode;

            CustomNormalContent customContent = new CustomNormalContent();
            if (posts.getId() != null)
                customContent.id = posts.getId();
            customContent.typeCode = newTypeCode == -1 ? posts.getTypeCode() : newTypeCode;
            customContent.fromCode = fromCode;
            // contentFromCode is written only in the collect case and is otherwise left at the
            // field's default. A stored 0 becomes 1, and a stored 4 is kept as 4.
            if (fromCode == FROM_COLLECT) {//从收藏中转发时contentFromCode为原值，缺省为1
                customContent.contentFromCode = posts.getContentFromCode() == 0 ? 1 : posts.getContentFromCode();
            }
            // The cover is built before the branch below because the default branch copies its URL
            // and id into the content attachment.
            customContent.coverAttachment = buildCoverAttachmentWithPost(posts);
            // Type codes 6 and 666 take the content URL from the post's zip URL along with title
            // and keywords, and they also carry the post's thumb at the top level of the content.
            if (customContent.typeCode == 6 || customContent.typeCode == 666) {//3D
                customContent.contentAttachment = buildContentAttachmentWithPicture3D(posts);
                customContent.thumb = posts.getThumb();
            } else if (customContent.typeCode == 7) {
                customContent.contentAttachment = null;
            } else {
                // Every other type reuses the cover's URL and id as the content, so the content
                // points at the same image as the cover, or at an empty URL and id 0 when the post
                // has no attachment.
                customContent.contentAttachment = buildContentAttachmentWithCover(customContent.coverAttachment);
            }

            // The content object becomes a JSON string stored inside the root, so the final
            // payload holds JSON nested as a string inside JSON, and receivers must parse twice.
            String customContentString = JSON.toJSONString(customContent);
            if (!TextUtils.isEmpty(customContentString)) {
                root.content = customContentString;
                TIMCustomElem timCustomElem = buildTimCustomElem(root);
                TIMMessage timMessage = new TIMMessage();
                // A message whose addElement call returns a non-zero value is silently left out,
                // so the returned list can be shorter than the input list.
                if (timMessage.addElement(timCustomElem) == 0) {
                    messages.add(timMessage);
                }
            }
        }
        // The returned list preserves input order for every item that was added successfully.
        return messages;
    }

    /**
     * 构建文章自定义消息列表
     */
    public static List<TIMMessage> buildNews(int typeCode, int fromCode, List<Posts> list) {
        // Same flow as buildWorksOrPictures, except that the caller's typeCode is applied to every
        // post and the content attachment comes from the post's news URL.
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (Posts posts : list) {
            CustomContentRoot root = new CustomContentRoot();
            root.typeCode = typeCode;

            CustomNormalContent customContent = new CustomNormalContent();
            if (posts.getId() != null)
                customContent.id = posts.getId();
            customContent.typeCode = typeCode;
            customContent.fromCode = fromCode;
            if (fromCode == FROM_COLLECT) {//从收藏中转发时contentFromCode为原值，缺省为1
                customContent.contentFromCode = posts.getContentFromCode() == 0 ? 1 : posts.getContentFromCode();

            }
            customContent.coverAttachment = buildCoverAttachmentWithPost(posts);
            // contentId and contentUrl are set only when the post has both an id and a news
            // object, while title and memo are always copied.
            customContent.contentAttachment = buildContentAttachmentWithNews(posts);

            String customContentString = JSON.toJSONString(customContent);
            if (!TextUtils.isEmpty(customContentString)) {
                root.content = customContentString;
                TIMCustomElem timCustomElem = buildTimCustomElem(root);
                TIMMessage timMessage = new TIMMessage();
                if (timMessage.addElement(timCustomElem) == 0) {
                    messages.add(timMessage);
                }
            }
        }
        return messages;
    }

    /**
     * 构建课程提醒自定义消息列表
     */
    public static List<TIMMessage> buildCourse(int typeCode, int fromCode, List<Posts> list) {
        // Same flow as buildNews, but the content attachment uses the Posts overload of
        // buildContentAttachmentWithCover, which turns the post id itself into the content URL.
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (Posts posts : list) {
            CustomContentRoot root = new CustomContentRoot();
            root.typeCode = typeCode;

            CustomNormalContent customContent = new CustomNormalContent();
            if (posts.getId() != null)
                customContent.id = posts.getId();
            customContent.typeCode = typeCode;
            customContent.fromCode = fromCode;
            if (fromCode == FROM_COLLECT) {//从收藏中转发时contentFromCode为原值，缺省为1
                customContent.contentFromCode = posts.getContentFromCode() == 0 ? 1 : posts.getContentFromCode();

            }
            customContent.coverAttachment = buildCoverAttachmentWithPost(posts);
            // This Posts overload differs from the CustomCoverAttachment overload used by
            // buildWorksOrPictures: for a post with id 12, contentUrl becomes the string "12"
            // rather than an image path.
            customContent.contentAttachment = buildContentAttachmentWithCover(posts);

            String customContentString = JSON.toJSONString(customContent);
            if (!TextUtils.isEmpty(customContentString)) {
                root.content = customContentString;
                TIMCustomElem timCustomElem = buildTimCustomElem(root);
                TIMMessage timMessage = new TIMMessage();
                if (timMessage.addElement(timCustomElem) == 0) {
                    messages.add(timMessage);
                }
            }
        }
        return messages;
    }

    /**
     * 构建视频自定义消息列表
     */
    public static List<TIMMessage> buildVideo(int typeCode, int fromCode, List<Video> list) {
        // Same flow as the post builders, but the cover and content come from the video's
        // attachments.
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (Video video : list) {
            // When both title and keywords are empty, the item is swapped for the nested video
            // returned by getCvideo(), and every later field (id, contentFromCode, attachments) is
            // read from that nested object instead.
            if (TextUtils.isEmpty(video.getTitle()) && TextUtils.isEmpty(video.getKeywords()))
                video = video.getCvideo();
            CustomContentRoot root = new CustomContentRoot();
            root.typeCode = typeCode;

            CustomNormalContent customContent = new CustomNormalContent();
            if (video.getId() != null)
                customContent.id = video.getId();
            customContent.typeCode = typeCode;
            customContent.fromCode = fromCode;
            if (fromCode == FROM_COLLECT) {//从收藏中转发时contentFromCode为原值，缺省为1
                customContent.contentFromCode = video.getContentFromCode() == 0 ? 1 : video.getContentFromCode();

            }
            // The cover prefers the cover attachment and falls back to the video attachment, so a
            // video with no cover image still gets a cover URL.
            customContent.coverAttachment = buildCoverAttachmentWithVideo(video);
            customContent.contentAttachment = buildContentAttachmentWithVideo(video);

            String customContentString = JSON.toJSONString(customContent);
            if (!TextUtils.isEmpty(customContentString)) {
                root.content = customContentString;
                TIMCustomElem timCustomElem = buildTimCustomElem(root);
                TIMMessage timMessage = new TIMMessage();
                if (timMessage.addElement(timCustomElem) == 0) {
                    messages.add(timMessage);
                }
            }
        }
        return messages;
    }

    /**
     * 构建国考课程自定义消息列表
     */
    public static List<TIMMessage> buildGrkCourse(int typeCode, int fromCode, List<ExamCourse> list) {
        // Fills the cover and content inline from the exam course instead of calling the shared
        // helpers, and assigns id without a null check.
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (ExamCourse examCourse : list) {
            CustomContentRoot root = new CustomContentRoot();
            root.typeCode = typeCode;

            CustomNormalContent customContent = new CustomNormalContent();
            customContent.id = examCourse.getId();
            customContent.typeCode = typeCode;
            customContent.fromCode = fromCode;
            // For exam content, a stored contentFromCode of 0 defaults to 3 instead of 1: 0
            // becomes 3, and 2 stays 2.
            if (fromCode == FROM_COLLECT) {//从收藏中转发时contentFromCode为原值，缺省为3
                customContent.contentFromCode = examCourse.getContentFromCode() == 0 ? 3 : examCourse.getContentFromCode();

            }
            // Without an attachment, coverAttachment stays unset. The cover's width and height
            // come straight from the attachment's image getters, with no null guards.
            if (examCourse.getAttachment() != null) {
                ExamCourse.AttachmentBean attachment = examCourse.getAttachment();
                CustomCoverAttachment customCoverAttachment = new CustomCoverAttachment();
                customCoverAttachment.coverId = attachment.getId();
                customCoverAttachment.coverUrl = attachment.getFileRemotePath();
                customCoverAttachment.width = attachment.getImageWidth();
                customCoverAttachment.height = attachment.getImageHeight();
                customContent.coverAttachment = customCoverAttachment;
            }

            CustomContentAttachment customContentAttachment = new CustomContentAttachment();
            customContentAttachment.contentId = examCourse.getId();
            // The content URL is the course id as text, for example id 88 gives "88", rather than
            // a remote path.
            customContentAttachment.contentUrl = String.valueOf(examCourse.getId());
            customContentAttachment.title = examCourse.getTitle();
            customContent.contentAttachment = customContentAttachment;

            String customContentString = JSON.toJSONString(customContent);
            if (!TextUtils.isEmpty(customContentString)) {
                root.content = customContentString;
                TIMCustomElem timCustomElem = buildTimCustomElem(root);
                TIMMessage timMessage = new TIMMessage();
                if (timMessage.addElement(timCustomElem) == 0) {
                    messages.add(timMessage);
                }
            }
        }
        return messages;
    }

    /**
     * 构建国考视频自定义消息列表
     */
    public static List<TIMMessage> buildGrkVideo(int typeCode, int fromCode, List<ExamVideo> list) {
        // Same shape as buildGrkCourse, but the content attachment comes from the nested exam
        // video bean.
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (ExamVideo examVideo : list) {
            CustomContentRoot root = new CustomContentRoot();
            root.typeCode = typeCode;

            CustomNormalContent customContent = new CustomNormalContent();
            customContent.id = examVideo.getId();
            customContent.typeCode = typeCode;
            customContent.fromCode = fromCode;
            if (fromCode == FROM_COLLECT) {//从收藏中转发时contentFromCode为原值，缺省为3
                customContent.contentFromCode = examVideo.getContentFromCode() == 0 ? 3 : examVideo.getContentFromCode();

            }
            // coverAttachment is left unset when the exam video has no attachment.
            if (examVideo.getAttachment() != null) {
                ExamVideo.AttachmentBean attachment = examVideo.getAttachment();
                CustomCoverAttachment customCoverAttachment = new CustomCoverAttachment();
                customCoverAttachment.coverId = attachment.getId();
                customCoverAttachment.coverUrl = attachment.getFileRemotePath();
                customCoverAttachment.width = attachment.getImageWidth();
                customCoverAttachment.height = attachment.getImageHeight();
                customContent.coverAttachment = customCoverAttachment;
            }

            // The whole content attachment is skipped without a nested exam video. Its contentId
            // is the bean's id, not the outer exam video's id, while title and memo come from the
            // outer object.
            if (examVideo.getExamVideo() != null) {
                ExamVideo.ExamVideoBean examVideoBean = examVideo.getExamVideo();
                CustomContentAttachment customContentAttachment = new CustomContentAttachment();
                customContentAttachment.contentId = examVideoBean.getId();
                // contentUrl stays unset when the bean has no video file.
                if (examVideoBean.getVideoFile() != null)
                    customContentAttachment.contentUrl = examVideoBean.getVideoFile().getFileRemotePath();
                customContentAttachment.title = examVideo.getTitle();
                customContentAttachment.subTitle = examVideo.getMemo();
                customContent.contentAttachment = customContentAttachment;
            }

            String customContentString = JSON.toJSONString(customContent);
            if (!TextUtils.isEmpty(customContentString)) {
                root.content = customContentString;
                TIMCustomElem timCustomElem = buildTimCustomElem(root);
                TIMMessage timMessage = new TIMMessage();
                if (timMessage.addElement(timCustomElem) == 0) {
                    messages.add(timMessage);
                }
            }
        }
        return messages;
    }

    /**
     * 构建购买的书籍自定义消息
     */
    public static List<TIMMessage> buildBook(int typeCode, int fromCode, List<Goods> list) {
        // Builds one message per goods item. The FROM_INTERNAL branch can change the item's id
        // before the attachments are built.
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (Goods goods : list) {
            CustomContentRoot root = new CustomContentRoot();
            root.typeCode = typeCode;

            CustomNormalContent customContent = new CustomNormalContent();
            if (goods.getId() != null)
                customContent.id = goods.getId();
            customContent.typeCode = typeCode;
            customContent.fromCode = fromCode;

            // In the internal case, goods of type 2 get contentFromCode 1 and all other types get
            // 2. Every other fromCode leaves contentFromCode unset.
            if (fromCode == FROM_INTERNAL) {//从内置中转发时contentFromCode按商品类型取值
                if (goods.getType() == 2) {
                    customContent.contentFromCode = 1;
                    if (goods.getGoodId() != null) {
                        // setId changes the caller's Goods object, and it has to happen before
                        // buildContentAttachmentWithGoods runs, because that helper reads getId().
                        // This keeps the content id equal to the good id, for example id 5 with
                        // good id 9 makes both ids 9.
                        goods.setId(goods.getGoodId());
                        customContent.id = goods.getGoodId();
                    }

                } else
                    customContent.contentFromCode = 2;
            }
            // The cover URL, id and size come from the goods attachment and stay unset when it is
            // missing. The content carries the zip URL, id, name and keywords.
            customContent.coverAttachment = buildCoverAttachmentWithGoods(goods);
            customContent.contentAttachment = buildContentAttachmentWithGoods(goods);

            String customContentString = JSON.toJSONString(customContent);
            if (!TextUtils.isEmpty(customContentString)) {
                root.content = customContentString;
                TIMCustomElem timCustomElem = buildTimCustomElem(root);
                TIMMessage timMessage = new TIMMessage();
                if (timMessage.addElement(timCustomElem) == 0) {
                    messages.add(timMessage);
                }
            }
        }
        return messages;
    }

    /**
     * 构建作业自定义消息
     */
    public static List<TIMMessage> buildHomework(int typeCode, List<Homework> list) {
        // Homework uses its own content type, with a list of cover attachments instead of a single
        // cover, and takes no fromCode parameter.
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (Homework homework : list) {
            CustomContentRoot root = new CustomContentRoot();
            root.typeCode = typeCode;

            CustomHomeWorkContent customContent = new CustomHomeWorkContent();
            customContent.id = homework.getId();
            customContent.typeCode = typeCode;
            // fromCode is always FROM_SYSTEM here, and contentFromCode is never set.
            customContent.fromCode = FROM_SYSTEM;//默认就是从系统中选择

            CustomHomeWorkContent.ContentAttachmentBean contentAttachment = new CustomHomeWorkContent.ContentAttachmentBean();
            // Each class, id, creation time and teacher field is copied only when its source
            // object is non-null, so missing nested objects leave those fields unset instead of
            // throwing.
            if (homework.getOrgClasses() != null && homework.getOrgClasses().getId() != null)
                contentAttachment.classId = homework.getOrgClasses().getId();
            if (homework.getId() != null)
                contentAttachment.contentId = homework.getId();
            if (homework.getOrgClasses() != null)
                contentAttachment.className = homework.getOrgClasses().getClassName();
            // The creation time is stored as the value returned by getTime() on the creation time
            // object, not as formatted text.
            if (homework.getCreateTime() != null)
                contentAttachment.createTime = homework.getCreateTime().getTime();
            contentAttachment.memo = homework.getMemo();
            if (homework.getMember() != null)
                contentAttachment.teacherName = homework.getMember().getTrueName();
            customContent.contentAttachment = contentAttachment;

            // Always an empty list rather than null when the homework has no attachments, so the
            // serialized content still contains a cover list.
            List<CustomCoverAttachment> coverAttachments = new ArrayList<>();
            List<Attachment> attachments = homework.getAttachments();
            if (attachments != null) {
                for (Attachment attachment : attachments) {
                    CustomCoverAttachment coverAttachment = new CustomCoverAttachment();
                    coverAttachment.coverUrl = attachment.getFileRemotePath();
                    if (attachment.getId() != null)
                        coverAttachment.coverId = attachment.getId();
                    if (attachment.getImageWidthInteger() != null)
                        coverAttachment.width = attachment.getImageWidthInteger();
                    if (attachment.getImageHeightInteger() != null)
                        coverAttachment.height = attachment.getImageHeightInteger();
                    coverAttachments.add(coverAttachment);
                }
            }
            customContent.coverAttachments = coverAttachments;

            String customContentString = JSON.toJSONString(customContent);
            if (!TextUtils.isEmpty(customContentString)) {
                root.content = customContentString;
                TIMMessage timMessage = new TIMMessage();
                TIMCustomElem timCustomElem = buildTimCustomElem(root);
                if (timMessage.addElement(timCustomElem) == 0) {
                    messages.add(timMessage);
                }
            }
        }
        return messages;
    }

    /**
     * 构建国考课件自定义消息
     */
    public static List<TIMMessage> buildGrkLesson(int typeCode, int fromCode, List<LessonDetailModel> list) {
        // Exam lessons fill the cover and content inline, and no contentFromCode is set, whatever
        // fromCode is.
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (LessonDetailModel model : list) {
            CustomContentRoot root = new CustomContentRoot();
            root.typeCode = typeCode;

            CustomNormalContent customContent = new CustomNormalContent();
            customContent.id = model.getId();
            customContent.typeCode = typeCode;
            customContent.fromCode = fromCode;
            // coverAttachment stays unset without an attachment. Width and height are copied only
            // when the boxed values are non-null.
            if (model.getAttachment() != null) {
                Attachment attachment = model.getAttachment();
                CustomCoverAttachment customCoverAttachment = new CustomCoverAttachment();
                customCoverAttachment.coverId = attachment.getId();
                customCoverAttachment.coverUrl = attachment.getFileRemotePath();
                if (attachment.getImageHeightInteger() != null)
                    customCoverAttachment.height = attachment.getImageHeightInteger();
                if (attachment.getImageWidthInteger() != null)
                    customCoverAttachment.width = attachment.getImageWidthInteger();
                customContent.coverAttachment = customCoverAttachment;
            }

            CustomContentAttachment customContentAttachment = new CustomContentAttachment();
            customContentAttachment.contentId = model.getId();
            // The lesson id doubles as the content URL, for example id 31 gives "31". The name
            // becomes the title and the memo the subtitle.
            customContentAttachment.contentUrl = String.valueOf(model.getId());
            customContentAttachment.title = model.getName();
            customContentAttachment.subTitle = model.getMemo();
            customContent.contentAttachment = customContentAttachment;

            String customContentString = JSON.toJSONString(customContent);
            if (!TextUtils.isEmpty(customContentString)) {
                root.content = customContentString;
                TIMMessage timMessage = new TIMMessage();
                TIMCustomElem timCustomElem = buildTimCustomElem(root);
                if (timMessage.addElement(timCustomElem) == 0) {
                    messages.add(timMessage);
                }
            }
        }
        return messages;
    }

    /**
     * 构建国考课程包自定义消息
     */
    public static List<TIMMessage> buildGrkLessonPack(int typeCode, int fromCode, List<LessonPackModel> list) {
        // Identical to buildGrkLesson, except that the pack has no memo, so subTitle is never set.
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (LessonPackModel model : list) {
            CustomContentRoot root = new CustomContentRoot();
            root.typeCode = typeCode;

            CustomNormalContent customContent = new CustomNormalContent();
            customContent.id = model.getId();
            customContent.typeCode = typeCode;
            customContent.fromCode = fromCode;
            if (model.getAttachment() != null) {
                Attachment attachment = model.getAttachment();
                CustomCoverAttachment customCoverAttachment = new CustomCoverAttachment();
                customCoverAttachment.coverId = attachment.getId();
                customCoverAttachment.coverUrl = attachment.getFileRemotePath();
                if (attachment.getImageHeightInteger() != null)
                    customCoverAttachment.height = attachment.getImageHeightInteger();
                if (attachment.getImageWidthInteger() != null)
                    customCoverAttachment.width = attachment.getImageWidthInteger();
                customContent.coverAttachment = customCoverAttachment;
            }

            CustomContentAttachment customContentAttachment = new CustomContentAttachment();
            customContentAttachment.contentId = model.getId();
            customContentAttachment.contentUrl = String.valueOf(model.getId());
            customContentAttachment.title = model.getName();
            customContent.contentAttachment = customContentAttachment;

            String customContentString = JSON.toJSONString(customContent);
            if (!TextUtils.isEmpty(customContentString)) {
                root.content = customContentString;
                TIMMessage timMessage = new TIMMessage();
                TIMCustomElem timCustomElem = buildTimCustomElem(root);
                if (timMessage.addElement(timCustomElem) == 0) {
                    messages.add(timMessage);
                }
            }
        }
        return messages;
    }

    /**
     * 构建单个图片自定义消息列表
     */
    public static List<TIMMessage> buildSinglePicture(int typeCode, int fromCode, List<String> list) {
        // Each string is a bare image URL, and no id, title or contentFromCode is set.
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (String string : list) {
            CustomContentRoot root = new CustomContentRoot();
            root.typeCode = typeCode;

            CustomNormalContent customContent = new CustomNormalContent();
            customContent.typeCode = typeCode;
            customContent.fromCode = fromCode;

            // The same URL fills both the cover and the content, so for "a.png" both coverUrl and
            // contentUrl are "a.png".
            CustomCoverAttachment customCoverAttachment = new CustomCoverAttachment();
            customCoverAttachment.coverUrl = string;
            customContent.coverAttachment = customCoverAttachment;

            CustomContentAttachment customContentAttachment = new CustomContentAttachment();
            customContentAttachment.contentUrl = string;
            customContent.contentAttachment = customContentAttachment;

            String customContentString = JSON.toJSONString(customContent);
            if (!TextUtils.isEmpty(customContentString)) {
                root.content = customContentString;
                TIMCustomElem timCustomElem = buildTimCustomElem(root);
                TIMMessage timMessage = new TIMMessage();
                if (timMessage.addElement(timCustomElem) == 0) {
                    messages.add(timMessage);
                }
            }
        }
        return messages;
    }

    /**
     * Returns a cover object even without an attachment, so it is never null. Its fields are
     * simply left unset in that case.
     */
    private static CustomCoverAttachment buildCoverAttachmentWithGoods(Goods goods) {
        CustomCoverAttachment customCoverAttachment = new CustomCoverAttachment();
        Attachment attachment = goods.getAttachment();
        if (attachment != null) {
            customCoverAttachment.coverUrl = attachment.getFileRemotePath();
            if (attachment.getId() != null)
                customCoverAttachment.coverId = attachment.getId();
            if (attachment.getImageWidthInteger() != null)
                customCoverAttachment.width = attachment.getImageWidthInteger();
            if (attachment.getImageHeightInteger() != null)
                customCoverAttachment.height = attachment.getImageHeightInteger();
        }
        return customCoverAttachment;
    }

    /**
     * contentId, title and subTitle are copied only when non-null, while contentUrl is always set
     * to the zip URL, which may itself be null.
     */
    private static CustomContentAttachment buildContentAttachmentWithGoods(Goods goods) {
        CustomContentAttachment contentAttachment = new CustomContentAttachment();

        contentAttachment.contentUrl = goods.getZipUrl();
        if (goods.getId() != null)
            contentAttachment.contentId = goods.getId();
        if (goods.getName() != null)
            contentAttachment.title = goods.getName();
        if (goods.getKeywords() != null)
            contentAttachment.subTitle = goods.getKeywords();
        return contentAttachment;
    }

    /**
     * The cover attachment takes priority, then the video attachment. When neither exists, an
     * empty cover object is returned rather than null.
     */
    private static CustomCoverAttachment buildCoverAttachmentWithVideo(Video video) {
        CustomCoverAttachment customCoverAttachment = new CustomCoverAttachment();
        if (video.getCoverAtta() != null) {
            Attachment coverAtta = video.getCoverAtta();
            customCoverAttachment.coverUrl = coverAtta.getFileRemotePath();

            if (coverAtta.getId() != null)
                customCoverAttachment.coverId = coverAtta.getId();
            if (coverAtta.getImageWidthInteger() != null)
                customCoverAttachment.width = coverAtta.getImageWidthInteger();
            if (coverAtta.getImageHeightInteger() != null)
                customCoverAttachment.height = coverAtta.getImageHeightInteger();

        } else if (video.getVideoAtta() != null) {
            Attachment videoAtta = video.getVideoAtta();
            customCoverAttachment.coverUrl = videoAtta.getFileRemotePath();

            if (videoAtta.getId() != null)
                customCoverAttachment.coverId = videoAtta.getId();
            if (videoAtta.getImageWidthInteger() != null)
                customCoverAttachment.width = videoAtta.getImageWidthInteger();
            if (videoAtta.getImageHeightInteger() != null)
                customCoverAttachment.height = videoAtta.getImageHeightInteger();
        }

        return customCoverAttachment;
    }

    /**
     * Every field, including title, depends on the video attachment, so a video without one yields
     * an entirely empty content attachment.
     */
    private static CustomContentAttachment buildContentAttachmentWithVideo(Video video) {
        CustomContentAttachment contentAttachment = new CustomContentAttachment();
        Attachment videoAtta = video.getVideoAtta();
        if (videoAtta != null) {
            contentAttachment.contentUrl = videoAtta.getFileRemotePath();
            if (videoAtta.getId() != null)
                contentAttachment.contentId = videoAtta.getId();
            contentAttachment.title = video.getTitle();
        }
        return contentAttachment;
    }

    /**
     * Picks the first non-null of attachment, thumbAttachment and orgAttachment, then always
     * writes all four fields. For example, a post with only a thumb of width null and height 300
     * gives width 0 and height 300.
     */
    private static CustomCoverAttachment buildCoverAttachmentWithPost(@NonNull Posts posts) {
        CustomCoverAttachment customCoverAttachment = new CustomCoverAttachment();
        // These defaults make a post with no attachment produce an empty URL and a zero id and
        // size, instead of leaving the fields unset as the other cover helpers do.
        String coverUrl = "";
        int coverId = 0, width = 0, height = 0;
        if (posts.getAttachment() != null) {
            Attachment coverAtta = posts.getAttachment();
            coverUrl = coverAtta.getFileRemotePath();
            if (coverAtta.getId() != null)
                coverId = coverAtta.getId();
            if (coverAtta.getImageWidthInteger() != null)
                width = coverAtta.getImageWidthInteger();
            if (coverAtta.getImageHeightInteger() != null)
                height = coverAtta.getImageHeightInteger();

        } else if (posts.getThumbAttachment() != null) {
            // Used only when the main attachment is null.
            Attachment thumbAttachment = posts.getThumbAttachment();
            coverUrl = thumbAttachment.getFileRemotePath();
            if (thumbAttachment.getId() != null)
                coverId = thumbAttachment.getId();
            if (thumbAttachment.getImageWidthInteger() != null)
                width = thumbAttachment.getImageWidthInteger();
            if (thumbAttachment.getImageHeightInteger() != null)
                height = thumbAttachment.getImageHeightInteger();

        } else if (posts.getOrgAttachment() != null) {
            Attachment orgAttachment = posts.getOrgAttachment();
            coverUrl = orgAttachment.getFileRemotePath();
            if (orgAttachment.getId() != null)
                coverId = orgAttachment.getId();
            if (orgAttachment.getImageWidthInteger() != null)
                width = orgAttachment.getImageWidthInteger();
            if (orgAttachment.getImageHeightInteger() != null)
                height = orgAttachment.getImageHeightInteger();
        }

        customCoverAttachment.coverUrl = coverUrl;

        customCoverAttachment.coverId = coverId;

        customCoverAttachment.width = width;

        customCoverAttachment.height = height;
        return customCoverAttachment;
    }

    /**
     * Used for the 3D type codes: the content URL is the post's zip URL, and keywords serve as the
     * subtitle.
     */
    private static CustomContentAttachment buildContentAttachmentWithPicture3D(@NonNull Posts posts) {
        CustomContentAttachment contentAttachment = new CustomContentAttachment();
        if (posts.getId() != null)
            contentAttachment.contentId = posts.getId();

        contentAttachment.contentUrl = posts.getZipUrl();

        contentAttachment.title = posts.getTitle();
        contentAttachment.subTitle = posts.getKeywords();

        return contentAttachment;
    }

    /**
     * Requires both the id and the news object before setting contentId and contentUrl, so a news
     * post without an id gets no URL.
     */
    private static CustomContentAttachment buildContentAttachmentWithNews(@NonNull Posts posts) {
        CustomContentAttachment contentAttachment = new CustomContentAttachment();
        if (posts.getId() != null && posts.getNews() != null) {
            contentAttachment.contentId = posts.getId();
            contentAttachment.contentUrl = posts.getNews().getUrl();
        }
        contentAttachment.title = posts.getTitle();
        contentAttachment.subTitle = posts.getMemo();

        return contentAttachment;
    }

    /**
     * Used by buildCourse: the content URL is just the post id as text, set together with
     * contentId only when the id is non-null.
     */
    private static CustomContentAttachment buildContentAttachmentWithCover(@NonNull Posts posts) {
        CustomContentAttachment contentAttachment = new CustomContentAttachment();
        if (posts.getId() != null) {
            contentAttachment.contentId = posts.getId();
            contentAttachment.contentUrl = String.valueOf(posts.getId());
        }
        contentAttachment.title = posts.getTitle();
        contentAttachment.subTitle = posts.getMemo();

        return contentAttachment;
    }

    /**
     * 构建课程轨迹消息列表
     */
    public static List<TIMMessage> buildCouseTrackList(List<CourseTrack> list) {
        // Unlike the other builders, this one reuses each track's ready-made CustomContentRoot
        // instead of building content, and skips tracks that have none.
        if (list != null && list.size() > 0) {
            List<TIMMessage> messages = new ArrayList<>();
            for (CourseTrack courseTrack : list) {
                if (courseTrack.getCustomContentRoot() != null) {
                    TIMMessage timMessage = new TIMMessage();
                    TIMCustomElem timCustomElem = buildTimCustomElem(courseTrack.getCustomContentRoot());
                    // The addElement result is ignored here, so every track with a root is added
                    // even if adding the element fails.
                    timMessage.addElement(timCustomElem);
                    messages.add(timMessage);
                }
            }
            return messages;
        } else
            return null;
    }

    /**
     * 将自定义内容序列化为自定义消息元素
     */
    public static TIMCustomElem buildTimCustomElem(CustomContentRoot root) {
        // The root, including its content string that is already JSON, is serialized again. The
        // resulting bytes are the full payload of the custom element.
        String rootJsonString = JSON.toJSONString(root);
        // Every built message's JSON is logged at error level, which includes whatever user
        // content it holds.
        LogUtil.e("buildTimCustomElem", "rootJsonString:" + rootJsonString);
        TIMCustomElem customElem = new TIMCustomElem();
        // getBytes() uses the platform default charset, so receivers must decode with the same
        // charset.
        customElem.setData(rootJsonString.getBytes());
        // Every custom element gets the same fixed description text, whatever its type.
        customElem.setDesc("您有一条新消息");
        return customElem;
    }

    /**
     * The same recordList is passed for every live in the list, so every finished live that uses
     * it gets the URL of that list's first record.
     */
    public static List<TIMMessage> buildLive(int typeCode, int fromCode, List<LiveHome> list, List<LiveRecord> recordList) {
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (LiveHome liveHome : list) {
            CustomContentRoot root = new CustomContentRoot();
            root.typeCode = typeCode;

            CustomNormalContent customContent = new CustomNormalContent();
            if (liveHome.getId() != null)
                customContent.id = liveHome.getId();
            customContent.typeCode = typeCode;
            customContent.fromCode = fromCode;
            // The cover URL, id and size come from the live's attachment and stay unset without
            // one.
            customContent.coverAttachment = buildCoverAttachmentWithLive(liveHome);
            customContent.contentAttachment = buildContentAttachmentWithLive(liveHome, recordList);

            String customContentString = JSON.toJSONString(customContent);
            if (!TextUtils.isEmpty(customContentString)) {
                root.content = customContentString;
                TIMCustomElem timCustomElem = buildTimCustomElem(root);
                TIMMessage timMessage = new TIMMessage();
                if (timMessage.addElement(timCustomElem) == 0) {
                    messages.add(timMessage);
                }
            }
        }
        return messages;
    }

    private static CustomContentAttachment buildContentAttachmentWithLive(LiveHome live, List<LiveRecord> records) {
        CustomContentAttachment contentAttachment = new CustomContentAttachment();
        // The live address is the starting URL, so the content URL falls back to it whenever the
        // replay branch below does not assign.
        String url = live.getLiveAddress();
        // Any exception, such as a record with no video attachment, is caught before url is
        // reassigned, so the live address is kept.
        try {
            // Only state 2 looks at the records, for example a live with state 2 and one record
            // uses that record's video path. A null state or any other state keeps the live
            // address.
            if (live.getState() != null && live.getState() == 2) {
                if (records != null && records.size() > 0) {
                    url = records.get(0).getVideoAtta().getFileRemotePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentAttachment.contentUrl = url;

        contentAttachment.contentId = live.getId();

        contentAttachment.title = live.getTitle();

        return contentAttachment;
    }

    /**
     * Returns a non-null cover whose fields stay unset when the live has no attachment.
     */
    private static CustomCoverAttachment buildCoverAttachmentWithLive(LiveHome live) {
        CustomCoverAttachment coverAttachment = new CustomCoverAttachment();
        Attachment attachment = live.getAttachment();
        if (attachment != null) {
            coverAttachment.coverUrl = attachment.getFileRemotePath();

            if (attachment.getId() != null)
                coverAttachment.coverId = attachment.getId();

            if (attachment.getImageWidthInteger() != null)
                coverAttachment.width = attachment.getImageWidthInteger();
            if (attachment.getImageHeightInteger() != null)
                coverAttachment.height = attachment.getImageHeightInteger();

        }
        return coverAttachment;
    }

    /**
     * Copies only the URL and id from an already built cover, so the content is exactly as
     * complete as that cover.
     */
    private static CustomContentAttachment buildContentAttachmentWithCover(CustomCoverAttachment coverAttachment) {
        CustomContentAttachment contentAttachment = new CustomContentAttachment();
        contentAttachment.contentUrl = coverAttachment.coverUrl;
        contentAttachment.contentId = coverAttachment.coverId;
        return contentAttachment;
    }

    /**
     * Cloud file contents are serialized as they are, without a CustomNormalContent wrapper. Only
     * the root type code is chosen here.
     */
    public static List<TIMMessage> buildCloudFileMessage(List<CustomCloudFileContent> list) {
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (CustomCloudFileContent content : list) {

            CustomContentRoot root = new CustomContentRoot();
            // Image or video content types, matched case-insensitively, give 41, and anything else
            // gives 44. A null contentType also gives 44, because equalsIgnoreCase(null) is false.
            root.typeCode = ("image".equalsIgnoreCase(content.contentType) || "video".equalsIgnoreCase(content.contentType)) ? 41 : 44;

            String customContentString = JSON.toJSONString(content);
            if (!TextUtils.isEmpty(customContentString)) {
                root.content = customContentString;
                TIMCustomElem timCustomElem = buildTimCustomElem(root);
                TIMMessage timMessage = new TIMMessage();
                if (timMessage.addElement(timCustomElem) == 0) {
                    messages.add(timMessage);
                }
            }
        }
        return messages;
    }

    /**
     * Comparison roots always get type 43, FROM_SYSTEM and contentFromCode 1, whatever is inside
     * the item.
     */
    public static List<TIMMessage> builcComparisonMessage(List<OneT2EDetailRoot> list) {
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (OneT2EDetailRoot detailRoot : list) {
            CustomContentRoot root = new CustomContentRoot();
            root.typeCode = 43;

            CustomNormalContent customContent = new CustomNormalContent();
            customContent.id = detailRoot.id;
            customContent.typeCode = 43;
            customContent.fromCode = FROM_SYSTEM;
            customContent.contentFromCode = 1;

            // coverAttachment stays unset without a cover. Its URL comes from getImageUrl() rather
            // than a remote path getter.
            if (detailRoot.cover != null) {
                CoverAttachment coverAttachment = detailRoot.cover;
                CustomCoverAttachment customCoverAttachment = new CustomCoverAttachment();
                customCoverAttachment.coverUrl = coverAttachment.getImageUrl();
                customCoverAttachment.coverId = coverAttachment.getId();
                customCoverAttachment.width = coverAttachment.getImageWidth();
                customCoverAttachment.height = coverAttachment.getImageHeight();
                customContent.coverAttachment = customCoverAttachment;
            }

            // No contentUrl is set, so receivers must locate the comparison by contentId alone.
            CustomContentAttachment customContentAttachment = new CustomContentAttachment();
            customContentAttachment.contentId = detailRoot.id;
            customContentAttachment.title = detailRoot.title;
            customContentAttachment.subTitle = detailRoot.memo;
            customContent.contentAttachment = customContentAttachment;

            String customContentString = JSON.toJSONString(customContent);
            if (!TextUtils.isEmpty(customContentString)) {
                root.content = customContentString;
                TIMCustomElem timCustomElem = buildTimCustomElem(root);
                TIMMessage timMessage = new TIMMessage();
                if (timMessage.addElement(timCustomElem) == 0) {
                    messages.add(timMessage);
                }
            }
        }
        return messages;
    }

    /**
     * Each questionnaire is serialized directly as the root content under type 101, with no
     * empty-string check before wrapping.
     */
    public static List<TIMMessage> buildQuestionnaireMessage(List<Questionnaire> list) {
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (Questionnaire questionnaire : list) {
            CustomContentRoot root = new CustomContentRoot();
            root.typeCode = 101;
            root.content = JSON.toJSONString(questionnaire);
            TIMCustomElem timCustomElem = buildTimCustomElem(root);
            TIMMessage timMessage = new TIMMessage();
            if (timMessage.addElement(timCustomElem) == 0) {
                messages.add(timMessage);
            }
        }
        return messages;
    }

    /**
     * Same as buildQuestionnaireMessage but with type 1000. The single-item overload below builds
     * the same root for one ImageBody.
     */
    public static List<TIMMessage> buildImageBodyMessage(List<ImageBody> list) {
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (ImageBody imageBody : list) {
            CustomContentRoot root = new CustomContentRoot();
            root.typeCode = 1000;
            root.content = JSON.toJSONString(imageBody);
            TIMCustomElem timCustomElem = buildTimCustomElem(root);
            TIMMessage timMessage = new TIMMessage();
            if (timMessage.addElement(timCustomElem) == 0) {
                messages.add(timMessage);
            }
        }
        return messages;
    }

    /**
     * Returns null both for null input and when addElement returns non-zero, so callers cannot
     * tell the two apart.
     */
    public static TIMMessage buildImageBodyMessage(ImageBody imageBody) {
        if (imageBody == null) return null;
        CustomContentRoot root = new CustomContentRoot();
        root.typeCode = 1000;
        root.content = JSON.toJSONString(imageBody);
        TIMCustomElem timCustomElem = buildTimCustomElem(root);
        TIMMessage timMessage = new TIMMessage();
        if (timMessage.addElement(timCustomElem) == 0) {
            return timMessage;
        }
        return null;
    }

    /**
     * The caller supplies the root type code, so the same Resource serialization can be sent under
     * different codes.
     */
    public static List<TIMMessage> buildResourceMessage(List<Resource> list, int resourceCode) {
        if (!checkList(list)) return null;
        List<TIMMessage> messages = new ArrayList<>();
        for (Resource resource : list) {
            CustomContentRoot root = new CustomContentRoot();
            root.typeCode = resourceCode;
            root.content = JSON.toJSONString(resource);
            TIMCustomElem timCustomElem = buildTimCustomElem(root);
            TIMMessage timMessage = new TIMMessage();
            if (timMessage.addElement(timCustomElem) == 0) {
                messages.add(timMessage);
            }
        }
        return messages;
    }

    /**
     * Shared guard for the list builders: true only for a non-null list with at least one element.
     */
    private static boolean checkList(List list) {
        return list != null && list.size() > 0;
    }
}
