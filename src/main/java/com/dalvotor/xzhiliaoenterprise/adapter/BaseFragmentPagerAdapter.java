/*
 * Drives a ViewPager over a fixed list of framework fragments and gathers the fragment work of one
 * pager update into a single transaction. The pager calls startUpdate, then instantiateItem and
 * destroyItem for pages that come in and go out, then setPrimaryItem for the current page, then
 * finishUpdate, which commits the batch and runs it at once. The transaction field is shared
 * across these calls: the first attach, add or detach creates it, and the commit clears it.
 * primaryItem records which fragment has its menu and its user-visible hint turned on.
 */
package com.dalvotor.xzhiliaoenterprise.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of framework fragments with a title each (for a TabLayout). A page that leaves the
 * window is detached, not removed, so its fragment keeps its state; fragments are found again by
 * a tag made of the pager's id and the page index.
 */
public class BaseFragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments;
    private final List<String> titles;
    private FragmentTransaction transaction;
    private Fragment primaryItem;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The container's id goes into every fragment tag and names the transaction's container,
        // so a pager without an id cannot host pages.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Example: pager id 42 and page 3 give "android:switcher:42:3". A fragment that was
        // detached under that tag is attached again rather than added a second time.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = fragments.get(position);
            transaction.add(container.getId(), fragment, tag);
        }
        // Only the primary page may show its menu or count as visible, so every other page stays
        // hidden until setPrimaryItem picks it.
        if (fragment != primaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
                primaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            primaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Allowing state loss means the commit does not throw after the activity has saved its
            // state. executePendingTransactions then builds the fragments' views before
            // isViewFromObject compares against them.
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's view is its fragment's view, so this is true only after the fragment has
        // created that view.
        return ((Fragment) object).getView() == view;
    }
}
