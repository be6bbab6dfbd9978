/*
 * Carries phone, code and old password from one password step to the next.
 */
package cn.zenmedor.ipad.modules.account.entity;

import java.io.Serializable;

public class AccountEntity implements Serializable {
    public String phone;
    public String code;
    public String oldPassword;
}
