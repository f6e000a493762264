/*
 * Shows a full-screen bottom sheet that lists exercises loaded through a view model, lets the user
 * pick or drop each one, and mirrors the picks in a horizontal strip and a summary line. Each
 * emission from the view model replaces the contents of exerciseItems, and the same list is handed
 * to tintListProvider. The toggle callback is the only code that adds to or removes from
 * selectedItems, and it flips the item's selected flag before redrawing both lists and the
 * summary. updateSummary needs summaryText, which is only assigned in onCreateDialog. Dismissing
 * clears every pick and resets every loaded item.
 */
package prisatra.exercises.slim.face.yoga.activity.custom

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.dispatch2.MultiDispatcher
import app.locale.LocaleChecker as DisplayHelper
import app.edgetoedge.applyDialogEdgeToEdge
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.custom.binder.CustomExerciseBinder
import app.adapter.ItemAdapter
import exercise.ExerciseItem
import selection.SelectedBinder
import app.locale.LocaleChecker as ContextSetup
import ads.AdCallback
import app.callback.ExerciseListViewModel
import app.callback.getAllExercise
import app.click.ClickDispatcher3
import androidx.lifecycle.ViewModelProvider
import app.workout.WorkoutUtils
import java.util.Locale

class CustomExerciseSheet : BottomSheetDialogFragment() {

    /**
     * Items are kept in the order they were picked, because the toggle appends new picks to the
     * end; onDismiss empties the list.
     */
    @JvmField
    val selectedItems = ArrayList<ExerciseItem>()
    /**
     * The observer in onCreateDialog refills this list on each emission, and the toggle uses it to
     * find a row's position for a single-row redraw.
     */
    val exerciseItems = ArrayList<ExerciseItem>()

    private lateinit var contentView: View

    /**
     * Holds the fragment tag as text; a null tag becomes "null" through Kotlin's toString on a
     * nullable value.
     */
    var initialCountText = ""

    val exerciseAdapter: ItemAdapter by lazy { ItemAdapter() }
    private val selectedAdapter: ItemAdapter by lazy { ItemAdapter() }
    var pendingState: MultiDispatcher? = null
    private val viewModel: ExerciseListViewModel by lazy {
        ViewModelProvider(this).get(ExerciseListViewModel::class.java)
    }
    private val tintListProvider by lazy {
        TintListProvider()
    }

    private lateinit var summaryText: TextView

    /**
     * Runs on each start, once the dialog exists, so the edge-to-edge setup, transparent
     * background and full-window size are applied again after every restart.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.applyDialogEdgeToEdge(
                dialog.findViewById<View>(R.id.window_view),
                m_2.s()
            )
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so the dialog is built with this theme.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        val context = requireContext()
        DisplayHelper.check(context)
        ContextSetup.check(context)
        contentView = LayoutInflater.from(context)
            .inflate(/* resource = */ R.layout.dialog_custom_exercise, /* root = */ null)

        // The sheet opens expanded and skips the collapsed state, so a downward swipe dismisses it
        // without stopping at a peek height.
        val dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior
                .setState(BottomSheetBehavior.STATE_EXPANDED)
            behavior.skipCollapsed = true
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(contentView)
            setCanceledOnTouchOutside(true)
        }
        initialCountText = tag.toString()

        val titleView = contentView.findViewById<TextView>(R.id.custom_exercise_title)
        summaryText = contentView.findViewById(R.id.tv_exercise_count)

        titleView.text = getString(R.string.custom_exercise)
            .format("")

        summaryText
            .text = getString(R.string.summary)
            .format("")

        val exerciseListView =
            contentView.findViewById<RecyclerView>(R.id.recyclerView)
        exerciseListView.layoutManager = LinearLayoutManager(requireContext())
        exerciseListView.adapter = exerciseAdapter
        selectedAdapter.setItems(selectedItems)
        // A row's click and its check box both pick or drop the exercise.
        val onToggle = AdCallback {
                    // Example: with two exercises picked, tapping an unpicked row sets its flag,
                    // appends it as the third pick, redraws the whole strip but only that row, and
                    // the summary then takes the branch for three or more.
                    it.selected = !it.selected
                    if (it.selected) selectedItems.add(it) else selectedItems.remove(it)
                    selectedAdapter.notifyDataSetChanged()
                    exerciseAdapter.notifyItemChanged(exerciseItems.indexOf(it))
                    updateSummary(this)
                }
        exerciseAdapter.register(
            ExerciseItem::class.java,
            CustomExerciseBinder(onToggle, onToggle)
        )

        val selectedListView =
            contentView.findViewById<RecyclerView>(R.id.selected_exercise_list)
        selectedListView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        selectedListView.adapter = selectedAdapter

        selectedAdapter.register(
            ExerciseItem::class.java, SelectedBinder()
        )

        // This observes with the fragment as lifecycle owner and copies the list before handing it
        // to the adapter, so exerciseItems and the adapter receive the same elements.
        viewModel.exercises.observe(this) {
            exerciseItems.clear()
            exerciseItems.addAll(it)
            tintListProvider.exerciseItems = exerciseItems
            exerciseAdapter.setItems(it)
        }
        // The load is requested after the observer is attached, so the result reaches
        // exerciseItems.
        getAllExercise(viewModel)
        val closeButton = contentView.findViewById<ImageView>(R.id.iv_close)
        // If the fragment has no activity, the close button keeps its layout image, but the click
        // handler below still dismisses the sheet.
        activity?.let { ctx ->
            val stateList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(ContextCompat.getColor(ctx, R.color.black))
            )
            val mask = ContextCompat.getDrawable(ctx, R.drawable.bg_white_rect_8)
            mask?.setBounds(0, 0, mask.intrinsicWidth, mask.intrinsicHeight)
            closeButton.setImageDrawable(RippleDrawable(stateList, mask, null))
        }
        closeButton.setOnClickListener {
            dismiss()
        }
        summaryText.setOnClickListener(ClickDispatcher3(this, 4))
        return dialog
    }

    /**
     * A second call while the dialog is showing does nothing, and any exception from the base show
     * is printed and not rethrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        dialog?.let {
            if (it.isShowing) return
        }
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each loaded item goes back to unselected with time 60, so the next opening starts with no
     * picks.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        selectedItems.clear()
        exerciseItems.forEach {
            it.selected = false
            it.time = 60
        }
        exerciseAdapter.notifyDataSetChanged()
    }

    companion object {

        const val STYLE_NORMAL = 0
        const val DEFAULT_TYPE = 0

        init {

            // Runs once when the companion object is first loaded, and the returned value is
            // discarded.
            WorkoutUtils.decodeToUtf8("NmU5ZQ50OGRSdGE=", "UafnN02D")

        }

        /**
         * With zero picks the summary pattern is formatted with an empty string, with one pick
         * with "1", and with two or more a pattern derived from the custom_exercise text is
         * formatted with the count as an Int.
         */
        @JvmStatic
        fun updateSummary(sheet: CustomExerciseSheet) {
            // If isAdded is false, summaryText is left untouched.
            if (!sheet.isAdded) return
            val selectedCount = sheet.selectedItems.size
            when (selectedCount) {
                0 -> {
                    sheet.summaryText.text =
                        sheet.getString(R.string.summary)
                            .format("")
                }

                1 -> {
                    sheet.summaryText.text =
                        sheet.getString(R.string.summary)
                            .format(sheet.selectedItems.size.toString())
                }

                else -> {
                    sheet.summaryText.text =
                        k0_2.q(sheet.getString(R.string.custom_exercise).lowercase(Locale.ROOT))
                            .format(sheet.selectedItems.size)
                }
            }
        }
    }


}
