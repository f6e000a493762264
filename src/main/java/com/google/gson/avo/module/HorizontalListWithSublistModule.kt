/*
 * Builds one feed module from parsed JSON: a horizontally scrolling grid of cards, each with a
 * cover, a title and short text, plus, when enabled, a strip of sub-item cards and a link.
 * ModuleVo.init fills a ModuleVo with sizes, styles and ItemVo and NodeVo lists, and initData
 * stores it. onCreateView then turns it into views, so init and initData must run before
 * onCreateView. onCreateView rewrites the ModuleVo's size fields from dp to pixels before it
 * builds HorizontalListWithSublistAdapter, whose lazy fields then read those pixel values. The
 * adapter binds each card and sends clicks through its listener classes to logging calls, while
 * GridSpacingItemDecoration spaces the rows and indents the first column.
 */
package com.google.gson.avo.module

import app.workout.WorkoutHelper
import app.dispatch.AnalyticsLogger
import app.content.CoverBinder
import app.content.IconStyle
import app.content.TextBinder
import app.dispatch2.ExploreLogger
import app.dispatch2.ExploreScrollTracker
import app.dispatch2.ExploreViewUtils
import config.BaseModuleVo
import app.ui.ActionCardLayout
import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.ui.view.CoverView
import app.util.AppDataHelper
import app.language.MultiLanguageUtil
import event.ClickEvent
import event.EventListener
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the ModuleVo passed to initData and builds the module's view from it; the type parameter
 * is the nullable ModuleVo that initData receives.
 */
