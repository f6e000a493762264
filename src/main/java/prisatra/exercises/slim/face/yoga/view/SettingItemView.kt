/*
 * Builds one settings row from a layout resource and custom XML attributes. The constructor
 * inflates the row, finds its child views, reads the styled attributes by index, and shows or
 * hides each optional part depending on whether that attribute supplied a value. After
 * construction, callers change the row through setters that update the right text, the description
 * and its colour, and pass the checked state and listener through to the internal switch. The
 * setters follow the same rule as the constructor: empty text hides its view.
 */
package prisatra.exercises.slim.face.yoga.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import prisatra.exercises.slim.face.yoga.R
import app.language.MultiLanguageUtil
import codec.StringCodec

/**
 * Takes an AttributeSet so the row can be declared in XML layouts; when attr is null, every
 * attribute read falls back to its default.
 */
class SettingItemView(context: Context, attr: AttributeSet?) :
    ConstraintLayout(context, attr) {
    //左侧图标
    private var leftIcon: ImageView
    private var desTextView: TextView

    //标题文字
    private var titleTextView: TextView

    //右侧文字
    var rightTextView: TextView
        /**
         * Callers can read and style the right text view but cannot replace it; only init assigns
         * it.
         */
        private set

    //右侧图标
    private var rightIcon: ImageView
    private var divider: View
    private var toggleSwitch: Switch

    init {
        // Attaching to this makes the inflated children direct children of this ConstraintLayout,
        // which is why the later casts to its LayoutParams hold.
        LayoutInflater.from(context).inflate(R.layout.item_setting, this, true)
        desTextView = findViewById(R.id.des_text_view)
        divider = findViewById(R.id.divider)
        titleTextView = findViewById(R.id.title_text_view_item)
        leftIcon = findViewById(R.id.left_icon)
        rightTextView = findViewById(R.id.right_text_view)
        rightIcon = findViewById(R.id.right_icon)
        toggleSwitch = findViewById(R.id.toggle_switch)

        //获取自定义属性
        val attributes =
            context.obtainStyledAttributes(
                attr,
                R.styleable.SettingItemView
            )

        //集中相关资源
        val leftIconId = attributes.getResourceId(
            3,
            0
        )
        val title = attributes.getString(10)
        val titleColor = attributes.getColor(
            11,
            Color.parseColor(StringCodec.decodeToUtf8("", ""))
        )
        val des = attributes.getString(0)
        val desColor =
            attributes.getColor(1, Color.parseColor(StringCodec.decodeToUtf8("", "")))
        val rightText = attributes.getString(6)
        val rightTextColor =
            attributes.getColor(
                7,
                Color.parseColor(StringCodec.decodeToUtf8("", ""))
            )
        if (MultiLanguageUtil.isRtlLanguage(context)) {
            desTextView.gravity = Gravity.RIGHT
        }
        val isShowDivider = attributes.getBoolean(2, false)
        val rightIconId = attributes.getResourceId(
            5,
            0
        )
        val isShowSwitch = attributes.getBoolean(8, false)

        // getDimension returns pixels, and base_3dp is the fallback; the later toInt truncates, so
        // 7.5px becomes 7.
        val leftIconMarginStart = attributes.getDimension(
            4,
            resources.getDimension(
                R.dimen.base_3dp
            )
        )
        val titleMarginStart = attributes.getDimension(
            9,
            resources.getDimension(
                R.dimen.base_3dp
            )
        )
        if (isShowDivider) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }

        //界面赋值设置
        titleTextView.layoutParams = (titleTextView.layoutParams as LayoutParams).apply {
            // The params are assigned back to the view so that the new margin triggers a relayout.
            marginStart = titleMarginStart.toInt()
        }
        if (!m_2.t(StringCodec.decodeToUtf8("", "")) && !m_2.t(StringCodec.decodeToUtf8("", ""))) {
            desTextView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        } else {
            desTextView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        // getResourceId returns the default 0 when the attribute is unset, so any positive id
        // counts as provided, and only then is the icon's start margin applied.
        if (leftIconId > 0) {
            leftIcon.visibility = View.VISIBLE
            leftIcon.setImageResource(leftIconId)

            leftIcon.layoutParams = (leftIcon.layoutParams as LayoutParams).apply {
                marginStart = leftIconMarginStart.toInt()
            }
        } else {
            leftIcon.visibility = View.GONE
        }
        // An empty title keeps whatever text the layout already set, while the title colour is
        // applied in both cases.
        if (!TextUtils.isEmpty(title)) {
            titleTextView.text = title
        }
        titleTextView.setTextColor(titleColor)
        // Unlike the title, an empty description hides its view entirely, so the view takes no
        // space in the row.
        if (!TextUtils.isEmpty(des)) {
            desTextView.text = des
            desTextView.visibility = View.VISIBLE
        } else {
            desTextView.visibility = View.GONE
        }
        desTextView.setTextColor(desColor)
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.text = rightText
            rightTextView.visibility = View.VISIBLE
        } else {
            rightTextView.visibility = View.GONE
        }
        rightTextView.setTextColor(rightTextColor)
        if (rightIconId > 0) {
            rightIcon.setImageResource(rightIconId)
            rightIcon.visibility = View.VISIBLE
        } else {
            rightIcon.visibility = View.GONE
        }
        if (isShowSwitch) {
            toggleSwitch.visibility = View.VISIBLE
        } else {
            toggleSwitch.visibility = View.GONE
        }
        // When this check passes, the title is shrunk to font_12DP; COMPLEX_UNIT_PX is used
        // because getDimension already returns pixels.
        if (k0_2.G(context)) {
            titleTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.font_12DP)
            )
        }
    }

    //代理switch controller
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        // Because the listener is passed straight to the Switch, it also fires when setChecked
        // changes the state from code, not only on user taps.
        toggleSwitch.setOnCheckedChangeListener(listener)
    }

    fun setChecked(checked: Boolean) {
        toggleSwitch.setChecked(checked)
    }

    fun setRightText(text: String) {
        // Clearing only hides the view and keeps the old text in it; a later non-empty call
        // replaces that text and shows the view again.
        if (TextUtils.isEmpty(text)) {
            rightTextView.visibility = View.GONE
        } else {
            rightTextView.text = text
            rightTextView.visibility = View.VISIBLE
        }
    }

    fun setDesText(text: String) {
        if (TextUtils.isEmpty(text)) {
            desTextView.visibility = View.GONE
        } else {
            desTextView.text = text
            desTextView.visibility = View.VISIBLE
        }
    }

    fun setDesTextColor(color: Int) {
        desTextView.setTextColor(color)
    }
}
