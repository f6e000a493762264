package app.settings

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.datastore.preferences.protobuf.k0_2
import androidx.fragment.app.Fragment
import app.bridge.ActivityLambda
import common.AppUtils
import insets.PaddingInsetsListener
import app.language.MultiLanguageUtil
import app.listeners.ActivityClickListener
import app.listeners.MultiActionClickListener
import exercise.ExerciseVo
import app.workout.WorkoutUtils
import com.google.android.ui.widget.play.ActionPlayView
import com.google.gson.Gson
import com.google.gson.avo.WorkoutVo
import java.util.Locale
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.CourseActivity
import prisatra.exercises.slim.face.yoga.view.InsightView
import player.LottiePlayer

class ExerciseDetailFragment : Fragment() {
    var currentExercise: ExerciseVo? = null
    var actionIndex: Int = 0
    var contentLayout: ConstraintLayout? = null
    var hintView: View? = null
    var backButton: TextView? = null
    var durationText: TextView? = null
    var insightView: InsightView? = null
    var playView: ActionPlayView? = null
    var titleText: TextView? = null
    var descriptionText: TextView? = null
    var bottomLayout: ConstraintLayout? = null
    var isExiting = false
    var courseHolder: ActivityLambda? = null

    /** Told when the fragment has closed, so that its course screen may open another. */
    var onClose: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflater2 = LayoutInflater.from(activity)

        val view = inflater2.inflate(R.layout.fragment_exercise_detail, container, false)
        val args = this.arguments
        if (args != null) {
            AppUtils.cachedWorkout =
                args.getSerializable(WorkoutUtils.decodeToUtf8("", "")) as WorkoutVo?
            this.actionIndex = args.getInt(WorkoutUtils.decodeToUtf8("", ""), 0)
            if (AppUtils.cachedWorkout == null) {
                this.bottomLayout = view.findViewById<ConstraintLayout?>(R.id.bottom_layout)
                view.post { animateOutAndClose() }
                return view
            }

        } else {
            return view
        }

        this.contentLayout = view.findViewById<ConstraintLayout>(R.id.content)
        this.hintView = view.findViewById<View>(R.id.vHint)
        this.backButton = view.findViewById<TextView>(R.id.btnBack)
        this.durationText = view.findViewById<TextView>(R.id.action_duration)
        this.insightView = view.findViewById<InsightView>(R.id.insight_layout)
        this.playView = view.findViewById<ActionPlayView?>(R.id.play_view)
        this.titleText = view.findViewById<TextView>(R.id.action_title)
        this.descriptionText = view.findViewById<TextView>(R.id.action_description)
        val bottomLayoutParam = view.findViewById<ConstraintLayout?>(R.id.bottom_layout)
        this.bottomLayout = bottomLayoutParam

        if (bottomLayoutParam != null) {
            val tag = WorkoutUtils.decodeToUtf8("", "")


            val message = "View addNavBarHeight =" + bottomLayoutParam.javaClass.kotlin.simpleName
            if (k0_2.b) {
                Log.e(tag, message)
            }
            val insetsListener = PaddingInsetsListener(false)
            ViewCompat.setOnApplyWindowInsetsListener(bottomLayoutParam, insetsListener)
            ViewCompat.requestApplyInsets(bottomLayoutParam)
        }

