/*
 * Serializable lesson detail with a name, memo, content, a cover attachment, a list of images, a
 * list of Posts kept as syllabuses, a list of Video items and a nullable useAccount.
 */
package cn.zenmedor.ipad.pojo;

import cn.zenmedor.ipad.pojo.video.Video;
import java.io.Serializable;
import java.util.List;

public class LessonDetailModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Attachment attachment;
    private String content;
    private Integer id;
    /**
     * Kept separate from the single attachment; each list here may be null, and code must treat
     * null and empty alike as nothing to show.
     */
    private List<Attachment> images;
    private String memo;
    private String name;
    /**
     * Typed as Posts rather than as a syllabus type of its own, so each entry is whatever a Posts
     * carries.
     */
    private List<Posts> syllabuses;
    /**
     * An Integer, so it is null when unset, and unboxing it for arithmetic throws
     * NullPointerException.
     */
    private Integer useAccount;
    private List<Video> videos;

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<Attachment> getImages() {
        return images;
    }

    public void setImages(List<Attachment> images) {
        this.images = images;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Posts> getSyllabuses() {
        return syllabuses;
    }

    public void setSyllabuses(List<Posts> syllabuses) {
        this.syllabuses = syllabuses;
    }

    public Integer getUseAccount() {
        return useAccount;
    }

    public void setUseAccount(Integer useAccount) {
        this.useAccount = useAccount;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }
}
