package ui.promo

import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.k0_2
import base.BaseActivity
import app.calendar.ClickHandler
import app.click.ClickDispatcher3
import app.listeners.PlaceholderClickListener
import app.text.TextStyles
import layout.StringFormatter

class ProgressRowHolder(
    val context: BaseActivity,
    progress: Int,
    parent: ViewGroup,
    val listener: ProgressRowListener?
) : View.OnClickListener {

    interface ProgressRowListener {
        fun onRetry()
        fun onPause()
        fun onResume()
        fun onClose()
        fun onDelete()
        fun start()
    }

    val root: View

    val primaryText: TextView
    val secondaryText: TextView
    val iconView: ImageView
    val actionButton: View
    val titleView: TextView
    val progressBar: ProgressBar
    val hintView: View

    @set:JvmName("assignState")
    var state = 0
    var progress = 0

    val actionLayout: LinearLayout

    val footerLeft: View
    val footerRight: View

    val thumbnail: ImageView

    init {
        this.progress = progress

        root = StringFormatter.inflate(parent, 2131558659, parent, false)

        progressBar = root.findViewById(2131362823)
        actionLayout = root.findViewById(2131362036)
        iconView = root.findViewById(2131363097)
        titleView = root.findViewById(2131362037)
        hintView = root.findViewById(2131362128)
        val hintSubview = root.findViewById<TextView>(2131362129)
        primaryText = root.findViewById(2131362919)
        secondaryText = root.findViewById(2131362111)
        thumbnail = root.findViewById(2131361939)
        footerLeft = root.findViewById(2131362005)
        actionButton = root.findViewById(2131361995)
        footerRight = root.findViewById(2131361997)

        val lp = thumbnail.layoutParams as ConstraintLayout.LayoutParams
        lp.width = context.resources.getDimensionPixelSize(2131165824)
        thumbnail.layoutParams = lp

        actionLayout.setOnClickListener(this)

        parent.addView(root)

        if (k0_2.G(context)) {
            val size = context.resources.getDimensionPixelSize(2131167256)
            primaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
            hintSubview.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
            secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(2131167232))

            if (Build.VERSION.SDK_INT >= 26) {
                TextStyles.applyWidth(primaryText, size)
                TextStyles.applyWidth(hintSubview, size)
            }
        }

        actionButton.setOnClickListener(PlaceholderClickListener(2))
        footerLeft.setOnClickListener(PlaceholderClickListener(2))
        footerRight.setOnClickListener(PlaceholderClickListener(2))
    }

    fun setStatusText(text: String) {
        if (state == 0) {
            titleView.text = text
            fitStatusText(text)
        }
    }

    fun setState(newState: Int) {
        progressBar.visibility = View.GONE
        primaryText.visibility = View.GONE
        hintView.visibility = View.GONE
        actionButton.visibility = View.GONE
        thumbnail.visibility = View.GONE
        footerLeft.visibility = View.GONE
        footerRight.visibility = View.GONE

        state = newState

        val textSize = context.resources.getDimension(2131167265)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        try {
            when (newState) {
                0 -> {
                    titleView.text = context.getString(2131952170)
                    fitStatusText(context.getString(2131952170))
                    iconView.visibility = View.GONE
                    updateProgress()
                }
                1 -> {
                    footerLeft.visibility = View.VISIBLE
                    footerRight.visibility = View.VISIBLE
                    titleView.text = context.getString(2131951649)
                    iconView.visibility = View.VISIBLE
                    fitStatusText(context.getString(2131951649))
                }
                2 -> {
                    progressBar.visibility = View.VISIBLE
                    footerLeft.visibility = View.VISIBLE
                    footerRight.visibility = View.VISIBLE
                    progressBar.progress = 0
                    titleView.text = context.getString(2131951749)
                    iconView.visibility = View.GONE
                    fitStatusText(context.getString(2131951749))
                }
                3 -> {
                    titleView.text = context.getString(2131952170)
                    iconView.visibility = View.GONE
                    fitStatusText(context.getString(2131952170))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateProgress() {
        progressBar.max = 100
        progressBar.visibility = View.GONE

        val p = progress
        val ctx = context
        val oldChooseLevelView = titleView
        val progressRow = primaryText
        val actionSubtitle = hintView
        val startActionView = actionButton
        val progressCountView = secondaryText
        val destinationFooter = footerLeft
        val closeFooter = footerRight
        val startButton = actionLayout

        if (p == 100) {
            startButton.visibility = View.VISIBLE
            progressRow.visibility = View.GONE
            actionSubtitle.visibility = View.GONE
            startActionView.visibility = View.GONE
            destinationFooter.visibility = View.VISIBLE
            closeFooter.visibility = View.VISIBLE

            oldChooseLevelView.text = ctx.getString(2131952142)

            startButton.setOnClickListener(ClickHandler(this, 1))
        } else if (1 <= p && p < 100) {
            startButton.visibility = View.GONE
            progressRow.visibility = View.VISIBLE
            actionSubtitle.visibility = View.VISIBLE
            startActionView.visibility = View.VISIBLE
            destinationFooter.visibility = View.VISIBLE
            closeFooter.visibility = View.VISIBLE

            progressRow.setOnClickListener(ClickDispatcher3(this, 24))
            actionSubtitle.setOnClickListener(ProgressRowClickListener(this, 0))

            progressCountView.text = k0_2.h(String.format(ctx.getString(2131951618), p.toString() + "%"))
        } else {
            startButton.visibility = View.VISIBLE
            progressRow.visibility = View.GONE
            actionSubtitle.visibility = View.GONE
            startActionView.visibility = View.GONE
            destinationFooter.visibility = View.VISIBLE
            closeFooter.visibility = View.VISIBLE
        }
    }

    // Shrinks the title text so that it fits into the available width.
    fun fitStatusText(text: String) {
        val tv = titleView
        val paint = tv.paint
        val textWidth = paint.measureText(text)

        val drawable = tv.compoundDrawables[0]
        val drawableWidth = drawable?.intrinsicWidth ?: 0

        val outerContainer = (k0_2.C(context) - context.resources.getDimension(2131165722) - drawableWidth)
        if (textWidth > outerContainer) {
            val ratio = outerContainer / textWidth
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.textSize * ratio)
        }
    }

    override fun onClick(v: View) {
        val l = listener ?: return
        if (v.id == 2131362036) {
            when (state) {
                0 -> l.start()
                1 -> l.onClose()
                3 -> l.onResume()
            }
        }
    }
}
