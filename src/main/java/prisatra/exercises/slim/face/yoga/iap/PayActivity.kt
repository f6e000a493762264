/*
 * Routes callers to one of several purchase screens and, when it is the destination itself, shows
 * a two-row subscription price list. The companion's launch picks a target from stored flags, the
 * region check and a remote-config delay; only its last branch starts this activity, passing
 * source and product extras. initViews reads the extras and fills the parallel lists productIds,
 * prices, subtitles, titles and messages in row order, then wraps them into PriceItem rows for the
 * adapter. selectPosition later indexes the same lists, and currentIds feeds the period it chose
 * into the logged purchase events.
 */
package prisatra.exercises.slim.face.yoga.iap

import ui.window.PostAction
import app.adapter.ItemAdapter
import app.splash.SdkInitializer
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.datastore.preferences.protobuf.k0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import app.iap.ui.IapHelper as IapManager
import app.iap.ui.PayLayoutListener
import app.bridge.ActivityLambda
import app.click.ClickDispatcher
import app.click.ClickDispatcher2
import androidx.core.content.ContextCompat as ColorCompat
import config.RemoteConfig
import decoration.DividerItemDecoration as DividerDecoration
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import insets.PaddingInsetsListener as NavBarInsetsListener
import model.PriceItem
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.iap.binder.PriceBinder
import prisatra.exercises.slim.face.yoga.view.PrepiumRippleView
import app.log.Logger2
import app.debug.ui.EmojiCarouselAdapter as ImagePagerAdapter
import app.reminder.AppSettings as PayPrefs
import runnables.RippleTask
import app.date.RegionUtils as PayFlags
import app.date.PlayServicesHelper
import app.date.TouchEventHandler
import app.workout.WorkoutUtils
import app.runner.TaskRunner
import androidx.core.view.ViewCompat
import java.util.ArrayList
import java.util.Locale

class PayActivity : BaseActivity() {

