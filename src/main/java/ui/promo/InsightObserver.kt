/*
 * Fills an InsightView from each InsightViewVo the observed data emits. It picks a random article,
 * takes its cover or first section, and from that section sets the title, card colour, a gradient
 * divider, a contrasting title colour and two images. Work stops early when the view's Activity is
 * destroyed or finishing, re-checked before each stage. Failures while requesting the images go to
 * CrashReporter, with Logger2 as a fallback when reporting fails; colour parsing sits outside that
 * guard.
 */
package ui.promo

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.datastore.preferences.protobuf.k0_2
import androidx.lifecycle.Observer
import app.insight.InsightViewVo
import app.insight.util.InsightUtil
import app.language.MultiLanguageUtil
import app.log.Logger2
import app.model.ArticleSection as ArticleBean
import app.workout.WorkoutUtils
import crash.CrashReporter
import prisatra.exercises.slim.face.yoga.view.InsightView
import kotlin.random.Random

class InsightObserver(val insightView: InsightView) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        // A null or non-InsightViewVo value throws here, since the cast is to a non-null type.
        val vo: InsightViewVo = o as InsightViewVo
        if (insightView.getContext() != null) {
            val allList = vo.allList
            // A null or empty list leaves the view untouched; the non-empty check also keeps
            // nextInt's bound above zero, which it requires.
            if (allList != null && !allList.isEmpty()) {
                // Contexts that are not an Activity skip this check.
                if (insightView.getContext() is Activity) {
                    val cx: Context = insightView.getContext()
                    if ((cx as Activity).isDestroyed || cx.isFinishing) {
                        return
                    }
                }

                // Pick a random article
                insightView.mCurrentArticle = allList[Random.Default.nextInt(allList.size)]
                if (insightView.getContext() != null) {
                    if (insightView.getContext() is Activity) {
                        val cx: Context = insightView.getContext()
                        if ((cx as Activity).isDestroyed || cx.isFinishing) {
                            return
                        }
                    }

                    if (insightView.mCurrentArticle != null) {
                        // Fall back to the first section when none is set
                        var s: ArticleBean? = insightView.mCurrentArticle!!.cover
                        if (s == null && insightView.mCurrentArticle!!.sections.size > 0) {
                            s = insightView.mCurrentArticle!!.sections[0]
                        }
                        // Without a cover or any section the article is still stored but nothing
                        // is drawn.
                        if (s != null) {
                            // style.value becomes the title and label is the colour string for
                            // everything below.
                            val title: String = s.style.value

                            // Apply the section's colors
                            insightView.titleView.setText(title)
                            // Color.parseColor throws IllegalArgumentException for a label it
                            // cannot parse, and these calls sit before the try below, so such an
                            // exception leaves onChanged.
                            insightView.cardView.setCardBackgroundColor(Color.parseColor(s.label))
                            // Seven stops laid out left to right: the plain label colour is the
                            // fourth, so it sits at the centre, with six colours derived through
                            // InsightView.formatKey around it.
                            val colors = intArrayOf(
                                Color.parseColor(
                                    InsightView.formatKey(
                                        s.label, WorkoutUtils.decodeToUtf8("", "")
                                    )
                                ),
                                Color.parseColor(
                                    InsightView.formatKey(
                                        s.label, WorkoutUtils.decodeToUtf8("", "")
                                    )
                                ),
                                Color.parseColor(
                                    InsightView.formatKey(
                                        s.label, WorkoutUtils.decodeToUtf8("", "")
                                    )
                                ),
                                Color.parseColor(s.label),
                                Color.parseColor(
                                    InsightView.formatKey(
                                        s.label, WorkoutUtils.decodeToUtf8("", "")
                                    )
                                ),
                                Color.parseColor(
                                    InsightView.formatKey(
                                        s.label, WorkoutUtils.decodeToUtf8("", "")
                                    )
                                ),
                                Color.parseColor(
                                    InsightView.formatKey(
                                        s.label, WorkoutUtils.decodeToUtf8("", "")
                                    )
                                )
                            )
                            val gradient: GradientDrawable = GradientDrawable(
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                colors
                            )
                            gradient.gradientType = GradientDrawable.LINEAR_GRADIENT
                            insightView.dividerView.setBackground(gradient)
                            val i: Int = Color.parseColor(s.label)
                            // Perceived brightness in 0..1 from weighted channels: #FF0000 gives
                            // 0.299, so 1 - 0.299 = 0.701 picks white; #FFFF00 gives 0.886, so
                            // 0.114 picks black. Any brightness up to 0.5 gets white text.
                            val brightness: Double =
                                ((Color.red(i) * 0.299 + Color.green(i) * 0.587 + Color.blue(i) * 0.114)
                                        / 255)
                            if (1 - brightness >= 0.5) {
                                insightView.titleView.setTextColor(Color.WHITE)
                            } else {
                                insightView.titleView.setTextColor(Color.BLACK)
                            }
                            val isRtl: Boolean = MultiLanguageUtil.isRtlLanguage(insightView.getContext())
                            // Mirrors the image horizontally for right-to-left languages; the
                            // other branch leaves scaleX as it is.
                            if (isRtl) {
                                insightView.imageView.setScaleX(-1.0F)
                            }
                            // Only the two image requests are inside this try; an exception from
                            // the first skips the second.
                            try {
                                if (insightView.getContext() != null) {
                                    if (insightView.getContext() is Activity) {
                                        val cx: Context = insightView.getContext()
                                        if ((cx as Activity).isDestroyed || cx.isFinishing) {
                                            return
                                        }
                                    }

                                    // The first path is the section's startOffset directory plus
                                    // /images/ and its tooltip; the second below uses the article
                                    // id directory plus /images/ and the section's prefix.
                                    k0_2.I(
                                        insightView.getContext(),
                                        InsightUtil.getInsightDirForId(
                                            s.startOffset,
                                            insightView.getContext()
                                        ).absolutePath + "/images/" + s.tooltip
                                    ).into(
                                        insightView.imageView
                                    )

                                    if (insightView.mCurrentArticle != null) {
                                        k0_2.I(
                                            insightView.getContext(),
                                            InsightUtil.getInsightDirForId(
                                                insightView.mCurrentArticle!!.id,
                                                insightView.getContext()
                                            ).absolutePath + "/images/" + s.prefix
                                        )
                                            .into(insightView.resizableImageView)
                                    }
                                }
                            } catch (e: Exception) {
                                // If recording the exception itself throws, both messages are
                                // joined with the tag and handed to Logger2 instead.
                                val tag =
                                    WorkoutUtils.decodeToUtf8("", "")
                                try {
                                    CrashReporter.getInstance().recordException(e)
                                } catch (ex: Exception) {
                                    Logger2.log(
                                        tag + " " + e.message + ", " + ex.message,
                                        WorkoutUtils.decodeToUtf8("", "")
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
