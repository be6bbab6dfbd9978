/*
 * Serializable holder of one list state: the current InternalTag, a page number, a position, the
 * loaded Posts, a search text, the Tags list and two flags, filtrate and search. Nothing here
 * keeps the flags consistent with searchText or tags, so callers set each field on its own.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class WorkHistory2 implements Serializable {

    private static final long serialVersionUID = 1L;

    private InternalTag currentTag;
    /**
     * The pageNum and position fields are primitives that start at 0 on a new instance.
     */
    private int pageNum;
    private int position;
    /**
     * Stored by reference, so later changes to the caller's list show up here as well.
     */
    private List<Posts> postsList;
    private String searchText;
    private List<Tags> tags;
    private boolean filtrate;
    private boolean search;

    public InternalTag getCurrentTag() {
        return currentTag;
    }

    public void setCurrentTag(InternalTag currentTag) {
        this.currentTag = currentTag;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<Posts> getPostsList() {
        return postsList;
    }

    public void setPostsList(List<Posts> postsList) {
        this.postsList = postsList;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public List<Tags> getTags() {
        return tags;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    public boolean isFiltrate() {
        return filtrate;
    }

    public void setFiltrate(boolean filtrate) {
        this.filtrate = filtrate;
    }

    public boolean isSearch() {
        return search;
    }

    public void setSearch(boolean search) {
        this.search = search;
    }
}
