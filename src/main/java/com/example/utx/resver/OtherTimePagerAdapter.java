/*
 * ViewPager adapter over a fixed, caller-built list of page views. The count is the list size.
 * Each page is added to the container when instantiated and removed when destroyed, and the page
 * view itself is the key object, which isViewFromObject compares by identity.
 */
package com.example.utx.resver;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Pages of the alarm screen's "other time" popup: the picker pages, with the five labels (year,
 * month, day, hour, minute) the pickers write the chosen date into.
 */
public class OtherTimePagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * The same View objects are handed out on every visit, so a page keeps its state between
     * visits.
     */
    private final List<View> views;
    private final TextView year;
    private final TextView month;
    private final TextView day;
    private final TextView hour;
    private final TextView minute;

    public OtherTimePagerAdapter(Context context, List<View> views, TextView year, TextView month, TextView day,
                      TextView hour, TextView minute) {
        this.context = context;
        this.views = views;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public int getCount() {
        // If the caller changes this list later, the pager must be told through
        // notifyDataSetChanged, as with any PagerAdapter.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = views.get(position);
        // A view that still has a parent cannot be added again. destroyItem removing it is what
        // lets the same page be instantiated a second time.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
