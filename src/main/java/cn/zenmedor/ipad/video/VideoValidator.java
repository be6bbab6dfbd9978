package cn.zenmedor.ipad.video;

public class VideoValidator {
}
