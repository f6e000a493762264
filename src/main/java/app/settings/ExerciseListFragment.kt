/*
 * Builds a scrolling page of card sections and a list of liked exercises, using views found in the
 * fragment layout. Each section controller is created from the fragment's view, so it needs the
 * view to exist. initViews binds the views, sets the title's top margin from system-bar insets,
 * refreshes the calendar header and starts background loads. initData then connects a
 * ScrollTracker to those views and loads the banner and promo sections. Pausing or hiding resets
 * the tracker's logged flags and clears the shared cache. Resuming or showing restarts the tracker
 * after 300 ms, and onDestroy stops it. EventBus delivers UpdateEvent only between onAttach and
 * onDetach.
 */
package app.settings

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.calendar.CalendarCard
import app.calendar.InsightSectionView
import app.calendar.WorkoutListHolder
import app.calendar.WorkoutSection
import app.calendar.WorkoutSectionHolder
import app.concurrent.BackgroundExecutor
import app.date.ScrollTracker
import app.dispatch.ScrollRunnable
import app.event.UpdateEvent
import app.insight.InsightRepository
import app.language.MultiLanguageUtil
import app.listeners.FactoryLambda
import app.listeners.SwitchCallable
import app.locale.LocaleChecker
import app.model.ArticleItem
import app.security.Verifier
import app.util.LazyFactory
import app.workout.WorkoutUtils
import java.util.Arrays
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.view.MyNestedScrollView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragmento con secciones de tarjetas desplazables y una lista de ejercicios
 */
class ExerciseListFragment : BaseFragment() {

    /**
     * These lateinit views are assigned in initViews. Reading one earlier throws, which is why
     * onMewUpdate checks contentLayout first.
     */
    lateinit var scrollView: MyNestedScrollView
    lateinit var contentLayout: ConstraintLayout
    lateinit var titleLayout: ConstraintLayout
    lateinit var phraseContainer: ConstraintLayout
    lateinit var loadingLayout: ConstraintLayout
    lateinit var footerLayout: ConstraintLayout
    lateinit var likedExercisesContainer: ConstraintLayout
    /**
     * Stays null until initData runs, so the lifecycle hooks that use `?.let` do nothing before
     * then.
     */
    var scrollTracker: ScrollTracker? = null
    @JvmField
    var exerciseAdapter: InsightSectionView? = null
    /**
     * refreshList reads this list. When it is empty, the liked-exercises section is hidden.
     */
    val exercises = ArrayList<ArticleItem>()

    /** The calendar card's view and the tips list's, as LazyLayoutProvider builds those cards on them. */
    val emptyStateView: View
        get() = view!!.findViewById(R.id.header_banner_container)
    /**
     * Looks up the same view id as tipsController.
     */
    val footerView: View
        get() = view!!.findViewById(R.id.fabAction)

    /**
     * Each controller block dereferences `view!!`, so the fragment's view must exist whenever the
     * block runs, or it throws NullPointerException.
     */
    val headerController: Lazy<CalendarCard> = LazyFactory.create {
        CalendarCard(
            view!!.findViewById<View>(R.id.header_banner_container),
        )
    }

    /**
     * The same holder class is built here with 0 and for promoController with 1, each on its own
     * container.
     */
    val bannerController: Lazy<WorkoutSectionHolder> = LazyFactory.create {
        WorkoutSectionHolder(
            view!!.findViewById<View>(R.id.banner_container),
            0
        )
    }

    val loadingController: Lazy<WorkoutSection> = LazyFactory.create {
        WorkoutSection(
            view!!.findViewById<ConstraintLayout>(R.id.progress_container),
        )
    }

    val promoController: Lazy<WorkoutSectionHolder> = LazyFactory.create {
        WorkoutSectionHolder(
            view!!.findViewById<View>(R.id.promotionLayout),
            1
        )
    }

    val tipsController: Lazy<WorkoutListHolder> = LazyFactory.create {
        WorkoutListHolder(
            view!!.findViewById<View>(R.id.fabAction),
        )
    }

