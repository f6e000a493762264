/*
 * Shows the detail page for one exercise. onCreate makes the status bar transparent and draws
 * content behind it. It then reads an ActionListVo and a WorkoutVo from the launching intent and
 * hosts an ExercisePlayerFragment in R.id.container_ly, passing both objects on as arguments. If
 * either extra is missing or has another type, the activity finishes at once and never creates the
 * fragment. The intent extras and the fragment arguments use the same keys, action_data and
 * workout_data.
 */
package com.google.android.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AppCompatActivity as ActivityRef
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.WorkoutVo
import app.exercise.ExercisePlayerFragment
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class ActionInfoActivity : ActivityRef() {

    /**
     * Set only when both extras are present; on the finish path it stays uninitialized, and
     * reading it then throws.
     */
    lateinit var infoFragment: ExercisePlayerFragment
    var actionListData: ActionListVo? = null
    var workoutData: WorkoutVo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.action_info_act2)
        val window: Window? = getWindow()
        if (window != null) {
            var versionEmui = ""
            try {
                // SystemProperties is not in the public SDK, so its static get(String) is reached
                // by reflection; invoke is given the class as receiver, which a static call
                // ignores.
                val cls: Class<*> = Class.forName("android.os.SystemProperties")
                val method: Method = cls.getDeclaredMethod("get", *arrayOf<Class<*>?>(String::class.java))
                versionEmui = method.invoke(cls, "ro.build.version.emui") as String
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Translucent status is cleared on every build except the one whose property equals
            // this exact value. That includes any failed lookup, including a null result failing
            // the String cast, because it leaves the empty string.
            if ("EmotionUI_3.1" != versionEmui) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // Adds the light status bar flag on top of the flags just set; swapping these two
            // assignments would lose it.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.TRANSPARENT
        }
        val actionListVo: Serializable? = getIntent().getSerializableExtra("action_data")
        // The safe cast turns a missing or differently typed extra into null instead of throwing.
        this.actionListData = actionListVo as? ActionListVo
        val workoutVo: Serializable? = getIntent().getSerializableExtra("workout_data")
        this.workoutData = workoutVo as? WorkoutVo
        if (this.actionListData == null || this.workoutData == null) {
            finish()
        } else {
            this.infoFragment = ExercisePlayerFragment()
            val bundle = Bundle()
            bundle.putSerializable("action_data", this.actionListData)
            bundle.putSerializable("workout_data", this.workoutData)
            this.infoFragment.arguments = bundle
            val supportFragmentManager: FragmentManager = getSupportFragmentManager()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.container_ly, this.infoFragment, null)
            // Allows the commit even after state was saved, at the cost that the add can be lost
            // if the activity is later restored from that state.
            transaction.commitAllowingStateLoss()
        }
    }

    /** The info page's close button (MultiClickListener 0). */
    fun onActionClick() {
        finish()
    }
}
