// Stands in for EaseUI's library R class: the two chat-row layouts and their ids that EaseUI
// callers inflate and look up live among the app's resources, so these constants are the app's ids.
package com.hyphenate.easeui;

public final class R {
    public static final class layout {
        public static final int ease_row_received_img_http = cn.zenmedor.ipad.R.layout.ease_row_received_img_http;
        public static final int ease_http_img_chatrow = cn.zenmedor.ipad.R.layout.ease_http_img_chatrow;
    }

    public static final class id {
        public static final int tv_desc = cn.zenmedor.ipad.R.id.tv_desc;
        public static final int iv_http_img = cn.zenmedor.ipad.R.id.iv_http_img;
    }
}