    /**
     * Hiding does the same resets as onPause. Showing does the tracker restart from onResume, but
     * without onResume's isHidden check. Either way, loadingController receives the hidden flag.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            scrollTracker?.let {
                it.contentLogged = false
                it.titleLogged = false
                it.scrolling = false
                it.phraseLogged = false
                it.likedLogged = false
                it.footerLogged = false
            }
            // `cache` lives in the companion object, so clearing it here empties it for every
            // instance of this fragment.
            cache.clear()
        } else {
            scrollTracker?.let {
                it.paused = false
                it.handler.postDelayed(ScrollRunnable(it, 3), 300L)
            }
        }
        loadingController.value.scheduleRefresh(hidden)
    }

    override fun onDetach() {
        super.onDetach()
        // Unregistering here pairs with registering in onAttach, so onMewUpdate is never delivered
        // to a detached fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        scrollTracker?.let {
            it.paused = true
            it.scrolling = false
            // Drops any ScrollRunnable still pending from onResume or onHiddenChanged. Clearing
            // `host` then releases the tracker's reference to this fragment.
            it.handler.removeCallbacksAndMessages(null)
            it.host = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        scrollTracker?.let {
            it.contentLogged = false
            it.titleLogged = false
            it.scrolling = false
            it.phraseLogged = false
            it.likedLogged = false
            it.footerLogged = false
        }
        cache.clear()
        // onResume passes false here, but only when the fragment is not hidden.
        loadingController.value.scheduleRefresh(true)

    }

    override fun onResume() {
        super.onResume()
        // A fragment that resumes while hidden stays paused until onHiddenChanged(false) restarts
        // the tracker.
        if (!isHidden) {
            scrollTracker?.let {
                it.paused = false
                it.handler.postDelayed(ScrollRunnable(it, 3), 300L)
            }
            loadingController.value.scheduleRefresh(false)
        }

    }

    override fun getLayoutResId(): Int = R.layout.fragment_page

    /** Exposure is logged only while the list is shown. */
    fun isTracking(): Boolean = isResumed && !isHidden

    fun getExerciseAdapter(): InsightSectionView? = exerciseAdapter

    /**
     * initData reads the views assigned here, so it must run after this method.
     */
    override fun initViews() {
        activity?.let { activity ->
            LocaleChecker.check(activity)

            // Comprueba la firma de la app; la mitad de las veces solo compara un prefijo de longitud aleatoria
            try {
                // Takes characters 2777 to 2807 (31 characters) of the signature string as UTF-8
                // bytes. If the string is shorter, substring throws, and the catch block calls
                // Verifier.fail.
                val actual = Verifier.signatureOf(activity).substring(2777, 2808).toByteArray(Charsets.UTF_8)
                val expected = "32d8a4dc3140fe0603c233d9be93e2f".toByteArray(Charsets.UTF_8)
                if (System.currentTimeMillis() % 2 == 0L) {
                    // With 31 ASCII bytes, `end` falls in 0 to 14, and the inclusive loop compares
                    // between 1 and 15 leading bytes. An actual array of 0 or 1 bytes makes
                    // nextInt throw, which also ends in fail.
                    val end = Verifier.random.nextInt(0, actual.size / 2)
                    for (index in 0..end) {
                        if (actual[index] != expected[index]) {
                            Verifier.fail()
                        }
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    Verifier.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Verifier.fail()
            }
        }
        // Without a view, the method returns early and leaves every lateinit view unset.
        val view = this.view ?: return
        scrollView = view.findViewById(R.id.scrollView)
        contentLayout = view.findViewById(2131362665)
        titleLayout = view.findViewById(2131362556)
        phraseContainer = view.findViewById(2131362815)
        loadingLayout = view.findViewById(2131362348)
        footerLayout = view.findViewById(2131363457)
        likedExercisesContainer = view.findViewById(2131362471)
        lateinit var titleText: TextView
        titleText = view.findViewById(R.id.titleTxt)

        // Each insets dispatch sets the title's top margin to the small padding dimension plus the
        // top inset. For example, 8 px of padding and a 24 px status bar give a 32 px margin.
        ViewCompat.setOnApplyWindowInsetsListener(titleText, object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {

                // 135: barras del sistema y recorte de pantalla
                val systemBars = (if (Build.VERSION.SDK_INT >= 30)
                    insets.getInsetsIgnoringVisibility(135)
                else
                    insets.getInsets(135))
                val tag = WorkoutUtils.decodeToUtf8("MWEnZwh0VDU=", "k08PX8bR")
                val message = "updateParamsWithInsert:view=" + v + " height=" + systemBars.top + " bottom =" + systemBars.bottom
                if (k0_2.b) {
                    Log.e(tag, message)
                }

                // The title's parent must be a RelativeLayout, or this cast throws.
                val params = titleText.layoutParams as RelativeLayout.LayoutParams
                if (this@ExerciseListFragment.isAdded && !this@ExerciseListFragment.isRemoving && this@ExerciseListFragment.context != null) {
                    params.topMargin = this@ExerciseListFragment.resources.getDimensionPixelOffset(R.dimen.main_setting_padding_small) + systemBars.top
                }
                // The params are reassigned even when the fragment is detached, with the margin
                // left as it was.
                titleText.layoutParams = params
                return insets
            }
        })
        // Requests a dispatch so the listener sets the margin now instead of waiting for the next
        // insets change.
        ViewCompat.requestApplyInsets(titleText)

        CalendarCard.refreshCalendarDefault(headerController.value, 3)

        val loadingCtrl = loadingController.value
        // The `loaded` flag is set before submitting the task, so a second initViews call on the
        // same controller starts no duplicate load.
        if (!loadingCtrl.loaded) {
            loadingCtrl.loaded = true
            BackgroundExecutor.execute(FactoryLambda(loadingCtrl, 5), 31)
        }

        val tipsCtrl = tipsController.value
        if (!tipsCtrl.loaded) {
            tipsCtrl.loaded = true
            BackgroundExecutor.execute(SwitchCallable(tipsCtrl, 11), 31)
        }
    }


    override fun initData() {
        MultiLanguageUtil.configHolder
        if (m_2.t(WorkoutUtils.decodeToUtf8("E24=", "iiUiAyhr"))) {
            // The observer is bound to this fragment's lifecycle. Each emission calls refreshList
            // and ignores the emitted value.
            InsightRepository.getInstance().statusLiveData.observe(this) { insightCards ->
                refreshList()
            }
        } else {
            // When the check fails, nothing observes the repository and the liked section stays
            // hidden.
            likedExercisesContainer.setVisibility(View.GONE)
        }

        // requireContext throws if the fragment is not attached.
        val tracker = ScrollTracker(requireContext())
        this.scrollTracker = tracker
        val sv = scrollView
        val cl = contentLayout
        val tl = titleLayout
        val pc = phraseContainer
        val lc = likedExercisesContainer
        val ll = loadingLayout
        val fl = footerLayout

        val trackerContext = tracker.context
        // If the tracker has no context, none of its views or the scroll listener are set,
        // although the tracker is still stored.
        if (trackerContext != null) {
            tracker.contentContainer = cl
            tracker.titleContainer = tl
            tracker.phraseContainer = pc
            tracker.likedExercisesContainer = lc
            tracker.smartRecyclerView = lc.findViewById<RecyclerView>(2131362963)
            tracker.loadingContainer = ll
            tracker.footerContainer = fl
            tracker.scrollView = sv
            tracker.host = this
            tracker.adapterConfig = k0_2.B(trackerContext)
            // Every scroll change of the NestedScrollView calls playEvent.
            sv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                tracker.playEvent()
            })
        }

