/*
 * Shows four entries, one per preference key. Each entry lists which options of a group occur in
 * the string stored under that key. The options are matched and recorded through flag arrays held
 * in SdkInitializer, and a close listener is passed to the adapter.
 */
package prisatra.exercises.slim.face.yoga.activity

import app.debug.ui.DebugAdsAdapter
import app.splash.SdkInitializer
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import prisatra.exercises.slim.face.yoga.R
import app.listeners.DebugAdsCloseListener
import app.strings.StringCipher.decodeToUtf8
import app.reminder.PrefsHelper

class DebugAdsActivity : BaseActivity() {
    lateinit var recyclerView: RecyclerView
    lateinit var imageView: ImageView
    @JvmField val items = ArrayList<Any>()

    override fun getLayoutId(): Int = R.layout.activity_debug_ads

    override fun initViews() {
        imageView = findViewById<ImageView>(2131361979)
        recyclerView = findViewById(2131363147)
        // loadItems runs before the adapter exists, so its notifyDataSetChanged call is skipped
        // the first time; the adapter then reads the already-filled list.
        loadItems()
        imageView.setOnClickListener { finish() }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = DebugAdsAdapter(this, items, DebugAdsCloseListener(this))
    }

    override fun isAdEnabled(): Boolean = false

    /**
     * Clears and rebuilds the four items. For each one, markMatches flags the options found in the
     * stored string, read with an SdkInitializer token as the default. joinSelected then turns the
     * entries of a second array at the flagged positions into the description. The !! throws if
     * the stored lookup returns null.
     */
    fun loadItems() {
        items.clear()
        var item = DebugAdsAdapter.AdItem()
        item.title = prefKeyTwo
        var single = PrefsHelper.getString3(this, prefKeyTwo, SdkInitializer.secondToken)!!
        // The flags are only ever set to true, never reset, so a flag raised by an earlier call
        // stays raised on later reloads.
        markMatches(single, SdkInitializer.senaryStrings, SdkInitializer.quinaryFlags)
        decodeToUtf8("", "")
        item.description = joinSelected(SdkInitializer.quinaryStrings, SdkInitializer.quinaryFlags)
        items.add(item)

        item = DebugAdsAdapter.AdItem()
        item.title = prefKeyOne
        single = PrefsHelper.getString3(this, prefKeyOne, SdkInitializer.firstToken)!!
        markMatches(single, SdkInitializer.secondaryStrings, SdkInitializer.primaryFlags)
        decodeToUtf8("", "")
        item.description = joinSelected(SdkInitializer.primaryStrings, SdkInitializer.primaryFlags)
        items.add(item)

        item = DebugAdsAdapter.AdItem()
        item.title = prefKeyFour
        single = PrefsHelper.getString3(this, prefKeyFour, SdkInitializer.tertiaryToken)!!
        markMatches(single, SdkInitializer.quaternaryStrings, SdkInitializer.tertiaryFlags)
        decodeToUtf8("", "")
        item.description = joinSelected(SdkInitializer.tertiaryStrings, SdkInitializer.tertiaryFlags)
        items.add(item)

        item = DebugAdsAdapter.AdItem()
        item.title = prefKeyThree
        single = PrefsHelper.getString3(this, prefKeyThree, SdkInitializer.fourthToken)!!
        markMatches(single, SdkInitializer.septenaryStrings, SdkInitializer.sextaryFlags)
        decodeToUtf8("", "")
        item.description = joinSelected(SdkInitializer.fourthStrings, SdkInitializer.sextaryFlags)
        items.add(item)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    companion object {
        @JvmField val prefKeyOne = decodeToUtf8("", "")
        @JvmField val prefKeyTwo = decodeToUtf8("", "")
        @JvmField val prefKeyThree = decodeToUtf8("", "")
        @JvmField val prefKeyFour = decodeToUtf8("", "")
        /**
         * Appends each option whose flag is set, followed by the decoded separator, then drops the
         * last character only if it is a comma. selected must be at least as long as options, or
         * the indexing throws.
         */
        @JvmStatic fun joinSelected(options: Array<String>, selected: BooleanArray): String {
            val sb = StringBuilder()
            for (i in options.indices) {
                if (selected[i]) {
                    sb.append(options[i]).append(decodeToUtf8("", ""))
                }
            }
            if (sb.length > 0 && sb[sb.length - 1] == ',') {
                sb.deleteCharAt(sb.length - 1)
            }
            return sb.toString()
        }
        /**
         * Case-sensitive substring test: with single "ab" and options ["a", "c"], flags[0] becomes
         * true and flags[1] keeps its old value.
         */
        @JvmStatic fun markMatches(single: String, options: Array<String>, flags: BooleanArray) {
            for (i in options.indices) {
                if (single.contains(options[i], false)) {
                    flags[i] = true
                }
            }
        }
    }
}
