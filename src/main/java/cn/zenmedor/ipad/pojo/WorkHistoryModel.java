/*
 * Serializable snapshot of a paged list of posts: page number, scroll position, search flag and
 * text, filter flag with tags, a category, and two art-type lists (left and mark) each with a
 * selected type and a last position. Accessors store and return values without checks or copies.
 * toString prints only the scalar state and tags, not the posts, category or art types.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class WorkHistoryModel implements Serializable {
    private int pageNum;
    private boolean isFiltrate;
    /**
     * Stored by reference; the setter does not copy the list.
     */
    private List<Posts> postsList;
    /**
     * Pairs with markArtTypes and markArtType, just as leftLastPosition pairs with leftArtType.
     */
    private int markLastPosition;
    private int position;
    private int leftLastPosition;
    private List<ArtType> markArtTypes;
    private Category category;
    private List<Tags> tags;
    private boolean isSearch;
    private String searchText;
    /**
     * Left has no list of its own here; only the selected type and its position are kept.
     */
    private ArtType leftArtType;
    private ArtType markArtType;


    @Override
    public String toString() {
        // Prints position, isFiltrate, tags, pageNum, isSearch, searchText, leftLastPosition and
        // markLastPosition, so postsList, category and the art types never appear in log output.
        return "WorkHistoryModel{" +
                "position=" + position +
                ", isFiltrate=" + isFiltrate +
                ", tags=" + tags +
                ", pageNum=" + pageNum +
                ", isSearch=" + isSearch +
                ", searchText='" + searchText + '\'' +
                ", leftLastPosition=" + leftLastPosition +
                ", markLastPosition=" + markLastPosition +
                '}';
    }

    public List<Posts> getPostsList() {
        return postsList;
    }

    public void setPostsList(List<Posts> postsList) {
        this.postsList = postsList;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public List<ArtType> getMarkArtTypes() {
        return markArtTypes;
    }

    public void setMarkArtTypes(List<ArtType> markArtTypes) {
        this.markArtTypes = markArtTypes;
    }

    public ArtType getMarkArtType() {
        return markArtType;
    }

    public void setMarkArtType(ArtType markArtType) {
        this.markArtType = markArtType;
    }

    public ArtType getLeftArtType() {
        return leftArtType;
    }

    public void setLeftArtType(ArtType leftArtType) {
        this.leftArtType = leftArtType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getMarkLastPosition() {
        return markLastPosition;
    }

    public void setMarkLastPosition(int markLastPosition) {
        this.markLastPosition = markLastPosition;
    }

    /**
     * Bean-style tools see this flag as the property filtrate, not isFiltrate.
     */
    public boolean isFiltrate() {
        return isFiltrate;
    }

    public void setFiltrate(boolean filtrate) {
        isFiltrate = filtrate;
    }

    public List<Tags> getTags() {
        return tags;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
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

    public int getLeftLastPosition() {
        return leftLastPosition;
    }

    public void setLeftLastPosition(int leftLastPosition) {
        this.leftLastPosition = leftLastPosition;
    }
}
