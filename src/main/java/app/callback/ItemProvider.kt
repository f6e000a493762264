/*
 * Builds an object selected by kind when invoked as a Producer. Kinds 0 and 5, and any value not
 * listed, return a new ItemAdapter; 3 returns a LanguageConfig and 4 a FooterPlanItem. Kind 2
 * returns a user id string. It uses the cached id when one is found; otherwise it uses the stored
 * id or a freshly generated hash, while InitUserIdTask runs in the background.
 */
package app.callback

import app.utils.AppContextHolder
import app.utils.UserIdHolder
import app.utils.InitUserIdTask
import android.text.TextUtils
import app.coroutines.CoroutineLauncher
import app.adapter.ItemAdapter
import app.language.LanguageConfig
import app.result.card.FooterPlanItem
import app.settings.CustomPlanFragment
import java.util.UUID
import java.util.regex.Pattern
import prisatra.exercises.slim.face.yoga.activity.custom.CustomExerciseSheet
import prisatra.exercises.slim.face.yoga.iap.PayActivity2

class ItemProvider(val kind: Int) : Producer {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = CustomExerciseSheet.STYLE_NORMAL
                return ItemAdapter()
            }
            2 -> {
                val appId = kotlin.jvm.internal.Ref.ObjectRef<String>()
                appId.element = ""
                // result is read as soon as launch returns, so it holds the cached id only if the
                // block has already run. Otherwise result is empty and the fallback path below is
                // taken.
                CoroutineLauncher.launch { UserIdHolder.USER_ID_CACHE.also { appId.element = it } }
                val result = appId.element as String
                if (result.isEmpty()) {
                    var newId = UserIdHolder.USER_ID.value
                    if (newId.isEmpty()) {
                        try {
                            val randomUUID = UUID.randomUUID()
                            var uuidString = randomUUID.toString()
                            if (!TextUtils.isEmpty(uuidString)) {
                                val matcher = Pattern.compile("-").matcher(uuidString)
                                uuidString = matcher.replaceAll("")
                            }
                            // The UUID loses its four dashes (leaving 32 hex characters), is
                            // joined by a dash to the millisecond time, and is then hashed. If
                            // this step throws, newId stays empty and the empty string is
                            // returned.
                            newId = UserIdHolder.md5("$uuidString-${System.currentTimeMillis()}")
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                    // This runs whenever no cached id was found, even when the stored id is the
                    // one returned.
                    CoroutineLauncher.launchAsync(AppContextHolder.scope, null, { InitUserIdTask()() }, 3)
                    return newId
                }
                return result
            }
            3 -> return LanguageConfig()
            4 -> return FooterPlanItem()
            5 -> {
                val companion = CustomPlanFragment.Companion
                return ItemAdapter()
            }
            else -> {
                val companion = PayActivity2.PaymentStarter
                return ItemAdapter()
            }
        }
    }
}
