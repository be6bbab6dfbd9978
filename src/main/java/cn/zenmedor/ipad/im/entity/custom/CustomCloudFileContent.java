/*
 * A plain serializable holder. fileSize is a long, so sizes beyond the int range fit.
 */
package cn.zenmedor.ipad.im.entity.custom;

import java.io.Serializable;

/**
 * 云盘文件消息的内容：文件在存储中的 key、类型（image、video、其它）、大小和名称
 */
public class CustomCloudFileContent implements Serializable {
    public String key;
    public String contentType;
    public long fileSize;
    public String fileName;
}
