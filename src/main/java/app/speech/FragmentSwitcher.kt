/*
 * Adds, hides and swaps the workout screen's fragments in the activity's content view. Each call
 * commits its own transaction allowing state loss, so it does not throw after the state is saved,
 * though the change may then be lost. A null fragment to add, hide or switch to makes the call do
 * nothing.
 */
package app.speech

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * 训练页的Fragment切换，Fragment放在页面的内容区域
 */
object FragmentSwitcher {

    fun addFragment(manager: FragmentManager, fragment: Fragment?, tag: String?) {
        if (fragment == null) return
        manager.beginTransaction().add(android.R.id.content, fragment, tag).commitAllowingStateLoss()
    }

    fun hideFragment(manager: FragmentManager, fragment: Fragment?) {
        if (fragment == null) return
        manager.beginTransaction().hide(fragment).commitAllowingStateLoss()
    }

    // direction：0 前进，1 后退
    fun switchFragment(manager: FragmentManager, from: Fragment?, to: Fragment?, direction: Int) {
        if (to == null) return
        // Direction 0 uses the open transition; 1, or any other value, uses the close one.
        val transaction = manager.beginTransaction()
            .setTransition(if (direction == 0) FragmentTransaction.TRANSIT_FRAGMENT_OPEN else FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
        // With no from fragment, the switch only adds the new one.
        if (from != null) transaction.remove(from)
        transaction.add(android.R.id.content, to).commitAllowingStateLoss()
    }
}
