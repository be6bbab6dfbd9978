/*
 * Bundles an OkGo HttpParams object with an interface string and a page number into one value that
 * HttpParamsHelper can hold.
 */
package cn.zenmedor.ipad.pojo;

import com.lzy.okgo.model.HttpParams;

import java.io.Serializable;

public class HttpParamsBean implements Serializable {
    private HttpParams httpParams;
    private String interfaceStr;
    /**
     * Starts at 0 until setPageNum is called.
     */
    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public HttpParams getHttpParams() {
        return httpParams;
    }

    /**
     * Stored by reference, so changes made to the HttpParams after this call are visible through
     * the getter.
     */
    public void setHttpParams(HttpParams httpParams) {
        this.httpParams = httpParams;
    }

    public String getInterfaceStr() {
        return interfaceStr;
    }

    public void setInterfaceStr(String interfaceStr) {
        this.interfaceStr = interfaceStr;
    }
}
