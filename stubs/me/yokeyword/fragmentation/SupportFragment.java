// Stands in for Fragmentation's SupportFragment (me.yokeyword:fragmentation, not served): base of BaseFragment;
// the app calls none of its fragment-stack members, so it is a plain support Fragment.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {
}