    companion object PayLauncher {
        /**
         * Java callers reach the companion through this static field, which holds the companion
         * object itself.
         */
        @JvmField
        val launcher: PayLauncher = this

        @JvmField
        val keyOne =
            WorkoutUtils.decodeToUtf8("MQ==", "c76iN755")

        @JvmField
        val keyTwo =
            WorkoutUtils.decodeToUtf8("Mg==", "09l0Raq3")

        /**
         * Companion property initializers and init blocks run top to bottom when the companion is
         * first loaded, so these calls run in between the field initializations.
         */
        init {
            // Decoded values whose results are not kept
            WorkoutUtils.decodeToUtf8("MQ==", "OvTOhhRJ")
            WorkoutUtils.decodeToUtf8("Mg==", "CY27Zlur")
        }

        @JvmField
        val slotThree =
            WorkoutUtils.decodeToUtf8("Mw==", "B45YRSKg")

        @JvmField
        val entryTypeA =
            WorkoutUtils.decodeToUtf8("NA==", "5PoDhXxp")

        init {
            WorkoutUtils.decodeToUtf8("NQ==", "u0bT6mdC")
        }

        @JvmField
        val entryTypeB =
            WorkoutUtils.decodeToUtf8("Ng==", "cUiA3IIE")

        init {
            WorkoutUtils.decodeToUtf8("Nw==", "qJBJtWmf")
            WorkoutUtils.decodeToUtf8("OQ==", "JanZzkcx")
            WorkoutUtils.decodeToUtf8("RzE=", "cYpXxyc1")
        }

        /**
         * The three extra keys are only read, in initViews; launch writes its extras with keys
         * decoded inline, so both must decode to the same text for the values to arrive.
         */
        @JvmField
        val extraSource =
            WorkoutUtils.decodeToUtf8(
                "I3I6bQ==",
                "Jf8SyaNv"
            )

        @JvmField
        val extraProductId =
            WorkoutUtils.decodeToUtf8(
                "P2FUZQ==",
                "e3Q9jr8d"
            )

        @JvmField
        val extraVariant =
            WorkoutUtils.decodeToUtf8(
                "Mm8nawJ1dA==",
                "PPfCPSmR"
            )

        /**
         * Checks run in a fixed order: the first flag sends the caller to the review screen,
         * passing only from; otherwise the enabled setting picks between the region screen and the
         * delay logic; only when neither holds is this activity started.
         */
        @JvmStatic
        fun launch(activity: Activity, from: String?, productId: String?) {

            when {
                PayFlags.isFlagSet(activity) -> {
                    PayReviewActivity.start(activity, from)
                }
                PayPrefs.isEnabled(activity) -> {
                    when {
                        PayFlags.isTargetRegion(activity) -> {
                            PayActivityNew.start(activity, from, productId)
                        }
                        else -> {
                            val delayConfig = RemoteConfig.getInstance().getString(
                                WorkoutUtils.decodeToUtf8(
                                    "L2FHXztvPW48ZAZ3FF8jaV9l",
                                    "zYF7XHJL"
                                ),
                                WorkoutUtils.decodeToUtf8(
                                    "RzhiMEAw", "AIB3LUjz"
                                )
                            )


                            // When the permission-state check passes, the window is fixed at 30000
                            // and the remote value is ignored.
                            val delayX = if (TouchEventHandler
                                    .checkPermissionState(activity)
                            ) 30000L else delayConfig.toLong()

                            // A stored stamp of 0 means no window is open, and the delay check is
                            // skipped.
                            val aDayStamp = PayPrefs.getOtherPrefs(activity)
                                .getLong(PayPrefs.THIRD_KEY, 0L)

                            if (aDayStamp > 0L) {

                                val timePass =
                                    System.currentTimeMillis() - aDayStamp

                                // Example: the stamp was saved 10000 ms ago and delayX is 30000,
                                // so 20000 remains and PayActivity3 opens with the stamp kept;
                                // after 40000 ms the result is -10000, so the stamp is cleared and
                                // PayActivity2 opens instead.
                                val residueSec = delayX - timePass
                                if (residueSec > 0) {
                                    PayActivity3.launch(activity, from, productId)
                                    return
                                } else {
                                    PayPrefs.getOtherPrefs(activity)
                                        .edit().putLong(PayPrefs.THIRD_KEY, 0L).apply()
                                }
                            }

                            // Only this destination gets from with null replaced by an empty
                            // string; the other targets receive it unchanged.
                            PayActivity2.start(activity, from ?: "", productId)
                        }
                    }
                }
                else -> {
                    val intent = Intent(activity, PayActivity::class.java).apply {
                        putExtra(
                            WorkoutUtils.decodeToUtf8(
                                "EHI9bQ==",
                                "KIoF1IpM"
                            ), from
                        )
                        putExtra(
                            WorkoutUtils.decodeToUtf8(
                                "B29Dawt1dA==",
                                "3lp1drD7"
                            ), productId
                        )
                    }
                    activity.startActivity(intent)
                    // These transition resources open the screen; finish uses its own pair when it
                    // closes.
                    activity.overridePendingTransition(
                        2130772022,
                        2130772024
                    )
                }
            }
        }
    }


    /**
     * Built on first use in initViews, where rows and a binder are registered before data is set.
     */
    val adapter by lazy {
        ItemAdapter()
    }

    val items = ArrayList<Any>()
    /**
     * Its size sets the number of price rows (two) and the divider count, and each element becomes
     * the first PriceItem argument; every list below it must hold at least that many entries
     * before the row loop runs.
     */
    val indicators = arrayListOf(1, 12)

    val productIds = ArrayList<String>()
    val prices = ArrayList<String>()
    val subtitles = ArrayList<String>()
    /**
     * Row 0 starts hidden and row 1 shown; enabledFlags starts with row 0 active and is swapped
     * when there is no free trial.
     */
    val visibleFlags = ArrayList(arrayOf(false, true).toList())
    var enabledFlags = ArrayList(arrayOf(true, false).toList())

    /**
     * One entry per row; selectPosition copies the chosen entry into currentPeriod, which
     * currentIds appends to event ids.
     */
    val periods =
        ArrayList(
            arrayOf(
                WorkoutUtils.decodeToUtf8(
                    "MQ==",
                    "UAMP0ifL"
                ),
                WorkoutUtils.decodeToUtf8(
                    "Mg==",
                    "B0ku2UKl"
                )
            ).toList()
        )
    val titles = ArrayList<String>()
    val messages = ArrayList<String>()

