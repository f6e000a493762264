/*
 * Lets the user create or edit a custom exercise plan: a collapsing-toolbar screen shows the plan
 * name and a list of exercise items that can be reordered. initViews reads an optional plan and
 * item list from the intent, which decides between editing and creating, and seeds
 * selectedActions; on that first load it also keeps a separate copy in originalActions.
 * selectedActions is one list shared by the adapter and the drag callback, so reorders and
 * additions all land in it. Leaving goes through confirmExit, which compares current and original
 * state and either finishes or shows the exit dialog. Saving, from that dialog or the name dialog,
 * goes through savePlan to the view model and then posts an event on the bus.
 */
package prisatra.exercises.slim.face.yoga.activity.custom

import app.adapter.ItemAdapter
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.k0_2
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.listeners.ActionDispatcher
import app.listeners.ActivityUpdateHandler
import app.listeners.AppBarOffsetListener
import app.listeners.DispatchingCallback
import app.listeners.FactoryLambda
import app.listeners.MultiClickListener
import app.click.ClickDispatcher2
import app.click.ClickListener
import app.click.SwitchClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.utils.ParameterizedTypeImpl
import com.google.gson.Gson
import androidx.core.content.ContextCompat as ColorCompat
import app.callback.CustomCourseViewModel
import app.callback.ExerciseRecyclerHost
import course.ItemTouchCallback
import app.callback.ServiceSupplier
import app.exercise.dao.Exercise
import app.reminder.dialog.ExerciseDetailsDialog as ExitConfirmDialog
import dialogs.OkClickListener
import app.dispatch2.MultiDispatcher
import bus.LiveBus as EventRegistry
import app.bridge.ActivityLambda
import app.locale.LocaleChecker as IntegrityGuard
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.custom.binder.CustomExercisePlanBinder
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.language.MultiLanguageUtil
import exercise.ExerciseItem
import app.callback.ExerciseTimerDialog
import security.SignatureChecker as SignatureVerifier
import app.reminder.CurrentLevelSetting
import app.telemetry.MultiHandler
import app.workout.WorkoutUtils
import java.util.Arrays

class CustomEditPlanActivity : BaseActivity(), ExitConfirmDialog.Listener {
    var hasChanges = false
    /**
     * The name dialog currently shown, if any; it is dismissed and replaced each time
     * showPlanNameDialog runs and cleared in onDestroy.
     */
    var dialog: OkClickListener? = null
    /**
     * Half of the container's height in pixels, refreshed on every window focus change once layout
     * has measured it.
     */
    var halfHeight = 0
    var position = 0
    /**
     * Set only in initViews, from whether the intent carried EXTRA_PLAN; it selects the change
     * check in confirmExit and whether saving logs an event.
     */
    var flag = false
    var isEditingExisting = false

    var itemTouchHelper: ItemTouchHelper? = null

    lateinit var container: LinearLayout
        private set
    lateinit var appBarLayout: AppBarLayout
        private set
    lateinit var toolbar: Toolbar
        private set
    lateinit var nameView: TextView
        private set
    lateinit var actionView: TextView
        private set
    lateinit var recyclerView: RecyclerView
        private set
    lateinit var emptyView: TextView
        private set
    lateinit var addIcon: ImageView
        private set

    val jobHolder = Job()
    val scope = CoroutineScope(Dispatchers.Main + jobHolder)
    /**
     * The adapter is created lazily on first access; getAdapter casts the value, so every caller
     * sees the same ItemAdapter instance.
     */
    val adapterHolder = lazy(ServiceSupplier(0))

    /**
     * The working list; after initViews and addActions the same instance is the adapter's items
     * and the drag callback's items.
     */
    val selectedActions = ArrayList<ExerciseItem>()
    /**
     * Snapshot of the items the screen opened with, used only by confirmExit to detect edits.
     */
    val originalActions = ArrayList<ExerciseItem>()
    val lazyHelper = lazy { ExerciseTimerDialog(this) }
    var plan = Exercise()
    var planName = ""
    var originalPlanName = ""
    /**
     * Passed as the value of the event logged when a new plan is saved.
     */
    var defaultValue = WorkoutUtils.decodeToUtf8("MQ==", "GQTdiJng")
    val exitDialog = lazy(ActionDispatcher(this, 5))

    val viewModel = lazy(FactoryLambda(this, 2))


