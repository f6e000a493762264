/*
 * Each setup stage is a fragment showing one string resource in a bare TextView; the subclasses
 * below differ only in which string they pass.
 */
package stage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import prisatra.exercises.slim.face.yoga.R

/** A step of the text-to-speech setup sheet (WelvaBexActivity): one line that says where the setup stands. */
abstract class StageFragment(private val textId: Int) : Fragment() {
    /**
     * Builds the line in code with the inflater's context and sets its text from the resource id
     * that the subclass gave.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { setText(textId) }
}

class IdleFragment : StageFragment(R.string.tts_stage_idle)

class DownloadFragment : StageFragment(R.string.tts_stage_download)

class InstallFragment : StageFragment(R.string.tts_stage_install)

class ErrorFragment : StageFragment(R.string.tts_stage_error)

class GuideFragment : StageFragment(R.string.tts_stage_guide)

class ReadyFragment : StageFragment(R.string.tts_stage_ready)
