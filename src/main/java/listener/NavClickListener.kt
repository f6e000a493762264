package listener

import android.view.View
import com.google.android.ui.DisSearchActivity

/** The search page's back arrow leaves it as the back key does. */
class NavClickListener(private val activity: DisSearchActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.goBack()
    }
}
