package com.miverex.mandai.Fragment;

import androidx.fragment.app.Fragment;

/**
 * Product search screen, opened from the search and add buttons; MemberKeyRequest sends its mKey.
 */
public class SearchFragment extends Fragment {
    String mKey;
}
