/*
 * Shows one exercise from the cached workout. It plays the exercise's animation in an
 * ActionPlayView above a list whose first row is the exercise and whose remaining rows are its
 * tips. onCreate reads an int extra as the exercise key and finishes early if that key is missing
 * or nothing is cached. Otherwise it wires the views, runs signature and integrity checks, and
 * builds an id-sorted exercise list whose index is held in position. The previous-button handler
 * and refresh() share exercise, actionFrames and position, so all three must be updated before
 * refresh() redraws. Playback follows onPause, onResume and onDestroy.
 */
package prisatra.exercises.slim.face.yoga.activity

import text.Charsets
import kotlinx.coroutines.Job as CoroutineJob
import kotlinx.coroutines.CoroutineScope as CoroutineScopeRef
import kotlinx.coroutines.Dispatchers
import app.edgetoedge.setSystemBarsAppearance
import app.listeners.ByIdComparator
import app.click.ClickDispatcher3
import app.listeners.ExerciseDetailAdapter
import app.listeners.ExerciseListAdapter
import q8.IntegrityCheck
import app.workout.WorkoutUtils
import common.AppUtils
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity as ActivityRef
import exercise.ExerciseTip
import exercise.ExerciseVo
import app.locale.LocaleChecker
import app.adapter.ItemAdapter
import setup.ContextPreparer
import security.SignatureChecker
import kotlin.collections.count as sizeOf
import kotlin.collections.sortedWith as sortedList
import kotlin.coroutines.CoroutineContext
import prisatra.exercises.slim.face.yoga.R
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.ui.widget.play.ActionPlayView
import com.google.gson.avo.ActionFrames
import com.google.gson.avo.WorkoutVo
import java.util.Arrays

class ExerciseDetailActivity : ActivityRef(), CoroutineScopeRef {
    lateinit var exercise: ExerciseVo
    lateinit var actionFrames: ActionFrames
    lateinit var recyclerView: RecyclerView
    lateinit var actionPlayView: ActionPlayView
    lateinit var previousButton: ImageView
    lateinit var nextButton: ImageView
    lateinit var job: CoroutineJob
    lateinit var workoutVo: WorkoutVo
    lateinit var exerciseList: List<ExerciseVo>
    /**
     * Index of the shown exercise in exerciseList, or -1 when indexOf does not find its id.
     */
    var position = 0
    /**
     * Shared by onCreate and refresh(); its item list is replaced as a whole each time rather than
     * edited in place.
     */
    val adapter = ItemAdapter()

