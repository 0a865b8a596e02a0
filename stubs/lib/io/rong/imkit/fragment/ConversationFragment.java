// Stand-in for RongCloud IM kit's ConversationFragment. The chat view of the IM kit is not rebuilt: this
// (support) fragment shows an empty view for the conversation Uri it is given.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ConversationFragment extends Fragment {
    public void setUri(Uri uri) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}
