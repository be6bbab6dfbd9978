package cn.zenmedor.ipad.widget;

public class NestedRecyclerView {
}
