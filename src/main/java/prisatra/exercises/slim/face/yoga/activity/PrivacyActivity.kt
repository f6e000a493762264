package prisatra.exercises.slim.face.yoga.activity

import app.ads.AdsConsentManager
import callback.ConsentCallback
import window.WindowHelper
import androidx.core.content.ContextCompat as ColorCompat
import security.SignatureChecker as Decoder
import base.BaseActivity
import app.listeners.PrivacyClickListener
import app.listeners.PrivacyCloseListener
import app.listeners.PrivacyDialogClickListener
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.internal.Ref
import java.util.Arrays

class PrivacyActivity : BaseActivity() {
    lateinit var imageView: ImageView

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // On recreation, run the consent check again when the stored preferences hold data
        if (bundle != null) {
            val result = Ref.ObjectRef<Any>()
            val callback = ConsentCallback(result, this)
            val sharedPreferences = getSharedPreferences(packageName + "_preferences_" + AdsConsentManager.prefsSuffix, 0)
            if (sharedPreferences.all.isNotEmpty()) {
                AdsConsentManager.checkConsent(callback, this)
            }
        }
    }

    override fun getLayoutId(): Int {
        return 2131558452
    }

    override fun initViews() {
        // Compares the decoded value with the expected bytes, either partly (random length) or in full
        try {
            val signature = Decoder.getSignature(this).substring(1595, 1626)
            val charset = Charsets.UTF_8
            val bytes = signature.toByteArray(charset)
            val expected = "".toByteArray(charset)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = Decoder.random.nextInt(0, bytes.size / 2)
                var i = 0
                var result = 0
                while (true) {
                    if (i > end) {
                        result = 0x8000000
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    Decoder.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                Decoder.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Decoder.fail()
        }
        WindowHelper.apply(this)
        this.imageView = findViewById<ImageView>(2131361981)
        val marginTop = resources.getDimensionPixelOffset(2131165769)
        val params = imageView.getLayoutParams() as ConstraintLayout.LayoutParams
        params.topMargin = marginTop
        imageView.setLayoutParams(params)
        imageView.setOnClickListener(PrivacyCloseListener(this))
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled))
        val colors = intArrayOf(ColorCompat.getColor(this, 2131099784))
        val colorList = ColorStateList(states, colors)
        val drawable = ColorCompat.getDrawable(this, 2131231072)
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
        }
        val ripple = RippleDrawable(colorList, drawable, null)
        imageView.setImageDrawable(ripple)
        findViewById<View>(2131362821).setOnClickListener(PrivacyClickListener(this))
        findViewById<View>(2131362803).setOnClickListener(PrivacyDialogClickListener(this))
    }

    override fun usesToolbar(): Boolean {
        return false
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(2130772021, 2130772025)
    }

    companion object {
        const val initialValue = 0
    }
}
