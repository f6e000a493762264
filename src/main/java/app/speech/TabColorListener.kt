/*
 * Styles tab labels by selection state. A selected tab's text gets colorPrimary and bold Roboto
 * Medium, and an unselected tab's text gets colorIcon at normal weight. A tab without a custom
 * view is given simple_list_item_1, whose text1 TextView is the one styled. Reselecting a tab
 * changes nothing.
 */
package app.speech

import android.graphics.Typeface
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat as ColorCompat
import app.font.FontLoader
import com.google.android.material.tabs.TabLayout

class TabColorListener(val activity: FragmentActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // When the tab has no view yet, it is given one before the view is read. The non-null
        // assertion that follows throws if it is still null.
        if (tab.customView == null) {
            tab.setCustomView(android.R.layout.simple_list_item_1)
        }

        val view = tab.customView!!
        val text = view.findViewById<TextView>(android.R.id.text1)
        text.setTextColor(ColorCompat.getColor(activity, R.color.colorPrimary))
        text.typeface = Typeface.create(
            FontLoader.getFont(R.font.roboto_medium,activity), Typeface.BOLD
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Same fallback as onTabSelected, so both handlers style the same text1 view.
        if (tab.customView == null) {
            tab.setCustomView(android.R.layout.simple_list_item_1)
        }

        val view = tab.customView!!
        val text = view.findViewById<TextView>(android.R.id.text1)
        text.setTextColor(ColorCompat.getColor(activity, R.color.colorIcon))
        text.typeface = Typeface.create(
            FontLoader.getFont(R.font.roboto_medium,activity), Typeface.NORMAL
        )
    }
}
