/*
 * Chat user whose username is lowercased before it reaches the EaseUser constructor.
 */
package cn.zenmedor.ipad.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
