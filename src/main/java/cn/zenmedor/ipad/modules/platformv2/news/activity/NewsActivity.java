package cn.zenmedor.ipad.modules.platformv2.news.activity;

import cn.zenmedor.ipad.activity.news.ListNewsActivity;

/**
 * 新闻播报（平台页和主页功能 30、聊天的更多功能 109）：服务器快讯列表，点开看新闻页；
 * 从聊天打开（分享模式）时勾选后作为新闻消息发出。列表、分享同 ListNewsActivity
 */
public class NewsActivity extends ListNewsActivity {
}
