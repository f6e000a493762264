/*
 * Runs a search screen whose behaviour comes from a DisSearchConfigAdapter, built by reflection
 * from a class passed in the launching intent; without one, the screen closes. onCreate reads two
 * workout maps and a starting query from the intent extras, restyles the SearchView's inner views,
 * and wires two vertical lists: resultsRecycler holds TagAdapter (groups of tags in flow layouts)
 * and tagsRecycler holds ResultAdapter (matched items). It then starts a SearchResultTask on a new
 * thread, passing the workState handler and a DisSearchActivityHolder. applyQuery switches between
 * the two lists as the query becomes empty or non-empty and fills ResultAdapter from
 * config.search. goBack logs a non-empty query on leaving and then hands the exit to config.back,
 * or calls finish when there is no config.
 */
package com.google.android.ui

import listener.NavClickListener
import listener.SearchQueryListener
import search.SearchResult
import layout.StringFormatter
import app.dispatch2.ExploreLogger
import app.dispatch2.SearchResultTask
import app.dispatch2.UiHandlerHolder
import app.exercise.data.ExerciseCatalog
import app.language.MultiLanguageUtil
import app.statusbar.StatusBarHelper
import base.BaseActivity
import app.util.AppDataHelper as LanguageSettings
import app.core.AppHost

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.avo.module.DisSearchConfigAdapter
import com.nex3z.flowlayout.FlowLayout

import java.lang.reflect.InvocationTargetException

class DisSearchActivity : BaseActivity(), View.OnClickListener {
    
    lateinit var searchView: SearchView
    
    lateinit var backButton: TextView
    
    lateinit var resultsRecycler: RecyclerView
    
    lateinit var tagsRecycler: RecyclerView
    
    lateinit var emptyView: TextView
    
    var config: DisSearchConfigAdapter? = null
    
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity; the
     * holder is passed to SearchResultTask in onCreate.
     */
    val workState = UiHandlerHolder().apply { handler = Handler() }
    
    lateinit var tagAdapter: TagAdapter
    
    var resultAdapter: ResultAdapter? = null
    
    /**
     * Holds the latest query text; it starts from the intent extra or "", applyQuery overwrites
     * it, and goBack logs it only when it is non-empty.
     */
    @JvmField
    var query = ""
    
    /**
     * True while a non-empty query is applied, so applyQuery changes the typeface and list
     * visibility only on the change between empty and non-empty, not on every keystroke.
     */
    var queryActive = false

    /**
     * The SearchView's inner text field; it stays null if the lookup in onCreate's styling block
     * throws, which is why applyQuery checks it before use.
     */
    var queryEditText: EditText? = null

