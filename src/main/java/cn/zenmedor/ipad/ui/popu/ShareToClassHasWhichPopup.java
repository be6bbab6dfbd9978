package cn.zenmedor.ipad.ui.popu;

public class ShareToClassHasWhichPopup {
}
