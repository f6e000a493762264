/*
 * Builds a bottom sheet that lists languages from the MultiLanguageUtil config. Each language is
 * wrapped in a LanguageSelect with a selected flag and shown through a lazily created ItemAdapter
 * on a RecyclerView. The sheet opens expanded, and the close and done buttons get their own click
 * dispatchers.
 */
package app.reminder.dialog

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.bridge.ActivityLambda
import app.click.ClickDispatcher2
import app.language.MultiLanguageUtil
import app.listeners.ActionDispatcher
import app.listeners.ViewClickDispatcher
import app.reminder.LanguageAdapter
import app.reminder.LanguageSelect

class ExerciseListDialog(activity: FragmentActivity) :
    BaseBottomSheetDialog(activity) {

    val handler = Handler(Looper.getMainLooper())
    /**
     * -1 means "no selection". Both values are replaced in init by the saved selected index.
     */
    var stepIndex = -1
    var selectedId = -1
    val items = ArrayList<LanguageSelect>()
    /**
     * The adapter is created on the first read of value. init registers the LanguageSelect
     * renderer on it before attaching it to the list.
     */
    val adapter = lazy { ActionDispatcher(this, 9)() as ItemAdapter }

    init {
        setContentView(2131558494)
        val recycler = findViewById<RecyclerView>(2131362628)
        val close = findViewById<ImageView>(2131362504)
        val done = findViewById<TextView>(2131363312)
        stepIndex = MultiLanguageUtil.getSelectedIndex()
        selectedId = MultiLanguageUtil.getSelectedIndex()
        val cfg = MultiLanguageUtil.getConfig()
        // An entry is marked selected only when the saved index is not -1 and its locale equals
        // the current locale. With no saved index, no entry is marked. If several entries share
        // that locale, each of them is marked.
        cfg.languages.forEachIndexed { _, lang ->
            if (selectedId != -1 && MultiLanguageUtil.currentLocale == lang.locale) {
                items.add(LanguageSelect(lang, true))
            } else {
                items.add(LanguageSelect(lang, false))
            }
        }
        // Opens the sheet expanded, skipping the collapsed state, before the list is attached.
        behavior.state = 3
        // With skipCollapsed set, dragging the sheet down from expanded hides it instead of
        // stopping at the collapsed height.
        behavior.skipCollapsed = true
        adapter.value.register(LanguageSelect::class.java, LanguageAdapter(ActivityLambda(this, 15)))
        recycler?.setLayoutManager(LinearLayoutManager(context))
        recycler?.setAdapter(adapter.value)
        recycler?.setNestedScrollingEnabled(true)
        close?.setOnClickListener(ClickDispatcher2(this, 23))
        done?.setOnClickListener(ViewClickDispatcher(3, this, activity))
    }

    override fun resolveSheetView(): View? {
        // Supplies the base class's insets target. If this lookup returns null, the base class
        // falls back to the sheet's first child.
        return findViewById(2131362086)
    }
}
