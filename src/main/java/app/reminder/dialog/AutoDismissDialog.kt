package app.reminder.dialog

import android.app.Dialog
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.emoji2.text.m_2
import androidx.fragment.app.FragmentActivity
import ui.window.PostAction
import app.locale.LocaleChecker as ContextConfigurer
import app.dispatch.TaskRunner
import setup.ContextPreparer
import app.strings.StringCipher
import prisatra.exercises.slim.face.yoga.R

class AutoDismissDialog(
    val owner: FragmentActivity,
    val message: String,
    val centered: Boolean,
    val dismissListener: DismissListener
) : Dialog(owner, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {
    lateinit var container: View
    val handler = Handler(Looper.getMainLooper())

    interface DismissListener { fun onDismiss() }

    companion object {
        const val INITIAL_STATE = 0
    }

        object Factory {
            fun create(owner: FragmentActivity, message: String, centered: Boolean, cb: DismissListener): AutoDismissDialog {
                val dialog = AutoDismissDialog(owner, message, centered, cb)
                val context = dialog.context
                ContextConfigurer.check(context)
                ContextPreparer.prepare(context)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_ad_hint)
                val root = dialog.findViewById<View>(R.id.id_content_bg)
                dialog.container = root

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                    val lp = dialog.container.layoutParams
                    val marginLayoutParams = lp as ViewGroup.MarginLayoutParams
                    val baseTop = marginLayoutParams.topMargin
                    var offset = 0
                    try {
                        val statusId = dialog.context.resources.getIdentifier(
                            StringCipher.decode("", ""),
                            StringCipher.decode("", ""),
                            StringCipher.decode("", "")
                        )
                        offset = if (statusId > 0) {
                            dialog.context.resources.getDimensionPixelSize(statusId)
                        } else {
                            (24 * dialog.context.resources.displayMetrics.density).toInt()
                        }
                    } catch (_: Exception) {
                        offset = (24 * dialog.context.resources.displayMetrics.density).toInt()
                    }
                    marginLayoutParams.topMargin = baseTop + offset
                    dialog.container.layoutParams = marginLayoutParams
                } else {
                    val content = dialog.container
                    ViewCompat.setOnApplyWindowInsetsListener(content, InsetsListener(content, dialog))
                    ViewCompat.requestApplyInsets(content)
                }

                val tv = dialog.findViewById<TextView>(R.id.tv_hint)
                val msg = dialog.message
                if (!TextUtils.isEmpty(msg)) { tv.text = msg }
                if (dialog.centered) {
                    tv.gravity = Gravity.CENTER
                } else {
                    tv.gravity = Gravity.START
                }
                dialog.container.post(TaskRunner(dialog, 17))
                return dialog
            }
        }

    override fun show() {
        // Keep the window unfocusable while showing so the system bars stay hidden
        val window = window
        if (window != null) { window.setFlags(8, 8) }
        super.show()
        val wi = window
        val decor = wi?.decorView
        if (m_2.s() && decor != null) {
            // Immersive sticky full screen
            decor.systemUiVisibility = 5894
        }
        val wj = window
        if (wj != null) { wj.clearFlags(8) }
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_transparent)
            val attr = window.attributes
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.setDimAmount(0.0f)
            window.setGravity(80)
            window.setAttributes(attr)
            window.statusBarColor = ContextCompat.getColor(context, R.color.black)
        }
    }

    fun finishDismiss() {
        super.dismiss()
        dismissListener.onDismiss()
    }

    override fun dismiss() {
        container.post(PostAction(this, 19))
    }
}
