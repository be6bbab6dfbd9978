package cn.zenmedor.ipad.widget.glide;

public class SketchFilterTransformation {
}
