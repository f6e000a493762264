package prisatra.exercises.slim.face.yoga.activity

import com.google.android.ui.ActionInfoActivity
import ads.CourseAdController
import ads.CourseAdListener
import ads.DetailAd
import ads.DetailNewUserAd
import ads.DetailNewUserHighAd
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.time.ActionInfo
import app.action.ClickAction
import app.debug.ui.ListVisibilityAdapter
import ads.manager.AppOpenAdManager
import ads.manager.InterstitialAdManager
import app.ads.AdFlowController
import app.ads.AdManager
import app.ads.HighResultAd
import app.ads.NewUserResultAd
import app.ads.ResultInterstitialAd
import app.ads.SplashAdManager
import app.ads.SplashNewUserAds
import app.ads.SplashTestBAds
import base.BaseActivity
import app.calendar.LabelAdapter
import app.date.DebugConfig
import app.date.ExploreImageUrls
import app.date.RegionUtils
import events.AppContext
import exercise.ExerciseVo
import app.iap.ui.IapHelper
import app.locale.LocaleChecker as IntegrityChecker
import app.language.MultiLanguageUtil
import app.listeners.AdLifecycle
import app.listeners.CourseInsetsListener
import app.listeners.CourseReminderClickListener
import app.listeners.ReminderTimeComparator
import workout.ExerciseRepository
import callback.ItemCallback
import ui.promo.ProgressRowHolder as ProgressController
import app.reminder.AppPrefs
import app.reminder.AppSettings
import app.reminder.ExerciseProgressManager
import app.reminder.ExploreUtils
import app.settings.ExerciseDetailFragment
import security.SignatureChecker as SignatureGuard
import app.speech2.TimeFormatter
import app.splash.AdTimeoutHandler
import app.locale.LocaleChecker as TamperChecker
import app.utils.Analytics
import common.AppUtils
import security.SignatureChecker as SignatureVerifier
import app.workout2.DownloadTask2 as DownloadWorker
import app.workout2.WorkoutLoader as LoadWorker
import app.workout.WorkoutHelper
import app.workout.WorkoutUtils
import app.workout2.WorkoutDownloader
import request.WorkoutRequest as WorkoutLoader
import com.google.gson.Gson
import com.google.gson.avo.ActionFrames
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.WorkoutVo
import com.google.gson.avo.module.WorkoutData
import com.google.gson.avo.module.WorkoutListData
import java.util.Arrays
import java.util.TimeZone
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.custom.binder.CustomCourseHeaderBinder
import prisatra.exercises.slim.face.yoga.adapter.binder.ActionItemViewBinder
import prisatra.exercises.slim.face.yoga.view.GlideCoverView
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CourseActivity : BaseActivity() {

    var workoutId = 1403L

    @JvmField
    var coverView: GlideCoverView? = null
    private var coverTitleView: TextView? = null

    private lateinit var bindWorkoutListView: RecyclerView
    lateinit var coverImageView: ImageView
    var animateCover: View? = null
    private var countView: TextView? = null
    private var getAdContainerView: TextView? = null
    private lateinit var errorTitleView: ConstraintLayout
    private lateinit var errorMessageText: TextView
    private lateinit var rootView: View
    private lateinit var contentStub: ViewStub

    var loadingView: View? = null
    private lateinit var errorTitleText: TextView
    private var progressLayout: RelativeLayout? = null

    lateinit var headerLayout: ConstraintLayout
    var headerTitleView: TextView? = null
    private lateinit var refreshProgressStateView: View
    lateinit var dayImageView: ImageView
    private var coverAnimator: ValueAnimator? = null
    private lateinit var infoButton: TextView
    private lateinit var backIcon: ImageView
    private lateinit var scrollView: NestedScrollView
    private var levelIconView: ImageView? = null
    private var levelTitleView: TextView? = null
    private var dayTitleView: TextView? = null
    private var bannerAdShown = false
    private var workoutCount: Long = 0
    // 状态变量
    private var animating = false
    var unusedCounter = 0
    private var returningFromAction = false
    private var actionFragment: ExerciseDetailFragment? = null
    var fragmentAdding = false
    private var rotateAnimation: RotateAnimation? = null
    private var workoutListData: WorkoutListData? = null
    var workoutData: WorkoutData? = null
    private var workoutVo: WorkoutVo? = null
    private var workoutIndex = 0
    var downloadFailed = false
    // 加载器
    private var workoutLoader: WorkoutLoader? = null
    private var downloadLoader: WorkoutDownloader? = null
    // 适配器
    private var listAdapter: ListVisibilityAdapter? = null
    private var actionItemBinder: ActionItemViewBinder? = null
    // 进度控制
    var progressController: ProgressController? = null
    private var dayIndex = 0
    var fragmentShowing = false

    private val containerLazy: Lazy<LinearLayout> = lazy {
        findViewById<LinearLayout>(R.id.ad_layout)
    }

    private val downloadHandlerState = AdTimeoutHandler()
    val mainHandler = Handler(Looper.getMainLooper())

    private val REQUEST_STATE_INIT = 111
    private val REQUEST_STATE_DOWNLOADING = 112
    val REQUEST_STATE_DOWNLOADED = 113

    fun launchAction(activity: CourseActivity) {
        if (activity.workoutVo != null && activity.workoutVo!!.exerciseVoMap != null) {
            //检查 app 某些依赖的安全性
            IntegrityChecker.check(activity)
            // 校验签名
            try {
                val signature = SignatureGuard.getSignature(activity).substring(296, 327)
                val bytes = signature.toByteArray(Charsets.UTF_8)
                val expected = "69643110300e06035504031307416e6".toByteArray(Charsets.UTF_8)
                if (System.currentTimeMillis() % 2 == 0L) {
                    val end = SignatureGuard.random.nextInt(0, bytes.size / 2)
                    var flag = 134217728
                    for (i in 0..end) {
                        if (bytes[i] != expected[i]) {
                            flag = 16
                            break
                        }
                    }
                    if ((flag xor 0x8000000) != 0) {
                        SignatureGuard.fail()
                    }
                } else if (!Arrays.equals(expected, bytes)) {
                    SignatureGuard.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SignatureGuard.fail()
            }
            val info = ActionInfo()
            info.workoutIndex = activity.workoutIndex
            info.workoutListData = activity.workoutListData
            info.day = activity.workoutData!!.day
            info.workoutId = activity.workoutData!!.id

            if (ExploreUtils.isPlanWorkout(info.workoutId)) {
                AppPrefs.recordTime(WorkoutUtils.decodeToUtf8("", ""))
            }

            thread {
                ExploreUtils.saveRecentWorkout(activity, activity.workoutData)
            }

            if (!activity.returningFromAction) {
                activity.returningFromAction = true
                val intent = Intent(activity, ActionActivity::class.java)
                intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), activity.workoutVo)
                intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), info)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.scale_in, R.anim.fade_in)
            }
        }
    }

    private fun handleBack() {
        val view = animateCover
        if (view != null && view.visibility == View.VISIBLE) {
            showErrorState()
            return
        }
        finish()
        overridePendingTransition(R.anim.anim_no, R.anim.bottom_out)
    }

    fun hideCoverView() {
        if (rotateAnimation != null) {
            rotateAnimation!!.cancel()
        }
        if (animateCover != null) {
            animateCover!!.setVisibility(View.GONE)
        }
        animating = false
    }

    fun startDownload() {
        if (progressController != null && progressController!!.state == 2) {
            return
        }

        if (!ExploreUtils.isPlanWorkout(workoutId)) {
            Analytics.sendEvent(
                    this,
                    WorkoutUtils.decodeToUtf8(
                            "",
                            ""
                    ),
                    ""
            )
        }

        progressController?.setState(2)

        val startTime = System.currentTimeMillis()
        val downloader = ExerciseRepository.getInstance().downloadWorkout(this, workoutData!!.id)
        downloadLoader = downloader
        val listener = object : ExerciseRepository.DownloadProgressListener {

            override fun onError(error: String) {
                AppUtils.showSnackbar(
                        rootView,
                        getString(R.string.co_error_network)
                )
                progressController?.setState(1)
            }

            override fun onProgress(progress: Int) {
                if (progressController != null) {
                    val progressBar = progressController!!.progressBar
                    progressBar.progress = progress / 2
                    progressBar.visibility = View.VISIBLE
                }
            }

            override fun onSuccess() {
                val costMillis = System.currentTimeMillis() - startTime
                if (AppContext.callback != null) {
                    val costSeconds = "${(costMillis / 1000L).toInt()}"
                    AppContext.callback!!.onEvent("explore_download_workout_time", costSeconds)
                }

                downloadFailed = false
                progressController?.setState(0)
                loadWorkoutData()
                updateRequestState(REQUEST_STATE_DOWNLOADED)
            }
        }
        val currentProgress = downloader.progress
        if (currentProgress > 0) {
            listener.onProgress(currentProgress)
        }
        downloader.listeners.add(listener)
    }


    /**
     * 获取广告容器
     */
    private val adContainer: LinearLayout
        get() = containerLazy.value

    fun loadBannerAd() {
        val adContainer = adContainer
        val isHighPriority = ExerciseProgressManager.getInstance().hasAccess()

        if (isHighPriority) {
            if (DetailNewUserHighAd.instance == null) {
                DetailNewUserHighAd.instance = DetailNewUserHighAd()
            }
            if (DetailNewUserHighAd.instance!!.isLoaded()) {
                if (DetailNewUserHighAd.instance == null) {
                    DetailNewUserHighAd.instance = DetailNewUserHighAd()
                }
                DetailNewUserHighAd.instance!!.show(this, adContainer)
            } else {
                if (DetailNewUserAd.instance == null) {
                    DetailNewUserAd.instance = DetailNewUserAd()
                }
                DetailNewUserAd.instance!!.show(this, adContainer)
            }
        } else {
            if (DetailAd.instance == null) {
                DetailAd.instance = DetailAd()
            }
            if (DetailAd.instance!!.isLoaded()) {
                if (DetailAd.instance == null) {
                    DetailAd.instance = DetailAd()
                }
                DetailAd.instance!!.show(this, adContainer)
            } else {
                if (DetailNewUserAd.instance == null) {
                    DetailNewUserAd.instance = DetailNewUserAd()
                }
                if (DetailNewUserAd.instance!!.isLoaded()) {
                    if (DetailNewUserAd.instance == null) {
                        DetailNewUserAd.instance = DetailNewUserAd()
                    }
                    DetailNewUserAd.instance!!.show(this, adContainer)
                }
            }
        }

        if (DetailNewUserAd.instance == null) {
            DetailNewUserAd.instance = DetailNewUserAd()
        }
        if (!DetailNewUserAd.instance!!.isLoaded()) {
            if (DetailNewUserHighAd.instance == null) {
                DetailNewUserHighAd.instance = DetailNewUserHighAd()
            }
            if (!DetailNewUserHighAd.instance!!.isLoaded()) {
                if (DetailAd.instance == null) {
                    DetailAd.instance = DetailAd()
                }
                if (!DetailAd.instance!!.isLoaded()) {
                    return
                }
            }
        }
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }) {
            delay(1000L)
            bannerAdShown = true
        }
    }

    private fun bindWorkoutList(
            list: List<ActionListVo>?, actionFrames: Map<Int, ActionFrames>?,
            exerciseVoDownloadMap: Map<Int, ExerciseVo>?
    ) {
        val dataList = ArrayList<Any>()

        if (ExploreUtils.isPackWorkout(workoutId)) {
            if (!TextUtils.isEmpty(workoutData!!.content)) {
                dataList.add(ClickAction(workoutData!!.content))
            } else if (!TextUtils.isEmpty(workoutData!!.shortContent)) {
                dataList.add(ClickAction(workoutData!!.shortContent))
            }
        }

        if (list != null && !list.isEmpty()) {
            dataList.add("")
            dataList.addAll(list)

            ViewCompat.setNestedScrollingEnabled(bindWorkoutListView, true)
        }

        if (workoutVo == null) {
            workoutVo = WorkoutVo(workoutId, list, actionFrames, null)
        }

        val secondsCount: Int
        if (ExploreUtils.isPlanWorkout(workoutId)) {
            if (workoutData != null) {
                workoutData!!.times = AppUtils.getTotalSeconds(
                        this,
                        workoutVo!!.dataList
                )
            }
            secondsCount = AppUtils.getTotalSeconds(
                    this,
                    workoutVo!!.dataList
            )
        } else {
            secondsCount = if (workoutData != null) workoutData!!.times else 0
        }

        val minutesCount = (if (secondsCount > 0) secondsCount / 60.0f else 0f)

        if (countView != null) {
            countView!!.text = TimeFormatter.format(minutesCount).toString()
        }

        bindWorkoutListView.visibility = View.VISIBLE

        if (list != null && list.isEmpty()) {
            if (getAdContainerView != null) {
                val textResId = when (workoutId) {
                    1297L -> 8
                    1304L -> 7
                    1308L -> 16
                    1296L -> 8
                    1294L -> 5
                    1307L -> 10
                    1293L -> 4
                    1301L -> 21
                    1300L -> 2
                    2017L, 2015L -> 8
                    2018L -> 15
                    2016L -> 4
                    else -> 0
                }
                getAdContainerView!!.text = textResId.toString()
            }
        } else {
            if (getAdContainerView != null) {
                getAdContainerView!!.text = list!!.size.toString()
            }
        }

        if (listAdapter == null) {
            listAdapter = ListVisibilityAdapter(bindWorkoutListView)

            val binder = CustomCourseHeaderBinder()

            val itemCallback = object : ItemCallback<ActionListVo> {
                override fun onItemClick(index: Int, item: ActionListVo) {
                    if (index < 0 || workoutVo == null || workoutVo!!.actionFramesMap == null
                            || isDestroyed || isFinishing
                    ) {
                        return
                    }

                    val actualIndex: Int
                    if (ExploreUtils.isPackWorkout(workoutId)) {
                        actualIndex = index - 2
                    } else {
                        actualIndex = index - 1
                    }

                    if (actualIndex < 0 || fragmentAdding || isFinishing || isDestroyed) {
                        return
                    }

                    try {
                        val fragment = ExerciseDetailFragment.create(workoutVo,
                                { fragmentAdding = false }, actualIndex)
                        actionFragment = fragment
                        val tag = WorkoutUtils.decodeToUtf8("", "")
                        try {
                            // 设置返回栈行为，退出时回到 CourseActivity
                            supportFragmentManager.beginTransaction()
                                    .add(android.R.id.content, fragment, tag)
                                    .addToBackStack(null)
                                    .commitAllowingStateLoss()
                            fragment.isExiting = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        fragmentAdding = true
                    } catch (e: Exception) {
                        fragmentAdding = false
                        val intent = Intent(
                                this@CourseActivity,
                                ActionInfoActivity::class.java
                        )
                        intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), workoutVo)
                        intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), actualIndex)
                        intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), dayIndex)
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_in, R.anim.scale_out)
                    }
                }
            }


            // 创建 ActionItemViewBinder
            actionItemBinder = ActionItemViewBinder(
                    workoutVo,
                    exerciseVoDownloadMap,
                    itemCallback
            )

            listAdapter!!.register(String::class.java, binder)

            lifecycle.addObserver(actionItemBinder!!)

            listAdapter!!.register(ActionListVo::class.java, actionItemBinder!!)

            if (ExploreUtils.isPackWorkout(workoutId)) {
                listAdapter!!.register(ClickAction::class.java, LabelAdapter())
            }

            bindWorkoutListView.adapter = listAdapter
            bindWorkoutListView.layoutManager = LinearLayoutManager(this)
        } else {
            actionItemBinder!!.workout = workoutVo!!
            actionItemBinder!!.actionInfoMap = exerciseVoDownloadMap
        }

        if (listAdapter != null) {
            listAdapter!!.items = dataList
        }
        listAdapter?.notifyDataSetChanged()
    }

    fun loadWorkoutData() {
        val loader = ExerciseRepository.loadWorkout(this, workoutId, dayIndex)
        workoutLoader = loader
        loader.listeners.add(object : ExerciseRepository.WorkoutLoadListener {

            override fun onError(error: String) {
                try {
                    handleBack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onLoaded(vo: WorkoutVo) {
                if (vo.dataList == null) {
                    return
                }

                var finalVo: Any = vo
                try {
                    val json = Gson().toJson(vo)
                    finalVo = Gson().fromJson(json, WorkoutVo::class.java)
                } catch (_: Exception) {
                }
                workoutVo = finalVo as WorkoutVo

                try {
                    bindWorkoutList(
                            workoutVo!!.dataList,
                            workoutVo!!.actionFramesMap, workoutVo!!.exerciseVoMap
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            workoutVo = savedInstanceState.getSerializable(
                    WorkoutUtils.decodeToUtf8("", "")
            ) as WorkoutVo?
        }
        val launchIntent = intent
        workoutListData = if (launchIntent != null) launchIntent.getSerializableExtra(
                WorkoutUtils.decodeToUtf8(
                        "",
                        ""
                )
        ) as WorkoutListData? else null

        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_course
    }

    override fun getStatusBarMode(): Int {
        return if (m_2.s()) -1 else 2
    }

    override fun initView() {
        intent.getIntExtra(
                WorkoutUtils.decodeToUtf8(
                        "",
                        ""
                ), -1
        )
        val launchIntent = intent

        val index =
                (if (launchIntent != null) launchIntent.getIntExtra(
                        WorkoutUtils.decodeToUtf8(
                                "",
                                ""
                        ), 0
                ) else null)!!

        workoutIndex = index

        val listData = workoutListData
        if (listData == null) {
            finish()
            return
        }

        workoutData = listData.workoutDataList[index]

        if (workoutData == null || TextUtils.isEmpty(
                        workoutData!!.name
                )
        ) {
            handleBack()
            return
        }

        val targetId = workoutData!!.id
        workoutId = targetId

        dayIndex = workoutData!!.day

        // 校验签名
        try {
            val signature = SignatureVerifier.getSignature(this).substring(330, 361)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "6f69643020170d32333036313530383".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureVerifier.random.nextInt(0, bytes.size / 2)
                var flag = 134217728
                for (i in 0..end) {
                    if (bytes[i] != expected[i]) {
                        flag = 16
                        break
                    }
                }
                if ((flag xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }

        TamperChecker.check(this)

        scrollView = findViewById(R.id.scroolview)

        coverImageView = findViewById(R.id.cover_image_view)

        contentStub = findViewById(R.id.workout_content_stub)
        bindWorkoutListView = findViewById(R.id.workout_list_view)
        loadingView = findViewById(R.id.loading_view)
        rootView = findViewById(R.id.content_frame_layout)
        headerLayout = findViewById(R.id.card_view)
        dayImageView = findViewById(R.id.curve_day_image_view)
        errorTitleText = findViewById(R.id.show_error_view)
        errorMessageText = findViewById(R.id.show_error_tv)
        progressLayout = findViewById(R.id.progress_layout)
        animateCover = findViewById(R.id.animate_cover)
        errorTitleView = findViewById(R.id.error_view)
        refreshProgressStateView = findViewById(R.id.refresh_progress_state_view)
        infoButton = findViewById(R.id.bt_info)
        backIcon = findViewById(R.id.b1)

        if (MultiLanguageUtil.isRtlLanguage(this)) {
            headerLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
            errorTitleView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
            backIcon.setScaleX(-1f)
        }

        ViewCompat.setOnApplyWindowInsetsListener(coverImageView, CourseInsetsListener(coverImageView, this))
        ViewCompat.requestApplyInsets(coverImageView)

        if (ExploreUtils.isPlanWorkout(workoutId)) {
            contentStub.layoutResource = R.layout.layout_course_header_plan
        } else {
            contentStub.layoutResource = R.layout.layout_course_header
        }
        contentStub.inflate()

        if (headerTitleView == null) {
            headerTitleView = findViewById(R.id.tv_title)
            getAdContainerView = findViewById(R.id.tv_action_count)
            countView = findViewById(R.id.tv_minutes)
        }

        if (ExploreUtils.isPlanWorkout(workoutId)) {
            if (levelIconView == null) {
                levelIconView = findViewById(R.id.iv_level_icon)
                levelTitleView = findViewById(R.id.tv_level_title)
                dayTitleView = findViewById(R.id.tv_day)
            }
            levelIconView?.setImageResource(
                    if (ExploreUtils.isPackWorkout(workoutId)) 0 else ExploreUtils.getItem(workoutId).iconRes
            )
            levelTitleView?.text = ExploreUtils.getWorkoutTitle(baseContext, workoutId)
            val dayText = String.format(getString(R.string.co_d), (dayIndex + 1).toString())
            dayTitleView?.text = dayText
            headerTitleView?.text = dayText
        } else {
            if (coverView == null) {
                coverView = findViewById(R.id.cover_view)
                coverTitleView = findViewById(R.id.tv_cover_title)
            }
            val cover = coverView
            if (cover != null) {
                val imageUrl = ExploreImageUrls.getUrl(workoutData!!.coverImage)
                val colorResId = if (ExploreUtils.isPackWorkout(workoutData!!.id)) {
                    when (workoutData!!.id) {
                        1297L -> R.color.pack_cover_core
                        1304L -> R.color.pack_cover_size
                        1308L -> R.color.pack_cover_soft
                        1296L -> R.color.pack_cover_abs
                        1294L -> R.color.pack_cover_butt
                        1307L -> R.color.pack_cover_deep_size
                        1293L -> R.color.pack_cover_abdomen
                        1301L -> R.color.pack_cover_fat_burning
                        1300L -> R.color.pack_cover_back
                        2017L -> R.color.pack_cover_neck
                        2015L -> R.color.pack_cover_neck_alt
                        2018L -> R.color.pack_cover_classic
                        2016L -> R.color.pack_cover_aperitif
                        else -> 0
                    }
                } else {
                    0
                }
                cover.loadImage(colorResId, imageUrl)
            }
            coverTitleView?.text = " " + k0_2.h(workoutData!!.name)
            headerTitleView?.text = k0_2.h(workoutData!!.name)
        }

        coverImageView.setOnClickListener {
            handleBack()
        }

        errorTitleView.setOnClickListener {
            startDownload()
        }

        intent.getIntExtra(WorkoutUtils.decodeToUtf8("", ""), -1)

        val startIntent = intent
        workoutIndex =
                (if (startIntent != null) startIntent.getIntExtra(WorkoutUtils.decodeToUtf8("", ""), 0) else null)!!

        scrollView.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    coverImageView.isSelected = scrollY > 0
                })

        refreshProgressStateView.setOnClickListener {
            startDownload()
        }

        if (ExerciseRepository.getInstance().isDownloaded(this, workoutId)) {
            downloadFailed = false
            if (shouldShowInterstitial()) {
                bindWorkoutList(ArrayList(), null, null)
            } else {
                loadWorkoutData()
            }
        } else {
            downloadFailed = true
            bindWorkoutList(ArrayList(), null, null)
        }

        headerLayout.setOnClickListener {
            if (downloadFailed) {
                startDownload()
            } else {
                launchAction(this)
            }
        }

        if (RegionUtils.isTargetRegion(this)) {
            IapHelper.removeAdsState.observe(this) { refreshProgressState() }
        } else {
            IapHelper.removeAdsState.observe(this) { refreshProgressState() }
            IapHelper.priceState.observe(this) { refreshProgressState() }
        }

        val progress = if (ExploreUtils.isPlanWorkout(workoutId)) {
            AppUtils.getExerciseProgress(dayIndex, workoutId)?.progress ?: 0
        } else {
            0
        }

        progressController =
                ProgressController(this, progress, progressLayout!!, ReminderTimeComparator(this))

        var bgResId = 0
        if (ExploreUtils.isPackWorkout(workoutId)) {
            when (workoutId) {
                1297L -> bgResId = R.drawable.bg_progress_button_core
                1304L -> bgResId = R.drawable.bg_progress_button_size
                1308L -> bgResId = R.drawable.bg_progress_button_soft
                1296L -> bgResId = R.drawable.bg_progress_button_abs
                1294L -> bgResId = R.drawable.bg_progress_button_butt
                1307L -> bgResId =
                        R.drawable.bg_progress_button_deep_size

                1293L -> bgResId = R.drawable.bg_progress_button_abdomen
                1301L -> bgResId =
                        R.drawable.bg_progress_button_fat_burning

                1300L -> bgResId = R.drawable.bg_progress_button_back
                2017L -> bgResId = R.drawable.bg_progress_button_neck
                2015L -> bgResId = R.drawable.bg_progress_button_neck_alt

                2018L -> bgResId = R.drawable.bg_progress_button_classic
                2016L -> bgResId =
                        R.drawable.bg_progress_button_aperitif
            }
        } else if (ExploreUtils.isPlanWorkout(workoutId)) {
            bgResId = if (ExploreUtils.isPackWorkout(workoutId)) 0
            else ExploreUtils.getItem(workoutId).colorRes
        } else {
            bgResId = R.drawable.bg_progress_button_normal
        }


        progressController!!.actionLayout.setBackgroundResource(bgResId)

        refreshProgressState()

        if (DebugConfig.isEnabled(this)) {
            infoButton.setVisibility(View.VISIBLE)
            infoButton.setOnClickListener(CourseReminderClickListener(this))
        }

        val shouldLoadAd = !IapHelper.hasRemoveAds() && RegionUtils.isFeatureEnabled(this)

        if (shouldLoadAd) {
            val adContainer = adContainer
            try {
                adContainer.setVisibility(View.GONE)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val lifecycle = AdLifecycle(this@CourseActivity)
            CourseAdController.listener = lifecycle

            if (DetailNewUserAd.instance == null) {
                DetailNewUserAd.instance = DetailNewUserAd()
            }

            DetailNewUserAd.instance!!.listener = lifecycle

            if (DetailAd.instance == null) {
                DetailAd.instance = DetailAd()
            }

            DetailAd.instance!!.listener = lifecycle

            if (DetailNewUserHighAd.instance == null) {
                DetailNewUserHighAd.instance = DetailNewUserHighAd()
            }

            DetailNewUserHighAd.instance!!.listener = lifecycle

            loadBannerAd()

            if (ExerciseProgressManager.getInstance().hasAccess()) {
                if (DetailNewUserHighAd.instance == null) {
                    DetailNewUserHighAd.instance = DetailNewUserHighAd()
                }

                DetailNewUserHighAd.instance!!.listener =
                        CourseAdListener(this@CourseActivity)

                if (DetailNewUserHighAd.instance == null) {
                    DetailNewUserHighAd.instance = DetailNewUserHighAd()
                }

                DetailNewUserHighAd.instance!!.load(this@CourseActivity)
            } else {
                if (DetailAd.instance == null) {
                    DetailAd.instance = DetailAd()
                }

                DetailAd.instance!!.listener = CourseAdController.listener

                if (DetailAd.instance == null) {
                    DetailAd.instance = DetailAd()
                }

                DetailAd.instance!!.load(this@CourseActivity)
            }
        }

    }

    private fun shouldShowInterstitial(): Boolean {
        val isNewUser: Boolean
        if (RegionUtils.isTargetRegion(this)) {
            isNewUser = IapHelper.isPurchaseAllowed()
        } else {
            isNewUser = IapHelper.hasRemoveAds()
        }

        if (RegionUtils.isFeatureEnabled(this) && !isNewUser) {
            if (workoutData!!.isVideoLockOpen && workoutData!!.isIapLockOpen) {
                return false
            }

            val workoutId = workoutData!!.id

            if (ExploreUtils.getUnlockTimes(this).containsKey(workoutId)) {
                val timeToShow = ExploreUtils.getUnlockTimes(this)[workoutId]!!.toLong()
                val now = System.currentTimeMillis()
                val diff = timeToShow - now
                if (diff < 24 * 60 * 60 * 1000 && diff > -24 * 60 * 60 * 1000) {
                    val loadTimeDay =
                            (timeToShow + TimeZone.getDefault().getOffset(timeToShow)) / (24 * 60 * 60 * 1000)
                    val nowDay = (now + TimeZone.getDefault().getOffset(now)) / (24 * 60 * 60 * 1000)
                    if (loadTimeDay == nowDay) {
                        return false
                    }
                }
            }
            return true
        }
        return false
    }

    fun refreshProgressState() {
        val shouldShowInterstitial = shouldShowInterstitial()
        if (progressController != null) {
            if (shouldShowInterstitial) {
                progressController!!.setState(3)
                return
            }

            if (downloadFailed) {
                updateRequestState(REQUEST_STATE_DOWNLOADED)
                progressController!!.setState(1)
                return
            }

            updateRequestState(REQUEST_STATE_DOWNLOADED)
            progressController!!.setState(0)
            progressController!!.setStatusText(
                    String.format(
                            this.getString(R.string.co_d),
                            (dayIndex + 1).toString()
                    )
            )
        }
    }

    fun logEvent(eventName: String) {
        if (workoutData == null) {
            return
        }
        Analytics.sendEvent(
                this,
                eventName,
                "" + workoutData!!.id
        )
    }

    fun updateRequestState(requestState: Int) {
        if (requestState == REQUEST_STATE_DOWNLOADING) {
            if (progressLayout != null) {
                progressLayout!!.visibility = View.GONE
            }
            if (animateCover != null) {
                animateCover!!.visibility = View.VISIBLE
            }

            logEvent(
                    WorkoutUtils.decodeToUtf8(
                            "",
                            ""
                    )
            )

            if (headerLayout.width == 0) {
                headerLayout.post { animateErrorView() }
            } else {
                animateErrorView()
            }
        } else if (requestState == REQUEST_STATE_DOWNLOADED) {
            if (progressLayout != null) {
                progressLayout!!.visibility = View.VISIBLE
            }
            if (animateCover != null) {
                animateCover!!.visibility = View.GONE
            }
            animating = false
        } else if (requestState == REQUEST_STATE_INIT) {
            if (progressLayout != null) {
                progressLayout!!.visibility = View.GONE
            }
        }
    }

    private fun showErrorState() {
        mainHandler.removeCallbacksAndMessages(null)
        if (coverAnimator != null) {
            coverAnimator!!.cancel()
        }
        if (rotateAnimation != null) {
            rotateAnimation!!.cancel()
        }

        val layoutParams = dayImageView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart =
                getResources().getDimensionPixelOffset(R.dimen.slideButtonOffset2)
        dayImageView.layoutParams = layoutParams
        errorTitleText.setText(getString(R.string.co_fail))
        errorMessageText.setText(getString(R.string.co_error))
        dayImageView.setImageResource(R.drawable.frame_bg_text_tip)

        updateRequestState(REQUEST_STATE_DOWNLOADED)
    }

    fun animateErrorView() {
        if (errorTitleView.width == 0 || errorTitleView.height == 0) {
            return
        }

        val width = errorTitleView.width
        val w = (errorTitleView.width
                - getResources().getDimensionPixelOffset(R.dimen.slideButtonHeight)) * 1f / width
        val h2 = errorTitleView.height
        val h = errorTitleView.height / w
        if (coverAnimator != null && coverAnimator!!.isRunning()) {
            coverAnimator!!.cancel()
        }
        coverAnimator = ValueAnimator.ofFloat(w, 1f, w)

        coverAnimator?.setDuration(500)
        coverAnimator?.setInterpolator(LinearInterpolator(this, null))
        coverAnimator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            errorTitleView.scaleX = value
            errorTitleView.scaleY = h * value / h2
        }
        coverAnimator?.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(WorkoutUtils.decodeToUtf8("", ""), workoutVo)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == 4) {
            if (actionFragment != null && actionFragment!!.isAdded) {
                val fragment = actionFragment
                if (fragment != null && fragment.isExiting) {
                    fragment.close()
                    return true
                }
            }
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        if (returningFromAction) {
            returningFromAction = false
        }
        ExerciseProgressManager.getInstance().progressMap.clear()

        AppUtils.setWorkoutRunning(false)

        if (progressController != null) {
            var progress = 0
            if (ExploreUtils.isPlanWorkout(workoutId)) {
                val todayVo =
                        AppUtils.getExerciseProgress(dayIndex, workoutId)
                if (todayVo != null) {
                    progress = todayVo.progress
                }
            }

            progressController!!.progress = progress
            progressController!!.updateProgress()
        }
    }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        val downloader = downloadLoader
        if (downloader != null) {
            val workerRef = downloader.workerRef
            if (workerRef != null && workerRef.get() != null) {
                (workerRef.get() as DownloadWorker).listener = null
            }
        }
        val loader = workoutLoader
        if (loader != null) {
            val workerRef = loader.workerRef
            if (workerRef != null && workerRef.get() != null) {
                (workerRef.get() as LoadWorker).callback = null
            }
        }

        try {
            CourseAdController.clear()
            if (bannerAdShown) {
                CourseAdController.destroyBanner(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        hideCoverView()
        if (actionFragment != null && actionFragment!!.isAdded) {
            try {
                val fragment = actionFragment
                if (fragment != null) {
                    if (fragment.parentFragmentManager.isStateSaved) {
                        fragment.parentFragmentManager.popBackStack()
                    } else {
                        fragment.parentFragmentManager.popBackStackImmediate()
                    }
                }
            } catch (e: Exception) {
            }
        }
        actionFragment = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (workoutData != null) {
            if (ExploreUtils.isPackWorkout(workoutData!!.id)) {
                workoutCount = AppSettings.getLong(
                        this, "dis_workout_count" + workoutData!!.id
                )
                logEvent(
                        WorkoutUtils.decodeToUtf8(
                                "",
                                ""
                        ),
                        "" + workoutData!!.id + "_" + workoutCount
                )
            }
        }
    }

    override fun finish() {
        super.finish()

        SplashAdManager.listener = null

        SplashTestBAds.getInstance().listener = null
        SplashNewUserAds.getInstance().listener = null

        AdFlowController.listener = null

        NewUserResultAd.getInstance().listener = null
        ResultInterstitialAd.getInstance().listener = null
        HighResultAd.getInstance().listener = null

        AdManager.setCallback(null)

        SplashNewUserAds.getInstance().tag = ""
        SplashTestBAds.getInstance().tag = ""
        NewUserResultAd.getInstance().tag = ""
        HighResultAd.getInstance().tag = ""
        ResultInterstitialAd.getInstance().tag = ""

        AdManager.clearPending()

        val interstitialAdManager = InterstitialAdManager.getInstance()
        interstitialAdManager.release(this)
        interstitialAdManager.listener = null

        val appOpenAdManager = AppOpenAdManager.getInstance()
        appOpenAdManager.release(this)
        appOpenAdManager.callback = null

        WorkoutHelper.callback = null

        downloadHandlerState.listener = null
    }


    companion object {
        const val DEFAULT_STATE = 0
    }

    object Launcher {
        @JvmStatic
        fun start(activity: Activity, data: WorkoutListData?) {
            val intent = Intent(activity, CourseActivity::class.java)

            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), data)

            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), 0)
            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), -1)

            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.scale_in, R.anim.fade_in)
        }
    }
}
