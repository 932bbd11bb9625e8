// Stand-in for Fragmentation (me.yokeyword:fragmentation), which no registry serves: an
// AppCompatActivity that loads, shows, hides and finds its fragments through the support
// FragmentManager, and hands a back press to the fragment on top first.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /** Puts toFragment in the container in place of what is there. */
    public void replaceLoadRootFragment(int containerId, SupportFragment toFragment, boolean addToBack) {
        SupportFragment.replaceRoot(getSupportFragmentManager(), containerId, toFragment, addToBack);
    }

    /** Adds every fragment to the container, tagged with its class name; only one stays shown. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment fragment = toFragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) transaction.hide(fragment);
        }
        transaction.commitNowAllowingStateLoss();
    }

    /** Shows showFragment and hides every other fragment of this activity. */
    public void showHideFragment(SupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    /** Shows showFragment and hides hideFragment; with null, every other fragment is hidden. */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction().show(showFragment);
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != showFragment && (hideFragment == null || fragment == hideFragment)) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** The fragment of that class this activity holds, or null. */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return fragmentClass.cast(getSupportFragmentManager().findFragmentByTag(fragmentClass.getName()));
    }

    /** The last added fragment of this activity, or null. */
    public SupportFragment getTopFragment() {
        return SupportFragment.top(getSupportFragmentManager());
    }

    @Override
    public final void onBackPressed() {
        if (!SupportFragment.dispatchBack(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /** Called when no fragment took the back press: pops the back stack, else finishes. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
