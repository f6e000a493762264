/*
 * Wraps an IntentSenderRequest in an intent that carries a fixed action and a single extra, for a
 * handler of that action to unpack. The result code and data intent come back unchanged as an
 * ActivityResult.
 */
package app.activity.contract

import androidx.activity.result.contract.ActivityResultContract as BindViewsTask
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

/**
 * A contract that wraps the [IntentSenderRequest] into an [Intent] with the
 * [ACTION_INTENT_SENDER_REQUEST] action.
 */
class StartIntentSenderForResult : BindViewsTask<IntentSenderRequest, ActivityResult>() {
    companion object {
        private const val ACTION_INTENT_SENDER_REQUEST =
            "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
        private const val EXTRA_INTENT_SENDER_REQUEST =
            "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST"
    }

    override fun createIntent(
        context: Context,
        input: IntentSenderRequest
    ): Intent {
        // IntentSenderRequest is Parcelable, which lets putExtra carry it whole.
        return Intent(ACTION_INTENT_SENDER_REQUEST)
                .putExtra(EXTRA_INTENT_SENDER_REQUEST, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        // resultCode is not checked here, so a cancelled launch still yields an ActivityResult
        // holding that code.
        return ActivityResult(resultCode, intent)
    }
}
