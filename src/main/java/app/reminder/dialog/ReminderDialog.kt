/*
 * Builds a bottom-anchored, full-screen dialog for editing a reminder's time and the weekdays it
 * repeats on, and writes each change straight into its ReminderItem. Factory.create sets up the
 * whole dialog in a fixed order: it runs the locale and signing-certificate checks, inflates the
 * LTR or RTL layout, picks the reminder to edit, binds every lateinit view field, configures the
 * pickers for 12- or 24-hour time, and attaches the listeners. The picker listeners turn the
 * on-screen hour into a 0..23 value in reminder.hour. The repeat switch and the per-day toggles
 * share reminder.repeat, which is indexed 0..6 in the same order as the Sunday-to-Saturday views.
 */
package app.reminder.dialog

import android.app.Dialog
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import base.BaseActivity
import androidx.core.content.ContextCompat as ColorCompat
import app.click.ClickDispatcher3
import app.edgetoedge.applyDialogEdgeToEdge
import app.font.FontLoader
import security.SignatureChecker as IntegrityChecker
import app.language.MultiLanguageUtil
import app.locale.LocaleChecker
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.reminder.ReminderItem
import prisatra.exercises.slim.face.yoga.view.NumberPickerView
import java.util.Arrays

/**
 * Takes the host activity, used for resources and strings, and an optional callback that supplies
 * the reminder and receives the dismiss event; build it through Factory.create, which assigns
 * every lateinit field.
 */
