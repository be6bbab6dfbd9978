/*
 * Plain holder whose getters and setters mirror the answer's keys one to one. It and its entries
 * are Serializable, so they can be put into an Intent or a Bundle.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of the personal-data download record list: "root" holds one entry per request, with
 * the kinds of data asked for ("type", e.g. "1,3") and when it was made.
 */
public class GetfilesRecordModel implements Serializable {

    /**
     * The server's result code for the request.
     */
    private String result;
    /**
     * Null when the answer carries no root, so callers have to check before iterating.
     */
    private List<RootDTO> root;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<RootDTO> getRoot() {
        return root;
    }

    public void setRoot(List<RootDTO> root) {
        this.root = root;
    }

    public static class RootDTO implements Serializable {
        /**
         * 个人资料 1,作业内容 2，浏览记录 3,互动记录 4,搜索记录 5
         */
        private String type;
        /**
         * Boxed Long, so it stays null for an entry without a time.
         */
        private Long createTime;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }
    }
}
