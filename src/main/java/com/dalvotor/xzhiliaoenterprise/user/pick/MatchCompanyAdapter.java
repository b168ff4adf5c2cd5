/*
 * Feeds an autocomplete dropdown with companies found by a callback instead of filtering locally.
 * The filter asks the callback for matches on a worker thread. On the UI thread it then replaces
 * the contents of the list shared with the base adapter. Because that list changes in place,
 * whoever created it sees the new matches at the same positions.
 */
package com.dalvotor.xzhiliaoenterprise.user.pick;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.dalvotor.xzhiliaoenterprise.user.Company;

import java.util.List;

public class MatchCompanyAdapter extends ArrayAdapter<Company> implements Filterable {
    private List<Company> companies;
    private CompanyMatchCallback<Company> callback;

    public MatchCompanyAdapter(Context context, List<Company> companies) {
        super(context, android.R.layout.simple_spinner_dropdown_item, companies);
        this.companies = companies;
    }

    /**
     * Must be set before the first filter run; both filter methods call it without a null check.
     */
    public void setCallback(CompanyMatchCallback<Company> callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults result = new FilterResults();
                if (constraint != null) {
                    List<Company> searchedCompanies = callback.search(constraint.toString());
                    result.values = searchedCompanies;
                    result.count = searchedCompanies.size();
                }
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                callback.onSearchFinished();
                // A null constraint or an empty result leaves the old entries in the list and only
                // invalidates the adapter.
                if (results != null && results.count > 0) {
                    companies.clear();
                    companies.addAll((List<Company>) results.values);
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    public interface CompanyMatchCallback<T> {
        List<T> search(String query);
        void onSearchFinished();
    }
}
