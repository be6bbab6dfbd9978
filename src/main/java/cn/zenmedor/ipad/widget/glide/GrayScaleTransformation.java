package cn.zenmedor.ipad.widget.glide;

public class GrayScaleTransformation {
}
