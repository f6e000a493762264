/*
 * Wraps one AppCompatDelegate and forwards each overridden call to it unchanged, returning its
 * result. The activity's lifecycle, content, theme, menu, action bar and night-mode calls
 * therefore reach the wrapped delegate in the order the activity makes them. The wrapper keeps no
 * state of its own: views, the action bar and the night mode all live in the wrapped delegate.
 */
package androidx.appcompat.app

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar

/**
 * The delegate that an activity returns from getDelegate(): it hands every call on to the
 * delegate that AppCompat made for it. It lives in AppCompat's package, the only place where
 * AppCompatDelegate can be extended.
 */
class q(val delegate: AppCompatDelegate) : AppCompatDelegate() {
    /**
     * Kotlin property reads such as delegate.supportActionBar call the wrapped delegate's getters,
     * so each getter here returns exactly what the wrapped one returns, null included.
     */
    override fun getSupportActionBar(): ActionBar? = delegate.supportActionBar
    override fun setSupportActionBar(toolbar: Toolbar?) = delegate.setSupportActionBar(toolbar)
    override fun getMenuInflater(): MenuInflater = delegate.menuInflater
    /**
     * Lifecycle calls pass straight through, neither reordered nor filtered, so they must still
     * arrive in the activity's usual order.
     */
    override fun onCreate(savedInstanceState: Bundle?) = delegate.onCreate(savedInstanceState)
    override fun onPostCreate(savedInstanceState: Bundle?) = delegate.onPostCreate(savedInstanceState)
    override fun onConfigurationChanged(newConfig: Configuration?) = delegate.onConfigurationChanged(newConfig)
    override fun onStart() = delegate.onStart()
    override fun onStop() = delegate.onStop()
    override fun onPostResume() = delegate.onPostResume()
    override fun setTheme(themeResId: Int) = delegate.setTheme(themeResId)
    /**
     * Returns whatever view the wrapped delegate finds for the id, typed as the caller's T, and
     * null when no view matches.
     */
    override fun <T : View?> findViewById(id: Int): T? = delegate.findViewById(id)
    override fun setContentView(v: View?) = delegate.setContentView(v)
    override fun setContentView(resId: Int) = delegate.setContentView(resId)
    override fun setContentView(v: View?, lp: ViewGroup.LayoutParams?) = delegate.setContentView(v, lp)
    override fun addContentView(v: View?, lp: ViewGroup.LayoutParams?) = delegate.addContentView(v, lp)
    override fun attachBaseContext(context: Context) = delegate.attachBaseContext(context)
    /**
     * Unlike attachBaseContext, this returns a context: the caller receives the one the wrapped
     * delegate builds, not the argument passed in.
     */
    override fun attachBaseContext2(context: Context): Context = delegate.attachBaseContext2(context)
    override fun setTitle(title: CharSequence?) = delegate.setTitle(title)
    override fun invalidateOptionsMenu() = delegate.invalidateOptionsMenu()
    override fun onDestroy() = delegate.onDestroy()
    override fun getDrawerToggleDelegate(): ActionBarDrawerToggle.Delegate? = delegate.drawerToggleDelegate
    override fun requestWindowFeature(featureId: Int): Boolean = delegate.requestWindowFeature(featureId)
    override fun hasWindowFeature(featureId: Int): Boolean = delegate.hasWindowFeature(featureId)
    override fun startSupportActionMode(callback: ActionMode.Callback): ActionMode? = delegate.startSupportActionMode(callback)
    override fun installViewFactory() = delegate.installViewFactory()
    override fun createView(parent: View?, name: String?, context: Context, attrs: AttributeSet): View? =
        delegate.createView(parent, name, context, attrs)
    override fun setHandleNativeActionModesEnabled(enabled: Boolean) = delegate.setHandleNativeActionModesEnabled(enabled)
    override fun isHandleNativeActionModesEnabled(): Boolean = delegate.isHandleNativeActionModesEnabled
    override fun onSaveInstanceState(outState: Bundle) = delegate.onSaveInstanceState(outState)
    /**
     * The wrapped delegate's answer about whether day/night handling applied is passed back
     * unchanged.
     */
    override fun applyDayNight(): Boolean = delegate.applyDayNight()
    override fun setLocalNightMode(mode: Int) = delegate.setLocalNightMode(mode)
    override fun getLocalNightMode(): Int = delegate.localNightMode
    override fun setOnBackInvokedDispatcher(dispatcher: OnBackInvokedDispatcher?) = delegate.setOnBackInvokedDispatcher(dispatcher)
    override fun getContextForDelegate(): Context? = delegate.contextForDelegate
}
