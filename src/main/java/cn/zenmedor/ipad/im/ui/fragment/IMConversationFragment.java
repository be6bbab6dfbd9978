package cn.zenmedor.ipad.im.ui.fragment;

/**
 * 旧版会话页（IMChatConversationActivity）里的会话列表，与消息页的会话列表相同
 */
public class IMConversationFragment extends cn.zenmedor.ipad.modules.im.fragment.IMConversationFragment {
}
