package cn.zenmedor.ipad.widget.banner;

public class BannerViewPagerV2 {
}
