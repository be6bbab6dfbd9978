/*
 * Generic serializable response envelope with string state, message, result and signature fields
 * plus a typed root payload. toString prints only message, result and root.
 */
package cn.zenmedor.ipad.modules.common.entity;

import java.io.Serializable;

public class DataResponse<T> implements Serializable {
    public String state;
    public String message;
    public String result;
    public String signature;
    public T root;


    @Override
    public String toString() {
        return "DataResponse{" +
                "code=" + message +
                ", msg='" + result + '\'' +
                ", root=" + root +
                '}';
    }
}
