package cn.zenmedor.ipad.zxing.camera;

public class CameraManager {
}
