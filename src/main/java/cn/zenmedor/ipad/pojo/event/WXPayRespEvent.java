/*
 * Serializable holder for an int code and three Strings, all public fields with no accessors or
 * checks.
 */
package cn.zenmedor.ipad.pojo.event;

import java.io.Serializable;

/**
 * 功能描述: 微信支付结果
 */

public class WXPayRespEvent implements Serializable {
    public int errCode;

    public String errStr;

    public String openId;

    public String transaction;
}
