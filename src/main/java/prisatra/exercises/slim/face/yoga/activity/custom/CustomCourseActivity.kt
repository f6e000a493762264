package prisatra.exercises.slim.face.yoga.activity.custom

import app.time.ActionInfo
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.emoji2.text.m_2
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import common.AppUtils
import base.BaseActivity
import app.click.ClickDispatcher
import com.google.gson.avo.WorkoutVo
import com.google.gson.avo.module.WorkoutData
import com.google.gson.avo.module.WorkoutListData
import app.callback.ActionInsetListener
import app.callback.CourseActionCallback
import app.callback.CustomCourseViewModel
import app.callback.jumpToActionCoroutine
import app.callback.ReminderInsetListener
import app.callback.ScrollListener
import app.callback.TipDialogClickListener
import app.locale.LocaleChecker as CourseLocaleChecker
import app.locale.LocaleChecker as CourseStartupHook
import app.reminder.ExploreUtils
import app.reminder.AppPrefs as TimestampSettings
import app.font.FontLoader
import app.listeners.ActivityActionHandler
import app.listeners.ActivityUpdateFunction
import app.listeners.MultiActionClickListener
import app.listeners.SwitchCallable
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.ActionActivity
import prisatra.exercises.slim.face.yoga.adapter.binder.ActionItemViewBinder
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.language.MultiLanguageUtil
import app.adapter.ItemAdapter
import app.exercise.dao.Exercise
import ui.promo.ProgressRowHolder as ProgressButtonHelper
import app.factory.ViewModelInitializer as IndexedProvider
import security.SignatureChecker as SignatureGuard
import strings.StringDecoder
import app.date.TouchEventHandler
import app.locale.LocaleChecker as WorkoutStartHook
import java.io.Serializable
import java.util.Arrays

class CustomCourseActivity : BaseActivity() {
  var workout: WorkoutVo? = null
  var loadingHolder: ItemAdapter? = null
  var actionBinder: ActionItemViewBinder? = null
  var progressHelper: ProgressButtonHelper? = null
  lateinit var scrollView: NestedScrollView
  lateinit var nameView: TextView
  lateinit var titleView: TextView
  lateinit var backButton: ImageView
  lateinit var actionButton: ImageView
  lateinit var hintView: TextView
  lateinit var coverImage: ImageView
  lateinit var footerView: View
  lateinit var startButton: TextView
  lateinit var progressLayout: RelativeLayout
  lateinit var durationView: TextView
  lateinit var exerciseList: RecyclerView
  lateinit var countView: TextView
  var customPlan: Exercise? = null
  val lazyDelegate =
      lazy(
          SwitchCallable(
              this,
              3,
          )
      )

