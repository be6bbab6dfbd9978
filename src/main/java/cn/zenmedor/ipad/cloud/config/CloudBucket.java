/*
 * Holds the names, public domains and share prefixes of the personal and organization buckets,
 * builds the per-person and per-class key prefixes, and maps a bucket name back to its domain so
 * it can be joined with an object key into a URL.
 */
package cn.zenmedor.ipad.cloud.config;

import java.io.File;

/**
 * description：云端存储中的 bucket 参数
 */
public class CloudBucket {
    /**
     * 个人 bucket 名
     */
    public static final String PERSON_CLOUD_BUCKET_NAME = "zenmedor-person";
    /**
     * 机构 bucket 名
     */
    public static final String ORGANIZATION_CLOUD_BUCKET_NAME = "zenmedor-organization";
    /**
     * 分享的目录前缀
     */
    public static final String PERSON_CLOUD_SHARE_PREFIX_KEY = "share/";
    /**
     * 个人空间的 domain
     */
    public static final String PERSON_CLOUD_DOMAIN = "http://person.cloud.example/";

    public static final String ORGANIZATION_CLOUD_DOMAIN = "http://organization.cloud.example/";

    public static final String ORGANIZATION_CLOUD_SHARE_PREFIX_KEY = "share/";


    /**
     * Appends File.separator, which is "/" on Android, so "abc" becomes "abc/".
     */
    public static String getPersonCloudObjectKey(String personId) {
        return personId + File.separator;
    }

    public static String getOrganizationCloudObjectKey(int classId) {
        return String.valueOf(classId) + File.separator;
    }

    public static String getHostWithBucket(String bucket) {
        if (PERSON_CLOUD_BUCKET_NAME.equals(bucket)) {
            return CloudBucket.PERSON_CLOUD_DOMAIN;
        } else if (ORGANIZATION_CLOUD_BUCKET_NAME.equals(bucket)) {
            return CloudBucket.ORGANIZATION_CLOUD_DOMAIN;
        }
        // Any other bucket name, null included, yields an empty host, so a joined URL is just the
        // object key.
        return "";
    }
}
