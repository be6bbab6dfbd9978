/*
 * Two static flags that callers set as screens come and go. isNotNotifyActivity reports true while
 * either flag is set. Both start false, and a flag stays true until its setter is called with
 * false again. A missed reset therefore keeps the query returning true.
 */
package cn.zenmedor.ipad.im.config;

public class IMNotifySwitch {
    /**
     * The flags are plain statics with no synchronization or volatile, and they are shared
     * process-wide.
     */
    private static boolean isConversationActivityForeground;
    private static boolean isImChatActivityForeground;

    public static void setIsConversationActivityForeground(boolean isConversationActivityForeground) {
        IMNotifySwitch.isConversationActivityForeground = isConversationActivityForeground;
    }

    public static void setIsImChatActivityForeground(boolean isImChatActivityForeground) {
        IMNotifySwitch.isImChatActivityForeground = isImChatActivityForeground;
    }

    /**
     * This ORs the two flags. For example, conversation true and chat false gives true; both false
     * gives false.
     */
    public static boolean isNotNotifyActivity() {
        return isConversationActivityForeground || isImChatActivityForeground;
    }
}
