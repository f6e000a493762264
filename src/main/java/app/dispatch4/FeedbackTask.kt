package app.dispatch4

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.view.WindowInsets
import app.calendar.WorkoutSectionHolder
import app.date.FeedbackHelper.FeedbackLog.FeedbackDialogAction
import com.inmobi.media.D9_2
import com.inmobi.media.E6_2
import com.inmobi.media.F0_2
import com.inmobi.media.Ia_2
import com.inmobi.media.P0_2
import com.inmobi.media.Q8_2
import com.inmobi.media.S0_2
import com.inmobi.media.T8_2
import com.inmobi.media.U3_2
import com.inmobi.media.Yd
import com.inmobi.media.c9
import com.inmobi.media.f2_2
import com.inmobi.media.l9_2
import com.inmobi.media.m6
import com.inmobi.media.nb_2
import com.inmobi.media.ob_2
import com.inmobi.media.se
import com.inmobi.media.t1_2
import com.inmobi.media.v6_2
import com.inmobi.media.we
import com.inmobi.media.xc
import com.inmobi.media.yc
import com.inmobi.media.z6_2
import feedback.FeedbackPayload
import options.FeedbackOptions
import java.lang.ref.WeakReference

class FeedbackTask(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            6 -> D9_2.a(target as Q8_2, payload as T8_2)
            7 -> E6_2.a(target as E6_2, payload as f2_2)
            8 -> Ia_2.a(target as Ia_2, payload as String)
            9 -> P0_2.a(target as S0_2, payload as WeakReference<ViewGroup>)
            10 -> S0_2.a(target as S0_2, payload as Yd)
            11 -> U3_2.b(target as WindowInsets, payload as Context)
            12 -> l9_2.a(target as l9_2, payload as Uri)
            13 -> m6.a(target as m6, payload as F0_2)
            14 -> ob_2.a(target, payload as nb_2)
            15 -> se.a(target as se, payload)
            16 -> t1_2.b(target as com.inmobi.media.k_2, payload as String)
            17 -> v6_2.b(target as v6_2, payload as String)
            18 -> we.a(target as we, payload as Yd)
            19 -> we.a(target as we, payload as ByteArray)
            20 -> xc.a(target as xc, payload as yc)
            21 -> z6_2.a(target as z6_2, payload as c9)
            22 -> {
                val activity = target as Activity
                val feedbackContent = payload as String
                try {
                    val feedbackDialogAction = FeedbackDialogAction()
                    val options = FeedbackOptions(1)
                    val feedbackPayload = FeedbackPayload()
                    feedbackPayload.items = ArrayList()
                    feedbackPayload.context = activity
                    feedbackPayload.action = feedbackDialogAction
                    feedbackPayload.feedbackContent = feedbackContent
                    feedbackPayload.extra = ""
                    feedbackPayload.options = options
                    feedbackDialogAction.sendFeedbackLog(activity, feedbackPayload)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            23 -> {
                val holder = target as WorkoutSectionHolder
                holder.items.clear()
                val list = payload as ArrayList<Nothing>
                holder.items.addAll(list)
                holder.isLoading = false
                holder.adapter!!.items = list
                holder.adapter!!.notifyDataSetChanged()
            }
        }
    }
}
