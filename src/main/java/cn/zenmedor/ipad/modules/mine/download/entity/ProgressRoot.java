/*
 * Pairs a date label with the finished download progresses grouped under it.
 */
package cn.zenmedor.ipad.modules.mine.download.entity;

import com.lzy.okgo.model.Progress;

import java.io.Serializable;
import java.util.List;

public class ProgressRoot implements Serializable {
    public String formatDate;
    public List<Progress> progresses;
}
