package cn.zenmedor.ipad.ui.oneT2E;

public class OneT2ECustomViewVideo {
}
