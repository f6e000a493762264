package app.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemBinderBase
import app.date.ExploreImageUrls
import app.dispatch3.TextSizeUtils
import app.language.MultiLanguageUtil
import app.speech2.TimeFormatter
import app.listeners.ClickHandler
import strings.StringDecoder
import app.text.StringFormatter
import com.google.gson.avo.module.WorkoutData
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.view.GlideCoverView
import prisatra.exercises.slim.face.yoga.view.UserFakeCarouselView
import kotlin.random.Random
import kotlin.random.nextInt

class WorkoutAdapter3(val listener: WorkoutSection.CourseListener) : ItemBinderBase() {



	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
		val holder2 = holder as WorkoutViewHolder
		val data = item as WorkoutData

		val itemListener = this.listener
		val id = data.getId()

		var covers = holder2.defaultCovers
		if (id == 1297L) {
			covers = holder2.defaultCovers
		}
		else if (id == 1304L) {
			covers = holder2.coversA
		}
		else {
			covers = holder2.coversB
		}

		val itemView = holder2.itemView
		val languageConfig = MultiLanguageUtil.configHolder

		val clickArea = holder2.clickArea

		m_2.g(clickArea)

		val isLargeScreen = k0_2.G(itemView.getContext())
		val nameView = holder2.nameView

		if (isLargeScreen) {

			val language = MultiLanguageUtil.currentLocale.getLanguage()
			if (language != null) {
				val hashCode = language.hashCode()
				if (hashCode != 3201) {
					if (hashCode != 3241) {
						if (hashCode != 3246) {
							if (hashCode != 3276) {
								if (hashCode != 3365) {
									if (hashCode != 3371) {
										if (hashCode != 3580) {
											if (hashCode != 3588) {
												if (hashCode != 3651) {
													if (hashCode == 3710 && language.equals(StringDecoder.decode("", ""))) {

														TextSizeUtils.setTextSizeFromDimen(itemView, R.dimen.text_small, nameView, 0)
													}
												} else if (language.equals(StringDecoder.decode("", ""))) {

													TextSizeUtils.setTextSizeFromDimen(itemView, R.dimen.text_small, nameView, 0)
												}
											} else if (language.equals(StringDecoder.decode("", ""))) {

												TextSizeUtils.setTextSizeFromDimen(itemView, R.dimen.text_small, nameView, 0)
											}
										} else if (language.equals(StringDecoder.decode("", ""))) {
											TextSizeUtils.setTextSizeFromDimen(itemView, R.dimen.text_smaller, nameView, 0)
										}
									} else if (language.equals(StringDecoder.decode("", ""))) {
										TextSizeUtils.setTextSizeFromDimen(itemView, R.dimen.text_small, nameView, 0)
									}
								} else if (language.equals(StringDecoder.decode("", ""))) {
									TextSizeUtils.setTextSizeFromDimen(itemView, R.dimen.text_smaller, nameView, 0)
								}
							} else if (language.equals(StringDecoder.decode("", ""))) {
								TextSizeUtils.setTextSizeFromDimen(itemView, R.dimen.text_small, nameView, 0)
							}
						} else if (language.equals(StringDecoder.decode("", ""))) {
							TextSizeUtils.setTextSizeFromDimen(itemView, R.dimen.text_small, nameView, 0)
						}
					} else if (language.equals(StringDecoder.decode("", ""))) {
						TextSizeUtils.setTextSizeFromDimen(itemView, R.dimen.text_large, nameView, 0)
					}
				} else if (language.equals(StringDecoder.decode("", ""))) {
					TextSizeUtils.setTextSizeFromDimen(itemView, R.dimen.text_small, nameView, 0)
				}
			}
		} else if (k0_2.w(itemView.getContext()) <= 480) {
			if (MultiLanguageUtil.currentLocale.getLanguage() == StringDecoder.decode("", "")
				|| MultiLanguageUtil.currentLocale.getLanguage() == StringDecoder.decode("", "")
				|| MultiLanguageUtil.currentLocale.getLanguage() == StringDecoder.decode("", "")
				|| MultiLanguageUtil.currentLocale.getLanguage() == StringDecoder.decode("", "")
				|| MultiLanguageUtil.currentLocale.getLanguage() == StringDecoder.decode("", "")) {
				TextSizeUtils.setTextSizeFromDimen(itemView, R.dimen.text_medium, nameView, 0)
			}
			if (k0_2.w(itemView.getContext()) <= 320) {
				if (MultiLanguageUtil.currentLocale.getLanguage() == StringDecoder.decode("", "")
					|| MultiLanguageUtil.currentLocale.getLanguage() == StringDecoder.decode("", "")
					|| MultiLanguageUtil.currentLocale.getLanguage() == StringDecoder.decode("", "")
					|| MultiLanguageUtil.currentLocale.getLanguage() == StringDecoder.decode("", "")) {
					TextSizeUtils.setTextSizeFromDimen(itemView, R.dimen.text_medium, nameView, 0)
				} else if (MultiLanguageUtil.currentLocale.getLanguage() == StringDecoder.decode("", "")) {
					TextSizeUtils.setTextSizeFromDimen(itemView, R.dimen.text_small, nameView, 0)
				}
			} else if (k0_2.w(itemView.getContext()) <= 360 && (MultiLanguageUtil.currentLocale.getLanguage() == StringDecoder.decode("", "")
					|| MultiLanguageUtil.currentLocale.getLanguage() == StringDecoder.decode("", "")
					|| MultiLanguageUtil.currentLocale.getLanguage() == StringDecoder.decode("", "")
					|| MultiLanguageUtil.currentLocale.getLanguage() == StringDecoder.decode("", ""))) {
				TextSizeUtils.setTextSizeFromDimen(itemView, R.dimen.text_large, nameView, 0)
			}
		}

