/*
 * Serializable snapshot of a paged list of posts: page number, scroll position, search flag and
 * text, filter flag with its tags, the selected left-hand art type, and positions for both a left
 * and a top list. It keeps one selected tag and a separate list of current tags. Accessors store
 * and return values only, with no checks or copies, so callers keep these fields in step
 * themselves.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class WorkTeacherHistory implements Serializable {
    private int position;
    private boolean isFiltrate;
    private boolean isSearch;
    private List<Posts> postsList;
    private String searchText;
    private int pageNum;
    private int leftLastPosition;
    /**
     * Second saved position beside leftLastPosition, for the top list.
     */
    private int topLastPosition;
    private List<Tags> filtrateTags;
    private ArtType currentLeftArtType;
    /**
     * A single selected tag, held apart from currentTags; nothing requires it to be in that list.
     */
    private Tags currentTag;
    private List<Tags> currentTags;

    /**
     * Returns the stored list itself, so changes by the caller alter this snapshot.
     */
    public List<Tags> getCurrentTags() {
        return currentTags;
    }

    public void setCurrentTags(List<Tags> currentTags) {
        this.currentTags = currentTags;
    }

    public int getLeftLastPosition() {
        return leftLastPosition;
    }

    public void setLeftLastPosition(int leftLastPosition) {
        this.leftLastPosition = leftLastPosition;
    }

    public int getTopLastPosition() {
        return topLastPosition;
    }

    public void setTopLastPosition(int topLastPosition) {
        this.topLastPosition = topLastPosition;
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

    public Tags getCurrentTag() {
        return currentTag;
    }

    public void setCurrentTag(Tags currentTag) {
        this.currentTag = currentTag;
    }

    public ArtType getCurrentLeftArtType() {
        return currentLeftArtType;
    }

    public void setCurrentLeftArtType(ArtType currentLeftArtType) {
        this.currentLeftArtType = currentLeftArtType;
    }

    public boolean isSearch() {
        return isSearch;
    }

    /**
     * Bean-style tools see this flag as the property search.
     */
    public void setSearch(boolean search) {
        isSearch = search;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public boolean isFiltrate() {
        return isFiltrate;
    }

    /**
     * Bean-style tools see this flag as the property filtrate.
     */
    public void setFiltrate(boolean filtrate) {
        isFiltrate = filtrate;
    }

    public List<Tags> getFiltrateTags() {
        return filtrateTags;
    }

    public void setFiltrateTags(List<Tags> filtrateTags) {
        this.filtrateTags = filtrateTags;
    }

    public List<Posts> getPostsList() {
        return postsList;
    }

    public void setPostsList(List<Posts> postsList) {
        this.postsList = postsList;
    }
}
