package cn.zenmedor.ipad.zxing;

public class BeepManager {
}
