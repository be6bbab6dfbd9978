/*
 * Serializable description of one file or image: remote path, name, extension, size, type code,
 * duration and, for images, a URL and dimensions. All numeric fields are boxed, so absent values
 * stay null, and unboxing one such as getFileSize into a primitive needs a null check first. Width
 * and height each have two independent fields, and nothing here keeps the pairs in step.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class Attachment implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, so no numeric parsing happens here.
     */
    private String duration;
    private String fileName;
    private String fileRemotePath;
    /**
     * A Long, so sizes beyond the int limit of 2147483647 bytes still fit.
     */
    private Long fileSize;
    private Integer fileType;
    private Integer id;
    private Integer imageHeight;
    /**
     * Separate from imageHeight; setting one never changes the other.
     */
    private Integer imageHeightInteger;
    private String imageUrl;
    private Integer imageWidth;
    /**
     * Separate from imageWidth, the same way the two height fields are kept apart.
     */
    private Integer imageWidthInteger;
    private String name;
    /**
     * Primitive, so it defaults to false and can never be null. It is not transient, so the
     * selection state is serialized too.
     */
    private boolean checked;
    /**
     * Stored on its own; nothing here derives it from fileName or checks that the two agree.
     */
    private String fileExt;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileRemotePath() {
        return fileRemotePath;
    }

    public void setFileRemotePath(String fileRemotePath) {
        this.fileRemotePath = fileRemotePath;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    public Integer getImageHeightInteger() {
        return imageHeightInteger;
    }

    public void setImageHeightInteger(Integer imageHeightInteger) {
        this.imageHeightInteger = imageHeightInteger;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    public Integer getImageWidthInteger() {
        return imageWidthInteger;
    }

    public void setImageWidthInteger(Integer imageWidthInteger) {
        this.imageWidthInteger = imageWidthInteger;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }
}
