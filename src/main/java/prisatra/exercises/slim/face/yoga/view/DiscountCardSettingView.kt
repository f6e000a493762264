package prisatra.exercises.slim.face.yoga.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.iap.ui.IapHelper

/**
 * The discount card among the settings: a tap opens the offer the first time and buys it after
 * (DiscountCardSettingClickListener); once bought (ActivityLambda.onSuccess) it is refreshed away.
 */
class DiscountCardSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    @JvmField
    var isFirstClick = true

    fun getActivity(): Activity? = context as? Activity

    companion object {
        @JvmStatic
        fun refresh(view: DiscountCardSettingView) {
            view.visibility = if (IapHelper.hasRemoveAds()) GONE else VISIBLE
        }
    }
}
