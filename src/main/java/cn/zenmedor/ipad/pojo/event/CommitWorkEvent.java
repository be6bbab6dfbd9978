/*
 * Holds one nullable Boolean flag; the public field and its accessors share the same value.
 */
package cn.zenmedor.ipad.pojo.event;

public class CommitWorkEvent {
    public Boolean isCommit;

    public Boolean getCommit() {
        return isCommit;
    }

    public void setCommit(Boolean commit) {
        isCommit = commit;
    }
}
