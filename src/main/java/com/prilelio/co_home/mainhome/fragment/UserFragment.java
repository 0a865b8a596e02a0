/*
 * Inflates a search form and binds its views with ButterKnife. The search button starts
 * SearchResultActivity with the typed nickname as the "nickname" extra.
 */
package com.prilelio.co_home.mainhome.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.activity.SearchResultActivity;

/**
 * Search form for users: the adverts of the members whose nickname contains the typed text open in
 * SearchResultActivity.
 */
public class UserFragment extends Fragment {

    @BindView(R.id.etNickname)
    EditText etNickname;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        // Binding has to happen before the click handler runs, because it reads etNickname.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btSearchUser)
    public void onClick() {
        // The text is trimmed, so leading and trailing spaces never reach the search. An empty
        // field still starts the search, with an empty string.
        startActivity(new Intent(getActivity(), SearchResultActivity.class)
                .putExtra("nickname", etNickname.getText().toString().trim()));
    }
}
