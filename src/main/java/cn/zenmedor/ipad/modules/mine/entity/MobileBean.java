/*
 * Pairs a mobile number with its verification code.
 */
package cn.zenmedor.ipad.modules.mine.entity;

import java.io.Serializable;

public class MobileBean implements Serializable {
	public String code;//验证码
	public String mobile;//手机号码
}
