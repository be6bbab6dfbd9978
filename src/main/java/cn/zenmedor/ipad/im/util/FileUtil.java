package cn.zenmedor.ipad.im.util;

/**
 * 聊天里用的文件工具：临时文件、缓存和下载目录的路径、大小格式化、Uri 转路径，
 * 都与程序公用的 util.FileUtil 相同
 */
public class FileUtil extends cn.zenmedor.ipad.util.FileUtil {
}
