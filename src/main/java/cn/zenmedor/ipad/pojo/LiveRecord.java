package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

/**
 * Serializable recording of a live session with a title, like and view counts, a cover attachment,
 * a video attachment and two flags.
 */
public class LiveRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private Attachment attachment;
    private Integer id;
    /**
     * Primitive counters read 0 both when the value is absent and when it is truly zero, so the
     * two cases cannot be told apart.
     */
    private int likeNumber;
    private String title;
    /**
     * Held separately from attachment; the two can differ, and either can be null.
     */
    private Attachment videoAtta;
    private int viewNumber;
    /**
     * Defaults to false and is serialized with the record.
     */
    private boolean checked;
    /**
     * Shares a name with the LiveHome type but is only a boolean; it holds no reference to a
     * LiveHome object.
     */
    private boolean liveHome;

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Attachment getVideoAtta() {
        return videoAtta;
    }

    public void setVideoAtta(Attachment videoAtta) {
        this.videoAtta = videoAtta;
    }

    public int getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(int viewNumber) {
        this.viewNumber = viewNumber;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isLiveHome() {
        return liveHome;
    }

    public void setLiveHome(boolean liveHome) {
        this.liveHome = liveHome;
    }
}
