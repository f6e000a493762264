package app.activity.contract

import androidx.activity.result.contract.ActivityResultContract as BindViewsTask
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * A contract that launches an activity with the given [Intent] as it is.
 */
class StartActivityForResult : BindViewsTask<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
