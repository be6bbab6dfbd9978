/*
 * Presents at most one CloudFragment page, however many CloudInfo entries the list holds. When the
 * pager asks for page 0, getItem puts into the fragment's arguments the entry at that position
 * under "cloudInfo" and the entire list under "cloudInfos". The created fragment is recorded by
 * position for getFragment, and the page title comes from the entry's name.
 */
package cn.zenmedor.ipad.modules.cloudv2.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;
import cn.zenmedor.ipad.modules.cloudv2.fragment.CloudFragment;

import java.io.Serializable;
import java.util.List;

/**
 * Shows a single CloudFragment, none for an empty list. It gets the first CloudInfo and the list.
 */
public class CloudPagerAdapter extends FragmentStatePagerAdapter {

    private List<CloudInfo> cloudInfos;
    private SparseArray<CloudFragment> fragments;

    public CloudPagerAdapter(FragmentManager fm, List<CloudInfo> cloudInfos) {
        super(fm);
        this.cloudInfos = cloudInfos;
        // The initial capacity is 0 or 1 here, since getCount never exceeds one.
        fragments = new SparseArray<>(getCount());
    }

    @Override
    public Fragment getItem(int position) {
        CloudFragment fragment = new CloudFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cloudInfo", cloudInfos.get(position));
        // The cast requires the list passed to the constructor to be a Serializable implementation
        // such as ArrayList; any other List throws ClassCastException here.
        bundle.putSerializable("cloudInfos", (Serializable) cloudInfos);
        fragment.setArguments(bundle);
        fragments.put(position, fragment);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With one page, only position 0 is requested, so the title is the first entry's name.
        if (cloudInfos != null && cloudInfos.size() > position) {
            return cloudInfos.get(position).name;
        } else {
            return "";
        }
    }

    @Override
    public int getCount() {
        // A non-empty list gives exactly one page; a null or empty list gives none.
        return cloudInfos == null || cloudInfos.isEmpty() ? 0 : 1;
    }

    /**
     * Returns null until the pager has created the fragment for that position.
     */
    public Fragment getFragment(int position) {
        try {
            return fragments.get(position);
        } catch (Exception e) {
            return null;
        }
    }
}
