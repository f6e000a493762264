package prisatra.exercises.slim.face.yoga.activity

import app.listeners.ActivityClickListener
import app.listeners.MultiActionClickListener
import app.listeners.MultiClickListener
import app.listeners.ReminderDialogClickListener
import app.workout.WorkoutUtils
import app.utils.Analytics
import base.BaseActivity
import androidx.core.content.ContextCompat as ColorCompat
import app.language.MultiLanguageUtil
import app.reminder.AppSettings
import settings.ReminderExtra
import app.reminder.ReminderSettings
import app.reminder.dialog.ReminderDialog
import app.debug.ui.ReminderAdapter
import helpers.PermissionUtils
import app.date.ReminderTimeComparator as ReminderComparator
import app.reminder2.ReminderScheduler2 as ReminderScheduler
import app.statusbar.StatusBarHelper as ThemeHelper
import security.SignatureChecker as Decoder
import prisatra.exercises.slim.face.yoga.reminder.ReminderItem
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections

class ReminderActivity : BaseActivity(), ReminderDialog.ReminderCallback {
    lateinit var addButton: ImageView
    var adapter: ReminderAdapter? = null
    var editingReminder: ReminderItem? = null
    lateinit var emptyIcon: ImageView
    lateinit var emptyState: ConstraintLayout
    lateinit var footer: LinearLayout
    var hasSeenPrompt: Boolean = false
    lateinit var hintText: TextView
    var isAddingNew: Boolean = false
    var isDialogShowing: Boolean = false
    lateinit var reminderList: ListView
    var reminders: MutableList<ReminderItem> = ArrayList()
    var selectedReminder: ReminderItem? = null
    var reminderDialog: ReminderDialog? = null
    var popupWindow: PopupWindow? = null
    var reminderExtra: ReminderExtra? = null

