package app.reminder.dialog

import android.app.Activity
import android.app.Dialog

/**
 * The dialog that resets the exercise progress for [hostActivity]: ActionDispatcher 10 resets it,
 * and DelayedInitRunnable 22 then refreshes the main screen's plan pages.
 */
class ResetProgressDialog(@JvmField val hostActivity: Activity) : Dialog(hostActivity)
