package app.settings

import android.view.View
import app.ui.listener.ItemClickBase
import strings.StringDecoder
import prisatra.exercises.slim.face.yoga.iap.PayActivity

class PayClickListener(val fragment : CustomPlanFragment) : ItemClickBase() {
    override fun handleClick(v : View) {
        PayActivity.launch(fragment.requireActivity() , StringDecoder.decode(
            "" , ""
        ) , null)
    }
}