class ReminderDialog(
    val hostContext: BaseActivity,
    @JvmField
    val reminderProvider: ReminderCallback?
) : Dialog(hostContext, R.style.Theme_BaseDialogTheme) {

    /**
     * The reminder being edited; the pickers, the switch and the day toggles all change this
     * object in place.
     */
    var reminder: ReminderItem = ReminderItem()

    /**
     * Contract with the host; Factory.create reads getReminder() once and forwards the dialog's
     * dismiss event to onDismiss().
     */
    interface ReminderCallback {
        fun onCancel()
        fun onDismiss()
        fun saveReminder(reminder: ReminderItem)
        fun getReminder(): ReminderItem
    }

    /**
     * Root view with id main; it receives the edge-to-edge insets and the posted layout and colour
     * updates.
     */
    lateinit var rootView: View
    lateinit var headerView: View
    lateinit var hourPicker: NumberPickerView
    lateinit var minutePicker: NumberPickerView
    lateinit var amPmPicker: NumberPickerView
    lateinit var titleView: TextView
    lateinit var closeButton: ImageView
    lateinit var saveButton: TextView
    /**
     * Day rows, labels and icons are numbered 0..6 for Sunday to Saturday, matching the indices of
     * reminder.repeat.
     */
    lateinit var dayRow0: RelativeLayout
    lateinit var dayRow1: RelativeLayout
    lateinit var dayRow2: RelativeLayout
    lateinit var dayRow3: RelativeLayout
    lateinit var dayRow4: RelativeLayout
    lateinit var dayRow5: RelativeLayout
    lateinit var dayRow6: RelativeLayout
    lateinit var dayLabel0: TextView
    lateinit var dayLabel1: TextView
    lateinit var dayLabel2: TextView
    lateinit var dayLabel3: TextView
    lateinit var dayLabel4: TextView
    lateinit var dayLabel5: TextView
    lateinit var dayLabel6: TextView
    lateinit var dayIcon0: ImageView
    lateinit var dayIcon1: ImageView
    lateinit var dayIcon2: ImageView
    lateinit var dayIcon3: ImageView
    lateinit var dayIcon4: ImageView
    lateinit var dayIcon5: ImageView
    lateinit var dayIcon6: ImageView

    lateinit var repeatSwitch: Switch
    /**
     * Set from the system clock setting in Factory.create; it decides whether the AM/PM picker is
     * shown and how the hour listener maps values.
     */
    var is24HourFormat = true

    // Toggles the repeat flag of one day while repeating is switched on
    fun toggleDay(index: Int, icon: ImageView, dayLabel: TextView) {
        // Taps are ignored while the repeat switch is off, so days can only be changed while
        // repeating is enabled.
        if (repeatSwitch.isChecked) {
            if (reminder.repeat[index]) {
                icon.setImageResource(R.drawable.ic_repeat_unselected)
                context?.let {
                    dayLabel.setTextColor(ColorCompat.getColor(it, R.color.white))
                }
                reminder.repeat[index] = false
            } else {
                icon.setImageResource(R.drawable.ic_repeat_selected)
                context?.let {
                    dayLabel.setTextColor(ColorCompat.getColor(it, R.color.sysAnimal))
                }
                reminder.repeat[index] = true
            }
            // Clearing the last selected day turns the switch off; its checked-change listener
            // then redraws every icon and label in the off state.
            if (!reminder.hasRepeat()) {
                repeatSwitch.isChecked = false
            }
        }
    }

    /**
     * Keeps a requested value inside the picker's bounds, for example a minute of 75 on the 0..59
     * picker becomes 59.
     */
    fun clampPickerValue(picker: NumberPickerView, value: Int) {
        val minValue = picker.getMinValue()
        val maxValue = picker.getMaxValue()
        if (value < minValue) {
            picker.setValue(minValue)
        } else if (value > maxValue) {
            picker.setValue(maxValue)
        } else {
            picker.setValue(value)
        }
    }

    /**
     * Posted to the root view so it runs on a later main-thread pass, after pending view changes,
     * and asks each day row and the root to lay out and redraw again.
     */
    fun refreshLayout() {
        rootView.post {
            for (dayRow in intArrayOf(
                R.id.linear_sun, R.id.linear_mon, R.id.linear_tue, R.id.linear_wed,
                R.id.linear_thu, R.id.linear_fri, R.id.linear_sat
            )) {
                findViewById<View>(dayRow)?.requestLayout()
            }
            rootView.requestLayout()
            rootView.invalidate()
        }
    }

    //update day icon
    fun updateDayIcons() {
        updateDayIcon(0, dayIcon0)
        updateDayIcon(1, dayIcon1)
        updateDayIcon(2, dayIcon2)
        updateDayIcon(3, dayIcon3)
        updateDayIcon(4, dayIcon4)
        updateDayIcon(5, dayIcon5)
        updateDayIcon(6, dayIcon6)
    }

    fun updateDayIcon(index: Int, icon: ImageView) {
        if (repeatSwitch.isChecked && reminder.repeat[index]) {
            icon.setImageResource(R.drawable.ic_repeat_selected)
        } else {
            icon.setImageResource(R.drawable.ic_repeat_unselected)
        }
    }

    fun setupPickerRange(
        picker: NumberPickerView,
        start: Int,
        end: Int
    ) {
        // Builds one label per value, so the range 1..12 gives 12 labels for the values 1 through
        // 12, each formatted in the current app locale.
        val displayedValues = Array<String>(end - start + 1) {
            String.format(
                MultiLanguageUtil.currentLocale,
                WorkoutUtils.decodeToUtf8("UzBgZA==", "LGJIpxB1"),
                it + start
            )
        }
        // The range is collapsed to 0..0 before the labels are replaced, so the new array is never
        // set against the bounds of the old range; start..end is applied only afterwards.
        picker.setMinValue(0)
        picker.setMaxValue(0)
        picker.setDisplayedValues(displayedValues)
        picker.setMinValue(start)
        picker.setMaxValue(end)
        // Without a context the range is still set, but the Montserrat typefaces are skipped.
        val safeContext = getContext() ?: return
        val normalTypeface =
            FontLoader.load(R.font.montserrat_regular, safeContext)
        val selectedTypeface = FontLoader.load(R.font.montserrat_semibold, safeContext)
        picker.setNormalTypeface(normalTypeface)
        picker.setSelectedTypeface(selectedTypeface)
    }

    override fun onStart() {
        super.onStart()
        // Applies the dialog's edge-to-edge inset handling to the root view each time the dialog
        // starts.
        applyDialogEdgeToEdge(findViewById(R.id.main), m_2.s())
        window?.apply {
            setBackgroundDrawableResource(R.color.sysBehavior)
            val params = attributes
            // -1 is MATCH_PARENT, so the window fills the screen, and the content is then pinned
            // to the bottom.
            params.width = -1
            params.height = -1
            setGravity(Gravity.BOTTOM)
            attributes = params
        }
    }

    /**
     * A label is highlighted only when isSelected, the switch state passed in, is true and that
     * day's flag is set; otherwise it is white.
     */
    fun updateDayLabelColor(index: Int, dayLabel: TextView, isSelected: Boolean) {
        dayLabel.setTextColor(
            if (isSelected && reminder.repeat[index]) {
                ColorCompat.getColor(getContext(), R.color.sysAnimal)
            } else {
                ColorCompat.getColor(getContext(), R.color.white)
            }
        )
    }

    object Factory {
        /**
         * Each step depends on the one before: the layout must be set before findViewById, and the
         * fields must be bound before the pickers, texts and listeners use them.
         */
        fun create(
            context: BaseActivity,
            callback: ReminderCallback? = null
        ): ReminderDialog {
            // 初始化环境
            val dialog = ReminderDialog(context, callback)

            LocaleChecker.check(dialog.context)
            // verify the signing certificate of the installed app
            try {
                // Takes characters 572 to 602 of the app's signing-certificate string and compares
                // their bytes with the expected constant; an index out of range throws and reaches
                // the fail path below.
                val signature = IntegrityChecker.getSignature(dialog.context).substring(572, 603)
                val actual = signature.toByteArray()
                val expected = "300e060355040b1307416e64726f696".toByteArray()
                // On an even millisecond only a prefix is compared: checkUntil falls in 0 until
                // size/2, and bytes 0..checkUntil are checked. On an odd millisecond the whole
                // arrays must be equal.
                if (System.currentTimeMillis() % 2 == 0L) {
                    val checkUntil = IntegrityChecker.random.nextInt(0, actual.size / 2)
                    var index = 0
                    var result: Int
                    while (true) {
                        if (index > checkUntil) {
                            result = 134217728
                            break
                        }
                        if (actual[index] != expected[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    // 134217728 equals 0x8000000, so the xor is zero only when the loop ran past
                    // checkUntil without finding a mismatched byte; a mismatch leaves 16 and calls
                    // fail().
                    if (result xor 0x8000000 != 0) {
                        IntegrityChecker.fail()
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    IntegrityChecker.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                IntegrityChecker.fail()
            }

            dialog.setCancelable(true)

            // The RTL layout is chosen for right-to-left languages; both layouts must contain
            // every view id bound below.
            if (MultiLanguageUtil.isRtlLanguage(dialog.context)) {
                dialog.setContentView(R.layout.dialog_reminder_rtl)
            } else {
                dialog.setContentView(R.layout.dialog_reminder)
            }
            // getReminder() is consulted only when a callback exists; with no callback the
            // dialog's own item gets defaults: every day repeating, 20:00, and isSelected set.
            dialog.reminder = callback?.getReminder() ?: run {

                repeat(dialog.reminder.repeat.size) { dialog.reminder.repeat[it] = true }
                dialog.reminder.hour = 20
                dialog.reminder.minute = 0
                dialog.reminder.isSelected = true
                dialog.reminder
            }

            dialog.setOnDismissListener {
                dialog.reminderProvider?.onDismiss()  // 设置弹窗的关闭监听
            }
            dialog.apply {
                headerView = findViewById(R.id.header_view)
                titleView = findViewById(R.id.tv_label_title)
                closeButton = findViewById(R.id.iv_close)
                saveButton = findViewById(R.id.tv_save)
                dayRow0 = findViewById(R.id.linear_sun)
                dayRow1 = findViewById(R.id.linear_mon)
                dayRow2 = findViewById(R.id.linear_tue)
                dayRow3 = findViewById(R.id.linear_wed)
                dayRow4 = findViewById(R.id.linear_thu)
                dayRow5 = findViewById(R.id.linear_fri)
                dayRow6 = findViewById(R.id.linear_sat)
                dayLabel0 = findViewById(R.id.tv_sun)
                dayLabel1 = findViewById(R.id.tv_mon)
                dayLabel2 = findViewById(R.id.tv_tue)
                dayLabel3 = findViewById(R.id.tv_wed)
                dayLabel4 = findViewById(R.id.tv_thu)
                dayLabel5 = findViewById(R.id.tv_fri)
                dayLabel6 = findViewById(R.id.tv_sat)
                dayIcon0 = findViewById(R.id.iv_sun)
                dayIcon1 = findViewById(R.id.iv_mon)
                dayIcon2 = findViewById(R.id.iv_tue)
                dayIcon3 = findViewById(R.id.iv_wed)
                dayIcon4 = findViewById(R.id.iv_thu)
                dayIcon5 = findViewById(R.id.iv_fri)
                dayIcon6 = findViewById(R.id.iv_sat)
                hourPicker = findViewById(R.id.hourPicker)
                minutePicker = findViewById(R.id.minutePicker)
                repeatSwitch = findViewById(R.id.switch_repeat)
                rootView = findViewById(R.id.main)
                amPmPicker = findViewById(R.id.amPmPicker)
            }

            // Tapping the header area dismisses the dialog, which also reaches the callback's
            // onDismiss through the listener above.
            dialog.headerView.setOnClickListener {
                dialog.dismiss()
            }

            // Top margins for the title and the save button are set in code from the spacing
            // dimensions and override the layout's values.
            var layoutParams = dialog.titleView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin =
                dialog.hostContext.resources.getDimensionPixelOffset(R.dimen.spacing_margin_30)
            dialog.titleView.layoutParams = layoutParams

            layoutParams = dialog.saveButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin =
                dialog.hostContext.resources.getDimensionPixelOffset(R.dimen.spacing_margin_95)
            dialog.saveButton.layoutParams = layoutParams

            val title = dialog.hostContext.getString(R.string.reminder_repeat)
            dialog.titleView.text = k0_2.h(title)

            // The reminder_label array must hold at least seven entries, read in the same
            // Sunday-to-Saturday order as the labels.
            val dayLabels = dialog.context.resources.getStringArray(R.array.reminder_label)
            dialog.dayLabel0.text = dayLabels[0]
            dialog.dayLabel1.text = dayLabels[1]
            dialog.dayLabel2.text = dayLabels[2]
            dialog.dayLabel3.text = dayLabels[3]
            dialog.dayLabel4.text = dayLabels[4]
            dialog.dayLabel5.text = dayLabels[5]
            dialog.dayLabel6.text = dayLabels[6]
            dialog.is24HourFormat = DateFormat.is24HourFormat(dialog.context)

            // The AM/PM item size is changed only in two cases: k0_2.w above 320 and at most 360
            // while k0_2.G is false, or the else branch with its own pair of dimensions. Between
            // 320 and 360 nothing is changed.
            if (!k0_2.G(dialog.context) && k0_2.w(dialog.context) > 320) {
                if (k0_2.w(dialog.context) <= 360) {
                    val labelW =
                        dialog.context.resources.getDimensionPixelSize(2131167262)
                    val labelH =
                        dialog.context.resources.getDimensionPixelSize(2131167269)
                    dialog.amPmPicker.setItemWidth(labelW)
                    dialog.amPmPicker.setItemHeight(labelH)
                }
            } else {
                val labelW =
                    dialog.context.resources.getDimensionPixelSize(2131167250)
                val labelH =
                    dialog.context.resources.getDimensionPixelSize(2131167267)
                dialog.amPmPicker.setItemWidth(labelW)
                dialog.amPmPicker.setItemHeight(labelH)
            }

            // In 24-hour mode the hour picker uses 0..23, so the stored hour can be shown
            // unchanged.
            if (dialog.is24HourFormat) { //if 24 hour
                dialog.amPmPicker.setVisibility(View.GONE)
                dialog.setupPickerRange(dialog.hourPicker, 0, 23)
                dialog.clampPickerValue(dialog.hourPicker, dialog.reminder.hour)
            } else { //if not 24 hour
                dialog.amPmPicker.setVisibility(View.VISIBLE)
                val am = k0_2.E(MultiLanguageUtil.currentLocale, false)
                val pm = k0_2.E(MultiLanguageUtil.currentLocale, true)
                dialog.amPmPicker.displayedValues = arrayOf(am, pm)
                dialog.context?.let {
                    val normalTypeface =
                        FontLoader.load(R.font.montserrat_regular, it)
                    val selectedTypeface =
                        FontLoader.load(R.font.montserrat_regular, it)
                    dialog.amPmPicker.setNormalTypeface(normalTypeface)
                    dialog.amPmPicker.setSelectedTypeface(selectedTypeface)
                }
                dialog.setupPickerRange(dialog.hourPicker, 1, 12)
                dialog.amPmPicker.setMinValue(0)
                dialog.amPmPicker.setMaxValue(1)
                // Maps the stored 0..23 hour to a 12-hour display: 0 becomes 12 AM, 12 becomes 12
                // PM, 15 becomes 3 PM and 7 becomes 7 AM.
                when (dialog.reminder.hour) {
                    0 -> {
                        dialog.amPmPicker.setValue(0)
                        dialog.hourPicker.setValue(12)
                    } //0:am
                    12 -> {
                        dialog.amPmPicker.setValue(1)
                        dialog.hourPicker.setValue(12)
                    } //12:pm
                    else -> if (dialog.reminder.hour > 12) {
                        dialog.hourPicker.setValue(dialog.reminder.hour - 12)
                        dialog.amPmPicker.setValue(1)
                    } else {//am
                        dialog.hourPicker.setValue(dialog.reminder.hour)
                        dialog.amPmPicker.setValue(0)
                    }
                }

                // keep the am/pm value inside the picker's range
                dialog.clampPickerValue(dialog.amPmPicker, if (dialog.reminder.hour >= 12) 1 else 0)
                // Rebuilds the 0..23 hour from the shown hour and the new half of the day, so a
                // shown 12 gives 0 in AM and 12 in PM, and a shown 3 gives 15 in PM.
                dialog.amPmPicker.setOnValueChangedListener { _, _, newValue ->
                    dialog.reminder.hour =
                        if (newValue == 0) {//am
                            dialog.hourPicker.value % 12
                        } else {
                            dialog.hourPicker.value % 12 + 12
                        }
                }
            }

            // Uses the same mapping as the AM/PM listener, so picking 12 while AM is selected
            // stores hour 0.
            dialog.hourPicker.setOnValueChangedListener { _, _, newValue ->
                dialog.reminder.hour =
                    if (dialog.is24HourFormat) {
                        newValue
                    } else if (dialog.amPmPicker.getValue() == 0) {
                        newValue % 12
                    } else {
                        newValue % 12 + 12
                    }
            }
            dialog.minutePicker.setOnValueChangedListener { _, _, newValue ->
                dialog.reminder.minute = newValue
            }
            // The minute picker's range is set after its listener is attached, and the stored
            // minute is then clamped into 0..59.
            dialog.setupPickerRange(dialog.minutePicker, 0, 59)
            dialog.clampPickerValue(dialog.minutePicker, dialog.reminder.minute)

            // Set repeat switch state
            var selectedCount = 0
            for (i in dialog.reminder.repeat.indices) {
                if (dialog.reminder.repeat[i]) selectedCount++
            }
            // The switch starts on only if at least one day repeats and the reminder is marked
            // selected; it is set before its listener is attached, so this starting state does not
            // fire it.
            dialog.repeatSwitch.isChecked = selectedCount > 0 && dialog.reminder.isSelected
            //update icons
            dialog.updateDayIcons()

            // Turning the switch on or off redraws all seven icons and label colours from the
            // current flags; the flags themselves are left unchanged.
            dialog.repeatSwitch.setOnCheckedChangeListener { _, isChecked ->
                dialog.updateDayIcons()
                dialog.updateDayLabelColor(0, dialog.dayLabel0, isChecked)
                dialog.updateDayLabelColor(1, dialog.dayLabel1, isChecked)
                dialog.updateDayLabelColor(2, dialog.dayLabel2, isChecked)
                dialog.updateDayLabelColor(3, dialog.dayLabel3, isChecked)
                dialog.updateDayLabelColor(4, dialog.dayLabel4, isChecked)
                dialog.updateDayLabelColor(5, dialog.dayLabel5, isChecked)
                dialog.updateDayLabelColor(6, dialog.dayLabel6, isChecked)
            }

            // The close and save buttons and each day row get their own listener, built with this
            // dialog and an integer argument.
            dialog.closeButton.setOnClickListener(ClickDispatcher3(dialog, 20))
            dialog.saveButton.setOnClickListener(SaveClickListener(dialog, 1))

            dialog.dayRow0.setOnClickListener(RowClickAction2(dialog, 1))
            dialog.dayRow1.setOnClickListener(DayToggleClickListener(dialog, 0))
            dialog.dayRow2.setOnClickListener(ModeToggleClickListener(dialog, 0))
            dialog.dayRow3.setOnClickListener(SaveClickListener(dialog, 0))
            dialog.dayRow4.setOnClickListener(RowClickAction2(dialog, 0))
            dialog.dayRow5.setOnClickListener(DayToggleClickListener(dialog, 1))
            dialog.dayRow6.setOnClickListener(ModeToggleClickListener(dialog, 1))

            // Label colours for the starting switch state are applied in a posted block, because
            // the checked-change listener did not fire for that state.
            dialog.rootView.post {
                val isChecked = dialog.repeatSwitch.isChecked
                dialog.updateDayLabelColor(0, dialog.dayLabel0, isChecked)
                dialog.updateDayLabelColor(1, dialog.dayLabel1, isChecked)
                dialog.updateDayLabelColor(2, dialog.dayLabel2, isChecked)
                dialog.updateDayLabelColor(3, dialog.dayLabel3, isChecked)
                dialog.updateDayLabelColor(4, dialog.dayLabel4, isChecked)
                dialog.updateDayLabelColor(5, dialog.dayLabel5, isChecked)
                dialog.updateDayLabelColor(6, dialog.dayLabel6, isChecked)
            }
            return dialog
        }
    }

}