class HorizontalListWithSublistModule(activity: Activity) :
    ExploreModuleBase<HorizontalListWithSublistModule.ModuleVo?>(activity) {
    /**
     * Null until initData runs; onCreateView returns null while it is null.
     */
    private var baseVo: ModuleVo? = null
    /**
     * Returns null, and logs nothing, when the parent or activity is missing or there is no
     * ModuleVo or no item. Otherwise it inflates the header layout (an RTL variant for
     * right-to-left languages), logs the module as shown, applies the module title and content
     * styles, and sets up a RecyclerView with a grid manager, an adapter, a bottom margin, a
     * scroll tracker and a spacing decoration.
     */
    override fun onCreateView(parent: ViewGroup?): View? {
        AppDataHelper.getInstance()
        val layoutId: Int =
            if (MultiLanguageUtil.isRtlLanguage(mActivity)) R.layout.list_horizontal_sublist_item_bottom_title_rtl else R.layout.list_horizontal_sublist_item_bottom_title
        if (parent == null || baseVo == null || baseVo!!.itemList == null || baseVo!!.itemList.isEmpty() || mActivity == null) {
            return null
        }
        val headerView: View = LayoutInflater.from(parent!!.context).inflate(layoutId, parent, false)
        ExploreLogger.logModuleShow(baseVo!!.moduleId)
        ExploreViewUtils.applyLabelStyles(
            headerView,
            baseVo!!.moduleNameStyle,
            baseVo!!.moduleContentStyle
        )
        // Must run before the adapter is built: it converts baseVo's cover sizes to pixels in
        // place, and the adapter's lazy fields read them as pixels.
        initSize(baseVo)
        val recyclerView: RecyclerView = headerView.findViewById<RecyclerView>(R.id.recycle_view)
        // With horizontal orientation the span count is the number of rows, so with rownum 2 items
        // fill columns from top to bottom: positions 0 and 1 form the first column, 2 and 3 the
        // second.
        val manager: LinearLayoutManager = GridLayoutManager(mActivity, baseVo!!.rownum)
        manager.setOrientation(LinearLayoutManager.HORIZONTAL)
        recyclerView.setLayoutManager(manager)
        AppDataHelper.getInstance()
        // The item layout also switches to an RTL variant for right-to-left languages, and the
        // adapter is handed baseVo.itemList as its data.
        recyclerView.setAdapter(
            HorizontalListWithSublistAdapter(
                baseVo!!,
                (if (MultiLanguageUtil.isRtlLanguage(
                        mActivity
                    )
                ) R.layout.list_horizontal_sublist_item_rtl else R.layout.list_horizontal_sublist_item),
                baseVo!!.itemList
            )
        )
        val llp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // marginBottom comes from ExploreViewUtils.getMarginBottom in init and is treated as dp
        // here.
        llp.bottomMargin = WorkoutHelper.dpToPx(mActivity, baseVo!!.marginBottom.toFloat())
        recyclerView.setLayoutParams(llp)
        recyclerView.addOnScrollListener(ExploreScrollTracker(mActivity, baseVo!!.moduleId))
        // Spacing between rows is rowMargin dp, and the first column is indented by the
        // marginHorizontal value read from AnalyticsLogger; both are converted to pixels.
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                baseVo!!.rownum, WorkoutHelper.dpToPx(
                    mActivity,
                    baseVo!!.rowMargin.toFloat()
                ), WorkoutHelper.dpToPx(
                    mActivity,
                    AnalyticsLogger.getInstance().marginHorizontal.toFloat()
                )
            )
        )
        return headerView
    }

    override fun getModuleType(): Int {
        return TYPE
    }

    /**
     * Only stores the reference; no parsing or conversion happens here, so the ModuleVo must
     * already have been filled by init.
     */
    override fun initData(baseVo: ModuleVo?) {
        this.baseVo = baseVo
    }

    /**
     * Converts the five cover size fields of the given ModuleVo from dp to pixels by overwriting
     * them; onCreateView calls it only after checking that baseVo is non-null.
     * coverImageMarginBottom is never read from JSON, so it is always its default of 20 dp
     * converted.
     */
    private fun initSize(baseVo: ModuleVo?) {
        baseVo!!.coverImageHeight = WorkoutHelper.dpToPx(mActivity, baseVo.coverImageHeight.toFloat())
        baseVo.coverImageWidth = WorkoutHelper.dpToPx(mActivity, baseVo.coverImageWidth.toFloat())
        baseVo.coverImageMarginLeft = WorkoutHelper.dpToPx(mActivity, baseVo.coverImageMarginLeft.toFloat())
        baseVo.coverImageMarginRight = WorkoutHelper.dpToPx(mActivity, baseVo.coverImageMarginRight.toFloat())
        baseVo.coverImageMarginBottom = WorkoutHelper.dpToPx(mActivity, baseVo.coverImageMarginBottom.toFloat())
    }

    /**
     * Binds each ItemVo into a card of fixed width; layoutResId selects the plain or RTL item
     * layout, and data is the module's item list.
     */
    class HorizontalListWithSublistAdapter(
        baseVo: ModuleVo,
        layoutResId: Int,
        data: MutableList<ItemVo>
    ) : BaseQuickAdapter<ItemVo, BaseViewHolder>(
        layoutResId, data
    ) {
        /**
         * The module's settings, read after initSize has run, so its size fields are already in
         * pixels.
         */
        val baseVo: ModuleVo

        init {
            this.baseVo = baseVo
        }

        /**
         * Sizes the card and cover from the pixel fields, applies the text and cover styles, and
         * sets the title block's side margins. When the item has nodes, it rebuilds the node strip
         * with one ActionCardLayout per NodeVo. Each bind also logs the card as shown, using its
         * layout position.
         */
        public override fun convert(helper: BaseViewHolder, item: ItemVo) {
            val cover: CoverView = helper.getView<CoverView>(R.id.header_imageview)
            val name: TextView = helper.getView<TextView>(R.id.layout_title)
            val bottomLayout: LinearLayout = helper.getView<LinearLayout>(R.id.layout_bottom_title)
            val shortcontent: TextView = helper.getView<TextView>(R.id.shortcontent)
            val nodeListLayout: LinearLayout = helper.getView<LinearLayout>(R.id.layout_more_node)
            val linkLayout: FrameLayout = helper.getView<FrameLayout>(R.id.more_node_layout)
            val link: TextView = helper.getView<TextView>(R.id.more_node_textview)
            val llp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                coverImageWidth,
                coverImageHeight
            )
            llp.leftMargin = coverImageMarginLeft
            llp.rightMargin = coverImageMarginRight
            llp.bottomMargin = coverImageMarginBottom
            // The whole card is as wide as the cover plus its two side margins: with the defaults,
            // 250 + 0 + 16 = 266 dp, expressed in pixels.
            helper.itemView.setLayoutParams(
                ViewGroup.LayoutParams(
                    itemWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            ExploreLogger.logContentShow(baseVo.moduleId, helper.getLayoutPosition())
            // Items without a sub-list replace the cover's bottom margin with the
            // explore_sublist_item_bottom_margin dimension; only showSubList 1 keeps
            // coverImageMarginBottom.
            val hasNodeList: Boolean = item.showSubList == 1
            if (!hasNodeList) {
                llp.bottomMargin = context.getResources().getDimension(R.dimen.explore_sublist_item_bottom_margin).toInt()
            }
            cover.setLayoutParams(llp)
            if (item.nameStyle != null) item.nameStyle!!.bind(name)
            // The cast expects the title block to sit inside a FrameLayout in both item layouts.
            val layoutParams: FrameLayout.LayoutParams =
                bottomLayout.getLayoutParams() as FrameLayout.LayoutParams


            // Both branches take nameStyle.marginStart and marginEnd (15 dp each when there is no
            // nameStyle) but map them to opposite sides. For example, marginStart 10 and marginEnd
            // 0 set only rightMargin to 10 dp here, and only leftMargin in the else branch. A
            // value of 0 or below leaves that side's current margin as it is.
            if (AppDataHelper.isSupported(context)) {
                val right_margin: Int
                val left_margin: Int
                if (item.nameStyle != null) right_margin = item.nameStyle!!.marginStart else right_margin = 15
                if (item.nameStyle != null) left_margin = item.nameStyle!!.marginEnd else left_margin = 15
                if (right_margin > 0) layoutParams.rightMargin = WorkoutHelper.dpToPx(
                    context,
                    right_margin.toFloat()
                )
                if (left_margin > 0) layoutParams.leftMargin = WorkoutHelper.dpToPx(
                    context,
                    left_margin.toFloat()
                )
            } else {
                val right_margin: Int
                val left_margin: Int
                if (item.nameStyle != null) left_margin = item.nameStyle!!.marginEnd else left_margin = 15
                if (item.nameStyle != null) right_margin = item.nameStyle!!.marginStart else right_margin = 15
                if (right_margin > 0) layoutParams.leftMargin = WorkoutHelper.dpToPx(
                    context,
                    right_margin.toFloat()
                )
                if (left_margin > 0) layoutParams.rightMargin = WorkoutHelper.dpToPx(
                    context,
                    left_margin.toFloat()
                )
            }
            if (item.shortContentStyle != null) item.shortContentStyle!!.bind(shortcontent)


            if (item.coverStyle != null) item.coverStyle!!.bind(cover)
            // The holder is kept rather than its position, so onCoverClick reads the layout
            // position at click time, not at bind time.
            cover.setOnClickListener(ItemClickListener(this, item, helper))
            // The node strip and the link are set up only when the item carries nodes, which init
            // adds only when shownodes is 1 and the entry has childs.
            if (!item.nodeList.isEmpty()) {
                nodeListLayout.setVisibility(View.GONE)
                nodeListLayout.setVisibility(View.VISIBLE)
                linkLayout.setVisibility(View.VISIBLE)
                // Clears the cards left by an earlier bind of this reused view before adding new
                // ones; without this, cards would pile up on every rebind.
                nodeListLayout.removeAllViews()
                // One LayoutParams object gives both the node strip and the link container the
                // cover's side margins, so they line up under the cover.
                val llplinearLayout: LinearLayout.LayoutParams =
                    nodeListLayout.getLayoutParams() as LinearLayout.LayoutParams
                llplinearLayout.rightMargin = coverImageMarginRight
                llplinearLayout.leftMargin = coverImageMarginLeft
                nodeListLayout.setLayoutParams(llplinearLayout)
                linkLayout.setLayoutParams(llplinearLayout)


                // The same check used for the title margins picks the mirrored more icon; nothing
                // is bound when moreLinkStyle is null.
                if (AppDataHelper.isSupported(context)) {
                    if (item.moreLinkStyle != null) item.moreLinkStyle!!.bindWithIcon(
                        link,
                        R.drawable.explore_more_icon_rtl
                    )
                } else {
                    if (item.moreLinkStyle != null) item.moreLinkStyle!!.bindWithIcon(
                        link,
                        R.drawable.explore_more_icon
                    )
                }
                link.setOnClickListener(ItemChildClickListener(this, item, helper))
                // position is the node's index in nodeList and is passed on to the sublist click
                // log. Each card's icon size is the item's nodeIconSize, which is 35 unless the
                // entry's style sets cardheight.
                for ((position, data) in item.nodeList.withIndex()) {

                    val cardLayout: ActionCardLayout = ActionCardLayout(context)
                    cardLayout.bind(data.thumbnailStyle, data.nameStyle, data.shortContentStyle)
                    cardLayout.setIconSize(item.nodeIconSize)
                    cardLayout.setOnClickListener(
                        NodeClickListener(
                            this,
                            position,
                            data
                        )
                    )
                    nodeListLayout.addView(cardLayout)
                }
            }
        }

        private fun onBannerClick(item: ClickEvent?, index: Int) {
        }

        /**
         * Static accessors that expose the adapter's private lazy sizes to Java callers; h returns
         * itemWidth.
         */
        companion object {
            @JvmStatic
            fun h(adapter: HorizontalListWithSublistAdapter): Int = adapter.itemWidth

            @JvmStatic
            fun getCoverImageMarginRight(adapter: HorizontalListWithSublistAdapter): Int = adapter.coverImageMarginRight

            @JvmStatic
            fun getCoverImageHeight(adapter: HorizontalListWithSublistAdapter): Int = adapter.coverImageHeight

            @JvmStatic
            fun getCoverImageMarginBottom(adapter: HorizontalListWithSublistAdapter): Int = adapter.coverImageMarginBottom
        }

        /**
         * Lazy, so each value is read from baseVo on first use and then stays fixed for this
         * adapter; the first use is in convert, after initSize has run.
         */
        private val itemWidth: Int by lazy {
            baseVo.coverImageWidth + baseVo.coverImageMarginLeft + baseVo.coverImageMarginRight
        }

        private val coverImageWidth: Int by lazy { baseVo.coverImageWidth }

        private val coverImageHeight: Int by lazy { baseVo.coverImageHeight }

        private val coverImageMarginLeft: Int by lazy { baseVo.coverImageMarginLeft }

        private val coverImageMarginRight: Int by lazy { baseVo.coverImageMarginRight }

        private val coverImageMarginBottom: Int by lazy { baseVo.coverImageMarginBottom }


        /**
         * Both cover clicks and link clicks pass the item's clickEvent and the card's current
         * layout position to onBannerClick.
         */
        fun onCoverClick(item: ItemVo, helper: BaseViewHolder, view: View?) {
            onBannerClick(item.clickEvent, helper.getLayoutPosition())
        }

        fun onMoreLinkClick(item: ItemVo, helper: BaseViewHolder, view: View?) {
            onBannerClick(item.clickEvent, helper.getLayoutPosition())
        }

        /**
         * Logs a module click, then a sublist click with the module id and the node's index;
         * neither the node nor the view is read.
         */
        fun onNodeClick(position: Int, item: NodeVo, view: View?) {
            ExploreLogger.logModuleClick(baseVo.moduleId)
            val id: Int = baseVo.moduleId
            ExploreLogger.logSublistClick(id, position)
        }


        /**
         * Each listener captures the adapter, the bound data and either the holder or the index at
         * bind time, and forwards clicks to the matching adapter method.
         */
        inner class ItemChildClickListener(
            private val adapter: HorizontalListWithSublistAdapter,
            private val item: ItemVo,
            private val helper: BaseViewHolder
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                adapter.onMoreLinkClick(item, helper, v)
            }
        }

        inner class ItemClickListener(
            private val adapter: HorizontalListWithSublistAdapter,
            private val item: ItemVo?,
            private val helper: BaseViewHolder
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                adapter.onCoverClick(item!!, helper, v)
            }
        }

        inner class NodeClickListener(
            private val adapter: HorizontalListWithSublistAdapter,
            private val position: Int,
            private val item: NodeVo?
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                adapter.onNodeClick(position, item!!, v)
            }
        }

    }

    inner class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int,
        private val leftMargin: Int
    ) : RecyclerView.ItemDecoration() {
        /**
         * With spanCount 2, position 0 gets only the left margin, 1 gets top spacing and the left
         * margin, 2 gets nothing, and 3 gets only top spacing. spanCount comes from rownum, which
         * init keeps at 1 or more, so the modulo never divides by zero. Any exception is printed
         * rather than thrown.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            try {
                val position: Int = parent.getChildAdapterPosition(view)
                // Items below the first row get vertical spacing; the first column gets the leading margin.
                if (position % spanCount > 0) {
                    outRect.top = spacing
                }
                if (position < spanCount) {
                    outRect.left = leftMargin
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Parsed settings of one module; the size fields hold dp after init and pixels after
     * onCreateView's initSize.
     */
    class ModuleVo :
        BaseModuleVo<Any?>() {
        var moduleNameStyle: TextBinder? = null
        var moduleContentStyle: TextBinder? = null
        val itemList: MutableList<ItemVo> = ArrayList<ItemVo>()
        var marginBottom: Int = 0
        var coverImageHeight: Int = COVERIMAGE_HEIGHT_DEFAULT
        var coverImageWidth: Int = COVERIMAGE_WIDTH_DEFAULT
        var coverImageMarginLeft: Int = COVERIMAGE_LEFTMARGIN_DEFAULT
        var coverImageMarginRight: Int = COVERIMAGE_RIGHTMARGIN_DEFAULT
        var coverImageMarginBottom: Int = COVERIMAGE_BOTTOMMARGIN_DEFAULT
        /**
         * Number of grid rows; init keeps it at 1 or more.
         */
        var rownum: Int = 1
        var textInCoverImage: Int = 1
        var rowMargin: Int = 0
        var moduleId: Int = 0

        override fun getModuleType(): Int {
            return TYPE
        }

        /**
         * Returns false when moduleVo is null, when data has no childs, or when any JSON read
         * throws, for example on a missing data or name object or a childs without datavalue.
         * Fields and items set before a failure stay set. Module name and content styles, margins,
         * row settings and card sizes are optional and keep their defaults when absent.
         */
        override fun init(
            id: Int,
            moduleVo: JSONObject?,
            listener: EventListener?,
            extraObject: Any?
        ): Boolean {
            if (moduleVo == null) return false
            try {
                moduleId = id
                val data = moduleVo.getJSONObject("data")
                if (data.has("modname")) {
                    val modname = data.getJSONObject("modname")
                    moduleNameStyle = TextBinder(modname)
                }
                if (data.has("modcontent")) {
                    val modcontent =
                        data.getJSONObject("modcontent")
                    moduleContentStyle = TextBinder(modcontent)
                }

                marginBottom = ExploreViewUtils.getMarginBottom(moduleVo)

                // A non-numeric, zero or negative rownum ends up as 1: for example, -2 becomes 1
                // while 3 stays 3.
                if (moduleVo.has("rownum")) {
                    rownum = moduleVo.optInt("rownum", 1)
                    if (rownum <= 0) {
                        rownum = 1
                    }
                }
                if (moduleVo.has("rowmargin")) {
                    rowMargin = moduleVo.optInt("rowmargin", 0)
                }
                if (moduleVo.has("submodname_position")) {
                    textInCoverImage = moduleVo.optInt("submodname_position", 1)
                }
                // Only cardheight, cardwidth, marginleft and marginright are read here; there is
                // no key for coverImageMarginBottom.
                if (moduleVo.has("style")) {
                    val styleobject: JSONObject = moduleVo.getJSONObject("style")
                    if (styleobject.has("cardheight")) {
                        coverImageHeight =
                            styleobject.optInt("cardheight", COVERIMAGE_HEIGHT_DEFAULT)
                    }
                    if (styleobject.has("cardwidth")) {
                        coverImageWidth =
                            styleobject.optInt("cardwidth", COVERIMAGE_WIDTH_DEFAULT)
                    }
                    if (styleobject.has("marginleft")) {
                        coverImageMarginLeft =
                            styleobject.optInt("marginleft", COVERIMAGE_LEFTMARGIN_DEFAULT)
                    }

                    if (styleobject.has("marginright")) {
                        coverImageMarginRight =
                            styleobject.optInt(
                                "marginright",
                                COVERIMAGE_RIGHTMARGIN_DEFAULT
                            )
                    }
                }
                if (!data.has("childs")) {
                    return false
                }
                val childs: JSONObject = data.getJSONObject("childs")
                val datavalue: JSONArray = childs.getJSONArray("datavalue")
                // Each entry becomes one ItemVo; a missing name object in any entry throws and
                // fails the whole init.
                for (i in 0 until datavalue.length()) {
                    val `object` = datavalue.getJSONObject(i) ?: continue
                    val detail: JSONObject = `object`.getJSONObject("data") ?: continue
                    val vo = ItemVo()

                    val name = detail.getJSONObject("name")
                    vo.nameStyle = TextBinder(name)
                    if (detail.has("shortcontent")) {
                        val shortcontent =
                            detail.getJSONObject("shortcontent")
                        vo.shortContentStyle = TextBinder(shortcontent)
                    }

                    if (detail.has("coverimg")) {
                        val thumbdata =
                            detail.getJSONObject("coverimg")
                        vo.coverStyle = CoverBinder(thumbdata)
                    }
                    if (detail.has("smallicon")) {
                        vo.iconStyle = IconStyle(detail.getJSONObject("smallicon"))
                    }
                    if (detail.has("link")) {
                        val moreLinkTextObj =
                            detail.getJSONObject("link")
                        vo.moreLinkStyle =
                            if (moreLinkTextObj != null) TextBinder(moreLinkTextObj) else TextBinder(
                                ""
                            )
                    }

                    if (`object`.has("clickevent")) {
                        vo.clickEvent = null
                    }
                    // showSubList stays 0 unless shownodes carries a datavalue. Only the value 1
                    // enables the node parsing below and keeps the cover's own bottom margin in
                    // convert.
                    if (detail.has("shownodes")) {
                        vo.showSubList = detail.getJSONObject("shownodes").optInt("datavalue")
                    }
                    // The entry's style.cardheight sets the node icon size, not the card height,
                    // which comes from the module-level style.
                    if (`object`.has("style")) {
                        val styleobject: JSONObject = `object`.getJSONObject("style")
                        if (styleobject.has("cardheight")) {
                            vo.nodeIconSize = styleobject.optInt("cardheight", 35)
                        }
                    }
                    if (vo.showSubList == 1 && detail.has("childs")) {
                        vo.nodeList.addAll(
                            getNodeList(
                                detail.getJSONObject("childs"),
                                listener
                            )
                        )
                    }
                    itemList.add(vo)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            return true
        }

        /**
         * Builds one NodeVo per entry of modchilds.datavalue, with a name plus optional short
         * content and thumbnail. A null modchilds yields an empty list, while a missing datavalue
         * or name throws and is caught by init.
         */
        private fun getNodeList(
            modchilds: JSONObject?,
            listener: EventListener?
        ): List<NodeVo> {
            val nodeList: MutableList<NodeVo> = ArrayList()
            if (modchilds == null) return nodeList
            val datavalue: JSONArray = modchilds.getJSONArray("datavalue")
            for (i in 0 until datavalue.length()) {
                val `object` = datavalue.getJSONObject(i) ?: continue
                val detail: JSONObject? = `object`.getJSONObject("data")
                if (detail == null) continue
                val vo = NodeVo()

                val name = detail.getJSONObject("name")
                vo.nameStyle = TextBinder(name)
                if (detail.has("shortcontent")) {
                    val shortcontent =
                        detail.getJSONObject("shortcontent")
                    vo.shortContentStyle = TextBinder(shortcontent)
                }

                if (detail.has("coverimg")) {
                    val thumbdata =
                        detail.getJSONObject("coverimg")
                    vo.thumbnailStyle = CoverBinder(thumbdata)
                }
                if (`object`.has("clickevent")) {
                    vo.clickEvent = null
                }
                nodeList.add(vo)
            }
            return nodeList
        }

        companion object {
            /**
             * Defaults are in dp and are converted to pixels by initSize.
             */
            const val COVERIMAGE_HEIGHT_DEFAULT: Int = 100
            const val COVERIMAGE_WIDTH_DEFAULT: Int = 250
            const val COVERIMAGE_LEFTMARGIN_DEFAULT: Int = 0
            const val COVERIMAGE_RIGHTMARGIN_DEFAULT: Int = 16
            const val COVERIMAGE_BOTTOMMARGIN_DEFAULT: Int = 20
        }
    }

    /**
     * One card's parsed data; nodeList stays empty unless showSubList is 1 and the entry has
     * childs.
     */
    class ItemVo {
        var nameStyle: TextBinder? = null
        var shortContentStyle: TextBinder? = null
        var coverStyle: CoverBinder? = null
        var moreLinkStyle: TextBinder? = null
        var clickEvent: ClickEvent? = null
        var showSubList: Int = 0
        val nodeList: MutableList<NodeVo> = ArrayList<NodeVo>()
        var iconStyle: IconStyle? = null
        /**
         * Matches the 35 that init uses when the entry's style has no cardheight.
         */
        var nodeIconSize: Int = 35
    }


    /**
     * One sub-item, shown as an ActionCardLayout in its card's node strip; the adapter binds only
     * its three styles.
     */
    class NodeVo {
        var nameStyle: TextBinder? = null
        var shortContentStyle: TextBinder? = null
        var thumbnailStyle: CoverBinder? = null
        var clickEvent: ClickEvent? = null
    }

    companion object {
        /**
         * Module type id returned by both getModuleType methods, so the module and its ModuleVo
         * report the same type.
         */
        const val TYPE: Int = 18
    }
}