    /**
     * Any exception, including a null AppHost failing the !! check, falls back to the plain
     * context so the activity still gets a base context.
     */
    override fun attachBaseContext(newBase: Context) {
        try {
            // Inject language-aware context
            val host = AppHost
            host!!.javaClass
            super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase))
        } catch (e: Exception) {
            e.printStackTrace()
            super.attachBaseContext(newBase)
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.backButton -> goBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dis_search)
        StatusBarHelper.applyTo(this)
            
        val intent = getIntent()
        if (intent == null) {
            // 意外状态
            goBack()
            return
        }
            
        // Unchecked casts of the extras; each map is null when its extra is absent, and both are
        // passed unchanged to the background task.
        val workoutData = intent.getSerializableExtra("intent_workoutdata") as Map<String?, Any?>?
        val workoutListData = intent.getSerializableExtra("intent_workoutlistdata") as Map<String?, Any?>?
        query = intent.getStringExtra("intent_searchtext") ?: ""
            
        if (config == null) {
            // The extra must be a Class with a public constructor taking DisSearchActivity that
            // builds a DisSearchConfigAdapter; any failure is only printed and leaves config null.
            val clszz = intent.getSerializableExtra("intent_config") as Class<*>?
            if (clszz != null) {
                try {
                    val con = clszz.getConstructor(DisSearchActivity::class.java)
                    val `object` = con.newInstance(this)
                    if (`object` is DisSearchConfigAdapter) {
                        config = `object`
                    }
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // When config is null here, goBack logs a non-empty query and calls finish.
        if (config == null) {
            goBack()
            return
        }

        ExploreLogger.addEvent("explore_search_show", "")

        searchView = findViewById(R.id.searchView) as SearchView
        backButton = findViewById(R.id.backButton) as TextView
        resultsRecycler = findViewById(R.id.resultsRecycler) as RecyclerView
        tagsRecycler = findViewById(R.id.tagsRecycler) as RecyclerView
        emptyView = findViewById(R.id.emptyView) as TextView

        // One try covers all the styling, so a failure at any step skips the steps after it; the
        // search still works, just unstyled.
        try {
            val queryTextView = searchView.findViewById(R.id.search_src_text) as EditText
            queryEditText = queryTextView
            queryTextView.setTextColor(getResources().getColor(R.color.lib_c1))
            queryTextView.setHintTextColor(getResources().getColor(R.color.light_gray))

            try {
                // Sets TextView's private cursor drawable field by reflection; if the field is
                // missing, the error is printed and the default cursor stays.
                val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                field.setAccessible(true)
                field.set(queryTextView, R.drawable.line_cursor)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            LanguageSettings.getInstance()!!.javaClass
            // The French locale takes the lib_f2_7 text size; every other locale takes lib_f3_1,
            // both given in pixels.
            if (ExerciseCatalog.getLocaleCode() == "fr") {
                queryTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.lib_f2_7)
                )
            } else {
                queryTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.lib_f3_1)
                )
            }
            queryTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

            LanguageSettings.getInstance()!!.javaClass
            if (MultiLanguageUtil.isRtlLanguage(this)) {
                // Under a right-to-left language the field is mirrored horizontally with a scale
                // of -1.
                queryTextView.setScaleX(-1.0f)
            }

            // set back icon
            val searchBackImgView = searchView.findViewById(R.id.iv_back) as ImageView
            searchBackImgView.setImageResource(R.drawable.abc_ic_ab_back_material)

            // remove the left margin of the search icon
            val searchImgView = searchView.findViewById(R.id.search_mag_icon) as ImageView
            val searchImageViewLP = searchImgView.getLayoutParams() as LinearLayout.LayoutParams
            searchImageViewLP.leftMargin = 0
            searchImgView.setLayoutParams(searchImageViewLP)

            // set transparent bg
            searchView.findViewById<View>(R.id.search_plate).setBackground(null)

            // set transparent bg
            searchView.findViewById<View>(R.id.search_edit_frame).setBackground(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Keeps the field open from the start, so the user can type without tapping a search icon.
        searchView.setIconifiedByDefault(false) // Do not iconify the widget; expand it by default
        searchView.setQueryHint(getString(R.string.pref_dis_search_hint))
        searchView.setOnQueryTextListener(SearchQueryListener(this))

        val ivBack = searchView.findViewById<View>(R.id.iv_back)
        if (ivBack != null) ivBack.setOnClickListener(NavClickListener(this))

        // resultsRecycler gets TagAdapter and tagsRecycler gets ResultAdapter, and
        // showResultsView(true) shows resultsRecycler, so the tag groups appear first.
        resultsRecycler.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        tagAdapter = TagAdapter()
        resultsRecycler.setAdapter(tagAdapter)
        tagsRecycler.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        resultAdapter = ResultAdapter()
        // The result adapter gets the same config; the !! is safe because of the null check on
        // config above.
        resultAdapter!!.config = (this.config!!)
        tagsRecycler.setAdapter(resultAdapter!!)
        showResultsView(true)
        backButton.setOnClickListener(this)
        if (config == null) {
            // 意外状态
            goBack()
            return
        }

        // The task gets the handler holder, config, this activity, both workout maps and the
        // holder, and runs on a plain Thread, not a pool.
        val holder = DisSearchActivityHolder(this)

        // load the search data in the background
        val task = SearchResultTask(workState, config, this, workoutData, workoutListData, holder)
        Thread(task).start()
    }

    /**
     * The back key goes through goBack and reports itself handled; other keys keep the default
     * behaviour.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                goBack()
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * With no config, the screen finishes itself; otherwise config.back decides how to leave. The
     * quit event is logged in both cases.
     */
    fun goBack() {
        if (config == null) {
            if (!query.isEmpty()) {
                ExploreLogger.addEvent("explore_search_page_search_quit", query)
            }
            finish()
            return
        }

        if (!query.isEmpty()) {
            ExploreLogger.addEvent("explore_search_page_search_quit", query)
        }

        config!!.back(this)
    }

    /**
     * INVISIBLE keeps the hidden list's layout space, so swapping the two lists does not move the
     * other views.
     */
    fun showResultsView(showResults: Boolean) {
        if (showResults) {
            resultsRecycler.setVisibility(View.VISIBLE)
            tagsRecycler.setVisibility(View.INVISIBLE)
        } else {
            resultsRecycler.setVisibility(View.INVISIBLE)
            tagsRecycler.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Each item is one SearchResult group: a title, plus the group's items, which the activity's
     * config turns into views inside a FlowLayout.
     */
    class TagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @JvmField
        var items: ArrayList<SearchResult> = ArrayList<SearchResult>()

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            val itemView = StringFormatter.inflate(parent, R.layout.search_tag, parent, false)
            val holder = TagViewHolder(itemView)
            holder.titleView = itemView.findViewById(R.id.tag_title)
            val fl = itemView.findViewById(R.id.flowLayout) as FlowLayout
            val settings = LanguageSettings.getInstance()
            val context = itemView.getContext()
            settings!!.javaClass
            // The flow gravity is set once per holder from the language direction: right-aligned
            // for right-to-left languages, left otherwise.
            fl.setGravity(if (MultiLanguageUtil.isRtlLanguage(context)) Gravity.RIGHT else Gravity.LEFT)

            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tagHolder = holder as TagViewHolder
            val filterVo = items[position]
            if (filterVo != null) {
                val titleView = tagHolder.titleView
                titleView!!.setText(filterVo.title)
                // The group's tags, each built by the page's config, fill the row's flow layout.
                val fl = tagHolder.itemView.findViewById(R.id.flowLayout) as FlowLayout
                // Recycled rows keep the tag views of their last binding, so clearing first stops
                // tags from piling up across binds.
                fl.removeAllViews()
                // The item's context is cast to DisSearchActivity, so the adapter works only when
                // inflated inside this activity, and config must be set by then.
                val activity = tagHolder.itemView.getContext() as DisSearchActivity
                for (item in filterVo.items) activity.config!!.addFlowItemView(activity, fl, item)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var titleView: TextView? = null
        }
    }

    /**
     * Shows one clickable row per SearchResultVo; applyQuery replaces its items in place and
     * records the query that produced them.
     */
    class ResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: ArrayList<DisSearchConfigAdapter.SearchResultVo?>? = ArrayList()
        @JvmField
        var query: String = ""
        @JvmField
        var config: DisSearchConfigAdapter? = null

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            val itemView = StringFormatter.inflate(parent, R.layout.search_result, parent, false)
            val holder = ResultViewHolder(itemView)
            holder.titleView = itemView.findViewById(R.id.tag_title)

            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val resultHolder = holder as ResultViewHolder
            val vo = items!![position]
            if (vo != null) {
                val titleView = resultHolder.titleView
                val res = vo.titleString

                titleView!!.setText(res)
                // A new listener is set on each bind, so a recycled row always opens the item it
                // now shows.
                resultHolder.itemView.setOnClickListener(SearchResultClickListener(this, vo))
            }
        }

        override fun getItemCount(): Int {
            return items!!.size
        }

        inner class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var titleView: TextView? = null
        }
    }

    companion object {
        // Updates the search state and the result list for the given query
        @JvmStatic
        fun applyQuery(activity: DisSearchActivity, query: String) {
            // The white colour value is passed as the first argument to config.search.
            val bg = activity.getResources().getColor(R.color.white)

            activity.query = query

            // An empty query hides the empty view and, if a query was active, restores the normal
            // typeface and the tag list; the old results stay in the adapter. For example, typing
            // "a" and then deleting it turns queryActive from true back to false.
            if (TextUtils.isEmpty(query)) {
                // 删除了字符
                activity.emptyView.setVisibility(View.GONE)

                // 清除text style, 回到非query状态
                if (activity.queryActive) {
                    activity.queryActive = false
                    if (activity.queryEditText != null) {
                        activity.queryEditText!!
                            .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    }
                    activity.showResultsView(true)
                }
                return
            }

            // 增加字符后的，有了正式query的状态
            if (!activity.queryActive) {
                activity.queryActive = true
                if (activity.queryEditText != null) {
                    activity.queryEditText!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                }

                activity.showResultsView(false)
            }

            val config = activity.config
            val adapter = activity.resultAdapter
            if (config != null && adapter != null) {
                // 搜索
                val searchResult = config.search(bg, query)
                // A null or empty search result shows the empty view. A null result leaves the
                // previous items in the adapter, while an empty list clears them.
                if (searchResult != null && searchResult.size > 0) {
                    activity.emptyView.setVisibility(View.GONE)
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE)
                }

                // 设置数据到界面上
                if (searchResult != null) {
                    val adapterData = adapter.items
                    adapterData!!.clear()
                    adapterData.addAll(searchResult)
                    adapter.notifyDataSetChanged()
                }

                adapter.query = query
            }
        }
    }
}
