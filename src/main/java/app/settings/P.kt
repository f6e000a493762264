package app.settings

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class P {
    /** The plan tab's tabs carry no text of their own: its labels stand above them. */
    class f_2(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        }
    }
}
