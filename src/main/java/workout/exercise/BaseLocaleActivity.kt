/*
 * Base activity that attaches its context with the locale taken from TextToSpeechManager, sets the
 * activity_my_workout layout, and then calls the initViews hook that subclasses override.
 */
package workout.exercise

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity as ActivityRef
import app.speech2.LocaleResolver
import app.speech2.TextToSpeechManager
import java.util.Locale

abstract class BaseLocaleActivity : ActivityRef() {
    public final override fun attachBaseContext(newBase: Context) {
        val locale: Locale =
            TextToSpeechManager.getInstance(newBase).locale
        val supportedLocales = LocaleResolver.supportedLocales
        var ctx = newBase
        // If building the configured context throws, the original context is attached unchanged.
        try {
            val config = android.content.res.Configuration(newBase.getResources().getConfiguration())
            config.setLocale(locale)
            ctx = newBase.createConfigurationContext(config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.attachBaseContext(ctx)
    }

    /**
     * onCreate is final, so subclasses set up views in initViews, which runs after the layout is
     * set.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_workout)
        this.initViews()
    }

    open fun initViews() {
    }
}
