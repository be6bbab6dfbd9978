package cn.zenmedor.ipad.ui.photoview;

public class RealPhotoView {
}