		val name = data.getName()
		nameView.setText(name)

		val minutes = if (data.getTimes() > 0) data.getTimes().toFloat() / 60.0f else 0.0f
		val timesFormat = itemView.getContext().getString(R.string.times_min)

		val timesText = StringFormatter.format(arrayOf<Any>(TimeFormatter.formatNumber(minutes)), 1, timesFormat, "", "")
		holder2.timesView.setText(timesText)

		val dimension = itemView.getContext().getResources().getDimension(R.dimen.small_padding)
		val coverView = holder2.coverView
		coverView.setRadius(dimension)

		val modImage = data.getModImage()
		coverView.setImage(ExploreImageUrls.getUrl(modImage))

		val context = itemView.getContext()
		if (MultiLanguageUtil.isRtlLanguage(context)) {
			coverView.setScaleX(-1f)
		}
		holder2.itemView.setOnClickListener(ClickHandler(itemListener, data, holder2, 6))

		val args = arrayOfNulls<Any>(1)
		val target = WorkoutViewHolder.computeTarget(holder2.targetSteps)
		holder2.targetSteps = target
		val countFormat = itemView.getContext().getString(R.string.target_peop)
		args[0] = target.toString()
		val countText = StringFormatter.format(args, 1, countFormat, "", "")
		holder2.countView.setText(countText)
		holder2.carouselView.setImages(covers)
	}

	override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
		val view = inflater.inflate(R.layout.item_workout, group, false)
		val cardView = view.findViewById<View>(R.id.card_view)
		val layoutParams = cardView.getLayoutParams()
		layoutParams.width = (k0_2.C(view.getContext()) * 216 / 375.0f).toInt()
		cardView.setLayoutParams(layoutParams)

		return WorkoutViewHolder(view)
	}

	class WorkoutViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		var targetSteps = 0

		var defaultCovers: List<Int> = arrayListOf(R.drawable.module_cover_a, R.drawable.module_cover_b, R.drawable.module_cover_c, R.drawable.module_cover_d, R.drawable.module_cover_e, R.drawable.module_cover_f)
		val coversA: ArrayList<Int> = arrayListOf(R.drawable.module_cover_g, R.drawable.module_cover_h, R.drawable.module_cover_i, R.drawable.module_cover_j, R.drawable.module_cover_k, R.drawable.module_cover_l)
		val coversB: ArrayList<Int> = arrayListOf(R.drawable.module_cover_m, R.drawable.module_cover_n, R.drawable.module_cover_o, R.drawable.module_cover_p, R.drawable.module_cover_q, R.drawable.module_cover_r)

		val nameView: TextView = view.findViewById(R.id.tv_workout_name)
		val timesView: TextView = view.findViewById(R.id.tv_workout_duration)
		val coverView: GlideCoverView = view.findViewById(R.id.iv_back)
		val clickArea: View = view.findViewById(R.id.card_view_click)
		val carouselView: UserFakeCarouselView = view.findViewById(R.id.uf_carousel)
		val countView: TextView = view.findViewById(R.id.tv_workout_user_count)

		companion object {
			// Random count between 5000 and 20000, drifting by at most 500 from the previous value
			fun computeTarget(i: Int): Int {
				return if (i == 0) {
					val range = 5000..20000
					Random.nextInt(range)
				} else {
					val drift = -500..500
					val shifted = i + Random.nextInt(drift)
					val nextInt = if (shifted < 5000) 5000 else shifted
					if (nextInt > 20000) 20000 else nextInt
				}
			}
		}
	}
}
