/*
 * Runs the feedback screen, where the user types a reason and attaches photos before submitting.
 * onCreate builds the views, the reason list and the photo grid from lazily created members.
 * updateSubmitState recomputes the tips after text edits, photo changes and restores. Photos come
 * from the camera or another activity; onActivityResult hands the chosen Uri to a background
 * import together with a copy of the list when one photo replaces another. selectedIndex, photoUri
 * and photoUris carry the pending photo action across the dialog, the permission request, the
 * activity result and a saved instance state.
 */
package androidx.appcompat.widget.alpha.activity

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.alpha.utils.FbFileProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.args.DialogArgs
import androidx.appcompat.app.AppCompatActivity as ActivityRef
import app.click.ClickDispatcher
import app.click.ClickForwarder
import app.click.ClickRelay
import app.click.ClickDispatcher3
import app.common.ActivityTask
import app.common.InsetsListener
import app.dialog.FeedbackDialog
import app.feedback.FeedbackViewModel
import app.feedback.PhotoGridAdapter
import app.feedback.ReasonAdapter
import app.feedback.ReasonType
import app.feedback.state.FinishReason
import app.feedback.state.SubmitState
import app.feedbackui.FeedbackFlagProvider
import app.feedbackui.FeedbackInputProvider
import app.feedbackui.FeedbackModeProvider
import app.feedbackui.FeedbackValueProvider
import app.feedbackui.PhotoImportTask
import app.feedbackui.PhotoListListener
import app.feedbackui.PhotoResultCallback
import app.text.TextChangeWatcher
import com.google.android.flexbox.FlexboxLayoutManager
import java.io.File
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

@Suppress("UNCHECKED_CAST")
public class FeedbackActivity : ActivityRef() {
    /**
     * Created on first access; onCreate touches it before any view or theme work, so that creation
     * happens first.
     */
    val viewModel: FeedbackViewModel by lazy(FeedbackValueProvider(this, 1) as () -> FeedbackViewModel)
    @JvmField
    var selectedIndex: Int = -1
    val isDarkMode: Boolean by lazy(FeedbackModeProvider(this, 1) as () -> Boolean)
    private val inputReason: EditText by lazy(FeedbackInputProvider(this, 0) as () -> EditText)
    private val minLengthTip: TextView by lazy(FeedbackValueProvider(this, 2) as () -> TextView)
    private val photoTip: TextView by lazy(FeedbackFlagProvider(this, 2) as () -> TextView)
    private val reasonListView: RecyclerView by lazy(FeedbackModeProvider(this, 2) as () -> RecyclerView)
    private val reasonAdapter: ReasonAdapter by lazy(FeedbackInputProvider(this, 1) as () -> ReasonAdapter)
    private val photoListView: RecyclerView by lazy(FeedbackValueProvider(this, 3) as () -> RecyclerView)
    internal val photoAdapter: PhotoGridAdapter by lazy(FeedbackValueProvider(this, 0) as () -> PhotoGridAdapter)
    val isCameraSupported: Boolean by lazy(FeedbackFlagProvider(this, 0) as () -> Boolean)
    private val photoSelectDisabled: Boolean by lazy(FeedbackFlagProvider(this, 1) as () -> Boolean)
    @JvmField
    var photoUri: Uri? = null
    @JvmField
    var sendOnStop: Boolean = false
    @JvmField
    val photoUris: ArrayList<Uri> = ArrayList<Uri>()

