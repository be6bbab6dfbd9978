/*
 * Serializable holder with public fields naming a cloud entry's bucket, prefix, host, memo,
 * organization and type.
 */
package cn.zenmedor.ipad.modules.cloudv2.entity;

import java.io.Serializable;

public class CloudInfo implements Serializable {

    public String name;
    public String bucket;
    public String memo;
    public String prefix;
    public String host;
    public int orgId;
    public int type;
}
