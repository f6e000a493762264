/*
 * Feeds every RecyclerView touch to a gesture detector without intercepting, so the list keeps its
 * own scrolling and clicks. On a press, the inner GestureListener finds the row under the finger.
 * If the touch falls inside that row's content width from the leading edge, it asks the host
 * activity's ItemTouchHelper to start dragging the row. Single taps locate the row but take no
 * action. gestureHelper is lateinit and must be set before the first touch arrives.
 */
package app.callback

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.language.MultiLanguageUtil
import prisatra.exercises.slim.face.yoga.activity.custom.binder.CustomExercisePlanBinder

open class ExerciseTouchListener : RecyclerView.OnItemTouchListener {
    lateinit var recyclerView: RecyclerView
    lateinit var gestureHelper: GestureHelper

    inner class GestureListener(val host: ExerciseRecyclerHost) : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {

            val viewUnder = host.recyclerView.findChildViewUnder(e.x, e.y)
            if (viewUnder != null) {
                val viewHolder = host.recyclerView.getChildViewHolder(viewUnder)
                val x = e.x
                e.y
                if (viewHolder != null) {
                    var contentViewWidth: Int? = null
                    // The cast assumes every row is a CustomExercisePlanViewHolder. Any other
                    // holder type throws ClassCastException, which is outside the try blocks.
                    val contentView =
                        (viewHolder as CustomExercisePlanBinder.CustomExercisePlanViewHolder).contentView
                    if (contentView != null) {
                        contentViewWidth = contentView.width
                    }
                    val activity = host.activity
                    val baseContext: Context = activity.baseContext
                    // Dragging starts only when the touch lands inside the content view's edge area,
                    // measured from the right in RTL layouts and from the left otherwise
                    if (MultiLanguageUtil.isRtlLanguage(baseContext)) {
                        val widthPixels = activity.resources.displayMetrics.widthPixels
                        // Throws NullPointerException when the holder has no content view, because
                        // the width then stays null.
                        contentViewWidth!!
                        // In RTL the drag zone is the right-most contentViewWidth pixels of the
                        // screen. For example, with a 1080 px screen and 200 px content, any x
                        // from 880 up starts a drag.
                        if (x >= widthPixels - contentViewWidth) {
                            try {
                                activity.itemTouchHelper?.startDrag(viewHolder)
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                        }
                    } else {
                        contentViewWidth!!
                        // In LTR the drag zone runs from 0 up to the content width. For example,
                        // with 200 px content, x = 150 starts a drag and x = 250 does not.
                        if (x <= contentViewWidth) {
                            try {
                                activity.itemTouchHelper?.startDrag(viewHolder)
                            } catch (e3: Exception) {
                                e3.printStackTrace()
                            }
                        }
                    }
                }
            }
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val viewUnder = host.recyclerView.findChildViewUnder(e.x, e.y)
            if (viewUnder != null) {
                host.recyclerView.getChildViewHolder(viewUnder)
                e.x
                e.y
            }
            return true
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Returning false keeps the event with RecyclerView. Because this listener never
        // intercepts, onTouchEvent below is not called for it, so the detector sees events through
        // this method.
        gestureHelper.detector.onTouchEvent(e)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        gestureHelper.detector.onTouchEvent(e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