    /**
     * An existing plan prompts only when it still has items and its list text or name differs from
     * the original; e.g. renaming a plan with 3 items prompts, but removing all items finishes
     * without a prompt. A new plan prompts whenever it has any items.
     */
    fun confirmExit() {
        if (isEditingExisting) {
            if (selectedActions.size > 0 &&
                (selectedActions.toString() != originalActions.toString() || planName != originalPlanName)
            ) {
                (exitDialog.value as ExitConfirmDialog).show()
            } else {
                finish()
            }
        } else if (selectedActions.size > 0) (exitDialog.value as ExitConfirmDialog).show()
        else finish()
    }

    fun getAdapter(): ItemAdapter = adapterHolder.value as ItemAdapter

    /**
     * Appends the given items to the working list; isUserAdded false marks the initial load, which
     * is the only case that also fills originalActions.
     */
    fun addActions(selectedArray: ArrayList<ExerciseItem>, isUserAdded: Boolean) {
        // Deep copies the list through a JSON round trip, falling back to the list itself
        selectedActions.addAll(try {
            val gson = Gson()
            val json = gson.toJson(selectedArray)
            gson.fromJson<List<ExerciseItem>>(json, ParameterizedTypeImpl(ExerciseItem::class.java))!!
        } catch (error: Throwable) {
            selectedArray
        })
        // The original list gets its own copy, so later edits to items in selectedActions do not
        // leak into the comparison baseline.
        if (!isUserAdded) {
            val origActions = originalActions
            origActions.addAll(try {
                val gson = Gson()
                val json = gson.toJson(selectedArray)
                gson.fromJson<List<ExerciseItem>>(json, ParameterizedTypeImpl(ExerciseItem::class.java))!!
            } catch (error: Throwable) {
                selectedArray
            })
        }
        val adapter = getAdapter()
        // Assigning the same list instance means later changes to selectedActions only need a
        // notify, not another assignment.
        adapter.items = selectedActions
        getAdapter().notifyDataSetChanged()
    }

    /**
     * A plan id other than 0 means the plan already exists and is updated in place; id 0 means a
     * new plan is added under the current name.
     */
    fun savePlan() {
        if (plan.id != 0L) {
            (viewModel.value as CustomCourseViewModel).updatePlan(
                getAdapter().items as List<ExerciseItem>,
                planName,
                plan
            )
        } else {
            (viewModel.value as CustomCourseViewModel).addPlan(
                planName,
                selectedActions
            )
        }
        // Posts an empty payload on a named bus channel so observers elsewhere can react to the
        // saved plan.
        EventRegistry.get(WorkoutUtils.decodeToUtf8("JnUmdAJtOHJWZkJlGGg=", "b05bkpG9")).postValue("")
    }