    var position = 0
    @JvmField
    var entryPoint = ""
    var productKey = ""
    var variant = ""
    /**
     * Keeps its own decoded start value until selectPosition replaces it with an entry of periods.
     */
    var currentPeriod =
        WorkoutUtils.decodeToUtf8("MQ==", "7SzM32ZT")

    val drawableIds = arrayOf(
        2131230959, 2131230961,
        2131230960,
    ).toList()

    val handler = Handler(Looper.getMainLooper())
    val delayMillis = 2000L

    /**
     * Posted in onResume after delayMillis and removed in onPause and onDestroy, so it is only
     * scheduled while the screen is in the foreground.
     */
    val autoScrollTask =
        TaskRunner(this, 20)

    lateinit var recycler: RecyclerView
    lateinit var titleView: TextView
    lateinit var messageView: TextView
    lateinit var pager: ViewPager2
    lateinit var backButton: ImageView
    lateinit var hintImage: ImageView
    lateinit var scrollView: NestedScrollView
    lateinit var rippleView: PrepiumRippleView

    /**
     * The closing transition is applied after super.finish so that it replaces the default
     * animation for leaving this screen.
     */
    override fun finish() {
        super.finish()
        val enterAnim =
            2130772021
        val exitAnim = 2130772025
        overridePendingTransition(enterAnim, exitAnim)
    }

    override fun onDestroy() {
        super.onDestroy()
        rippleView.stop()
        handler.removeCallbacks(autoScrollTask)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(autoScrollTask)
    }

