package app.reminder.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.emoji2.text.m_2
import androidx.viewpager2.widget.ViewPager2
import ui.window.PostAction
import app.click.ClickDispatcher
import app.click.SwitchClickListener
import app.edgetoedge.applyDialogEdgeToEdge
import dispatch.DelayedInitRunnable
import app.strings.StringCipher
import app.utils.Analytics
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.view.ViewPagerLineIndicator2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BannerDialog(
    val activity: Activity,
    val listener: ReminderDialogCallback?
) : Dialog(activity, R.style.Theme_Translucent_NoTitleBar_Fullscreen) {
    val items = ArrayList<UpdateItem>()
    var closeButton: ImageView? = null
    var nextButton: TextView? = null
    var container: View? = null
    var pager: ViewPager2? = null
    var indicator: ViewPagerLineIndicator2? = null
    var adapter: LoopingTextAdapter? = null
    val handler = Handler(Looper.getMainLooper())
    var currentPage = 0
    val autoScrollDelayMs = 2000L

    val autoScrollRunnable = PostAction(this, 20)

    val dismissRunnable = DelayedInitRunnable(this, 24)

    val pageChangeListener = PageChangeListener()

    companion object {
        const val DEFAULT_STATE = 0

        object Factory {
            fun create(activity: Activity, listener: ReminderDialogCallback?): BannerDialog {
                val dialog = BannerDialog(activity, listener)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_reminder_update)

                dialog.closeButton = dialog.findViewById(R.id.iv_close)
                dialog.pager = dialog.findViewById(R.id.pager)
                dialog.indicator = dialog.findViewById(R.id.indicator)
                dialog.nextButton = dialog.findViewById(R.id.tv_next)
                dialog.container = dialog.findViewById(R.id.id_content_bg)
                dialog.closeButton?.setOnClickListener(ClickDispatcher(dialog, 26))
                dialog.nextButton?.setOnClickListener(SwitchClickListener(dialog, 24))

                CoroutineScope(Dispatchers.Main).launch { dialog.loadData() }

                Analytics.logEvent(dialog.context, StringCipher.decode("", ""), "")
                dialog.listener?.onConfirm()
                return dialog
            }
        }
    }

    override fun onStart() {
        super.onStart()
        applyDialogEdgeToEdge(findViewById(R.id.id_content_bg), m_2.s())
        val window = window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_transparent)
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
    }

    override fun dismiss() {
        pager?.unregisterOnPageChangeCallback(pageChangeListener)
        handler.removeCallbacksAndMessages(null)
        listener?.onDismiss()
        super.dismiss()
    }

    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            val realIndex = position % items.size
            indicator?.let {
                it.currentPosition = realIndex
                it.invalidate()
            }
            // reset timer
            handler.removeCallbacks(autoScrollRunnable)
            handler.postDelayed(autoScrollRunnable, autoScrollDelayMs)
        }
    }
}
