/*
 * Represents a folder-style entry in the cloud list that is either backed by a CloudInfo or known
 * only by one of five fixed names. When cloudInfo is set, its type code (1, 2 or 3) chooses the
 * label, icon and description. Otherwise the name is matched against the fixed strings to pick an
 * icon, and nav uses the same match to open InternalDataActivity with a per-name itemId. Key,
 * size, time and metadata getters return null or 0, and isChecked always returns false.
 * getItemType reports MultipleItem.RESOURCE so a multi-type adapter can render this row apart from
 * others.
 */
package cn.zenmedor.ipad.cloud.entity;

import android.app.Activity;
import android.content.Intent;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;
import cn.zenmedor.ipad.util.ImageUrlUtils;

public class CloudObjectResource implements EntityCloudObject {

    /**
     * Shown when cloudInfo is null and matched in getImageUri, getImageResId and nav. It must be
     * non-null whenever one of those switches runs, since switching on a null String throws
     * NullPointerException.
     */
    private String name;

    /**
     * When non-null it takes precedence over name in every display getter; nav ignores it.
     */
    private CloudInfo cloudInfo;

    /**
     * For the fixed entries that have no CloudInfo; every display getter then falls back to name.
     */
    public CloudObjectResource(String name) {
        this.name = name;
    }

    public CloudObjectResource(String name, CloudInfo cloudInfo) {
        this.name = name;
        this.cloudInfo = cloudInfo;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getName() {
        // Type 1 always shows a fixed label and ignores cloudInfo.name; any other type shows
        // cloudInfo.name.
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

    @Override
    public String getTrueName() {
        // Same rule as getName, so both return the same text for the same state.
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

    @Override
    public String getPrefix() {
        return null;
    }

    @Override
    public String getMetadataType() {
        return null;
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public String getImageUri() {
        // With cloudInfo set, types 1 to 3 each have their own icon, and any other type falls
        // through to the default folder icon at the end.
        if(this.cloudInfo != null) {
            if(cloudInfo.type == 1) {
                return ImageUrlUtils.getImageUrlWithRes(R.drawable.ic_folder_yun);
            } else if(cloudInfo.type == 2) {
                return ImageUrlUtils.getImageUrlWithRes(R.drawable.ic_folder_school);
            } else if(cloudInfo.type == 3) {
                return ImageUrlUtils.getImageUrlWithRes(R.drawable.ic_folder_class);
            }
        } else {
            // Stays -1 when name matches none of the five cases, which also leads to the default
            // icon.
            int index = -1;
            switch (name) {
                case "内部资料-作品":
                    index = 0;
                    break;
                case "内部资料-照片":
                    index = 1;
                    break;
                case "内部资料-视频":
                    index = 2;
                    break;
                case "内部资料-课件":
                    index = 3;
                    break;
                case "内部资料-书籍":
                    index = 4;
                    break;
            }
            if(index == 0) {
                return ImageUrlUtils.getImageUrlWithRes(R.drawable.ic_folder_work);
            } else if(index == 1) {
                return ImageUrlUtils.getImageUrlWithRes(R.drawable.ic_folder_photo);
            } else if(index == 2) {
                return ImageUrlUtils.getImageUrlWithRes(R.drawable.ic_folder_video);
            } else if(index == 3) {
                return ImageUrlUtils.getImageUrlWithRes(R.drawable.ic_folder_courseware);
            } else if(index == 4) {
                return ImageUrlUtils.getImageUrlWithRes(R.drawable.ic_folder_book);
            }
        }
        return ImageUrlUtils.getImageUrlWithRes(R.drawable.school_cloud_icon_folder_org_in);
    }

    @Override
    public int getImageResId() {
        // Returns the drawable ids behind the same choices as getImageUri, so the two mappings
        // must be changed together.
        if(this.cloudInfo != null) {
            if(cloudInfo.type == 1) {
                return R.drawable.ic_folder_yun;
            } else if(cloudInfo.type == 2) {
                return R.drawable.ic_folder_school;
            } else if(cloudInfo.type == 3) {
                return R.drawable.ic_folder_class;
            }
        } else {
            int index = -1;
            switch (name) {
                case "内部资料-作品":
                    index = 0;
                    break;
                case "内部资料-照片":
                    index = 1;
                    break;
                case "内部资料-视频":
                    index = 2;
                    break;
                case "内部资料-课件":
                    index = 3;
                    break;
                case "内部资料-书籍":
                    index = 4;
                    break;
            }
            if(index == 0) {
                return R.drawable.ic_folder_work;
            } else if(index == 1) {
                return R.drawable.ic_folder_photo;
            } else if(index == 2) {
                return R.drawable.ic_folder_video;
            } else if(index == 3) {
                return R.drawable.ic_folder_courseware;
            } else if(index == 4) {
                return R.drawable.ic_folder_book;
            }
        }
        return R.drawable.school_cloud_icon_folder_org_in;
    }

    @Override
    public String getDesc() {
        // Type 3 returns cloudInfo.memo as it is. A null cloudInfo, or a type outside 1 to 3, gets
        // the fixed fallback description.
        if(this.cloudInfo != null) {
            if(cloudInfo.type == 1) {
                return "云资料";
            } else if(cloudInfo.type == 2) {
                return "校区共享资料";
            } else if(cloudInfo.type == 3) {
                return this.cloudInfo.memo;
            }
        }
        return "内部资料";
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public int getMetadataTypeResId() {
        return 0;
    }



    /**
     * Checking is ignored, so isChecked stays false and the entry never joins a selection.
     */
    @Override
    public void setChecked(boolean checked) {

    }

    @Override
    public boolean isChecked() {
        return false;
    }

    /**
     * Matches on name alone, even when cloudInfo is set, and starts InternalDataActivity with
     * itemId 301 to 305 in case order. For example, the third name gives index 2 and itemId 303.
     */
    public void nav(Activity activity) {
        Intent intent = null;
        int index = -1;
        switch (name) {
            case "内部资料-作品":
                index = 0;
                break;
            case "内部资料-照片":
                index = 1;
                break;
            case "内部资料-视频":
                index = 2;
                break;
            case "内部资料-课件":
                index = 3;
                break;
            case "内部资料-书籍":
                index = 4;
                break;
        }
        if(index == 0) {
            intent = new Intent(activity, InternalDataActivity.class);
            intent.putExtra("itemId", 301);
        } else if(index == 1) {
            intent = new Intent(activity, InternalDataActivity.class);
            intent.putExtra("itemId", 302);
        } else if(index == 2) {
            intent = new Intent(activity, InternalDataActivity.class);
            intent.putExtra("itemId", 303);
        } else if(index == 3) {
            intent = new Intent(activity, InternalDataActivity.class);
            intent.putExtra("itemId", 304);
        } else if(index == 4) {
            intent = new Intent(activity, InternalDataActivity.class);
            intent.putExtra("itemId", 305);
        }
        // An unmatched name leaves intent null, so nothing is started.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public CloudInfo getCloudInfo() {
        return cloudInfo;
    }

    /**
     * Takes effect on the next getter call, since every getter reads cloudInfo afresh.
     */
    public void setCloudInfo(CloudInfo cloudInfo) {
        this.cloudInfo = cloudInfo;
    }

    @Override
    public int getItemType() {
        return MultipleItem.RESOURCE;
    }
}