    /**
     * Because onPause removes the task, each resume leaves exactly one delayed post pending.
     */
    override fun onResume() {
        super.onResume()
        handler.postDelayed(autoScrollTask, delayMillis)

        val instances = PlayServicesHelper.getInstance()
        if (PlayServicesHelper.isPlayServicesAvailable(this)) {
            // This line is logged whenever services are available, whether or not the feature
            // check passes.
            Logger2.info(
                "$tag onResume googleservice " +
                        "useable but version not support " +
                        "product:${IapManager.checkFeatureSupported}," +
                        "current " +
                        "googlePlay " +
                        "version:${
                            PlayServicesHelper.getAppVersion(
                                this
                            )
                        }"
            )
            // IAP setup is retried on every resume until the support flag becomes true.
            if (!IapManager.checkFeatureSupported) {
                Logger2.info("$tag onResume 重新initIAB")
                IapManager.verifyAndInit()
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Example: with entryTypeB and productKey "p" the id is "5_p"; with entryTypeA the variant
        // is appended to the source instead.
        val idStr = if (entryPoint == entryTypeA) {
            "${entryPoint}_$variant"
        } else if (entryPoint == entryTypeB) {
            "5_$productKey"
        } else {
            entryPoint
        }
        logEvent(
            WorkoutUtils.decodeToUtf8(
                "L2EfX0poOHc=",
                "BcFo9WBg"
            ), idStr
        )
    }

    override fun getLayoutId(): Int {
        return 2131558446
    }

    /**
     * As an ARGB color int, -1 is opaque white.
     */
    override fun getStatusBarColor(): Int {
        return -1
    }

    override fun initViews() {
        recycler = findViewById(R.id.rv_month)
        messageView = findViewById(R.id.text1)
        titleView = findViewById(R.id.text2)
        rippleView = findViewById(R.id.placeholderView)
        scrollView = findViewById(R.id.scrollContainer)

        backButton = findViewById(R.id.backButton)
        hintImage = findViewById(R.id.hint_image)
        pager = findViewById(R.id.slot1CYt02)

        val root = findViewById<ConstraintLayout>(R.id.pay_root)
        val tag = WorkoutUtils.decodeToUtf8(
            "MWEnZwh0VDU=", "ANohGja1"
        )
        val logMsg = "View addNavBarHeight ="
        val tagName = root::class.simpleName
        val message = "$logMsg$tagName"
        if (k0_2.b) {
            Log.e(tag, message)
        }
        val windowInsetsCompat = NavBarInsetsListener(true)
        ViewCompat.setOnApplyWindowInsetsListener(root, windowInsetsCompat)
        // Requesting insets right away makes the padding apply even if insets were already
        // dispatched before the listener was set.
        ViewCompat.requestApplyInsets(root)

        val color = intArrayOf(
            ColorCompat.getColor(
                this, 2131099784
            )
        )
        // A single enabled state mapped to one color gives the ripple color whenever the button is
        // enabled.
        val state = arrayOf(intArrayOf(android.R.attr.state_enabled))
        val colorStateList = ColorStateList(state, color)
        val drawable = ColorCompat.getDrawable(
            this, 2131231089
        )
        drawable?.setBounds(
            0, 0,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )
        // With a null mask the ripple is clipped to the drawn content, so it follows the icon's
        // shape.
        val backDrawable = RippleDrawable(colorStateList, drawable, null)
        backButton.setImageDrawable(backDrawable)

        // A missing extra yields the literal text "null", because toString on a null String?
        // returns that text rather than an empty string.
        productKey = intent?.getStringExtra(extraProductId).toString()

        hintImage.visibility = View.INVISIBLE
        pager.visibility = View.VISIBLE
        pager.adapter = ImagePagerAdapter(drawableIds)
        // Swiping is off, so the page changes only through code.
        pager.isUserInputEnabled = false
        // Start far from both ends of the pager
        pager.setCurrentItem(1073741823, false)

        entryPoint = intent?.getStringExtra(extraSource).toString()
        productKey = intent?.getStringExtra(extraProductId).toString()
        variant = intent?.getStringExtra(extraVariant).toString()


        // One format string serves both rows, so row 0 and row 1 prices read the same way apart
        // from the value.
        val value = getString(2131951991)

        val weeklyPrice = String.format(
            value,
            IapManager.getWeekPayPriceFourth()
        )

        val weeklyAvgPrice = String.format(
            value,
            IapManager.getWeek12PayPriceAvg()
        )

        productIds.add(IapManager.getWeekPayPriceFourth())
        productIds.add(IapManager.getWeek12PayPrice())

        prices.add(weeklyPrice)
        prices.add(weeklyAvgPrice)

        // Each branch adds exactly one entry to subtitles, titles and messages for row 0, and the
        // code after it adds row 1, so every list has two entries before selectPosition or the row
        // loop indexes them.
        if (IapManager.isWeekHasFreeTrialPeriod()) {

            subtitles.add(
                String.format(
                    getString(
                        2131951729,
                        slotThree
                    )
                )
            )
            titles.add(
                String.format(
                    getString(2131951729),
                    slotThree
                )
                    .uppercase(Locale.ROOT)
            )

            val aStr = getString(2131951812)
            val aFormat = String.format(
                aStr, slotThree,
                IapManager.getWeekPayPriceFourth()
            )

            // Line breaks in the formatted offer become spaces, so the message keeps one break
            // before the appended second string.
            messages.add(
                "${
                    aFormat
                        .replace("\n", " ")
                }\n${
                    getString(2131951686)
                }"
            )

            // Shows the same text as titles[0] so the header matches row 0 before any selection.
            titleView.text = String.format(
                getString(2131951729), slotThree
            )
                .uppercase(Locale.ROOT)

        } else {
            messages.add(
                "${
                    String.format(getString(2131951868), IapManager.getWeekPayPriceFourth())
                }.\n${
                    getString(2131951686)
                }"
            )
            titles.add(
                getString(2131951676)
                    .uppercase(Locale.ROOT)
            )

            subtitles.add(getString(2131952109))

            titleView.text = getString(2131951676)
                .uppercase(Locale.ROOT)
        }
        subtitles.add(
            getString(
                2131951667
            )
        )

