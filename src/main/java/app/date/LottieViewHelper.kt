/*
 * Uses reflection on a LottieAnimationView to read one of its private fields and then set a field
 * inside that object to true. The companion's single LottieReflection instance is also the lock
 * AssetTextLoader synchronizes on.
 */
package app.date

import app.workout.WorkoutUtils
import com.airbnb.lottie.LottieAnimationView

class LottieViewHelper {

    companion object {
        val helper = LottieReflection()
    }

    class LottieReflection {

        fun enableAnimationFlag(view: LottieAnimationView) {
            try {
                val field = view.javaClass.getDeclaredField(
                    WorkoutUtils.decodeToUtf8("", "")
                )
                // getDeclaredField looks only at the view's own class, not its superclasses, and
                // isAccessible must be set before a private field can be read.
                field.isAccessible = true
                val target = field.get(view)

                try {
                    val enableField = target.javaClass.getDeclaredField(
                        WorkoutUtils.decodeToUtf8(
                            "",
                            ""
                        )
                    )
                    enableField.isAccessible = true
                    enableField.set(target, true)
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                }

            } catch (ignored: Exception) {
                // Any failure, including a missing outer field or a null target, is printed and
                // leaves the view unchanged.
                ignored.printStackTrace()
            }
        }
    }
}
