package com.norralix.app.stockdetail;

import android.support.v4.app.Fragment;

/**
 * Empty first tab of the detail pages' tab hosts, shown until a real tab is picked.
 */
public class BlankFragment extends Fragment {
}
