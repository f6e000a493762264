package app.click

import player.LottiePlayer

/**
 * Shared runnable; [type] selects the task run with [target], [param] and [extra].
 */
class TaskDispatcher2(val target: Any?, val param: Any?, val extra: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            2 -> {
                val path = param as String
                val player = extra as LottiePlayer
                val json = target as String?
                if (json != null && path == LottiePlayer.resolvePath(player.frames)) {
                    player.getAnimationView().setAnimationFromJson(json, path)
                    // Let the animation run regardless of the system animation setting
                    try {
                        val drawableField = player.getAnimationView().javaClass.getDeclaredField("lottieDrawable")
                        drawableField.isAccessible = true
                        val drawable = drawableField.get(player.getAnimationView())
                        try {
                            val field = drawable.javaClass.getDeclaredField("systemAnimationsEnabled")
                            field.isAccessible = true
                            field.set(drawable, true)
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        } catch (e: NoSuchFieldException) {
                            e.printStackTrace()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    player.getAnimationView().playAnimation()
                }
            }
        }
    }
}
