/*
 * Serializable post with many optional fields, used as an item of a BaseRecyclerViewAdapterHelper
 * multi-type adapter through MultiItemEntity. Apart from getItemType, every method is a plain
 * accessor, so the fields hold whatever a caller or deserializer put in them. getItemType reads
 * only attachments to tell single-image posts from multi-image ones, so the adapter's layout
 * choice depends on that list and not on attachment, cover or the thumbnail fields. Wrapper fields
 * such as id, catId and classId default to null, primitive ones to 0 or false.
 */
package cn.zenmedor.ipad.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class Posts implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = 1L;

    /**
     * The single attachment is independent of the attachments list: setting one leaves the other
     * untouched, and getItemType ignores this field.
     */
    private Attachment attachment;
    /**
     * Drives getItemType: more than one element makes the item multi-image, while null, empty or
     * one element makes it single.
     */
    private List<Attachment> attachments;
    private Member author;
    private String bestAngle;
    /**
     * catId and category are both kept, and nothing here derives one from the other, so they can
     * disagree.
     */
    private Integer catId;
    private Category category;
    private Integer classId;
    /**
     * Counters such as commentsnum, likeNumber and viewNumber are primitive ints starting at 0;
     * this class never adjusts them.
     */
    private int commentsnum;
    private String content;
    private int contentFromCode;
    private Integer contentType;
    private Attachment cover;
    private String createName;
    /**
     * Stored as a long rather than a Date; an unset value reads 0.
     */
    private long createTime;
    private String fileRemotePath;
    private Integer fromType;
    private String headPic;
    /**
     * Integer, so a post with no id yet returns null; unboxing it to int throws
     * NullPointerException.
     */
    private Integer id;
    private int imageId;
    private String imageUrl;
    private String keywords;
    /**
     * likeMembers and likeNumber are separate, and the count is never taken from the list's size.
     */
    private List<Member> likeMembers;
    private int likeNumber;
    private Member member;
    private String memo;
    /**
     * Holds a CurseModel object that this class only stores and returns.
     */
    private CurseModel news;
    private Attachment orgAttachment;
    private Integer shareType;
    /**
     * A raw List, so elements come out as Object, additions aren't type-checked, and readers have
     * to cast.
     */
    private List tdphotoAttaList;
    /**
     * thumb, thumbAtta, thumbAttachment and thumbUrl are four independent fields, with no
     * precedence among them defined here.
     */
    private Integer thumb;
    private Attachment thumbAtta;
    private Attachment thumbAttachment;
    private String thumbUrl;
    private String title;
    private String topic;
    /**
     * typeCode, contentType, contentFromCode, fromType and shareType are separate codes; this
     * class gives none of them a meaning or a range.
     */
    private int typeCode;
    private String url;
    private String userName;
    private int viewNumber;
    private String zipUrl;
    private boolean artist;
    /**
     * Set through setChecked or the two-argument constructor, and false otherwise.
     */
    private boolean checked;
    private boolean viewUseable;
    /**
     * Separate from getItemType's result; the adapter type comes from attachments, never from this
     * field.
     */
    private int postType;

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it can change what getItemType
     * returns.
     */
    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public Member getAuthor() {
        return author;
    }

    public void setAuthor(Member author) {
        this.author = author;
    }

    public String getBestAngle() {
        return bestAngle;
    }

    public void setBestAngle(String bestAngle) {
        this.bestAngle = bestAngle;
    }

    public Integer getCatId() {
        return catId;
    }

    public void setCatId(Integer catId) {
        this.catId = catId;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public int getCommentsnum() {
        return commentsnum;
    }

    public void setCommentsnum(int commentsnum) {
        this.commentsnum = commentsnum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentFromCode() {
        return contentFromCode;
    }

    public void setContentFromCode(int contentFromCode) {
        this.contentFromCode = contentFromCode;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Attachment getCover() {
        return cover;
    }

    public void setCover(Attachment cover) {
        this.cover = cover;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFileRemotePath() {
        return fileRemotePath;
    }

    public void setFileRemotePath(String fileRemotePath) {
        this.fileRemotePath = fileRemotePath;
    }

    public Integer getFromType() {
        return fromType;
    }

    public void setFromType(Integer fromType) {
        this.fromType = fromType;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public List<Member> getLikeMembers() {
        return likeMembers;
    }

    public void setLikeMembers(List<Member> likeMembers) {
        this.likeMembers = likeMembers;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public CurseModel getNews() {
        return news;
    }

    public void setNews(CurseModel news) {
        this.news = news;
    }

    public Attachment getOrgAttachment() {
        return orgAttachment;
    }

    public void setOrgAttachment(Attachment orgAttachment) {
        this.orgAttachment = orgAttachment;
    }

    public Integer getShareType() {
        return shareType;
    }

    public void setShareType(Integer shareType) {
        this.shareType = shareType;
    }

    public List getTdphotoAttaList() {
        return tdphotoAttaList;
    }

    public void setTdphotoAttaList(List tdphotoAttaList) {
        this.tdphotoAttaList = tdphotoAttaList;
    }

    public Integer getThumb() {
        return thumb;
    }

    public void setThumb(Integer thumb) {
        this.thumb = thumb;
    }

    public Attachment getThumbAtta() {
        return thumbAtta;
    }

    public void setThumbAtta(Attachment thumbAtta) {
        this.thumbAtta = thumbAtta;
    }

    public Attachment getThumbAttachment() {
        return thumbAttachment;
    }

    public void setThumbAttachment(Attachment thumbAttachment) {
        this.thumbAttachment = thumbAttachment;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(int viewNumber) {
        this.viewNumber = viewNumber;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public boolean isArtist() {
        return artist;
    }

    public void setArtist(boolean artist) {
        this.artist = artist;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isViewUseable() {
        return viewUseable;
    }

    public void setViewUseable(boolean viewUseable) {
        this.viewUseable = viewUseable;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    /**
     * Leaves every field at its default, so getItemType returns 1 until attachments holds more
     * than one element.
     */
    public Posts() {
    }

    /**
     * Sets only checked and attachment; attachments stays null, so the item reports type 1 until
     * setAttachments supplies more than one element.
     */
    public Posts(boolean checked, Attachment attachment) {
        this.checked = checked;
        this.attachment = attachment;
    }

    /**
     * 1: 一张图（或没有图），2: 多张图。
     */
    @Override
    public int getItemType() {
        // Examples: attachments null, or of size 0 or 1, gives 1; size 2 or 3 gives 2. The null
        // check comes first so a post without the list doesn't throw.
        return attachments != null && attachments.size() > 1 ? 2 : 1;
    }
}
