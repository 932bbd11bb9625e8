// Stand-in for Fragmentation (me.yokeyword:fragmentation), which no registry serves: a support
// Fragment that loads child fragments and takes back presses before its activity does.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class SupportFragment extends Fragment {

    /** Return true to consume the back press; the default lets it go on. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** The last added child fragment of this fragment, or null. */
    public SupportFragment getTopChildFragment() {
        return top(getChildFragmentManager());
    }

    /** Puts toFragment, as a child, in the container of this fragment's view. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        replaceRoot(getChildFragmentManager(), containerId, toFragment, false);
    }

    /** Puts toFragment, as a child, in the container in place of what is there. */
    public void replaceLoadRootFragment(int containerId, SupportFragment toFragment, boolean addToBack) {
        replaceRoot(getChildFragmentManager(), containerId, toFragment, addToBack);
    }

    static void replaceRoot(FragmentManager manager, int containerId, SupportFragment toFragment, boolean addToBack) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction transaction = manager.beginTransaction().replace(containerId, toFragment, tag);
        if (addToBack) transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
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
                if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                    fragment.getChildFragmentManager().popBackStack();
                    return true;
                }
            }
        }
        return false;
    }
}
