/*
 * Serializable snapshot of a paged, searchable, filterable list of posts: the loaded posts, the
 * page number, the scroll position, search flag and text, filter flag and filter tags, plus a
 * left-hand list of art types with its last position and selection. It also keeps two separate tag
 * lists, each with its own current tag. Accessors only store and return values, with no checks
 * between them, so callers must keep the flags, selections and lists consistent themselves.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class WorkHighHistory implements Serializable {
    private int position;
    /**
     * With accessors isFiltrate/setFiltrate, bean-style tools see a property named filtrate, while
     * field-based serializers see isFiltrate.
     */
    private boolean isFiltrate;
    private boolean isSearch;
    /**
     * The setter keeps the caller's list itself, so restoring from this object shares that list
     * rather than a copy.
     */
    private List<Posts> postsList;
    private String searchText;
    /**
     * Plain int with no lower bound; whatever the caller stores is returned as is.
     */
    private int pageNum;
    private int leftLastPosition;
    private List<Tags> filtrateTags;
    private ArtType currentLeftArtType;
    private List<ArtType> leftArtTypes;
    /**
     * Two parallel tag lists; markTagsOne pairs with currentTagOne and markTagsTwo with
     * currentTagTwo.
     */
    private List<Tags> markTagsOne;
    private List<Tags> markTagsTwo;
    /**
     * Nothing checks that this tag is one of markTagsOne; it may be null or unrelated.
     */
    private Tags currentTagOne;
    private Tags currentTagTwo;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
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

    public boolean isSearch() {
        return isSearch;
    }

    /**
     * Named setSearch so bean-style tools expose the flag as the property search.
     */
    public void setSearch(boolean search) {
        isSearch = search;
    }

    public boolean isFiltrate() {
        return isFiltrate;
    }

    /**
     * Named setFiltrate, matching isFiltrate, so the property is filtrate.
     */
    public void setFiltrate(boolean filtrate) {
        isFiltrate = filtrate;
    }

    public List<Posts> getPostsList() {
        return postsList;
    }

    public void setPostsList(List<Posts> postsList) {
        this.postsList = postsList;
    }

    public int getLeftLastPosition() {
        return leftLastPosition;
    }

    public void setLeftLastPosition(int leftLastPosition) {
        this.leftLastPosition = leftLastPosition;
    }

    public List<ArtType> getLeftArtTypes() {
        return leftArtTypes;
    }

    public void setLeftArtTypes(List<ArtType> leftArtTypes) {
        this.leftArtTypes = leftArtTypes;
    }

    /**
     * May be null when no left-hand art type was stored; nothing ties it to leftArtTypes.
     */
    public ArtType getCurrentLeftArtType() {
        return currentLeftArtType;
    }

    public void setCurrentLeftArtType(ArtType currentLeftArtType) {
        this.currentLeftArtType = currentLeftArtType;
    }

    public List<Tags> getFiltrateTags() {
        return filtrateTags;
    }

    public void setFiltrateTags(List<Tags> filtrateTags) {
        this.filtrateTags = filtrateTags;
    }

    public List<Tags> getMarkTagsOne() {
        return markTagsOne;
    }

    public void setMarkTagsOne(List<Tags> markTagsOne) {
        this.markTagsOne = markTagsOne;
    }

    public List<Tags> getMarkTagsTwo() {
        return markTagsTwo;
    }

    public void setMarkTagsTwo(List<Tags> markTagsTwo) {
        this.markTagsTwo = markTagsTwo;
    }

    public Tags getCurrentTagOne() {
        return currentTagOne;
    }

    public void setCurrentTagOne(Tags currentTagOne) {
        this.currentTagOne = currentTagOne;
    }

    public Tags getCurrentTagTwo() {
        return currentTagTwo;
    }

    public void setCurrentTagTwo(Tags currentTagTwo) {
        this.currentTagTwo = currentTagTwo;
    }
}
