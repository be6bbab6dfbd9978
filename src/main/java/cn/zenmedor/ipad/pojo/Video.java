/*
 * Serializable record of a video. It pairs numeric ids for the author, cover, video file, origin
 * and completion file with the resolved Member and Attachment objects. It also holds counters,
 * series data, related attachment lists and a nested Video in cvideo. Most numbers are boxed
 * Integers, so unset values stay null; the primitive contentFromCode and checked default to 0 and
 * false. Only setDesc and setKeywords change their input.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Video implements Serializable {
    private Integer id;

    /**
     * Author id; authorMember holds the resolved Member for the same author.
     */
    private Integer author;

    private String title;

    private String desc;

    /**
     * Cover attachment id; coverAtta holds the attachment object itself.
     */
    private Integer cover;

    /**
     * Id of the video file; videoAtta carries its attachment details.
     */
    private Integer video;

    /**
     * Source id, paired with originAtta.
     */
    private Integer origin;

    private Attachment originAtta;

    private Date createTime;

    private Date updateTime;

    private Attachment coverAtta;

    private Attachment videoAtta;

    private Member authorMember;

    private Integer status;

    private String keywords;

    /**
     * Stored as text exactly as given, with no parsing or unit conversion.
     */
    private String duration;

    private Integer viewTime;

    private Integer commentCount;

    private Integer collectTime;

    private Integer top;

    /**
     * Series id, alongside the videoSeries object and num for the position value.
     */
    private Integer series;

    private Integer num;

    private VideoSeries videoSeries;

    private Integer showStatus;

    /**
     * Primitive int, so it reads 0 when never set, unlike the boxed fields.
     */
    private int contentFromCode;

    /**
     * Another Video of the same type nested inside this one, serialized with it.
     */
    private Video cvideo;

    public int getContentFromCode() {
        return contentFromCode;
    }

    public void setContentFromCode(int contentFromCode) {
        this.contentFromCode = contentFromCode;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    private Integer orgId;

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public Video getCvideo() {
        return cvideo;
    }

    public void setCvideo(Video cvideo) {
        this.cvideo = cvideo;
    }

    /**
     * Plain boolean with no link to the other fields, read by isChecked.
     */
    private boolean checked;
    /**
     * Related content lists; each stays null until its setter is called.
     */
    private List<Attachment> relatePic;
    private List<Attachment> steps;
    private List<Attachment> otherVideo;
    private List<VideoSyllabus> relateSyl;

    private List<VideoVideo> relateVideo;



    /**
     * Id paired with completeAtta, the attachment it refers to.
     */
    private Integer complete;
    private Attachment completeAtta;

    public boolean isChecked() {
        return checked;
    }

    public List<Attachment> getRelatePic() {
        return relatePic;
    }

    public void setRelatePic(List<Attachment> relatePic) {
        this.relatePic = relatePic;
    }

    public List<Attachment> getSteps() {
        return steps;
    }

    public void setSteps(List<Attachment> steps) {
        this.steps = steps;
    }

    public List<Attachment> getOtherVideo() {
        return otherVideo;
    }

    public void setOtherVideo(List<Attachment> otherVideo) {
        this.otherVideo = otherVideo;
    }

    public List<VideoSyllabus> getRelateSyl() {
        return relateSyl;
    }

    public void setRelateSyl(List<VideoSyllabus> relateSyl) {
        this.relateSyl = relateSyl;
    }

    public List<VideoVideo> getRelateVideo() {
        return relateVideo;
    }

    public void setRelateVideo(List<VideoVideo> relateVideo) {
        this.relateVideo = relateVideo;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getOrigin() {
        return origin;
    }

    public void setOrigin(Integer origin) {
        this.origin = origin;
    }

    public Attachment getOriginAtta() {
        return originAtta;
    }

    public void setOriginAtta(Attachment originAtta) {
        this.originAtta = originAtta;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        // Trims surrounding whitespace and keeps null, so "  intro " is stored as "intro".
        this.desc = desc == null ? null : desc.trim();
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        // Same rule as setDesc: null stays null and other values are trimmed.
        this.keywords = keywords == null ? null : keywords.trim();
    }

    public Integer getCover() {
        return cover;
    }

    public void setCover(Integer cover) {
        this.cover = cover;
    }

    public Integer getAuthor() {
        return author;
    }

    public void setAuthor(Integer author) {
        this.author = author;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getViewTime() {
        return viewTime;
    }

    public void setViewTime(Integer viewTime) {
        this.viewTime = viewTime;
    }

    public Integer getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(Integer collectTime) {
        this.collectTime = collectTime;
    }

    public Integer getTop() {
        return top;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    public Integer getVideo() {
        return video;
    }

    public void setVideo(Integer video) {
        this.video = video;
    }

    public Integer getSeries() {
        return series;
    }

    public void setSeries(Integer series) {
        this.series = series;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Attachment getCoverAtta() {
        return coverAtta;
    }

    public void setCoverAtta(Attachment coverAtta) {
        this.coverAtta = coverAtta;
    }

    public Attachment getVideoAtta() {
        return videoAtta;
    }

    public void setVideoAtta(Attachment videoAtta) {
        this.videoAtta = videoAtta;
    }

    public Member getAuthorMember() {
        return authorMember;
    }

    public void setAuthorMember(Member authorMember) {
        this.authorMember = authorMember;
    }

    public VideoSeries getVideoSeries() {
        return videoSeries;
    }

    public void setVideoSeries(VideoSeries videoSeries) {
        this.videoSeries = videoSeries;
    }

    public Integer getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(Integer showStatus) {
        this.showStatus = showStatus;
    }

    public Integer getComplete() {
        return complete;
    }

    public void setComplete(Integer complete) {
        this.complete = complete;
    }

    public Attachment getCompleteAtta() {
        return completeAtta;
    }

    public void setCompleteAtta(Attachment completeAtta) {
        this.completeAtta = completeAtta;
    }
}
