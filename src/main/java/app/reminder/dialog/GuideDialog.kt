/*
 * Shows a non-cancelable onboarding dialog, docked to the bottom, whose ViewPager2 holds four
 * fixed page layouts with swiping turned off. Factory.create builds it: it sets the content view,
 * binds the pager, root layout and two buttons, then posts a fade-and-scale-in animation. The
 * close button and the page button both lead to closing, the page button through ClickDispatcher
 * with code 25. Closing is two-step: dismiss only animates the root layout out, and
 * DismissAnimationListener2 calls dismissNow once that animation ends. onStart sizes the window
 * each time the dialog starts.
 */
package app.reminder.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.click.ClickDispatcher
import app.edgetoedge.applyDialogEdgeToEdge
import prisatra.exercises.slim.face.yoga.R

/**
 * 应用引导页对话框 / Onboarding Intro Dialog
 * 它的逻辑顺序如下：
 * 1. 初始化：加载引导页容器布局，并设置初始页码。
 * 2. 绑定控件：找到 ViewPager2 和按钮。
 * 3. 设置适配器和点击事件：初始化一个 PageAdapter 来处理页面的显示，并设置按钮的点击监听器，点击后调用 dismiss() 关闭对话框。
 * 4. 关闭逻辑：重写 dismiss() 方法，先播放渐出动画，动画结束后再真正调用父类的 dismiss() 关闭对话框。
 */
