package cn.zenmedor.ipad.widget.behavior;

public class AppBarLayoutOverScrollViewBehavior {
}
