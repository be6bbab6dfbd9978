/*
 * Gives a fragment pager one CloudSelectFragment per CloudInfo. Each fragment's arguments carry
 * its CloudInfo under "cloudInfo" and the metadataType string the adapter was built with. Titles
 * come from each entry's name, and created fragments are recorded by position for getFragment.
 */
package cn.zenmedor.ipad.modules.cloudv2.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;
import cn.zenmedor.ipad.modules.cloudv2.fragment.CloudSelectFragment;

import java.util.List;

public class CloudSelectPagerAdapter extends FragmentStatePagerAdapter {

    private List<CloudInfo> cloudInfos;
    private SparseArray<CloudSelectFragment> fragments;
    private String metadataType;

    public CloudSelectPagerAdapter(FragmentManager fm, List<CloudInfo> cloudInfos, String metadataType) {
        super(fm);
        this.cloudInfos = cloudInfos;
        this.metadataType = metadataType;
        // getCount needs cloudInfos already assigned; a null list gives a capacity of 0.
        fragments = new SparseArray<>(getCount());
    }

    @Override
    public Fragment getItem(int position) {
        CloudSelectFragment fragment = new CloudSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cloudInfo", cloudInfos.get(position));
        // Every page receives the same metadataType value.
        bundle.putString("metadataType", metadataType);
        fragment.setArguments(bundle);
        fragments.put(position, fragment);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Out-of-range positions and a null list give an empty title.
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
     * Returns null for a position whose fragment has not been created.
     */
    public Fragment getFragment(int position) {
        try {
            return fragments.get(position);
        } catch (Exception e) {
            return null;
        }
    }
}
