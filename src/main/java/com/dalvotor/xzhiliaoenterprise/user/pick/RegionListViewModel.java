/*
 * Loads the region list for a picker fragment from the local "city" table through a live SQLBrite
 * query, one level at a time. Level 0 lists distinct provinces, and any other level lists the
 * cities of the province code set earlier. Each emission is handled on the main thread: the shared
 * regions list is cleared and refilled in place, then the adapter that wraps that same list is
 * notified. For a non-zero level, loadRegions binds whatever provinceCode holds at that moment, so
 * setProvinceCode must be called first. Any query error finishes the host activity.
 */
package com.dalvotor.xzhiliaoenterprise.user.pick;

import android.database.Cursor;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;

import com.dalvotor.xzhiliaoenterprise.base.BaseFragment;
import com.dalvotor.xzhiliaoenterprise.db.DatabaseProvider;
import com.dalvotor.xzhiliaoenterprise.user.Region;
import com.dalvotor.xzhiliaoenterprise.widget.DividerItemDecoration;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;

public class RegionListViewModel {

    /**
     * Wraps a RegionAdapter built over the regions list below, so the view updates only by
     * refilling that same list and notifying; assigning a new list to regions would leave the
     * adapter showing the old one.
     */
    public final ObservableField<RegionAdapter> adapter;
    public final ObservableField<RecyclerView.ItemDecoration> decoration;

    public BaseFragment fragment;
    /**
     * Shared with the adapter and mutated in place on every query emission.
     */
    public List<Region> regions;

    /**
     * Selects the query: 0 for provinces, any other value for the cities of provinceCode.
     */
    private final int level;
    private BriteDatabase database;
    private String provinceCode;
    /**
     * The live query of the latest loadRegions; the next loadRegions or the fragment's onDestroy
     * ends it.
     */
    public Subscription subscription = Subscriptions.unsubscribed();

    public RegionListViewModel(RegionListFragment fragment, int level) {
        this.fragment = fragment;
        regions = new ArrayList<>();

        this.level = level;
        RegionAdapter adapter = new RegionAdapter(regions);
        // Row clicks go straight to the fragment, which decides what a pick means.
        adapter.setItemClickListener(fragment);
        this.adapter = new ObservableField<>();
        this.adapter.set(adapter);
        decoration = new ObservableField<>();
        decoration.set(new DividerItemDecoration(fragment.getActivity()));

        database = DatabaseProvider.getDatabase();
    }

    public void setProvinceCode(String code) {
        this.provinceCode = code;
    }

    public void loadRegions() {
        // Ends the previous live query first, so two queries never refill the same list at once.
        subscription.unsubscribe();
        if (level == 0)
            subscription = database.createQuery("city", "SELECT DISTINCT provc_code, provc_name FROM city", new String[0])
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            handleCursor((SqlBrite.Query) o);
                        }

                        public void handleCursor(SqlBrite.Query query) {
                            // The live query re-emits whenever the city table changes, so the list
                            // is cleared first or rows would pile up as duplicates.
                            regions.clear();
                            Cursor cursor = query.run();
                            // A null cursor is treated as no rows and leaves the list empty.
                            while (null != cursor && cursor.moveToNext()) {
                                Region region = new Region();
                                region.setCode(cursor.getString(cursor.getColumnIndex("provc_code")));
                                region.setName(cursor.getString(cursor.getColumnIndex("provc_name")));
                                regions.add(region);
                            }
                            // One full notify after the loop, because the whole list was replaced.
                            adapter.get().notifyDataSetChanged();
                            if (cursor != null)
                                cursor.close();
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable error) {
                            // Any query error closes the whole picker rather than showing a
                            // partial list.
                            fragment.getActivity().finish();
                        }
                    });
        else
            subscription = database.createQuery("city", "SELECT DISTINCT city, code FROM city WHERE provc_code=?", new String[]{provinceCode})
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            handleCursor((SqlBrite.Query) o);
                        }

                        // The city query reads the code from the "code" column and the name from
                        // the "city" column, unlike the province query's provc_ columns.
                        public void handleCursor(SqlBrite.Query query) {
                            regions.clear();
                            Cursor cursor = query.run();
                            while (null != cursor && cursor.moveToNext()) {
                                Region region = new Region();
                                region.setCode(cursor.getString(cursor.getColumnIndex("code")));
                                region.setName(cursor.getString(cursor.getColumnIndex("city")));
                                regions.add(region);
                            }
                            adapter.get().notifyDataSetChanged();
                            if (cursor != null)
                                cursor.close();
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable error) {
                            fragment.getActivity().finish();
                        }
                    });
    }
}