        bannerController.value.loadData()
        promoController.value.loadData()

    }

    /**
     * The first call with items builds InsightSectionView on the full list. Later calls cap the
     * shown items at the repository's item count. For example, 10 exercises with 4 items show the
     * first 4, while 3 exercises with 4 items show all 3.
     */
    fun refreshList() {
        MultiLanguageUtil.configHolder
        if (!m_2.t(WorkoutUtils.decodeToUtf8("CG4=", "3Rm7EGEv"))) return
        if (activity == null) return
        val allExercises = exercises
        if (allExercises.isEmpty()) {
            likedExercisesContainer.setVisibility(View.GONE)
            return
        }
        likedExercisesContainer.setVisibility(View.VISIBLE)
        val adapter = exerciseAdapter
        if (adapter == null) {
            exerciseAdapter = InsightSectionView(likedExercisesContainer, allExercises)
        } else {
            // addAll copies the sub-list into the adapter's list, so later changes to `exercises`
            // do not show until the next refresh.
            val likedList = adapter.items
            likedList.clear()
            val likedCount = InsightRepository.getInstance().insightItems.size
            if (allExercises.size > likedCount) {
                val subList = allExercises.subList(0, likedCount)
                likedList.addAll(subList)
            } else {
                likedList.addAll(allExercises)
            }
            adapter.adapter.notifyDataSetChanged()
            val cards = adapter.items
            val hasInsights = adapter.hasHighlightedInsight()
            val moreButton = adapter.moreButton
            // The more button is shown only when the adapter reports a highlighted insight.
            if (hasInsights) {
                moreButton.setVisibility(View.VISIBLE)
            } else {
                moreButton.setVisibility(View.GONE)
            }
            // A repository count of 0 leaves the list empty and hides the section's root view.
            if (cards.size == 0) {
                adapter.rootView.setVisibility(View.GONE)
            } else {
                adapter.rootView.setVisibility(View.VISIBLE)
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMewUpdate(event: UpdateEvent) {
        // These guards skip events that arrive before initViews has bound the views, because
        // headerController needs the fragment's view.
        if (!isAdded) return
        if (!::contentLayout.isInitialized) return
        CalendarCard.refreshCalendarDefault(headerController.value, 3)
    }

    companion object {
        init {
            WorkoutUtils.decodeToUtf8("NWkAYzh2MnIOcghnF2U5dA==", "vtqsWW9P")
        }

        /**
         * One LinkedHashMap is shared across all instances and is cleared on every pause and hide.
         */
        @JvmField
        val cache = LinkedHashMap<Any, Any>()
    }

    /** The plan card's Lottie view: held still before its progress is set from the loaded composition. */
    object AnimationHelper {
        @JvmStatic
        fun prepare(view: com.airbnb.lottie.LottieAnimationView) = view.pauseAnimation()
    }
}
