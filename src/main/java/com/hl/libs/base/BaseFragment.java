/*
 * Tracks whether the fragment has a view and is shown, and turns onViewCreated, setUserVisibleHint
 * and onDestroyView into two hooks for subclasses. rootView marks that a view exists: hints that
 * arrive before it are ignored, and onViewCreated replays the current hint instead. onVisible
 * fires the first-visible hook once per view, and onDestroyView resets the flags so a recreated
 * view gets it again.
 */
package com.hl.libs.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment with lazy visibility: onFragmentFirstVisible() runs once, the first time the fragment is
 * both created and visible to the user (the host drives visibility with setUserVisibleHint).
 */
public class BaseFragment extends Fragment {

    public ProgressDialog myProgressDialog;

    private boolean isFragmentVisible;
    private boolean isFirstVisible = true;
    private View rootView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myProgressDialog = new ProgressDialog(getActivity());
        // Only the first view after creation or after onDestroyView counts; the hint the host set
        // earlier decides whether the fragment counts as shown now.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                onVisible();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Without a view there is nothing to show yet; onViewCreated picks up the pending hint
        // later.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        isFirstVisible = true;
        isFragmentVisible = false;
    }

    private void onVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        isFragmentVisible = true;
        onFragmentVisibleChange(true);
    }

    /** Called once, the first time the fragment is visible. */
    protected void onFragmentFirstVisible() {
    }

    /** Called on each change of visibility. */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }
}
