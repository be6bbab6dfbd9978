/*
 * Feeds a fragment pager with one CloudCutFragment per CloudInfo, so the page count equals the
 * list size. Each new page's fragment gets its CloudInfo in its arguments under the key
 * "cloudInfo", and the page title is that entry's name. Each fragment the pager asks for is also
 * recorded by position, so callers can reach the most recently created page through getFragment.
 */
package cn.zenmedor.ipad.modules.cloudv2.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;
import cn.zenmedor.ipad.modules.cloudv2.fragment.CloudCutFragment;

import java.util.List;

public class CloudCutPagerAdapter extends FragmentStatePagerAdapter {

    private List<CloudInfo> cloudInfos;
    private SparseArray<CloudCutFragment> fragments;

    public CloudCutPagerAdapter(FragmentManager fm, List<CloudInfo> cloudInfos) {
        super(fm);
        this.cloudInfos = cloudInfos;
        // getCount reads cloudInfos, so the field must be assigned before this line; the count
        // only sets the initial capacity.
        fragments = new SparseArray<>(getCount());
    }

    @Override
    public Fragment getItem(int position) {
        CloudCutFragment fragment = new CloudCutFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cloudInfo", cloudInfos.get(position));
        fragment.setArguments(bundle);
        // A page the pager builds again for the same position replaces the earlier entry here.
        fragments.put(position, fragment);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null list or an out-of-range position gives an empty title instead of throwing.
        if (cloudInfos != null && cloudInfos.size() > position) {
            return cloudInfos.get(position).name;
        } else {
            return "";
        }
    }

    @Override
    public int getCount() {
        return cloudInfos == null ? 0 : cloudInfos.size();
    }

    /**
     * Returns null when no fragment has been created yet for the position, because SparseArray.get
     * returns null for a missing key.
     */
    public Fragment getFragment(int position) {
        try {
            return fragments.get(position);
        } catch (Exception e) {
            return null;
        }
    }
}
