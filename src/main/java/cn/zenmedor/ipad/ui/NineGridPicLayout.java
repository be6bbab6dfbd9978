package cn.zenmedor.ipad.ui;

public class NineGridPicLayout {
}
