/*
 * Callbacks for a search screen: a list of ProfileSummary results, and a request to show an extra
 * search view of a given type.
 */
package cn.zenmedor.ipad.im.presentation.viewfeatures;

import cn.zenmedor.ipad.im.entity.ProfileSummary;

import java.util.List;

public interface SearchView {

    void showProfileSummaryList(List<ProfileSummary> profileSummaryList);

    void showExtraSearchView(String type);
}
