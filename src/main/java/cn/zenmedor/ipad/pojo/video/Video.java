/*
 * Serializable video model carrying integer ids of its files next to the Attachment objects they
 * resolve to, author data, counters, status flags and lists of related pictures, steps, videos and
 * syllabi. It also acts as a VIDEO row in the same list as VideoHomeSort rows. Equality and
 * hashing look only at id, and the id fields and their matching objects are set independently, so
 * nothing keeps them in step.
 */
package cn.zenmedor.ipad.pojo.video;

import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.LiveRelateChildEntity;
import cn.zenmedor.ipad.pojo.Member;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Video implements Serializable, LiveRelateChildEntity, VideoHomeEntity {
    private Integer id; // 视频编号
    private Integer origin; // 源文件
    private Attachment originAtta; // 源文件
    private String desc; // 描述
    private String keywords; // 关键字
    /**
     * cover is the attachment id and coverAtta the attachment itself; getImageUrl reads the path
     * from coverAtta only, never from this id.
     */
    private Integer cover; // 封面
    private Attachment coverAtta;
    private Integer author; // 作者
    private String duration; // 视频时长
    private Integer status; // 状态:1-正常,2-未审核
    /**
     * The counters are Integer objects, so they are null until set, and unboxing a null one into
     * an int throws NullPointerException.
     */
    private Integer viewTime; // 浏览次数
    private Integer collectTime; // 收藏次数
    private Integer top; // 推荐值
    /**
     * video is the file id of the source and videoAtta its attachment; neither is updated when the
     * other is set.
     */
    private Integer video; // 视频源文件
    private Attachment videoAtta;
    private Integer series;
    private Integer num;
    private Date createTime; // 创建时间
    private Date updateTime; // 更新时间
    private String title; // 标题
    private Attachment completeAtta; // 高清视频
    private Integer complete; // 高清视频
    /**
     * A path string on the video itself, separate from the attachments' paths; getImageUrl does
     * not use it.
     */
    private String fileRemotePath;
    private String userName;
    private Member authorMember; // 作者
    private VideoSeries videoSeries; // 所在系列
    private Integer showStatus; // 显示状态:0-未显示,1-已显示
    private boolean isArtist; // 是否为名家
    private int type; // 1.列表 2.详情 3.管理
    private Integer orgId;
    private Integer commentCount;
    /**
     * A primitive int, so it reads 0 when never set, unlike the Integer fields around it.
     */
    private int contentFromCode;
    /**
     * catenaId is a plain id and catena the loaded object; setting one leaves the other unchanged.
     */
    private Integer catenaId;
    /**
     * A nested Video; toString prints it in full through its own toString.
     */
    private Video cvideo;
    /**
     * Plain selection flag with no part in equals or hashCode, so toggling it does not change a
     * video's place in a set.
     */
    private boolean checked;
    private List<Attachment> relatePic; // 关联图片
    private List<Attachment> steps; // 关联步骤
    private List<Attachment> otherVideo; // 其他视频
    private List<VideoSyllabus> relateSyl; // 关联教案大纲
    /**
     * Each VideoVideo entry holds a further Video, so toString also prints those videos.
     */
    private List<VideoVideo> relateVideo; // 关联视频列表
    private VideoCatena catena;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFileRemotePath() {
        return fileRemotePath;
    }

    public void setFileRemotePath(String fileRemotePath) {
        this.fileRemotePath = fileRemotePath;
    }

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
        // Trims surrounding spaces and keeps null as null; for example "  sky " is stored as
        // "sky". title and the other strings are stored untrimmed.
        this.desc = desc == null ? null : desc.trim();
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        // Same trimming as setDesc: " oil, paint " becomes "oil, paint".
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

    public VideoCatena getCatena() {
        return catena;
    }

    public void setCatena(VideoCatena catena) {
        this.catena = catena;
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

    /**
     * This getter and setArtist pair form a bean property named artist, following JavaBean naming
     * for booleans.
     */
    public boolean isArtist() {
        return isArtist;
    }

    public void setArtist(boolean artist) {
        isArtist = artist;
    }

    public Attachment getCompleteAtta() {
        return completeAtta;
    }

    public Integer getCatenaId() {
        return catenaId;
    }

    public void setCatenaId(Integer catenaId) {
        this.catenaId = catenaId;
    }

    public void setCompleteAtta(Attachment completeAtta) {
        this.completeAtta = completeAtta;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Two videos are equal only when both are exactly Video, not a subclass, and their ids match;
     * every other field is ignored, so copies with different titles but id 7 are equal. id must be
     * non-null before this or hashCode is called, or a NullPointerException follows.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Video video = (Video) o;

        // Integer.equals compares values, so two separate Integer objects holding 1000 still
        // match, where == could fail.
        return id.equals(video.id);
    }

    /**
     * Returns an empty string when no cover attachment is set, so callers get no null from that
     * case.
     */
    public String getImageUrl() {
        return getCoverAtta() != null ? getCoverAtta().getFileRemotePath() : "";
    }

    /**
     * Built from id alone to stay consistent with equals: two videos with the same id land in the
     * same hash bucket, and a HashSet keeps only one of them.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        // Prints every field except userName, fileRemotePath and isArtist, including the nested
        // video and every related list.
        return "Video{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", keywords='" + keywords + '\'' +
                ", cover=" + cover +
                ", coverAtta=" + coverAtta +
                ", author=" + author +
                ", duration='" + duration + '\'' +
                ", status=" + status +
                ", viewTime=" + viewTime +
                ", collectTime=" + collectTime +
                ", top=" + top +
                ", video=" + video +
                ", videoAtta=" + videoAtta +
                ", series=" + series +
                ", num=" + num +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", origin=" + origin +
                ", originAtta=" + originAtta +
                ", complete=" + complete +
                ", completeAtta=" + completeAtta +
                ", authorMember=" + authorMember +
                ", videoSeries=" + videoSeries +
                ", orgId=" + orgId +
                ", commentCount=" + commentCount +
                ", contentFromCode=" + contentFromCode +
                ", catenaId=" + catenaId +
                ", type=" + type +
                ", showStatus=" + showStatus +
                ", checked=" + checked +
                ", cvideo=" + cvideo +
                ", relatePic=" + relatePic +
                ", steps=" + steps +
                ", otherVideo=" + otherVideo +
                ", relateSyl=" + relateSyl +
                ", relateVideo=" + relateVideo +
                ", catena=" + catena +
                '}';
    }

    /**
     * Marks this object as a video row (2), unlike VideoHomeSort, which reports SORT (1).
     */
    @Override
    public int getItemType() {
        return MultipleItem.VIDEO;
    }
}
