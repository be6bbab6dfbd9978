/*
 * Contract for an image's URL, its pixel width and height, and its size as a long.
 */
package cn.zenmedor.ipad.pojo.in;

public interface EntityImage {
    String getImageUrl();

    int getImageWidth();

    int getImageHeight();

    /**
     * Size in bytes
     * @return图片大小
     */
    long getImageSize();
}
