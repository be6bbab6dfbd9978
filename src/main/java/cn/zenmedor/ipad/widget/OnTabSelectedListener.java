package cn.zenmedor.ipad.widget;

public class OnTabSelectedListener {
}
