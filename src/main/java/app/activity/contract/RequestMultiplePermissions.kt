/*
 * Implements a permission-request contract. createIntent packs the requested names into an intent
 * extra. getSynchronousResult skips the launch when every permission is already held. parseResult
 * turns the returned names and grant codes into a name-to-granted map. The framework asks
 * getSynchronousResult first, and a null from it means the intent is launched.
 */
package app.activity.contract

import androidx.activity.result.contract.ActivityResultContract as BindViewsTask
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat as ColorCompat

/**
 * A [BindViewsTask] to request permissions.
 */
class RequestMultiplePermissions : BindViewsTask<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request needs no dialog, so it resolves at once to an empty map.
        if (input.isEmpty()) return SynchronousResult(emptyMap())
        for (p in input) {
            if (ColorCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                // A single missing grant forces the full request, whose answer then comes through
                // parseResult.
                return null
            }
        }
        return SynchronousResult(input.associate { p -> p to true })
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()

        val permissions =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()
        // pair up the results
        val grantState = grantResults.map { r -> r == PackageManager.PERMISSION_GRANTED }
        // zip stops at the shorter array, so with three names and two grant codes only the first
        // two names reach the map.
        return permissions.filterNotNull().zip(grantState).toMap()
    }
}