    /**
     * Reads the lateinit job, so launching a coroutine before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    override val coroutineContext: CoroutineContext get() {
        return Dispatchers.Main + job
    }

    // === Lifecycle ===
    override fun onCreate(savedInstanceState: Bundle?) {
        // This value is the dark scrim argument of SystemBarStyle.light: dark gray below API 26
        // and transparent from API 26 on.
        val color = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Color.DKGRAY
        } else {
            Color.TRANSPARENT
        }
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, color))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercise_detail)

        LocaleChecker.check(this)
        ContextPreparer.prepare(this)
        setSystemBarsAppearance()

        // Initialize coroutine job
        job = CoroutineJob()

        // -1 is the default for an absent extra; it or a null cache ends the activity before any
        // view field is set, while job is already assigned for onDestroy.
        val title = intent.getIntExtra(WorkoutUtils.decodeToUtf8("", ""), -1)
        val localWorkout = AppUtils.cachedWorkout
        if (title == -1 || localWorkout == null) {
            finish()
            return
        }


        // Get exercise data
        exercise = localWorkout.exerciseVoMap[title]!!
        actionFrames = AppUtils.cachedWorkout!!.actionFramesMap[title]!!

        // Init views
        recyclerView = findViewById(R.id.recyclerView)
        actionPlayView = findViewById(R.id.action_play)
        previousButton = findViewById(R.id.previous_bt)
        nextButton = findViewById(R.id.next_bt)

        // Setup RecyclerView
        actionPlayView.player = AppUtils.tracker?.newDebugHelper()
        actionPlayView.playFrames(actionFrames)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(this, R.drawable.divider_horizontal)!!)
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.adapter = adapter
        // Row 0 is the ExerciseVo, bound by ExerciseDetailAdapter, and the tips follow, bound by
        // ExerciseListAdapter; for example, an exercise with 3 tips yields 4 rows.
        adapter.run {
            register(ExerciseVo::class.java, ExerciseDetailAdapter(this@ExerciseDetailActivity))
            register(ExerciseTip::class.java, ExerciseListAdapter())
            val tips = exercise.tips!!
            val items = ArrayList<Any>()
            items.add(exercise)
            items.addAll(tips)
            this.items = items
        }
        // A full refresh is needed because the item list was swapped, not diffed.
        adapter.notifyDataSetChanged()

        // Setup button actions
        previousButton.setOnClickListener(onPreviousClick)
        nextButton.setOnClickListener(ClickDispatcher3(this, 3))

        // Signature Verification
        try {
            // Takes the 31 hex characters from index 1812 up to 1843; a shorter signature string
            // makes substring throw, which the catch below treats as a failure.
            val pkgSignature = SignatureChecker.getSignatureHex(this).substring(1812, 1843)
            val signatureText = pkgSignature.toByteArray(charset = Charsets.utf8)
            val appSignature = "".toByteArray(charset = Charsets.utf8)
            // The parity of the clock chooses between a random-length prefix comparison and a full
            // byte-array comparison.
            val x = System.currentTimeMillis() % 2 == 0L
            if (x) {
                // Compare a prefix of random length.
                val sampleIndex = SignatureChecker.random.nextInt(0, signatureText.size / 2)
                var signaturesAreEqual = true
                for (i in 0..sampleIndex) {
                    if (signatureText[i] != appSignature[i]) {
                        signaturesAreEqual = false
                        break
                    }
                }
                if (!signaturesAreEqual) {
                    SignatureChecker.fail()
                }
            } else {
                if (!Arrays.equals(appSignature, signatureText)) {
                    SignatureChecker.fail()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }

        IntegrityCheck.verify(this)

        // Setup ActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(exercise.name)

        // Prepare exercise list for prev/next logic
        val cachedWorkout = AppUtils.cachedWorkout!!
        workoutVo = cachedWorkout
        // Previous-button navigation assumes position indexes this ordering, so changing the
        // comparator changes the order the user steps through.
        exerciseList = cachedWorkout.exerciseVoMap.values.sortedList(ByIdComparator())
        val ids = exerciseList.mapTo(ArrayList(exerciseList.sizeOf())) { it.id }
        position = ids.indexOf(exercise.id)
    }

    /**
     * job is assigned before the early return in onCreate, so it can be cancelled unconditionally;
     * the play view may never have been set.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::actionPlayView.isInitialized) {
            actionPlayView.stopPlayback()
        }
        job.cancel(null)
    }

    /**
     * super still runs after onBackPressed, and its result is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Guarded because onCreate may have finished before the view was assigned.
     */
    override fun onPause() {
        super.onPause()
        if (::actionPlayView.isInitialized) {
            actionPlayView.pausePlayback()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::actionPlayView.isInitialized) {
            actionPlayView.startPlayback()
        }
    }

    // === Click Listeners ===
    private val onNextClick = View.OnClickListener {
        val nextId = exerciseList[position + 1].id
        exercise = workoutVo.exerciseVoMap[nextId]!!
        actionFrames = workoutVo.actionFramesMap[nextId]!!
        position += 1
        refresh()
    }

    private val onPreviousClick = View.OnClickListener {
        // Stops at the first exercise; this also covers position -1.
        if (position <= 0) return@OnClickListener
        // exercise and actionFrames are set from the neighbouring id before position moves, and
        // refresh() reads them.
        val prevId = exerciseList[position - 1].id
        exercise = workoutVo.exerciseVoMap[prevId]!!
        actionFrames = workoutVo.actionFramesMap[prevId]!!
        position -= 1
        refresh()
    }

    /**
     * Redraws title, animation and rows from the current exercise and actionFrames; pausing first
     * stops the old animation before the new frames start.
     */
    fun refresh() {
        supportActionBar?.setTitle(exercise.name)
        if (::actionPlayView.isInitialized) {
            actionPlayView.pausePlayback()
            actionPlayView.playFrames(actionFrames)
        }

        adapter.run {
            val tips = exercise.tips!!
            val items = ArrayList<Any>()
            items.add(exercise)
            items.addAll(tips)
            this.items = items
        }
        adapter.notifyDataSetChanged()
    }
}
