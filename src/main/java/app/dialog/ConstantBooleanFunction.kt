/*
 * Resources-to-boolean function that returns the stored value whatever Resources it receives.
 */
package app.dialog

import android.content.res.Resources

class ConstantBooleanFunction(val value: Boolean) : (Resources) -> Boolean {

    override fun invoke(resources: Resources): Boolean {
        return value
    }
}
