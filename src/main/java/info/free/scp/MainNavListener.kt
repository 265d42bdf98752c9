/*
 * Switches the bottom-navigation tab in one fragment transaction. It hides the activity's current
 * fragment, then adds the chosen fragment to flMainContainer on first use, or shows it on later
 * visits. The activity's currentFragment is updated on each selection, so the next call knows what
 * to hide. Returning true marks the item as selected.
 */
package info.free.scp

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView

internal class MainNavListener(private val activity: MainActivity) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        // Hidden before the branch runs, so reselecting the current tab hides it and then shows it
        // again within the same transaction.
        fragmentTransaction.hide(activity.currentFragment as Fragment)
        when (item.itemId) {
            R.id.navigation_home -> {
                // Adds only when this instance isn't added and the manager holds no fragment
                // tagged "home". Otherwise it shows the fragment and hides the other two.
                if (!activity.homeFragment.isAdded && activity.supportFragmentManager.findFragmentByTag("home") == null) {
                    fragmentTransaction.add(R.id.flMainContainer, activity.homeFragment, "home")
                } else {
                    fragmentTransaction.show(activity.homeFragment)
                    fragmentTransaction.hide(activity.syncManager)
                    fragmentTransaction.hide(activity.userManager)
                }
                activity.currentFragment = activity.homeFragment
            }
            R.id.navigation_feed -> {
                // Feed and user are shown as they are added: another branch may have hidden them before.
                if (!activity.syncManager.isAdded && activity.supportFragmentManager.findFragmentByTag("feed") == null) {
                    fragmentTransaction.add(R.id.flMainContainer, activity.syncManager, "feed").show(activity.syncManager)
                } else {
                    fragmentTransaction.show(activity.syncManager)
                    fragmentTransaction.hide(activity.homeFragment)
                    fragmentTransaction.hide(activity.userManager)
                }
                activity.currentFragment = activity.syncManager
            }
            R.id.navigation_about -> {
                if (!activity.userManager.isAdded && activity.supportFragmentManager.findFragmentByTag("user") == null) {
                    fragmentTransaction.add(R.id.flMainContainer, activity.userManager, "user").show(activity.userManager)
                } else {
                    fragmentTransaction.show(activity.userManager)
                    fragmentTransaction.hide(activity.syncManager)
                    fragmentTransaction.hide(activity.homeFragment)
                }
                activity.currentFragment = activity.userManager
            }
        }
        // Nothing takes effect until commit. An unmatched item id still commits the hide of the
        // current fragment and returns true.
        fragmentTransaction.commit()
        return true
    }

}
