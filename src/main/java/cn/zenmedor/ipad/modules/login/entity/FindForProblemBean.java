/*
 * Holds one help entry whose public fields Gson fills from the same-named JSON keys. Its content
 * carries HTML that the list adapter renders, and Serializable allows passing it in an Intent or
 * Bundle.
 */
package cn.zenmedor.ipad.modules.login.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FindForProblemBean implements Serializable {
    /**
     * id
     */
    @SerializedName("id")
    public Integer id;
    /**
     * title
     */
    @SerializedName("title")
    public String title;
    /**
     * content
     */
    @SerializedName("content")
    public String content;
    /**
     * sort
     */
    @SerializedName("sort")
    public Integer sort;

}