        messages.add(
            "${
                String.format(
                    getString(2131951868),
                    IapManager.getWeek12PayPriceAvg()
                )
            }.\n${
                getString(
                    2131951686
                )
            }"
        )
        titles.add(
            getString(2131951676)
                .uppercase(Locale.ROOT)
        )

        // Two delayed runnables on the ripple view's queue, run on the main thread after 200 ms
        // and 7000 ms.
        rippleView.postDelayed(RippleTask(this, 20), 200)
        rippleView.postDelayed(PostAction(this, 23), 7000)

        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler.layoutManager = layoutManager
        recycler.adapter = adapter

        // Row 0's message shows first; with no free trial, selectPosition(1) below replaces it.
        messageView.text = messages[0]

        val binder = PriceBinder(
            ActivityLambda(
                this,
                22
            )
        )

        val slot = indicators
        // With two rows this asks for one divider, placed between them.
        val decoration = DividerDecoration(this, slot.size - 1)
        val drawable2 = ColorCompat.getDrawable(this, 2131231309)!!
        decoration.divider = drawable2
        recycler.addItemDecoration(decoration)
        adapter.register(PriceItem::class.java, binder)

        // This runs before the row loop so the PriceItems are built with row 1 enabled, and after
        // the lists are filled because selectPosition indexes titles and messages.
        if (!IapManager.isWeekHasFreeTrialPeriod()) {
            enabledFlags = arrayListOf(false, true)
            selectPosition(1)
        }

        var counter = 0

        // counter follows the element index, so row 0 takes indicators[0] (1) with entry 0 of each
        // parallel list, and row 1 takes 12 with entry 1.
        slot.forEach {

            items.add(
                PriceItem(
                    it,
                    productIds[counter],
                    prices[counter],
                    subtitles[counter],
                    enabledFlags[counter],
                    visibleFlags[counter]
                )
            )
            counter++
        }

        adapter.setItems(items)
        // A full refresh, since every row was added at once.
        adapter.notifyDataSetChanged()

        scrollView.viewTreeObserver.addOnGlobalLayoutListener(
            PayLayoutListener(
                this
            )
        )

        backButton.setOnClickListener(
            ClickDispatcher2(
                this,
                26
            )
        )

        titleView.setOnClickListener(
            ClickDispatcher(
                this,
                27
            )
        )
    }

    /**
     * Same prefix rules as onStart with the chosen period added; for example entryTypeB,
     * productKey "p" and period q give "5_p_q".
     */
    val currentIds: String
        get() = if (entryPoint == entryTypeA) {
            "${entryPoint}_" + "${variant}_$currentPeriod"
        } else if (entryPoint == entryTypeB) {
            "5_${productKey}_$currentPeriod"
        } else {
            "${entryPoint}_$currentPeriod"
        }

    /**
     * Showing the dialog sits inside try so a failure to show it only prints a stack trace; the
     * failure event is still logged either way.
     */
    fun onPayFailed() {
        try {
            val builder = DialogBuilder(this)
            builder.setMessage(2131951834)
            builder.setPositiveButton(2131952091, null)
            builder.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        logEvent(
            WorkoutUtils.decodeToUtf8("LGElXwthDmw=", "Ch4qbSVI"),
            currentIds
        )
    }

    /**
     * The success event is logged first; only when the ad-removal purchase is present are the SDKs
     * started, the shared state set to true and the screen closed, otherwise it stays open.
     */
    fun onPaySuccess() {
        val tag = this.tag
        try {
            logEvent(
                WorkoutUtils.decodeToUtf8("LGElXx51BGNWc3M=", "LgKxDdf0"),
                currentIds
            )
            Logger2.info("$tag onPaySuccess,from:$entryPoint ")
            baseContext
            if (IapManager.hasRemoveAds()) {
                SdkInitializer.initSdks(this)
                Logger2.info("$tag onPaySuccess removeAds,from:$entryPoint")
                IapManager.removeAdsState.setValue(true)
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.info("$tag onPaySuccess, from:$entryPoint,exception:${e.message}")
        }
    }

    /**
     * Same pattern as onPayFailed with a different message and no event logged.
     */
    fun showNoticeDialog() {
        try {
            val builder = DialogBuilder(this)
            builder.setMessage(2131952064)
            builder.setPositiveButton(2131952091, null)
            builder.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same pattern as showNoticeDialog; only the message resource differs.
     */
    fun showRetryDialog() {
        try {
            val builder = DialogBuilder(this)
            builder.setMessage(2131952073)
            builder.setPositiveButton(2131952091, null)
            builder.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * index must be 0 or 1, the only entries in periods, titles and messages; only the labels and
     * the stored period change here, while the adapter rows and their flags stay as they are.
     */
    fun selectPosition(index: Int) {
        position = index
        currentPeriod = periods[index]
        titleView.text = titles[index]
        messageView.text = messages[index]
    }
}
