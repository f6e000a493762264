package exercise3d

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.language.MultiLanguageUtil

/**
 * The base of the workout's own pages (pause, exit, sound settings): in the app's language, it
 * shows the subclass's layout and then lets the subclass find its views.
 */
abstract class Base3DActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int

    open fun initViews() {
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViews()
    }
}
