package listener

import androidx.appcompat.widget.SearchView
import com.google.android.ui.DisSearchActivity

/** The search page's query box: each change of the text searches again. */
class SearchQueryListener(private val activity: DisSearchActivity) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        DisSearchActivity.applyQuery(activity, newText ?: "")
        return true
    }
}
