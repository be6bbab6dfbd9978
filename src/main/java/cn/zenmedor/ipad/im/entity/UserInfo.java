/*
 * A process-wide holder for the chat login id and signature. Both are null until set, and nothing
 * here stores them beyond the current process.
 */
package cn.zenmedor.ipad.im.entity;

/**
 * 登录聊天的账号和签名
 */
public class UserInfo {
    private static UserInfo instance;

    private String id;
    private String userSig;

    public static synchronized UserInfo getInstance() {
        if (instance == null) instance = new UserInfo();
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