class GuideDialog(
    val mode: Int,
    val hostContext: Context,
    val showGuide: Boolean
) : Dialog(hostContext, R.style.IntroDesignerQuestionnaireDialogTheme) {

    /**
     * Assigned only in Factory.create, so it stays null when the constructor is called directly.
     */
    var viewPager: ViewPager2? = null
    /**
     * Starts at FIRST_PAGE (0); create passes it to setCurrentItem, and nothing in this class
     * changes it afterwards.
     */
    var currentPage = FIRST_PAGE

    var closeButton: TextView? = null // 用于「即刻启程」按钮
    /**
     * Found in create; dismiss, the entry animation and both exit listeners act only through this
     * view.
     */
    var rootLayout: ConstraintLayout? = null

    /**
     * 应用引导页列表 / Onboarding Intro Layout List
     */
    private val layoutIds = listOf(
        R.layout.onboarding_intro,
        R.layout.onboarding_intro_2,
        R.layout.onboarding_intro_3,
        R.layout.onboarding_intro_4
    )

    // 真正执行 dismiss
    fun dismissNow() = super.dismiss()

    // 重写 dismiss()，它现在只负责播放退出动画
    override fun dismiss() {
        // 确保根布局存在
        rootLayout?.post {
            // 执行渐出和缩小的退出动画
            rootLayout?.animate()?.alpha(0f)?.scaleX(0.8f)?.scaleY(0.8f)
                ?.setDuration(200)
                ?.setListener(DismissAnimationListener2(this)) // 动画结束后，再真正调用父类方法关闭对话框
                ?.start()
        }
    }

    /**
     * Runs after create has set the content view, so the root layout lookup here finds the same
     * view that create stored.
     */
    override fun onStart() {
        super.onStart()
        val bottomBar =
            findViewById<View>(R.id.onboardingRootLayout)
        applyDialogEdgeToEdge(bottomBar, m_2.s())

        // Without a window, sizing is skipped, but the edge-to-edge call above has already run.
        val window = window ?: return
        window.setBackgroundDrawableResource(R.color.transparent)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度匹配父容器

        // 高度为屏幕高度的 91%，停靠在底部
        params.height = (k0_2.B(context) * 0.91f).toInt()
        // Height example: if k0_2.B returns 2000, the height above is 2000 × 0.91 = 1820 after
        // truncation, and gravity BOTTOM docks that block to the lower edge.
        params.gravity = Gravity.BOTTOM
        // Assigning the attributes back is what applies the width, height and gravity changes to
        // the window.
        window.attributes = params
    }

    // --- ViewPager2 的适配器 ---
    private class PageAdapter(private val items: List<Int>) :
        RecyclerView.Adapter<PageAdapter.PageViewHolder>() {
        override fun getItemCount(): Int = items.size
        /**
         * Each page's view type is its layout resource id, which lets onCreateViewHolder inflate
         * directly from viewType.
         */
        override fun getItemViewType(position: Int): Int = items[position]

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PageViewHolder {
            // Inflated without a parent, so the layout params must be set by hand below.
            val v = View.inflate(parent.context, viewType, null)

            // 将页面根视图的 LayoutParams 设为 MATCH_PARENT
            v.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            if (viewType == R.layout.onboarding_intro_4) {
                // Ratio example: k0_2.C = 1900 and k0_2.B = 2000 give 0.95, which passes the test
                // and moves the guideline; 1080 over 2000 gives 0.54 and leaves it as inflated.
                val displayRatio = k0_2.C(parent.context) * 1.0f /
                        k0_2.B(parent.context)
                if (displayRatio >= 0.9f) {
                    val guideline = v.findViewById<Guideline>(R.id.guideline)
                    val lp = guideline.layoutParams as ConstraintLayout.LayoutParams
                    lp.guidePercent = 0.291f // 参考线位置设为 29.1%
                    guideline.layoutParams = lp
                }
            }

            return PageViewHolder(v)
        }

        /**
         * Pages are static layouts, so there is nothing to bind.
         */
        override fun onBindViewHolder(
            holder: PageViewHolder,
            position: Int
        ) {
        }

        class PageViewHolder(v: View) : RecyclerView.ViewHolder(v)
    }

    /**
     * A dialog built through create gets its content view, listeners and entry animation; the bare
     * constructor gets none of these.
     */
    companion object Factory {
        const val FIRST_PAGE = 0 // 常量：第一页

        // 静态工厂方法：封装创建、初始化和初始动画逻辑
        fun create(
            mode: Int,
            context: Context,
            showGuide: Boolean
        ): GuideDialog {
            return GuideDialog(mode, context, showGuide).apply {
                // Back presses and outside touches cannot close the dialog, so closing goes
                // through the buttons or a direct dismiss call.
                setCancelable(false)
                setContentView(R.layout.dialog_onboarding_container)

                // 设置关闭/跳过按钮
                findViewById<View>(R.id.btn_action_close).setOnClickListener {
                    dismiss() // 调用 dismiss 触发动画，而不是直接 dismissNow
                }

                viewPager = findViewById(R.id.viewPager)
                viewPager?.adapter = PageAdapter(layoutIds)
                viewPager?.isUserInputEnabled = false // 禁止滑动
                // With swiping off, pages can only change in code; this starts the pager on page
                // 0.
                viewPager?.setCurrentItem(currentPage)

                // All lookups run after setContentView, which is required for findViewById to find
                // these views.
                rootLayout = findViewById(R.id.onboardingRootLayout)
                closeButton = findViewById(R.id.close_button_text_view)

                // The button turns the pages; on the last one it saves the guide as seen and dismisses
                closeButton?.setOnClickListener(ClickDispatcher(this, 25))

                // 引入动画
                rootLayout?.post { // 确保 View 已经布局测量完成
                    // 1. 初始状态：透明且缩小
                    rootLayout?.alpha = 0f
                    // Start values are set inside post, so the view is laid out first; the entry
                    // animation mirrors dismiss, which runs from 1 back to alpha 0 and scale 0.8
                    // over the same 200 ms.
                    rootLayout?.scaleX = 0.8f
                    rootLayout?.scaleY = 0.8f

                    // 2. 执行动画：渐入效果 + 平滑缩放
                    rootLayout?.animate()
                        ?.alpha(1f)
                        ?.scaleX(1f)
                        ?.scaleY(1f)
                        ?.setDuration(200)
                        ?.setInterpolator(
                            AccelerateDecelerateInterpolator()
                        )
                        ?.start()
                }
            }
        }
    }
}
