/*
 * Lists every exercise of the workout cached in AppUtils.cachedWorkout in a vertical RecyclerView
 * with dividers, sorted by ItemComparator. Exercise rows are drawn by an ExerciseItemBinder that
 * also observes the activity lifecycle. If no workout is cached, a long toast is shown and the
 * list stays empty. The activity also supplies a main-thread coroutine context whose Job is
 * created in onCreate and cancelled in onDestroy.
 */
package prisatra.exercises.slim.face.yoga.activity

import app.workout.WorkoutUtils
import app.dispatch2.MultiDispatcher
import androidx.core.content.ContextCompat as ColorCompat
import setup.ContextPreparer
import app.adapter.ItemAdapter
import app.listeners.ByIdComparator as ItemComparator
import Ta.ComponentHolder
import kotlinx.coroutines.Job as SubscriptionImpl
import kotlinx.coroutines.Dispatchers
import common.AppUtils
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.locale.LocaleChecker
import com.google.gson.avo.WorkoutVo
import androidx.appcompat.app.AppCompatActivity as ActivityRef
import exercise.ExerciseVo
import app.date.ToastUtils
import app.edgetoedge.setSystemBarsAppearance
import kotlin.coroutines.CoroutineContext

/**
 * 全部动作列表
 */
class AllExerciseActivity : ActivityRef(), ComponentHolder {

    companion object {
        const val START_INDEX = 0
    }

    private val adapter = ItemAdapter();

    var workout: WorkoutVo? = null

    lateinit var recyclerView: RecyclerView

    var itemBinder: ExerciseItemBinder? = null

    /**
     * Main dispatcher plus the activity's Job; reading it before onCreate assigns subscription
     * throws, and coroutines started in it are cancelled with the activity.
     */
    override val component: CoroutineContext
        get() = Dispatchers.Main.plus(subscription)

    private lateinit var subscription: SubscriptionImpl
    override fun onCreate(savedInstanceState: Bundle?) {
        val backgroundColor =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) Color.DKGRAY else 0
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(0, backgroundColor))
        super.onCreate(savedInstanceState)
        LocaleChecker.check(this)
        ContextPreparer.prepare(this)
        setSystemBarsAppearance(0)
        subscription = SubscriptionImpl()
        setContentView(R.layout.activity_recycleview)
        recyclerView = findViewById(R.id.recycler_view)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(WorkoutUtils.decodeToUtf8("", ""))

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        val dividerDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(ColorCompat.getDrawable(
            this,
            R.color.EEE8FD255AFF
        )!!);

        recyclerView.addItemDecoration(dividerDecoration);

        workout = AppUtils.cachedWorkout
        // The activity does not finish here, so the user sees an empty list after the toast.
        if (workout == null) {
            val message = WorkoutUtils.decodeToUtf8("", "")
            val context = applicationContext
            var toast: Toast? = null
            try {
                toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
                ToastUtils.replaceToastHandler(toast)
                toast.show()
            } catch (e: Exception) {
                // If showing fails, any toast that was already made is cancelled instead of
                // letting the exception escape.
                toast?.cancel()
            }
        } else {
            itemBinder = ExerciseItemBinder(workout!!, MultiDispatcher(this, 10))
            // The binder is registered as a lifecycle observer before it is used for ExerciseVo
            // items, so it follows this activity's lifecycle.
            lifecycle.addObserver(itemBinder!!)
            adapter.register(ExerciseVo::class.java, itemBinder!!)
            // The map's values are copied into a new sorted mutable list, and the whole list is
            // then redrawn with notifyDataSetChanged.
            adapter.items = workout!!.exerciseVoMap.values.sortedWith(ItemComparator()).toMutableList()
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched in component.
        subscription.cancel(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            // The toolbar up arrow behaves exactly like the back button.
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