  val viewModel =
      lazy(
          IndexedProvider(
              this,
              4,
          )
      )

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 1000 && resultCode == 1000) {
      val serializableExtra: Serializable? =
          data?.getSerializableExtra(
              StringDecoder.decodeToUtf8("", "")
          )
      customPlan = serializableExtra as Exercise
      actionBinder?.players?.clear()
      customPlan?.let { customPlan ->
        (viewModel.value as CustomCourseViewModel).loadWorkout(customPlan)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    if (savedInstanceState != null) {
      customPlan = savedInstanceState.getSerializable(EXTRA_PLAN) as Exercise
    }
    super.onCreate(savedInstanceState)
  }

  override fun onResume() {
    super.onResume()
    progressHelper?.let { helper ->
      val exercise: Exercise? = customPlan
      val progress = exercise?.let { AppUtils.getExerciseProgress(0, it.createdAt)?.progress }
      helper.progress = progress ?: 0
      helper.updateProgress()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putSerializable(
        EXTRA_PLAN,
        customPlan,
    )
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_course_custom
  }

  override fun getStatusBarMode(): Int {
    return if (m_2.s()) {
      -1
    } else {
      2
    }
  }

  public override fun initView() {
    CourseLocaleChecker.check(this)
    CourseStartupHook.check(this)

    val serializableExtra = intent.getSerializableExtra(EXTRA_PLAN)
    if (serializableExtra != null) {
      customPlan = serializableExtra as Exercise
    }

    with(viewModel.value as CustomCourseViewModel) {
      this.workoutLiveData.observe(
          this@CustomCourseActivity,
          CustomCourseActivity.FunctionObserver(
              ActivityUpdateFunction(
                  this@CustomCourseActivity,
                  1,
              )
          ),
      )
      this.statusLiveData.observe(
          this@CustomCourseActivity,
          CustomCourseActivity.FunctionObserver(
              ActivityActionHandler(
                  this@CustomCourseActivity,
                  4,
              )
          ),
      )
      this@CustomCourseActivity.customPlan?.let { loadWorkout(it) }
    }

    with(this) {
      scrollView = findViewById<NestedScrollView>(R.id.container_layout)
      nameView = findViewById<TextView>(R.id.tv_plan_name)
      titleView = findViewById<TextView>(R.id.tv_title)
      backButton = findViewById<ImageView>(R.id.iv_back)
      actionButton = findViewById<ImageView>(R.id.img_plan_action)
      hintView = findViewById<TextView>(R.id.tv_plan_action_hint)
      coverImage = findViewById<ImageView>(R.id.img_plan)
      footerView = findViewById<View>(R.id.ll_scrollbar)
      startButton = findViewById<TextView>(R.id.tips_text)
      progressLayout = findViewById<RelativeLayout>(R.id.pb_health)
      durationView = findViewById<TextView>(R.id.tv_plan_time_length)
      exerciseList = findViewById<RecyclerView>(R.id.rv_all_exercise)
      countView = findViewById<TextView>(R.id.tv_plan_exercise_sum)
    }

    with(backButton) {
      ViewCompat.setOnApplyWindowInsetsListener(
          this,
          ReminderInsetListener(this, this@CustomCourseActivity),
      )
      ViewCompat.requestApplyInsets(this)
    }
    with(
        actionButton
    ) {
      ViewCompat.setOnApplyWindowInsetsListener(
          this,
          ActionInsetListener(this, this@CustomCourseActivity),
      )
      ViewCompat.requestApplyInsets(this)
    }

    val customPlan = customPlan
    titleView.text = "${customPlan?.name} "
    val baseContext = baseContext
    if (MultiLanguageUtil.shouldUseCustomFont(baseContext)) {
      titleView.typeface =
          FontLoader.load(
              R.font.product_sans_medium,
              baseContext,
          )
    }
    backButton.setOnClickListener(
        MultiActionClickListener(
            this,
            5,
        )
    )
    actionButton.setOnClickListener(
        ClickDispatcher(
            this,
            5,
        )
    )
    nameView.text = this.customPlan?.name
    hintView.visibility = View.GONE
    this.customPlan?.let { exercise ->
      coverImage.setImageResource(
          if (ExploreUtils.isExploreId(exercise.createdAt))
              0
          else
              ExploreUtils.getItem(exercise.createdAt).backgroundRes
      )
    }
    scrollView.setOnScrollChangeListener(
        ScrollListener(
            this,
            0,
        )
    )

    progressHelper =
        ProgressButtonHelper(
            this,
            this.customPlan?.let { AppUtils.getExerciseProgress(0, it.createdAt)?.progress } ?: 0,
            progressLayout,
            CourseActionCallback(this),
        )

    val customPlan2 = customPlan

    if (customPlan2 != null) {
      progressHelper?.titleView?.setTextColor(-1)
      progressHelper?.actionLayout?.setBackgroundResource(
          if (ExploreUtils.isExploreId(customPlan2.createdAt))
              0
          else
              ExploreUtils.getItem(customPlan2.createdAt).colorRes
      )
    }
    progressHelper?.setState(0)
    progressHelper?.setStatusText(
        StringDecoder.decodeToUtf8("", "")
    )
    if (TouchEventHandler.isEnabled(this)) {
      startButton.visibility = View.VISIBLE
      startButton.setOnClickListener(
          TipDialogClickListener(
              this,
          )
      )
    }
  }

  class FunctionObserver(private val action: Function1<Any?, Any?>) :
      Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
      return this.action
    }

    override fun onChanged(value: Any?) {
      this.action.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
      return other is Observer<*> && other is FunctionAdapter &&
          this.action == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
      return action.hashCode()
    }
  }

  class CustomCourseLauncher {
    companion object {
      fun start(activity: Activity, customPlanVo: Exercise) {
        Intent(
                activity,
                CustomCourseActivity::class.java,
            )
            .apply { putExtra(EXTRA_PLAN, customPlanVo) }
            .let(activity::startActivity)

        activity.overridePendingTransition(
            R.anim.slide_from_bottom,
            R.anim.slide_out_top,
        )
      }
    }
  }

  companion object {
    val EXTRA_PLAN: String =
        StringDecoder.decodeToUtf8("", "")

    fun startWorkout(activity: CustomCourseActivity) {
      val workout = activity.workout
      if (workout == null || workout.exerciseVoMap == null) return
      // Compares part of the signing certificate with the expected value.
      try {
        val certHash: String =
            SignatureGuard.getSignature(activity)
                .substring(
                    448,
                    479,
                )
        val charset = Charsets.UTF_8
        val targetBytes = certHash.toByteArray(charset)
        val expectedBytes = "0408130a43616c69666f726e6961311".toByteArray(charset)
        if (System.currentTimeMillis() % 2L == 0L) {
          val lastIndex = SignatureGuard.random.nextInt(0, targetBytes.size / 2)
          var mismatchFound = false
          var i = 0
          while (i <= lastIndex) {
            if (targetBytes[i] != expectedBytes[i]) {
              mismatchFound = true
              break
            }
            i += 1
          }
          if (mismatchFound) {
            SignatureGuard.fail()
          }
        } else if (!Arrays.equals(expectedBytes, targetBytes)) {
          SignatureGuard.fail()
        }
      } catch (e: Exception) {
        e.printStackTrace()
        SignatureGuard.fail()
      }

      WorkoutStartHook.check(activity)

      val actionInfo = ActionInfo()
      actionInfo.type = 0

      val workoutListData = WorkoutListData()
      activity.customPlan?.let { customPlan ->
        workoutListData.name = customPlan.name
        workoutListData.id = customPlan.createdAt

        val workoutDataList = ArrayList<WorkoutData>()
        val workoutDataItem = WorkoutData()
        workoutDataItem.setName(customPlan.name)
        workoutDataItem.setDay(0)
        workoutDataItem.setId(customPlan.createdAt)
        workoutDataItem.setTimes(customPlan.reminderTime.toInt())
        workoutDataList.add(workoutDataItem)
        workoutListData.workoutDataList = workoutDataList

        actionInfo.listData = workoutListData
        actionInfo.dayIndex = 0
        actionInfo.workoutId = customPlan.createdAt

        TimestampSettings.recordTime(
            StringDecoder.decodeToUtf8("", "")
        )
      }

      if (!activity.isFinishing && !activity.isDestroyed) {
        activity.lifecycleScope.launch(
            Dispatchers.IO,
            block = { jumpToActionCoroutine(activity) },
        )
      }

      val intent = Intent(
          activity,
          ActionActivity::class.java,
      )
      intent.putExtra(StringDecoder.decodeToUtf8("", ""), workout)
      intent.putExtra(StringDecoder.decodeToUtf8("", ""), actionInfo)

      activity.startActivity(intent)
      activity.overridePendingTransition(
          R.anim.slide_from_bottom,
          R.anim.slide_out_top,
      )
    }
  }
}
