package prisatra.exercises.slim.face.yoga.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.listeners.MultiClickListener
import prisatra.exercises.slim.face.yoga.R
import ui.promo.DiscountCardItemClickListener

/**
 * The discount card on the workout detail page: a tap buys the offer
 * (DiscountCardItemClickListener), its close button hides it for good (MultiClickListener).
 */
class DiscountCardItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.view_discount_card_item, this)
        setOnClickListener(DiscountCardItemClickListener(this, "workout_detail"))
        findViewById<View>(R.id.discount_card_close).setOnClickListener(MultiClickListener(this, 9))
    }
}
