/*
 * Pages a list of fragments supplied by the caller, with the page count equal to that list's size.
 * When the pager needs a new page, getItem passes the list entry through
 * MainActivity.withCategoryArgs; instantiateItem first lets the tag-tracking superclass record the
 * page's tag, then passes the list entry through MainActivity.withArgs.
 */
package com.example.utx.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.example.utx.MainActivity;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends TagTrackingPagerAdapter {

    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager2;


    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<Fragment> f) {
        super(fm);
        fragments = f;
        this.fragmentManager2 = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // position indexes straight into fragments, so it must be below getCount(); the list is
        // the caller's own object, not a copy.
        return MainActivity.withCategoryArgs("",
                fragments.get(position),position);

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // Pages are kept; nothing is destroyed here.
    @Override
    public void destroyItem(View container, int position, Object object) {


    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super runs TagTrackingPagerAdapter.instantiateItem, which stores this fragment's tag
        // under position before withArgs is applied to the list entry.
        Fragment fragment=(Fragment) super.instantiateItem(container, position);
        MainActivity.withArgs(fragments.get(position),position);

        System.out.println("1111111111111xxxxxx111111111111111111111111111111");
        return fragment;
    }



}
