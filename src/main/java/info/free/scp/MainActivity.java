/*
 * Main screen activity. On creation it inflates the main layout and puts a fragment into the main
 * container: the current fragment if one was set, otherwise the home fragment. It then starts the
 * app data check, wires the bottom navigation listener and asks for storage permission. A theme
 * change recolours the navigation bar and calls refresh on the home fragment and on the user and
 * sync managers. Permission results are passed on to EasyPermissions, which answers through the
 * PermissionCallbacks methods and reruns the method annotated with request code 1 once that
 * request is granted.
 */
package info.free.scp;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import info.free.scp.db.AppInfoDatabase;
import info.free.scp.storage.AppChecker;
import info.free.scp.storage.ThemeManager;
import info.free.scp.view.base.BaseActivity;
import info.free.scp.view.base.BaseFragment;
import info.free.scp.view.feed.SyncManager;
import info.free.scp.view.home.HomeFragment;
import info.free.scp.view.user.UserManager;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public final class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private final HomeFragment homeFragment = HomeFragment.Companion.getInstance();

    private final SyncManager syncManager = SyncManager.Companion.getInstance();
    private final UserManager userManager = UserManager.Companion.getInstance();

    /**
     * Built during field initialisation, before onCreate has set the layout, so it gets the
     * activity but no views yet.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new MainNavListener(this);

    /**
     * Stays null until onCreate, unless setCurrentFragment was called before it; onCreate then
     * picks the home fragment.
     */
    private BaseFragment currentFragment;

    /**
     * Created on the first findCachedViewById call, not when the activity is constructed.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Request code 1 links this method to EasyPermissions: once request 1 is granted, the
     * annotation has the library call it again, hasPermissions is then true, and no second request
     * is made.
     */
    @AfterPermissionGranted(1)
    private void requireFilePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.storage_permission_rationale), 1, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * First lookup of an id calls findViewById and stores the result; later lookups return the
     * stored view. A null result is also stored, but get returns null for it, so a missing id is
     * looked up again on every call. Cached views stay tied to the layout that was current when
     * each was first found.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Reads the navigation bar through the view cache, so it relies on onCreate having set the
     * content view first.
     */
    @Override
    public void applyTheme() {
        ((BottomNavigationView) findCachedViewById(R.id.navigation)).setBackgroundColor(ThemeManager.instance.getAccentColor());
        homeFragment.refresh();
        userManager.refresh();
        syncManager.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A fragment set before onCreate is shown if it is already attached, or added to the
        // container (without a tag) if it is not.
        if (currentFragment != null) {
            if (currentFragment.isAdded()) {
                fragmentTransaction.show(currentFragment);
            } else {
                fragmentTransaction.add(R.id.flMainContainer, currentFragment);
            }
            if (fragmentTransaction == null) {
                fragmentTransaction.add(R.id.flMainContainer, homeFragment, "home");
                currentFragment = homeFragment;
            }
        } else {
            // Default path: the home fragment is added under the tag "home" and becomes the
            // current fragment.
            fragmentTransaction.add(R.id.flMainContainer, homeFragment, "home");
            currentFragment = homeFragment;
        }
        // commit schedules the transaction instead of running it at once, so the fragment is not
        // attached yet when the following lines run.
        fragmentTransaction.commit();
        AppChecker.Companion.getOrCreate(this).checkAppData();
        BottomNavigationView bottomNavigationView;
        bottomNavigationView = (BottomNavigationView) findCachedViewById(R.id.navigation);
        // The lookup can return null if the layout has no navigation view; the listener and tint
        // setup are then skipped.
        if (bottomNavigationView != null) {
            bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener);
            // the item icons keep their own colours: the labels mark the selected item
            bottomNavigationView.setItemIconTintList(null);
        }
        // Runs last, after the fragment and navigation setup, so the permission dialog appears
        // over a finished screen.
        requireFilePermission();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding the PermissionCallbacks methods and the annotated
        // requireFilePermission would never be called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The returned database is not used; the call is made only so the singleton is obtained on
        // every resume.
        AppInfoDatabase.Companion.getInstance();
    }

    /**
     * Accessors expose private fields to code outside this class. The setter lets the shown
     * fragment be replaced from outside.
     */
    public final BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Only takes effect on screen if called before onCreate; afterwards it only changes what
     * getCurrentFragment returns, since no fragment transaction is run here.
     */
    public final void setCurrentFragment(final BaseFragment fragment) {
        currentFragment = fragment;
    }

    public final SyncManager getSyncManager() {
        return syncManager;
    }

    public final HomeFragment getHomeFragment() {
        return homeFragment;
    }

    public final UserManager getUserManager() {
        return userManager;
    }
}