    fun showPlanNameDialog() {
        // Drops any earlier dialog so only one name dialog is tracked at a time.
        dialog?.dismiss()
        dialog = null
        val tag = TAG
        // A leftover fragment with the same tag is removed, and pending transactions are run right
        // away, so the new dialog does not share its tag with a stale one.
        val findFragmentByTag = supportFragmentManager.findFragmentByTag(tag)
        if (findFragmentByTag != null) {
            try {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.remove(findFragmentByTag)
                transaction.commitAllowingStateLoss()
                supportFragmentManager.executePendingTransactions()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val text: String = nameView.text.toString()
        val bundle = Bundle()
        // The dialog receives the name currently shown, not planName, so it starts from whatever
        // the name view displays.
        bundle.putSerializable(WorkoutUtils.decodeToUtf8("GGE_ZQ==", "C8RsXNMA"), text)
        val okClickListener = OkClickListener()
        okClickListener.arguments = bundle
        dialog = okClickListener
        okClickListener.callback = object : OkClickListener.Callback {
            override fun onConfirm() {
                savePlan()
                if (!isEditingExisting) {
                    logEvent(
                        WorkoutUtils.decodeToUtf8("NmEjZTJwC2FdX1NsAmNr", "0o36Cece"),
                        defaultValue
                    )
                }
            }

        }
        try {
            // Showing a fragment on a finishing or destroyed activity fails, so the dialog is
            // skipped in that case.
            if (isFinishing || isDestroyed) {
                return
            }
            dialog?.show(supportFragmentManager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Save action of the exit dialog; it does the same work as confirming the name dialog.
     */
    override fun onSave() {
        savePlan()
        if (!isEditingExisting) {
            logEvent(
                WorkoutUtils.decodeToUtf8("NmEjZTJwC2FdX1NsAmNr", "0o36Cece"),
                defaultValue
            )
        }
    }


    /**
     * Every exit path, including those from confirmExit, ends here, so all of them get the same
     * closing animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.open, R.anim.slide_bottom_out)
    }

    override fun onBackPressed() = confirmExit()

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the parent job cancels every coroutine started in scope.
        jobHolder.cancel(null)
        if (dialog != null) {
            dialog?.dismiss()
            dialog = null
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Read on focus change because the container has its final measured height by then; e.g. a
        // 1200 px container gives 600.
        halfHeight = container.height / 2
    }

    override fun getLayoutId(): Int = R.layout.activity_custom_edit_plan


    override fun initViews() {
        findViewById<ConstraintLayout>(R.id.root_layout)
        appBarLayout = (findViewById<View>(R.id.appbar) as AppBarLayout)
        container = (findViewById<View>(R.id.container) as LinearLayout)
        toolbar = (findViewById<View>(R.id.toolbar) as Toolbar)
        nameView = (findViewById<View>(R.id.tv_name) as TextView)
        actionView = (findViewById<View>(R.id.tv_add) as TextView)
        recyclerView = (findViewById<View>(R.id.rv_actions) as RecyclerView)
        emptyView = (findViewById<View>(R.id.tv_empty_actions) as TextView)
        addIcon = (findViewById<View>(R.id.iv_add) as ImageView)

        // A single state with a single color, so the ripple uses the yellow color whenever the
        // view is enabled.
        val states: Array<IntArray> = arrayOf(intArrayOf(android.R.attr.state_enabled))


        val colors: IntArray = intArrayOf(
            ColorCompat.getColor(this, R.color.color_yellow)
        )
        val colorStateList = ColorStateList(states, colors)
        val drawable = ColorCompat.getDrawable(this, R.drawable.icon_yellow_add)
        // Bounds are set to the intrinsic size before wrapping, so the ripple's content layer has
        // a defined size.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        addIcon.setImageDrawable(RippleDrawable(colorStateList, drawable, null))
        if (MultiLanguageUtil.isRtlLanguage(this)) {
            // Mirrors the add icon horizontally for right-to-left languages.
            addIcon.scaleX = -1.0f
        }

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // With an action bar present, its shadow, outline and background are removed so the
        // collapsing toolbar shows through unchanged.
        if (supportActionBar != null) {
            appBarLayout.outlineProvider = null
            appBarLayout.clipToOutline = false
            supportActionBar?.setElevation(0f)
            supportActionBar?.setBackgroundDrawable(ColorDrawable(0))
        }
        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this, 1))

        IntegrityGuard.check(this)
        // Compares part of the app signature with the expected value
        try {
            val signature = SignatureVerifier.getSignature(this)
                .substring(370, 401)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val bytes2: ByteArray = "180f323035333036313530383231333".toByteArray(Charsets.UTF_8)
            // On an even millisecond only a random prefix is compared; otherwise the whole array
            // is compared.
            if (System.currentTimeMillis() % 2 == 0L) {
                // lastIndex falls in 0 until size/2, i.e. 0 to 14 here, so the loop always runs at
                // least once and state is always assigned.
                val lastIndex = SignatureVerifier.random.nextInt(0, bytes.size / 2)
                var state = 0
                for (index in 0..lastIndex) {
                    if (bytes[index] != bytes2[index]) {
                        state = 16
                        break
                    }
                    else state = 1 shl 27
                }

                // state ends as 1 shl 27, equal to 0x8000000, only when every compared byte
                // matched, so the xor is zero only then; a mismatch leaves 16 and calls fail.
                if ((state xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            }
            else if (!Arrays.equals(bytes2, bytes)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }

        val string = getString(R.string.add_exercise)
        // Fills the placeholder in the add-exercise string with an empty string.
        val addText = String.format(string, "")
        actionView.text = addText

        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setContentScrimColor(
            ColorCompat.getColor(
                this, R.color.color_theme_dark
            )
        )

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = getAdapter()
        val actions = selectedActions
        val touchCallback = ItemTouchCallback()
        // The callback gets the same list the adapter shows, so a drag reorders the data directly.
        touchCallback.items = actions
        val helper = ItemTouchHelper(touchCallback)
        itemTouchHelper = helper
        // Attaches the item touch helper to the list, detaching it from any previous one
        helper.attachToRecyclerView(recyclerView)

        val onItemClick = MultiHandler(this, 5)
        val onItemRemove = ActivityLambda(this, 6)
        val binder = CustomExercisePlanBinder(onItemClick, onItemRemove)
        // Added as a lifecycle observer so the binder follows this activity's lifecycle.
        lifecycle.addObserver(binder)
        getAdapter().register(ExerciseItem::class.java, binder)
        val array = intent.getSerializableExtra(
            WorkoutUtils.decodeToUtf8("NmU5ZQ50OGRSdGE=", "9WBaV5Pz")
        ) as ArrayList<ExerciseItem>?
        val ext = intent.getSerializableExtra(EXTRA_PLAN)
        // The presence of a plan extra alone switches to edit mode; planName below is chosen
        // separately by the plan's id.
        if (ext != null) {
            isEditingExisting = true
            plan = ext as Exercise
        } else {
            isEditingExisting = false
        }
        position = intent.getIntExtra(EXTRA_POSITION, 0)
        // New plans get a generated name from the routine string; when the current level is above
        // 1 the level number is appended, e.g. level 3 yields that name followed by 3.
        planName = if (plan.id != 0L) {
            plan.name
        } else {
            val routineName = getString(R.string.routine)
            val lowerCase = routineName.lowercase()
            val capitalize = k0_2.q(lowerCase)
            if (CurrentLevelSetting.getCurrentLevel() > 1) {
                capitalize + CurrentLevelSetting.getCurrentLevel()
            } else {
                capitalize
            }
        }
        nameView.text = planName
        // Recorded before any editing so confirmExit can detect a rename.
        originalPlanName = planName
        if (array != null && array.isNotEmpty()) {
            // Loaded with isUserAdded false, so these items also become the original baseline.
            addActions(array, false)
        }
        (viewModel.value as CustomCourseViewModel).exerciseLiveData.observe(
            this,
            ObserverWrapper(ActivityUpdateHandler(this, 4))
        )
        (viewModel.value as CustomCourseViewModel).toastEvent.observe(
            this,
            ObserverWrapper(DispatchingCallback(this, 3))
        )
        // The sheet is shared between the add-text click listener and the pendingState dispatcher,
        // so both act on one instance.
        val sheet = CustomExerciseSheet()
        val recyclerHost = ExerciseRecyclerHost(this, recyclerView)
        recyclerView.addOnItemTouchListener(recyclerHost)

        addIcon.setOnClickListener(SwitchClickListener(this, 8))
        actionView.setOnClickListener(ClickListener(4, sheet, this))
        nameView.setOnClickListener(MultiClickListener(this, 4))
        emptyView.setOnClickListener(ClickDispatcher2(this, 5))
        sheet.pendingState = MultiDispatcher(this, 13)


    }

    /**
     * Opens the editor on a stored plan and its actions; the editor answers with result code 1000
     * (its position) and the saved plan, as CustomCourseActivity.onActivityResult reads it.
     */
    object FACTORY {
        fun start(data: ArrayList<*>, plan: Exercise, activity: Activity) {
            val intent = Intent(activity, CustomEditPlanActivity::class.java)
                .putExtra(WorkoutUtils.decodeToUtf8("NmU5ZQ50OGRSdGE=", "9WBaV5Pz"), data)
                .putExtra(EXTRA_PLAN, plan)
                .putExtra(EXTRA_POSITION, 1000)
            // The caller receives this request code back in onActivityResult, and the same number
            // goes into EXTRA_POSITION.
            activity.startActivityForResult(intent, 1000)
        }
    }

    companion object Defaults {
        @JvmField
        val EXTRA_PLAN: String = WorkoutUtils.decodeToUtf8("E2Q7dC9kC3Rh", "IkpBC6kx")
        @JvmField
        val EXTRA_POSITION: String = WorkoutUtils.decodeToUtf8("BGUjdRVzHl8Kbx1l", "VBmVUoIT")
        @JvmField
        val EXTRA_SOURCE: String = WorkoutUtils.decodeToUtf8("BmE1ZS9kC3Rh", "OrLwUxPA")
        @JvmField
        val TAG: String

        /**
         * The decoded string here is discarded, so TAG is always the plain class name.
         */
        init {
            WorkoutUtils.decodeToUtf8("ImUhUwRtF2xWTlFtDihBLksp", "xSowqhOh")
            TAG = "CustomEditPlanActivity"
        }

        @JvmStatic
        fun updateEmptyView(activity: CustomEditPlanActivity) {
            if (activity.selectedActions.size == 0) {
                activity.emptyView.visibility = View.GONE
                return
            }
            activity.emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Adapts a function to a LiveData Observer; equality and hash code come from the wrapped
     * function, so LiveData treats two wrappers of one function as the same observer.
     */
    private class ObserverWrapper(private val action: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {

        override fun getFunctionDelegate(): Function<*> = action

        override fun onChanged(value: Any?) {
            action(value)
        }

        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }


}
