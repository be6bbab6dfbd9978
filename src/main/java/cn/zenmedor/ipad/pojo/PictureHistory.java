/*
 * Serializable bundle of a browsing list's state: the loaded posts and tags, the page number, two
 * positions, the search text and flags, and the selected Category. Nothing here restores or
 * validates it; a caller fills it through setters and reads it back later. The lists are stored by
 * reference, so changes made to them after setting show in the saved history.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class PictureHistory implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The positions and pageNum are primitive ints that read 0 until set, and no range check ties
     * them to the size of posts.
     */
    private int currentPosition;
    private int pageNum;
    private List<Posts> posts;
    private String searchText;
    private List<Tags> tagsList;
    private int topPosition;
    /**
     * Booleans default to false, so a new history is neither filtered nor a search; searchText is
     * kept whether or not search is true.
     */
    private boolean filtrate;
    private boolean search;
    private Category category;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<Posts> getPosts() {
        return posts;
    }

    public void setPosts(List<Posts> posts) {
        this.posts = posts;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public List<Tags> getTagsList() {
        return tagsList;
    }

    public void setTagsList(List<Tags> tagsList) {
        this.tagsList = tagsList;
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setTopPosition(int topPosition) {
        this.topPosition = topPosition;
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

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }
}
