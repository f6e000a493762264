/*
 * Restyles tab labels when the selection changes. The selected tab gets the primary text colour
 * and bold poppins_medium, and an unselected tab gets the third text colour and normal weight.
 * Reselecting a tab changes nothing. Both handlers return early while the fragment is detached,
 * because they need its activity.
 */
package app.feedback2

import android.graphics.Typeface
import app.font.FontLoader
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout

class TabStyleListener(val fragment: PreviewFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (!fragment.isAdded)
            return
        val context = fragment.activity!!

        // A tab without a custom view gets simple_list_item_1, so its text1 view exists to be
        // styled.
        if (tab.customView == null) {
            tab.setCustomView(android.R.layout.simple_list_item_1)
        }
        val  customView = tab.getCustomView()
        val textView = customView!!.findViewById<TextView>(android.R.id.text1)
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
        // Applies bold weight to the loaded font face rather than swapping to a different font.
        textView.typeface = Typeface.create(FontLoader.loadFont(R.font.poppins_medium, context), Typeface.BOLD)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (!fragment.isAdded)
            return
        val context = fragment.activity!!

        if (tab.customView == null) {
            tab.setCustomView(android.R.layout.simple_list_item_1)
        }
        val  customView = tab.getCustomView()
        val textView = customView!!.findViewById<TextView>(android.R.id.text1)
        textView.setTextColor(ContextCompat.getColor(context, R.color.third_text_color))
        // Mirrors onTabSelected, so a tab's look depends only on its latest selection state.
        textView.typeface = Typeface.create(FontLoader.loadFont(R.font.poppins_medium, context), Typeface.NORMAL)
    }
}
