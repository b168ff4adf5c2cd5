/*
 * Drives the guide pager through data binding. The adapter builds one full-size image per
 * drawable, the page listener sets visible on the last page, and onClick either turns the page or
 * ends the guide. pager is captured from the container when the adapter first builds a page, so
 * next works only after the pager has laid out a page. Skip clears the guide flag before opening
 * Home, which is what makes GuideActivity bypass the guide on later starts.
 */
package com.dalvotor.xzhiliaoenterprise.main;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.BaseActivity;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;

/**
 * Backs the first-start guide: one image per page. Next (btn_next) turns the page; on the last page
 * it gives way to skip (btn_skip), which marks the guide as seen and opens Home.
 */
public class GuideViewModel {
    /**
     * Array order is page order; its length sets the page count and the last index.
     */
    private static final int[] PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
    private final BaseActivity activity;
    private ViewPager pager;
    public final ObservableField<ViewPagerAdapter> adapter;
    /**
     * True on the last page: skip is shown and next is hidden.
     */
    public final ObservableBoolean visible;

    public GuideViewModel(BaseActivity activity) {
        this.activity = activity;
        adapter = new ObservableField<>(new ViewPagerAdapter());
        // The initial page gets no onPageSelected call, so its value is set here: true only when
        // the first page is also the last.
        visible = new ObservableBoolean(PAGES.length == 1);
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With 3 pages, position 2 gives 2 == 3 - 1, which is true, so skip shows;
                // positions 0 and 1 give false.
                visible.set(position == PAGES.length - 1);
            }
        };
    }

    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            // Moves one page on; next is hidden on the last page, so this does not run from there.
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            return;
        }
        // Any button other than next ends the guide: the flag is cleared first, then Home opens
        // and the guide finishes.
        AppPreferences.setGuide(false);
        activity.openActivity(HomeActivity.class);
        activity.finish();
    }

    public class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The container passed in is the ViewPager, which is how onClick gets a pager to move.
            pager = (ViewPager) container;
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(PAGES[position]);
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView in instantiateItem for a page the pager no longer keeps.
            container.removeView((View) object);
        }
    }
}
