package app.iap.ui

import android.graphics.Rect
import android.view.View
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import androidx.recyclerview.widget.RecyclerView
import app.language.MultiLanguageUtil

class PayActivity3ItemSpacing(private val activity: prisatra.exercises.slim.face.yoga.iap.PayActivity3) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val status = MultiLanguageUtil.configHolder
        val isRtl = m_2.u()
        val pd = (14 * k0_2.M(activity) / 375)
        val sf = 14 * activity.resources.displayMetrics.widthPixels / 375
        val borderFf = 7 * activity.resources.displayMetrics.widthPixels / 375
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            if (isRtl) {
                outRect.right = pd
            } else {
                outRect.left = pd
            }
        } else if (position == activity.items.size - 1) {
            if (isRtl) {
                outRect.left = sf
                outRect.right = borderFf
            } else {
                outRect.right = sf
                outRect.left = borderFf
            }
        } else {
            if (isRtl) {
                outRect.right = borderFf
            } else {
                outRect.left = borderFf
            }
        }
    }
}
