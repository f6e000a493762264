/*
 * Sets up one workout section: a title, an optional empty-state container and a horizontal list
 * fed by ItemAdapter. mode 0 selects the current-plans title and an empty container that a stored
 * boolean setting shows or hides. It also makes the adapter highlighted. Any other mode selects
 * the recommended title and the normal card. Property initializers find the views first, and init
 * then builds the adapter, configures the list, creates a main-looper Handler and calls loadData.
 * loadData submits an ActionDispatcher bound to this holder to BackgroundExecutor.
 */
package app.calendar

import app.calendar.SpacingItemDecoration as SpacingItemDecoration2
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionDispatcher
import app.reminder.AppSettings
import app.adapter.ItemAdapter
import com.google.gson.avo.module.WorkoutData
import prisatra.exercises.slim.face.yoga.R
import strings.StringDecoder.decodeToUtf8
import app.concurrent.BackgroundExecutor

class WorkoutSectionHolder(val rootView: View, val mode: Int) {


    val context = rootView.context!!
    val items = ArrayList<Any>()
    val adapter: ItemAdapter
    val titleText =
        rootView.findViewById<TextView>(R.id.title)
    val emptyView =
        rootView.findViewById<View?>(R.id.empty_container)
    val emptyText =
        rootView.findViewById<TextView>(R.id.empty_text)
    val recyclerView =
        rootView.findViewById<RecyclerView>(R.id.list)
    val handler: Handler



    /**
     * loadData sets this flag and never clears it, so later calls return at once while it stays
     * true.
     */
    var isLoading = false


    init {
        var title = ""
        if(titleText != null) {
            if(mode == 0) {
                title = context.getString(R.string.title_current_plans)
                if(AppSettings.getBoolean(context, decodeToUtf8("HmEhXwNoBXc2bBh0HHMTXwFvOHImZXM=","bdJx3A8b"),false)) {
                    emptyView?.setVisibility(View.GONE)
                } else {
                    emptyView?.setVisibility(View.VISIBLE)
                }
            } else {
                title = context.getString(R.string.dialog_recommended_title)
            }
            titleText.text = title
        }
        emptyText?.visibility = View.GONE
        adapter = ItemAdapter()
        adapter.register(WorkoutData::class.java, WorkoutAdapter(mode == 0,
            WorkoutClickListener(this)
        ))

        // The list scrolls sideways, and nested scrolling is off so a parent scroll container
        // keeps vertical gestures.
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView?.isNestedScrollingEnabled = false
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(SpacingItemDecoration2(context))
        // handler must be assigned before loadData runs, since background work can reach this
        // holder as soon as it is submitted.
        handler = Handler(Looper.getMainLooper())
        loadData()
    }

    fun loadData() {

        if (isLoading) {
            return
        }
        isLoading = true

        BackgroundExecutor.execute(ActionDispatcher(this, 14), 31)
    }

}
