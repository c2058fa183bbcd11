/*
 * A FragmentPagerAdapter base that records each page's fragment tag when the page is instantiated.
 * getItemPosition then checks a fragment's tag against those records: a known tag keeps the
 * default position, and an unknown one returns POSITION_NONE so the pager drops the page.
 */
package com.example.utx.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class TagTrackingPagerAdapter extends FragmentPagerAdapter{
    /**
     * Maps position to the tag the FragmentManager gave that page's fragment; this class only adds
     * or replaces entries and never removes them.
     */
    protected SparseArray<String> itemTags=new SparseArray<String>();

    private FragmentManager fragmentManager;

    public TagTrackingPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        String tag = fragment.getTag();

        itemTags.put(position, tag);

        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;

        // The lookup is by tag value across all positions, so a tag recorded under any position
        // counts as present; SparseArray.indexOfValue compares with ==, not equals.
        if (itemTags.indexOfValue(fragment.getTag()) > -1) {
            // 这里的itemTags.indexOfValue()方法将判断fragment是否已经移除，
            // 如果已移除就会返回-1，返回POSITION_NONE是将视图删除。
            return super.getItemPosition(object);
        } else {
            // 返回POSITION_NONE是将视图删除。
            return POSITION_NONE;
        }
    }





}