    override fun onCreate(bundle: Bundle?) {
        if (bundle != null) {
            this.isDialogShowing = bundle.getBoolean(WorkoutUtils.decodeToUtf8("", ""), false)
            this.editingReminder = bundle.getParcelable<ReminderItem>(WorkoutUtils.decodeToUtf8("", ""))
            this.isAddingNew = bundle.getBoolean(KEY_ADDING_NEW, false)
        }
        super.onCreate(bundle)
        ThemeHelper.applyTo(this)
        // Compares the decoded value with the expected bytes, either partly (random length) or in full
        try {
            val signature = Decoder.getSignature(this).substring(2449, 2480)
            val charset = Charsets.UTF_8
            val bytes = signature.toByteArray(charset)
            val expected = "".toByteArray(charset)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = Decoder.random.nextInt(0, bytes.size / 2)
                var i = 0
                var result = 0
                while (true) {
                    if (i > end) {
                        result = 0x8000000
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    Decoder.fail()
                }
                return
            }
            if (!Arrays.equals(expected, bytes)) {
                Decoder.fail()
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
            Decoder.fail()
        }
    }

    override fun getLayoutId(): Int {
        return 2131558453
    }

    override fun initViews() {
        this.addButton = findViewById<ImageView>(2131361981)
        this.emptyIcon = findViewById<ImageView>(2131361944)
        this.reminderList = findViewById<ListView>(2131362884)
        this.footer = findViewById<LinearLayout>(2131361943)
        this.hintText = findViewById<TextView>(2131363146)
        this.emptyState = findViewById<ConstraintLayout>(2131362252)
        val marginTop = resources.getDimensionPixelOffset(2131165769)
        val params = this.addButton.getLayoutParams() as ConstraintLayout.LayoutParams
        params.topMargin = marginTop
        this.addButton.setLayoutParams(params)
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled))
        val colors = intArrayOf(ColorCompat.getColor(this, 2131099784))
        val colorList = ColorStateList(states, colors)
        val drawable = ColorCompat.getDrawable(this, 2131231072)
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
        }
        val ripple = RippleDrawable(colorList, drawable, null)
        this.addButton.setImageDrawable(ripple)
        if (MultiLanguageUtil.isRtlLanguage(this)) {
            this.addButton.setScaleX(-1.0f)
        }
        this.reminderExtra = getIntent().getParcelableExtra<ReminderExtra>(EXTRA_REMINDER)
        this.reminders = ArrayList(ReminderSettings.reminders)
        Collections.sort(this.reminders, ReminderComparator())
        val reminderAdapter = ReminderAdapter()
        reminderAdapter.activity = this
        reminderAdapter.items = this.reminders
        reminderAdapter.hostActivity = this
        reminderAdapter.context = MultiLanguageUtil.attachBaseContext(this)
        reminderAdapter.use24Hour = DateFormat.is24HourFormat(this)
        this.adapter = reminderAdapter
        this.reminderList.setAdapter(reminderAdapter)
        this.addButton.setOnClickListener(MultiClickListener(this, 3))
        this.emptyIcon.setOnClickListener(MultiActionClickListener(this, 4))
        this.footer.setOnClickListener(ActivityClickListener(this, 4))
        this.hasSeenPrompt = AppSettings.getBoolean(this, WorkoutUtils.decodeToUtf8("", ""), false)
        if (PermissionUtils.checkPermissionState(this)) {
            this.hintText.setVisibility(0)
            this.hintText.setOnClickListener(ReminderDialogClickListener(this))
        }
        if (this.isDialogShowing) {
            if (this.editingReminder == null) {
                this.editingReminder = createDefaultReminder()
            }
            val reminderItem = this.editingReminder
            openReminderDialog(reminderItem!!)
        }
    }

    fun refreshList(changed: Boolean) {
        ReminderScheduler.getInstance().saveReminders(this, this.reminders, changed)
        val reminderAdapter = this.adapter
        if (reminderAdapter != null) {
            reminderAdapter.use24Hour = DateFormat.is24HourFormat(reminderAdapter.activity)
        }
        this.adapter?.notifyDataSetInvalidated()
        if (this.reminders.isEmpty()) {
            this.emptyState.setVisibility(0)
            this.emptyIcon.setVisibility(8)
            this.reminderList.setVisibility(8)
        } else {
            this.emptyState.setVisibility(8)
            this.emptyIcon.setVisibility(0)
            this.reminderList.setVisibility(0)
        }
    }

    fun editReminder(reminderItem: ReminderItem?) {
        this.isAddingNew = false
        openReminderDialog(reminderItem)
    }

    fun openReminderDialog(reminderItem: ReminderItem?) {
        this.selectedReminder = reminderItem
        this.editingReminder = ReminderItem(reminderItem)
        if (isDestroyed() || isFinishing()) {
            return
        }
        val dialog = ReminderDialog.Factory.create(this, this)
        this.reminderDialog = dialog
        dialog.show()
        this.isDialogShowing = true
    }

    fun showMessage(messageId: String?) {
        var message: String? = null
        val reminderExtra = this.reminderExtra
        if (reminderExtra != null) {
            val index = reminderExtra.index
            if (index == 0) {
                val value = reminderExtra.value
                message = StringBuffer()
                    .append(reminderExtra.label)
                    .append(WorkoutUtils.decodeToUtf8("", ""))
                    .append(if (value != null) value + 1 else null)
                    .toString()
            } else if (index == 1) {
                message = reminderExtra.extra
            }
        }
        if (!TextUtils.isEmpty(message)) {
            Analytics.logEvent(this, messageId, message)
        }
    }

    override fun onStart() {
        if (!this.hasSeenPrompt) {
            showMessage(WorkoutUtils.decodeToUtf8("", ""))
        }
        Analytics.logEvent(this, WorkoutUtils.decodeToUtf8("", ""), "")
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        refreshList(false)
    }

    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, keyEvent)
        }
        val reminderDialog = this.reminderDialog
        if (reminderDialog != null && reminderDialog.isShowing()) {
            this.reminderDialog?.refreshLayout()
            this.reminderDialog = null
            return true
        }
        finish()
        overridePendingTransition(2130772021, 2130772025)
        return true
    }

    override fun onCancel() {
        if (!this.hasSeenPrompt) {
            showMessage(WorkoutUtils.decodeToUtf8("", ""))
        }
        this.isDialogShowing = false
    }

    override fun saveReminder(reminderItem: ReminderItem) {
        AppSettings.putLong(this, WorkoutUtils.decodeToUtf8("", ""), System.currentTimeMillis())
        if (!ReminderScheduler.canUseExactAlarms(this)) {
            ReminderScheduler.openAppSettings(this)
        } else {
            ReminderScheduler.requestNotificationPermission(this, 100)
        }
        if (this.isAddingNew) {
            this.reminders.add(reminderItem)
        } else {
            val selected = this.selectedReminder
            if (selected != null) {
                val index = this.reminders.indexOf(selected)
                if (index >= 0) {
                    this.reminders.set(index, reminderItem)
                }
            }
        }
        this.selectedReminder = null
        Collections.sort(this.reminders, ReminderComparator())
        refreshList(true)
        if (!this.hasSeenPrompt) {
            showMessage(WorkoutUtils.decodeToUtf8("", ""))
            if (this.reminderExtra != null) {
                AppSettings.putBoolean(this, WorkoutUtils.decodeToUtf8("", ""), true)
            }
        }
        this.isDialogShowing = false
    }

    override fun onDismiss() {
        this.isDialogShowing = false
        val reminderAdapter = this.adapter
        reminderAdapter!!.notifyDataSetChanged()
    }

    override fun getReminder(): ReminderItem {
        if (this.editingReminder == null) {
            this.editingReminder = createDefaultReminder()
        }
        val reminderItem = this.editingReminder
        return reminderItem!!
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.size != 0 && grantResults[0] == 0) {
            if (requestCode == 100) {
                refreshList(false)
            } else if (requestCode == 101) {
                val reminderItem = createDefaultReminder()
                this.editingReminder = reminderItem
                this.isAddingNew = true
                openReminderDialog(reminderItem)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(WorkoutUtils.decodeToUtf8("", ""), this.isDialogShowing)
        outState.putParcelable(WorkoutUtils.decodeToUtf8("", ""), this.editingReminder)
        outState.putBoolean(KEY_ADDING_NEW, this.isAddingNew)
    }

    override fun onDestroy() {
        try {
            ReminderScheduler.getInstance().rescheduleAll(this)
            if (!TextUtils.equals(ReminderSettings.getString(WorkoutUtils.decodeToUtf8("", "")), null)) {
                ReminderScheduler.getInstance()
                ReminderSettings.reminders = Collections.emptyList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    companion object {
        @JvmField
        val EXTRA_REMINDER: String = WorkoutUtils.decodeToUtf8("", "")

        private const val KEY_ADDING_NEW: String = "reminder_is_adding_new"

        @JvmStatic
        fun createDefaultReminder(): ReminderItem {
            val reminderItem = ReminderItem()
            val repeat = reminderItem.repeat
            repeat[0] = true
            repeat[1] = true
            repeat[2] = true
            repeat[3] = true
            repeat[4] = true
            repeat[5] = true
            repeat[6] = true
            reminderItem.isSelected = true
            val calendar = Calendar.getInstance()
            reminderItem.hour = calendar.get(11)
            reminderItem.minute = calendar.get(12)
            return reminderItem
        }
    }
}
