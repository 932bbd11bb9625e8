// Stand-in for Fragmentation (me.yokeyword:fragmentation), which no registry serves: a support
// Fragment that loads child fragments and takes back presses before its activity does.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class SupportFragment extends Fragment {

    /** Return true to consume the back press; the default lets it go on. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** The top fragment of the manager this fragment sits in, that is, among its siblings. */
    public SupportFragment getTopFragment() {
        return getFragmentManager() == null ? null : top(getFragmentManager());
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    static void loadRoot(FragmentManager manager, int containerId, SupportFragment toFragment) {
        manager.beginTransaction()
                .replace(containerId, toFragment, toFragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    static SupportFragment top(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isAdded()) return (SupportFragment) fragment;
        }
        return null;
    }

    /** Offers a back press to the shown fragments, innermost child first. */
    static boolean dispatchBack(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                if (dispatchBack(fragment.getChildFragmentManager())) return true;
                if (((SupportFragment) fragment).onBackPressedSupport()) return true;
            }
        }
        return false;
    }
}
