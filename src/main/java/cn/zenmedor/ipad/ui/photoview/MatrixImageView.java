package cn.zenmedor.ipad.ui.photoview;

public class MatrixImageView {
}