    /**
     * Only two states come out of this check: any attached photo, or at least 6 trimmed
     * characters, gives VISIBLE. For example, no photos and the text "  hello  " trims to 5
     * characters, which gives VISIBLE_NOCLICK. The 6 must match the hint set in onCreate.
     */
    fun updateSubmitState() {
        val uriList: ArrayList<Uri> = this.photoUris
        val inputReason: EditText = this.inputReason
        val state: SubmitState = if (uriList.isNotEmpty() || inputReason.text.trim().length >= 6) {
            SubmitState.VISIBLE
        } else {
            SubmitState.VISIBLE_NOCLICK
        }
        // Picks tip visibility by the state's ordinal, where 8 hides a view and 0 shows it.
        when (state.ordinal) {
            0 -> {
                photoTip.visibility = 8
                minLengthTip.visibility = 8
            }
            1 -> {
                photoTip.visibility = 0
                minLengthTip.visibility = 8
            }
            2 -> {
                photoTip.visibility = 8
                minLengthTip.visibility = 0
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    protected override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is RESULT_OK. Any other result counts as a cancel and drops the pending selection.
        if (resultCode == -1) {
            val pickedUri: AtomicReference<Uri?> = AtomicReference<Uri?>()
            when (requestCode) {
                // Camera requests return nothing in data; the photo is the file whose Uri was
                // stored in photoUri before launch. Picker requests return the chosen Uri in the
                // intent.
                1001, 1003 -> pickedUri.set(this.photoUri)
                1002, 1004 -> pickedUri.set(data?.data)
                else -> {}
            }
            if (pickedUri.get() != null) {
                var uriList: ArrayList<Uri> = this.photoUris
                // Requests 1003 and 1004 replace the photo at the selected position.
                val replace: Boolean = if (requestCode == 1003 || requestCode == 1004) {
                    val size = uriList.size
                    val index = this.selectedIndex
                    index >= 0 && index < size
                } else {
                    false
                }
                // The list is copied before removal so photoUris itself is not changed here. For
                // example, with 3 photos and selectedIndex 1, the copy loses entry 1 and 2 entries
                // go to the import together with the new Uri.
                if (replace) {
                    uriList = ArrayList(uriList)
                }
                if (replace) {
                    uriList.removeAt(this.selectedIndex)
                }
                val uri: Uri? = pickedUri.get()
                // The callback gets the replace flag and the picked Uri, so it can finish the
                // update once the background import has run.
                val callback = PhotoResultCallback(replace, this, pickedUri)
                // Runs the import on a new thread so that reading the photo stays off the main
                // thread.
                thread(block = PhotoImportTask(this, uriList, uri, callback))
            }
        } else {
            // -1 is always out of range, so this sets selectedIndex to -1.
            this.setSelectedIndex(-1)
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Creates the view model before anything else is set up.
        viewModel
        val darkMode: Boolean = this.isDarkMode
        // The theme must be set before super.onCreate so that it applies to the views inflated
        // below.
        val themeResId: Int = if (darkMode) 2132018396 else 2132018398
        this.setTheme(themeResId)
        super.onCreate(savedInstanceState)
        try {
        // Photos passed in the intent are read only on a first start. On recreation,
        // onRestoreInstanceState restores the list instead, so this avoids adding them twice.
        if (savedInstanceState == null) {
            try {
                val picUriList: Serializable? = intent.getSerializableExtra("picUriList")
                if (picUriList != null) {
                    this.photoUris.addAll(picUriList as ArrayList<Uri>)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        // Grid mode and list mode use different layouts. Both are expected to contain every view
        // the lazy members look up.
        val layoutId: Int = if (this.isGridMode()) 2131558571 else 2131558570
        this.setContentView(layoutId)
        try {
            val a = obtainStyledAttributes(themeResId, intArrayOf(2130969076, 2130969074, 2130969075))
            val statusBarStyle: SystemBarStyle = if (this.isDarkMode) SystemBarStyle.dark(0) else SystemBarStyle.light(0, 0)
            val navigationBarStyle: SystemBarStyle
            if (this.isDarkMode) {
                // Index 2 is the third of the requested attributes, and it colours the navigation
                // bar in both themes. A missing attribute falls back to 0.
                val background: Int = a.getColor(2, 0)
                navigationBarStyle = SystemBarStyle.dark(background)
            } else {
                val background: Int = a.getColor(2, 0)
                navigationBarStyle = SystemBarStyle.light(0, background)
            }
            enableEdgeToEdge(statusBarStyle, navigationBarStyle)
            // The styled attributes are recycled once the colour has been read. If an exception is
            // thrown, it is only printed, and the default bars are kept.
            a.recycle()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // 16 is SOFT_INPUT_ADJUST_RESIZE, so the layout shrinks above the keyboard instead of
        // being covered.
        window.setSoftInputMode(16)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(2131362953), InsetsListener(23))
        this.sendOnStop = false
        val inputReason: EditText = this.inputReason
        // The hint shows the same minimum of 6 characters that updateSubmitState checks.
        inputReason.hint = String.format(getString(2131951797), "6")
        this.inputReason.addTextChangedListener(TextChangeWatcher(this, 2))
        val reasonListView: RecyclerView = this.reasonListView
        val flexboxLayoutManager: FlexboxLayoutManager = FlexboxLayoutManager(this)
        // 0 lays the reason chips out in a row.
        flexboxLayoutManager.j1(0)
        val gridMode: Int = if (this.isGridMode()) 1 else 0
        // Wrap is on only in grid mode. A new layout is requested only when the value actually
        // changes.
        if (flexboxLayoutManager.r != gridMode) {
            flexboxLayoutManager.r = gridMode
            flexboxLayoutManager.A0()
        }
        reasonListView.layoutManager = flexboxLayoutManager
        this.reasonListView?.adapter = this.reasonAdapter
        this.reasonListView?.post(ActivityTask(this, 22))
        // Three spans with horizontal orientation (0). Horizontal scrolling is allowed only when
        // the camera is supported.
        val gridLayoutManager = object : GridLayoutManager(this, 3, 0, false) {
            override fun canScrollHorizontally(): Boolean {
                return this@FeedbackActivity.isCameraSupported
            }
        }
        if (this.isGridMode()) {
            // In grid mode the photo list drops its start constraint; -1 means the constraint is
            // unset.
            val layoutParams = this.photoListView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = -1
            this.photoListView.layoutParams = layoutParams
        }
        this.photoListView.layoutManager = gridLayoutManager
        this.photoListView.addItemDecoration(PhotoListListener(this))
        this.photoListView.adapter = this.photoAdapter
        this.updateSubmitState()
        } catch (exception: Exception) {
            exception.printStackTrace()
            this.finishFeedback(false, FinishReason.EXCEPTION)
        }
    }

    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 4 is the back key. The screen finishes unsubmitted, and the method returns false without
        // passing the key to the superclass.
        if (keyCode == 4) {
            this.finishFeedback(false, FinishReason.BACK_ON_KEY_DOWN)
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request 40, the camera permission asked for by takePhoto, is handled here.
        if (requestCode != 40) {
            return
        }
        if (grantResults.isNotEmpty()) {
            // On grant, takePhoto runs again with -1, so the retry always adds a new photo even if
            // the first attempt was a replacement.
            if (grantResults[0] == 0) {
                this.takePhoto(-1)
            } else {
                val permission: String = permissions[0]
                // Permanently denied: send the user to the app's settings page.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    val intent: Intent = Intent()
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.addFlags(268435456)
                    intent.addFlags(1073741824)
                    intent.addFlags(8388608)
                    intent.setData(Uri.fromParts("package", this.packageName, null))
                    this.startActivity(intent)
                }
            }
        }
    }

    protected override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val reasonStateList: Serializable? = savedInstanceState.getSerializable("reasonStateList")
        if (reasonStateList != null) {
            try {
                val adapter: ReasonAdapter = this.reasonAdapter
                adapter.reasonList = ArrayList(reasonStateList as ArrayList<ReasonType>)
                adapter.notifyDataSetChanged()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        val uriList: Serializable? = savedInstanceState.getSerializable("uriList")
        if (uriList != null) {
            try {
                val adapter: PhotoGridAdapter = this.photoAdapter
                // Refills the adapter's own list in place, rather than photoUris, and redraws it.
                val uris = adapter.uris
                uris.clear()
                uris.addAll(uriList as ArrayList<Uri>)
                adapter.notifyDataSetChanged()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        val takePhotoUri: Uri? = savedInstanceState.getParcelable<Uri>("takePhotoUri")
        if (takePhotoUri != null) {
            this.photoUri = takePhotoUri
        }
        // Runs after every restore so the tips match the restored photos and text.
        this.updateSubmitState()
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("reasonStateList", this.reasonAdapter.reasonList)
        outState.putSerializable("uriList", this.photoUris)
        val photoUri: Uri? = this.photoUri
        // The camera Uri is saved only when a capture was started.
        photoUri?.let { outState.putParcelable("takePhotoUri", it) }
    }

    protected override fun onStop() {
        super.onStop()
        // The flag is cleared before finishing so a later stop cannot submit twice.
        if (this.sendOnStop) {
            this.sendOnStop = false
            this.finishFeedback(true, FinishReason.SEND)
        }
    }

    /**
     * Only isSubmitted changes the outcome here: result 602 is set for a submit, and every call
     * finishes the activity.
     */
    fun finishFeedback(isSubmitted: Boolean, reason: FinishReason) {
        if (isSubmitted) {
            this.setResult(602)
        }
        this.finish()
    }

    fun isGridMode(): Boolean {
        // Grid mode needs camera support and photo selection not disabled.
        return this.isCameraSupported && !this.photoSelectDisabled
    }

    fun takePhoto(index: Int) {
        var cameraDeclared = false
        try {
            val requestedPermissions: Array<String>? =
                packageManager.getPackageInfo(packageName, 4096).requestedPermissions
            // CAMERA must be granted only when the manifest declares it. 4096 asks the package
            // info for the requested permissions. If that lookup fails, the permission is treated
            // as undeclared.
            if (requestedPermissions != null && requestedPermissions.contains("android.permission.CAMERA")) {
                Log.d("feedback", "has declare CAMERA permission in AndroidManifest.")
                cameraDeclared = true
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        if (cameraDeclared) {
            // A declared CAMERA permission must be granted before the camera app may be used.
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
                try {
                    ActivityCompat.requestPermissions(this, arrayOf("android.permission.CAMERA"), 40)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // Returns without launching. onRequestPermissionsResult calls this method again
                // after a grant.
                return
            }
        } else {
            Log.d("feedback", "no CAMERA permission in AndroidManifest.")
        }
        val authority: String = applicationInfo.packageName + ".fb.fileprovider"
        var uri: Uri? = null
        try {
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            // Photos go to fb_image_cache under the files directory. The second mkdirs runs only
            // if the first one did not leave a directory behind.
            val cacheDirPath: String = FbFileProvider.resolveContext(this).filesDir.absolutePath + "/fb_image_cache/"
            val cacheDir = File(cacheDirPath)
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
                if (!cacheDir.isDirectory) {
                    cacheDir.mkdirs()
                }
            }
            val absolutePath: String = cacheDir.absolutePath
            // The file name is the current time in milliseconds plus .jpg, for example 12345.jpg,
            // so each capture gets a new file.
            val fileName: String = System.currentTimeMillis().toString() + ".jpg"
            val photoFile = File(absolutePath, fileName)
            uri = FileProvider.getUriForFile(FbFileProvider.resolveContext(this), authority, photoFile)
            // Flags 2 and 1 grant write and read access to the Uri. The ClipData carries that
            // grant to the camera app, which receives the same Uri as its output target.
            intent.addFlags(2)
            intent.addFlags(1)
            intent.clipData = ClipData.newRawUri("", uri)
            intent.putExtra("output", FileProvider.getUriForFile(FbFileProvider.resolveContext(this), authority, photoFile))
            try {
                // setSelectedIndex also records the index. An in-range index launches replace
                // request 1003; anything else resets the selection and launches add request 1001.
                startActivityForResult(intent, if (setSelectedIndex(index)) 1003 else 1001)
            } catch (exception: ActivityNotFoundException) {
                exception.printStackTrace()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Set after the launch attempt. It stays null if building the Uri threw, and
        // onActivityResult then ignores a camera result.
        this.photoUri = uri
    }

    /**
     * For example, with 3 photos, index 2 returns true and stores 2, while index 3 or -1 returns
     * false and stores -1.
     */
    fun setSelectedIndex(index: Int): Boolean {
        var inRange: Boolean = false
        if (index >= 0 && index < this.photoUris.size) {
            inRange = true
        }
        this.selectedIndex = if (!inRange) -1 else index
        return inRange
    }

    companion object {
        @JvmStatic
        fun showFeedbackDialog(activity: FeedbackActivity, showAlter: Boolean, reasonIndex: Int) {
            val inputReason: EditText = activity.inputReason
            // The keyboard is hidden first (2 is HIDE_NOT_ALWAYS) so it does not cover the dialog.
            try {
                (activity.getSystemService("input_method") as InputMethodManager)
                    .hideSoftInputFromWindow(inputReason?.windowToken, 2)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            val args: DialogArgs = DialogArgs()
            args.activity = activity
            args.index = reasonIndex
            val feedbackDialog: FeedbackDialog = FeedbackDialog(activity, args)
            val customView: View = LayoutInflater.from(feedbackDialog.context).inflate(2131558572, null)
            val exceptionReasonSelectBtn: TextView? = customView.findViewById<TextView>(2131363255)
            exceptionReasonSelectBtn?.setOnClickListener(ClickDispatcher(feedbackDialog, 11))
            val exceptionReasonOtherBtn: TextView? = customView.findViewById<TextView>(2131363249)
            exceptionReasonOtherBtn?.setOnClickListener(ClickForwarder(feedbackDialog, 11))
            val exceptionReasonFAQBtn: TextView? = customView.findViewById<TextView>(2131363254)
            exceptionReasonFAQBtn?.setOnClickListener(ClickRelay(feedbackDialog, 15))
            val feedbackStartTime: TextView = customView.findViewById<TextView>(2131363272)
            // The extra option appears only for an existing photo. For a new photo the separator
            // above it is hidden as well.
            feedbackStartTime.visibility = if (showAlter) 0 else 8
            if (showAlter) {
                feedbackStartTime.setOnClickListener(ClickDispatcher3(feedbackDialog, 11))
            } else {
                val separatorView: View? = customView.findViewById<View>(2131362181)
                separatorView?.visibility = 8
            }
            feedbackDialog.setView(customView)
            feedbackDialog.show()
        }
    }
}

/** The reason list's direction (FlexboxLayoutManager.flexDirection). */
private fun FlexboxLayoutManager.j1(direction: Int) {
    // Writes straight through to the flex direction. onCreate passes 0 for a row.
    flexDirection = direction
}

/** The reason list's wrapping (FlexboxLayoutManager.flexWrap). */
private var FlexboxLayoutManager.r: Int
    get() = flexWrap
    set(value) {
        // No change check is done here; onCreate compares the value first and requests a layout
        // only when it differs.
        flexWrap = value
    }

/**
 * Requests a new layout so a changed wrap setting takes effect.
 */
private fun FlexboxLayoutManager.A0() = requestLayout()
