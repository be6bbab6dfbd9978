/*
 * Describes one level of a cloud path: key keeps the full text and name keeps the shown text. The
 * String constructor cuts name at the first '|' unless that '|' leads or trails. getKey adds a
 * trailing '/', and getName prefers cloudInfo the same way CloudObjectResource does.
 */
package cn.zenmedor.ipad.cloud.entity;

import android.text.TextUtils;

import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;

/**
 * 前缀
 */
public class CloudPrefix {

    private String key;//路径完整名称

    private String name;//实际显示的文件名

    private boolean isHomePrefix;

    private CloudInfo cloudInfo;

    public CloudPrefix(boolean isHomePrefix) {
        this.isHomePrefix = isHomePrefix;
    }

    /**
     * Example: in "abc|12" the '|' is at index 3, so name becomes "abc"; "|abc" and "abc|" keep
     * the whole key.
     */
    public CloudPrefix(String key) {
        this.key = key;
        this.name = this.key;
        if (name.contains("|")) {
            int index = name.indexOf("|");
            if (index != 0 && index != name.length() - 1) {
                String[] nameArray = name.split("\\|");
                if (nameArray.length > 0 && !TextUtils.isEmpty(nameArray[0])) {
                    name = nameArray[0];
                }
            }
        }
    }

    public CloudPrefix(String key, CloudInfo cloudInfo) {
        this(key);
        this.cloudInfo = cloudInfo;
    }

    public boolean isHomePrefix() {
        return isHomePrefix;
    }

    public void setCloudInfo(CloudInfo cloudInfo) {
        this.cloudInfo = cloudInfo;
    }

    /**
     * For example, key "a/b" gives "a/b/".
     */
    public String getKey() {
        return key + "/";
    }

    public String getName() {
        if(this.cloudInfo != null) {
            if(cloudInfo.type == 1) {
                return "云盘";
            } else {
                return cloudInfo.name;
            }
        } else {
            return name;
        }
    }
}
