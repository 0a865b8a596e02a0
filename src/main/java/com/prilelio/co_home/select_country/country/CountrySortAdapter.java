/*
 * Feeds CountryActivity's list: getView fills each row and shows a letter header only on the first
 * row of that letter. updateListView swaps in another list, such as search results, and redraws.
 */
package com.prilelio.co_home.select_country.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilelio.co_home.R;

import java.util.List;

/** Rows of CountryActivity: name and dial code, with the letter above the first country of each letter. */
public class CountrySortAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The adapter keeps the list it is given, not a copy; later changes to that list show at the
     * next redraw.
     */
    private List<CountrySortModel> list;

    public CountrySortAdapter(Context context, List<CountrySortModel> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<CountrySortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The first row filed under the letter, or -1. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            // section is compared as a char code, so 'A' matches 65; the scan is linear, and rows
            // are expected grouped by letter, as CountryComparator sorts them.
            if (list.get(i).sortLetters.charAt(0) == section) return i;
        }
        return -1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
        CountrySortModel m = list.get(position);
        TextView catalog = view.findViewById(R.id.country_catalog);
        // Visibility is set both ways because a recycled row may still show a header from an
        // earlier position.
        catalog.setVisibility(position == getPositionForSection(m.sortLetters.charAt(0)) ? View.VISIBLE : View.GONE);
        catalog.setText(m.sortLetters);
        ((TextView) view.findViewById(R.id.country_name)).setText(m.countryName);
        ((TextView) view.findViewById(R.id.country_number)).setText(m.countryNumber);
        return view;
    }
}
