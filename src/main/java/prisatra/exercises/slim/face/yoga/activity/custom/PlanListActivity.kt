/*
 * Shows a vertical list of three plan entries and marks the one at the position passed in the
 * launch intent as selected. Before building the list, it checks a slice of the app certificate
 * against a fixed value and calls the checker's fail path on mismatch or error. Each row is bound
 * by the binder registered for its class, and SimplePlanItem has its own binder. Both the back
 * button and the system finish path close the screen with the same animation, and each start logs
 * an event.
 */
package prisatra.exercises.slim.face.yoga.activity.custom

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.emoji2.text.m_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.reminder.ExploreUtils
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.custom.binder.PlanListBinder
import prisatra.exercises.slim.face.yoga.activity.custom.binder.PlanListBinderSimple
import app.adapter.ItemAdapter
import app.result.card.FooterPlanItem
import app.result.card.HeaderPlanItem
import app.result.card.PlanItem
import app.result.card.SimplePlanItem
import app.locale.LocaleChecker as ScreenHelper
import app.bridge.ActivityLambda
import app.telemetry.MultiHandler
import app.security.CertificateGuard as Checker
import app.workout.WorkoutUtils
import java.util.Arrays

class PlanListActivity : BaseActivity() {

    val adapter: ItemAdapter by lazy { ItemAdapter() }
    private lateinit var recyclerView: RecyclerView
    private lateinit var backButton: ImageView
    var items = ArrayList<PlanItem>()
    /**
     * This is read from the intent with a default of 0; a value outside 0..2 leaves no row
     * selected.
     */
    var selectedPosition: Int = 0

    override fun getLayoutResId(): Int = R.layout.activity_plan_list

    override fun initViews() {
        ScreenHelper.check(this)
        // Compares part of the app signature with the expected value and aborts on mismatch or error
        try {
            // Takes the 31 characters at indices 2665 through 2695, which matches the length of
            // the expected string.
            val signature = Checker.getCertificate(this).substring(2665, 2696)
            val actualBytes = signature.toByteArray(Charsets.UTF_8)
            val expectedBytes = "7cef53badd0317c5cbd63344175b20f".toByteArray(Charsets.UTF_8)
            // The clock's parity picks the branch: an even millisecond compares a prefix of random
            // length, and an odd one compares every byte.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Example: with 31 bytes, end falls in 0..14, so between 1 and 15 leading bytes
                // are compared.
                val end = Checker.random.nextInt(0, actualBytes.size / 2)
                // result changes from 0x8000000 to 16 only on the first mismatch, so the xor is
                // non-zero exactly when a compared byte differs.
                var result = 0x8000000
                for (index in 0..end) {
                    if (actualBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    Checker.fail()
                }
            } else if (!Arrays.equals(expectedBytes, actualBytes)) {
                Checker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Checker.fail()
        }

        val rootView = findViewById<ConstraintLayout>(R.id.root_view)
        recyclerView = findViewById(R.id.recycler_view)
        backButton = findViewById(R.id.iv_back)

        val colorStateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(ContextCompat.getColor(this, R.color.black))
        )
        val maskDrawable = ContextCompat.getDrawable(this, R.drawable.bg_white_circle_white)
        maskDrawable?.setBounds(0, 0, maskDrawable.intrinsicWidth, maskDrawable.intrinsicHeight)
        val rippleDrawable = RippleDrawable(colorStateList, maskDrawable, null)
        backButton.setImageDrawable(rippleDrawable)
        m_2.g(backButton)

        selectedPosition = intent.getIntExtra(EXTRA_SELECTED_POSITION, 0)

        // The orientation value 1 is LinearLayoutManager.VERTICAL.
        recyclerView.layoutManager = LinearLayoutManager(baseContext, 1, false)
        recyclerView.adapter = adapter


        adapter.register(PlanItem::class.java, PlanListBinder(MultiHandler(this, 0)))
        adapter.register(SimplePlanItem::class.java, PlanListBinderSimple(ActivityLambda(this, 7)))

        val menuNames = ExploreUtils.firstIds

        items = arrayListOf<PlanItem>(
            HeaderPlanItem(),
            FooterPlanItem(),
            SimplePlanItem()
        )

        // Exactly one item, the one whose index equals selectedPosition, gets isSelected set to
        // true.
        items.forEachIndexed { index, planItem ->
            planItem.isSelected = index == selectedPosition
        }
        adapter.items = items

        backButton.setOnClickListener {
            finish()
        }
    }

    /**
     * The transition is set after super.finish, so both the back button and other finish calls use
     * this exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.end_to_bottom_100, R.anim.end_to_bottom_cancelled)
    }

    companion object {
        /**
         * The key is decoded when the companion is first loaded, and callers that start this
         * activity must use this constant for the position extra.
         */
        val EXTRA_SELECTED_POSITION =
            WorkoutUtils.decodeToUtf8("NW8maRlpCG4=", "dsrkZ7ra")
    }

    override fun onStart() {
        super.onStart()
        // Logs the event on every start, with an empty second argument.
        logEvent(WorkoutUtils.decodeToUtf8("Bmwzbi9sA3MdXwpoFnc=", "T8KcMTRp"), "")
    }
}
