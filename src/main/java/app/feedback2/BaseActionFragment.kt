/*
 * Base fragment that inflates fragment_action and keeps the activity from onAttach; after the
 * activity is created it calls setUpViews and then setUpListeners, which subclasses override
 * because the lifecycle methods are final.
 */
package app.feedback2

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseActionFragment : Fragment() {
    /**
     * Reading this before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: Activity

    lateinit var rootView: View
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_action, container, false)
        return rootView
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpViews()
        setUpListeners()
    }

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity
    }

    open fun setUpViews() {
    }

    open fun setUpListeners() {
    }

}
