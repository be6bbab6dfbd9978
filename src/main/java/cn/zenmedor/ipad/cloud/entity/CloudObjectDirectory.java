/*
 * Models a folder entry of the cloud listing from its object key, which is expected to end with
 * "/". The constructor splits off the parent prefix and the folder name, then decodes extra
 * "|"-separated fields in the name: a T type code, a D millisecond time and a U user name. The
 * getters serve these parsed values to the list, with the type code choosing a badge drawable and
 * the time deciding whether a date is shown.
 */
package cn.zenmedor.ipad.cloud.entity;

import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.util.Formatter;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import java.util.Date;

public class CloudObjectDirectory implements EntityCloudObject {
    private String key;
    private String name;
    private String trueName;
    private String prefix;
    private String userName;
    private String metadataType;
    private long time;
    private boolean checked;


    /**
     * Example: key "root/Docs|T02|D100|Utom/" gives prefix "root/", trueName
     * "root/Docs|T02|D100|Utom" and, after field parsing, name "Docs", metadataType "T02", time
     * 100 and userName "tom".
     */
    public CloudObjectDirectory(String key) {
        this.key = key;
        this.name = key;
        prefix = this.key;

        // The last "/" is taken as the folder key's trailing slash; a key with no "/" keeps the
        // whole key as name and prefix and leaves trueName null.
        int lastIndex = this.name.lastIndexOf("/");
        //分割文件夹
        if (lastIndex != -1) {
            this.name = this.name.substring(0, lastIndex);
            String subStr = name;
            int subLastIndex = subStr.lastIndexOf("/");
            trueName = name;
            if (!TextUtils.isEmpty(name)) {
                // A top-level key such as "Docs/" has no second slash, so name and trueName become
                // "Docs" while prefix stays the whole key.
                if (subLastIndex != -1) {
                    this.name = name.substring(subLastIndex + 1, name.length());
                    prefix = this.key.substring(0, subLastIndex + 1);
                    trueName = name;
                }
            }
        }

        //解析文件夹名
        if (this.name.contains("|")) {
            int flagPosition = this.name.indexOf("|");
            //分隔符位于首字符或尾字符时不解析
            if (flagPosition == 0 || flagPosition == this.name.length() - 1) {
                return;
            }
            String[] fieldList = this.name.split("\\|");
            if (fieldList.length <= 0) {
                return;
            }
            if (TextUtils.isEmpty(fieldList[0])) {
                return;
            }
            // Field 0 is the display name; later fields are matched by their first letter, unknown
            // letters are ignored, and a repeated letter overwrites the earlier value.
            for (int i = 0; i < fieldList.length; i++) {
                String fieldStr = fieldList[i];
                if (!TextUtils.isEmpty(fieldStr)) {
                    if (i == 0) {
                        this.name = fieldStr;
                    } else {
                        if (fieldStr.startsWith("T")) {
                            metadataType = fieldStr;
                        } else if (fieldStr.startsWith("D")) {
                            try {
                                time = Long.parseLong(fieldStr.substring(1));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        } else if (fieldStr.startsWith("U")) {
                            userName = fieldStr.substring(1);
                        }
                    }
                }
            }
        }

    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTrueName() {
        return trueName;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getImageUri() {
        return ImageUrlUtils.getImageUrlWithRes(R.drawable.ic_folder);
    }

    @Override
    public int getImageResId() {
        return R.drawable.ic_folder;
    }

    @Override
    public String getDesc() {
        return time == 0 ? null : Formatter.formatDate_yyyy_mm_dd2(new Date(time));
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean check) {
        checked = check;
    }

    @Override
    public int getItemType() {
        // Item type 1 marks folders; CloudObjectFile returns 2.
        return 1;
    }

    @Override
    public int getMetadataTypeResId() {
        // Only T01 to T06 map to a badge; a missing or other code gives -1.
        if (TextUtils.isEmpty(metadataType)) {
            return -1;
        }
        int resId = -1;
        switch (metadataType) {
            case "T01":
                resId = R.drawable.cloud_directory_t1_selector;
                break;
            case "T02":
                resId = R.drawable.cloud_directory_t2_selector;
                break;
            case "T03":
                resId = R.drawable.cloud_directory_t3_selector;
                break;
            case "T04":
                resId = R.drawable.cloud_directory_t4_selector;
                break;
            case "T05":
                resId = R.drawable.cloud_directory_t5_selector;
                break;
            case "T06":
                resId = R.drawable.cloud_directory_t6_selector;
                break;
        }
        return resId;
    }

    @Override
    public String getMetadataType() {
        return metadataType;
    }

    @Override
    public boolean equals(Object entity) {
        // Equality compares trueName alone against any EntityCloudObject and is false when either
        // side is empty or null; for folders trueName still holds the unparsed "|" fields.
        if (entity instanceof EntityCloudObject) {
            EntityCloudObject obj = (EntityCloudObject) entity;
            if (TextUtils.isEmpty(obj.getTrueName()) || TextUtils.isEmpty(getTrueName())) {
                return false;
            }
            return obj.getTrueName().equals(getTrueName());
        }
        return false;
    }
}