        val context = AppUtils.cachedWorkout!!.dataList
        if (context != null && this.actionIndex >= 0 && this.actionIndex < context.size) {

            val newChar1 = this.contentLayout
            if (newChar1 != null) {
                newChar1.visibility = View.VISIBLE
            }
            val hint = this.hintView
            if (hint != null) {
                hint.visibility = View.INVISIBLE
            }
            val bottom = this.bottomLayout
            if (bottom != null) {
                bottom.visibility = View.INVISIBLE
            }
            val actionVo = context[this.actionIndex]
            if (actionVo != null) run bindAction@{
                val newChar5 = this.durationText
                if (newChar5 != null) {
                    var timeSeconds = actionVo.time
                    val hours = timeSeconds / 3600
                    val builder = StringBuilder()

                    if (hours > 0) {
                        builder.append(hours).append(WorkoutUtils.decodeToUtf8("", ""))
                        timeSeconds %= 3600
                    }


                    val minutes = timeSeconds / 60
                    val seconds = timeSeconds % 60

                    val str3 = String.format(
                        Locale.ENGLISH,
                        WorkoutUtils.decodeToUtf8("", ""),
                        *arrayOf(minutes, seconds)
                    )
                    WorkoutUtils.decodeToUtf8("", "")
                    newChar5.text = builder.append(str3).toString()
                }

                val map = AppUtils.cachedWorkout!!.exerciseVoMap
                if (map != null) {
                    // Without a matching exercise the remaining bindings are skipped
                    var exerciseVo: ExerciseVo? = map.get(actionVo.actionId) ?: return@bindAction

                    try {
                        exerciseVo =
                            Gson().fromJson(
                                Gson().toJson(exerciseVo),
                                ExerciseVo::class.java
                            )
                    } catch (e: Exception) {
                    }

                    this.currentExercise =
                        exerciseVo

                }

                val exerciseVo2 = this.currentExercise
                if (exerciseVo2 != null) {
                    exerciseVo2.unit = actionVo.unit
                }

                val framesMap = AppUtils.cachedWorkout!!.actionFramesMap
                if (framesMap != null) {
                    val frameUrls = framesMap[actionVo.actionId]
                    if (frameUrls != null) {
                        val newChar13 = this.playView
                        if (newChar13 != null) {
                            val context = requireContext()

                            WorkoutUtils.decodeToUtf8("", "")
                            newChar13.player = LottiePlayer(context)
                        }
                        val newChar14 = this.playView
                        if (newChar14 != null) {
                            newChar14.playFrames(frameUrls)
                        }
                    }
                }

                val titleView = this.titleText
                if (titleView != null) {
                    titleView.text =
                        if (this.currentExercise != null) this.currentExercise!!.name else null
                }
                val context2 = requireContext()

                WorkoutUtils.decodeToUtf8("", "")
                if (MultiLanguageUtil.isRtlLanguage(context2)) {
                    val exerciseVo3 = this.currentExercise
                    if (exerciseVo3 != null) {
                        val name = exerciseVo3.name
                        if (name != null && !k0_2.H(
                                name
                            )
                        ) {
                            val newChar21 =
                                this.titleText
                            if (newChar21 != null) {
                                newChar21.gravity = GravityCompat.END
                            }
                        }
                    }
                }

                val newChar23 = this.descriptionText
                if (newChar23 != null) {
                    newChar23.text = if (this.currentExercise != null) this.currentExercise!!.description else null
                }
            }
            val hintParam3 = this.hintView
            if (hintParam3 != null) {
                hintParam3.setOnClickListener(MultiActionClickListener(this, 8))
            }
            val newChar26 = this.backButton
            if (newChar26 != null) {
                newChar26.setOnClickListener(ActivityClickListener(this, 8))
            }
            val insightViewTmp2 = this.insightView
            if (insightViewTmp2 != null) {
                insightViewTmp2.setFrom(3)
            }
            return view
        } else {
            view.post { animateOutAndClose() }
            return view
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val newChar = this.playView
        if (newChar != null) {
            newChar.animate().cancel()
            newChar.animate().setListener(null as Animator.AnimatorListener?)
            newChar.stopPlayback()
        }
        val newChar1 = this.bottomLayout
        if (newChar1 != null) {
            val animationNewChar = newChar1.animate()
            if (animationNewChar != null) {
                animationNewChar.cancel()
            }
        }
        val bottomPropery = this.bottomLayout
        if (bottomPropery != null) {
            val newChar2 = bottomPropery.animate()
            if (newChar2 != null) {
                newChar2.setListener(null as Animator.AnimatorListener?)
            }
        }


        this.contentLayout = null
        this.hintView = null
        this.backButton = null
        this.durationText = null
        this.insightView = null
        this.playView = null
        this.titleText = null
        this.descriptionText = null
        this.bottomLayout = null

        this.courseHolder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            if (this.isAdded) {
                val newChar = this.bottomLayout
                if (newChar != null) {
                    newChar.y =
                        requireActivity().resources.displayMetrics.heightPixels.toFloat()
                    newChar.visibility = View.VISIBLE
                    newChar.animate().translationY(0.0f).setDuration(300L)
                        .setListener(
                            SlideInEndListener(
                                this,
                                newChar
                            )
                        )
                        .start()
                }
            }
        } else {
            val newChar2 = this.bottomLayout
            if (newChar2 != null) {
                newChar2.visibility = View.VISIBLE
            }
        }
    }

    fun animateOutAndClose() {
        if (!this.isAdded) {
            return
        }


        if (this.bottomLayout == null) {
            return
        }

        try {
            val hintParams = this.hintView
            if (hintParams != null) {
                hintParams.visibility = View.INVISIBLE
            }
            val bottomPropery = this.bottomLayout
            if (bottomPropery != null) {
                val newChar2 = bottomPropery.animate()
                if (newChar2 != null) {
                    val newChar3 = newChar2.translationY(requireContext().resources.displayMetrics.heightPixels.toFloat())
                    if (newChar3 != null) {
                        val newChar4 = newChar3.setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            try {
                                val bottom = this@ExerciseDetailFragment.bottomLayout
                                if (bottom != null) {
                                    val animation = bottom.animate()
                                    if (animation != null) {
                                        animation.setListener(null as Animator.AnimatorListener?)
                                    }
                                }
                                try {
                                    val holder = this@ExerciseDetailFragment.courseHolder
                                    if (holder != null) {
                                        (holder.target as CourseActivity).fragmentAdding =
                                            false
                                    }
                                    this@ExerciseDetailFragment.onClose?.invoke()
                                    if (this@ExerciseDetailFragment.parentFragmentManager
                                            .isStateSaved
                                    ) {
                                        this@ExerciseDetailFragment.parentFragmentManager
                                            .popBackStack()
                                    } else {
                                        this@ExerciseDetailFragment.parentFragmentManager.popBackStackImmediate()
                                    }
                                    this@ExerciseDetailFragment.isExiting = false
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        })
                        if (newChar4 != null) {
                            newChar4.setDuration(300L)?.start()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** Closes the fragment with its exit animation. */
    fun close() = animateOutAndClose()

    companion object {
        init {
            WorkoutUtils.decodeToUtf8("", "")
        }

        /** The detail of the exercise at [index] of [workoutVo]; [onClose] runs once it has closed. */
        fun create(workoutVo: WorkoutVo?, onClose: () -> Unit, index: Int) = ExerciseDetailFragment().apply {
            arguments = Bundle().apply {
                putInt(WorkoutUtils.decodeToUtf8("", ""), index)
                putSerializable(WorkoutUtils.decodeToUtf8("", ""), workoutVo)
            }
            this.onClose = onClose
        }
    }
}
