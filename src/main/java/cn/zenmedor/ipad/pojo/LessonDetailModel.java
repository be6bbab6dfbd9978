package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class LessonDetailModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Attachment attachment;
    private String content;
    private Integer id;
    private List<Attachment> images;
    private String memo;
    private String name;
    private List<Syllabus> syllabuses;
    private Integer useAccount;
    private List<Attachment> videos;

    public Attachment getAttachment() {
        return attachment;
    }

    public String getContent() {
        return content;
    }

    public Integer getId() {
        return id;
    }

    public List<Attachment> getImages() {
        return images;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }

    public List<Syllabus> getSyllabuses() {
        return syllabuses;
    }

    public Integer getUseAccount() {
        return useAccount;
    }

    public List<Attachment> getVideos() {
        return videos;
    }
}
