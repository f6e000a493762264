/*
 * Lets the user pull the top of the result page down to stretch it. Touch-down records the start
 * point and the content's bottom. A downward move while scrolled to the top stretches the content
 * by half the finger's travel and scales the header image to match. Release records the stretched
 * bottom, runs a 200 ms animation through AnimationUpdateListener, and resets the image at once.
 */
package prisatra.exercises.slim.face.yoga.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import app.anim.AnimationUpdateListener

/**
 * The result page's scroll view: pulled down at its top, its content stretches and the header image
 * grows; released, the content springs back.
 */
class MScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {

    var contentView: View? = null
    /** The content's top while stretched. */
    var scrollTop = 0
    /** The content's bottom when released, from which it springs back. */
    var scrollBottom = 0
    private var imageView: ImageView? = null
    private var startY = 0f
    private var restBottom = 0
    private var pulled = 0f

    fun setImageView(view: ImageView?) {
        imageView = view
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) contentView = getChildAt(0)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Without a child the view behaves as a plain ScrollView.
        val content = contentView ?: return super.onTouchEvent(ev)
        when (ev.action) {
            // Touch-down does not return early, so it still reaches the ScrollView and normal
            // scrolling can begin.
            MotionEvent.ACTION_DOWN -> {
                startY = ev.y
                restBottom = content.bottom
                pulled = 0f
            }
            MotionEvent.ACTION_MOVE -> if (scrollY == 0 && ev.y > startY) {
                // The stretch is half the finger's travel: a 300 px drag makes pulled 150, so the
                // content's bottom moves to restBottom + 150. For a 300 px high image, the scale
                // becomes 1 + 150 / 300 = 1.5.
                pulled = (ev.y - startY) / 2
                scrollTop = content.top
                content.layout(content.left, content.top, content.right, (restBottom + pulled).toInt())
                imageView?.let {
                    // Using max(height, 1) avoids dividing by zero before the image has been laid
                    // out.
                    val scale = 1f + pulled / Math.max(it.height, 1)
                    it.scaleX = scale
                    it.scaleY = scale
                }
                // Returning true keeps the ScrollView from scrolling while the content is being
                // stretched.
                return true
            }
            // Runs only after a real pull; otherwise the release goes to the ScrollView as usual.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (pulled > 0f) {
                scrollBottom = content.bottom
                // Runs from 0 to the pulled distance; the update listener reads scrollBottom to
                // move the content back.
                val animator = ValueAnimator.ofFloat(0f, pulled)
                animator.addUpdateListener(AnimationUpdateListener(this, 5))
                animator.duration = 200
                animator.start()
                imageView?.let {
                    it.scaleX = 1f
                    it.scaleY = 1f
                }
                pulled = 0f
                return true
            }
        }
        return super.onTouchEvent(ev)
    }
}
