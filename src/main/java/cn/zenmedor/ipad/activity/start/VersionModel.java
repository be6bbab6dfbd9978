/*
 * Holds the three top-level fields of the version response as strings, with plain getters and
 * setters and no checks. Any field missing from the JSON stays null, so callers must allow for a
 * null root.
 */
package cn.zenmedor.ipad.activity.start;

/**
 * The answer of GET_MEMBER_INFO_VERSION as Gson reads it: root carries the current version of the
 * member agreement and privacy policy, as text.
 */
public class VersionModel {
    private String result;
    private String message;
    private String root;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRoot() {
        return root;
    }

    public void setRoot(String root) {
        this.root = root;
    }
}
