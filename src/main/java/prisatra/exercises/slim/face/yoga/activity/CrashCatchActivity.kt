package prisatra.exercises.slim.face.yoga.activity

import android.app.AlertDialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity as ActivityRef
import app.reminder.dialog.CrashReportDialog as CrashDialogInfo
import dialog.CrashDismissClickListener
import app.reminder.dialog.CrashReportClickListener
import prisatra.exercises.slim.face.yoga.R
import app.language.MultiLanguageUtil
import app.date.ToastUtils
import app.edgetoedge.setSystemBarsAppearance
import app.utils.Analytics
import app.workout.WorkoutUtils

class CrashCatchActivity: ActivityRef() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(SystemBarStyle.light(
                Color.TRANSPARENT, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) Color.DKGRAY else Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setSystemBarsAppearance(0)
        setContentView(R.layout.activity_empty)
        val info = CrashDialogInfo()
        info.activity = this
        val currentLanguage = MultiLanguageUtil.getCurSelLanguage(this).locale.language

        // Pick the dialog texts for the currently selected app language
        if (TextUtils.equals(currentLanguage, WorkoutUtils.decodeToUtf8(data = "", key = ""))) {
            info.title = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.message = WorkoutUtils.decodeToUtf8(
                data = "",
                key = ""
            )
            info.positiveText = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.negativeText = WorkoutUtils.decodeToUtf8(data = "", key = "")

        } else if (TextUtils.equals(currentLanguage, WorkoutUtils.decodeToUtf8(data = "", key = ""))) {
            info.title = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.message = WorkoutUtils.decodeToUtf8(
                data = "",
                key = ""
            )
            info.positiveText = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.negativeText = WorkoutUtils.decodeToUtf8(data = "", key = "")
        } else if (TextUtils.equals(currentLanguage, WorkoutUtils.decodeToUtf8(data = "", key = ""))) {
            info.title = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.message = WorkoutUtils.decodeToUtf8(
                data = "",
                key = ""
            )
            info.positiveText = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.negativeText = WorkoutUtils.decodeToUtf8(data = "", key = "")
        } else if (TextUtils.equals(currentLanguage, WorkoutUtils.decodeToUtf8(data = "", key = ""))) {
            info.title = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.message = WorkoutUtils.decodeToUtf8(
                data = "",
                key = ""
            )
            info.positiveText = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.negativeText = WorkoutUtils.decodeToUtf8(data = "", key = "")
        } else if (TextUtils.equals(currentLanguage, WorkoutUtils.decodeToUtf8(data = "", key = ""))) {
            info.title = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.message = WorkoutUtils.decodeToUtf8(
                data = "",
                key = ""
            )
            info.positiveText = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.negativeText = WorkoutUtils.decodeToUtf8(data = "", key = "")
        } else if (TextUtils.equals(currentLanguage, WorkoutUtils.decodeToUtf8(data = "", key = ""))) {
            info.title = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.message = WorkoutUtils.decodeToUtf8(
                data = "",
                key = ""
            )
            info.positiveText = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.negativeText = WorkoutUtils.decodeToUtf8(data = "", key = "")
        } else if (TextUtils.equals(currentLanguage, WorkoutUtils.decodeToUtf8(data = "", key = ""))) {
            info.title = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.message = WorkoutUtils.decodeToUtf8(
                data = "",
                key = ""
            )
            info.positiveText = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.negativeText = WorkoutUtils.decodeToUtf8(data = "", key = "")

        } else if (TextUtils.equals(currentLanguage, WorkoutUtils.decodeToUtf8(data = "", key = ""))) {
            info.title = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.message = WorkoutUtils.decodeToUtf8(
                data = "",
                key = ""
            )
            info.positiveText = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.negativeText = WorkoutUtils.decodeToUtf8(data = "", key = "")
        } else if (TextUtils.equals(currentLanguage, WorkoutUtils.decodeToUtf8(data = "", key = ""))) {
            info.title = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.message = WorkoutUtils.decodeToUtf8(
                data = "",
                key = ""
            )
            info.positiveText = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.negativeText = WorkoutUtils.decodeToUtf8(data = "", key = "")

        } else if (TextUtils.equals(currentLanguage, WorkoutUtils.decodeToUtf8(data = "", key = ""))) {

            info.title = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.message = WorkoutUtils.decodeToUtf8(
                data = "",
                key = ""
            )
            info.positiveText = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.negativeText = WorkoutUtils.decodeToUtf8(data = "", key = "")
        } else {
            info.title = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.message = WorkoutUtils.decodeToUtf8(
                data = "",
                key = ""
            )
            info.positiveText = WorkoutUtils.decodeToUtf8(data = "", key = "")
            info.negativeText = WorkoutUtils.decodeToUtf8(data = "", key = "")
        }
        try {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(info.title)
            builder.setMessage(info.message)
            builder.setCancelable(false)
            builder.setPositiveButton(info.positiveText, CrashReportClickListener(info))
            builder.setNegativeButton(info.negativeText, CrashDismissClickListener(info))
            builder.create()
            builder.show()
            Analytics.logEvent(this, WorkoutUtils.decodeToUtf8(
                data = "", key = ""), WorkoutUtils.decodeToUtf8(
                data = "", key = ""))
        } catch (e: Exception) {
            // The dialog could not be shown: fall back to a toast with the message
            val msg = info.message
            if (msg != null) {
                var toast: Toast? = null
                try {
                    toast = Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG)
                    ToastUtils.replaceToastHandler(toast)
                    toast.show()
                } catch (e1: Exception) {
                    toast?.cancel()
                }
            }
        } catch (e: Error) {
            e.printStackTrace()
        }
    }
}
