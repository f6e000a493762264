package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's fragments: inflates the layout of getLayoutId (or getLayoutResId), then sets
 * up the views and loads the data.
 */
open class BaseFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentActivity) onAttach(context)
    }

    /** Called once the fragment is attached to its host activity. */
    open fun onAttach(context: FragmentActivity) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        return if (layoutId != 0) inflater.inflate(layoutId, container, false) else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindViews()
        onViewCreated()
        setupViews()
        initData()
        bindData()
    }

    open fun getLayoutId(): Int = getLayoutResId()

    open fun getLayoutResId(): Int = 0

    open fun initViews() {}

    open fun bindViews() {}

    open fun setupViews() {}

    /** Called after the views are found and bound, before they are set up and the data is loaded. */
    open fun onViewCreated() {}

    open fun initData() {}

    open fun bindData() {}

    /** The view of [id] in this fragment's layout. */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    /** The view of [id] in this fragment's layout, null before the layout is made. */
    fun findView(id: Int): View? = view?.findViewById(id)

    /** Shows the current banner; fragments with a banner override it. */
    open fun updateBanner() {}
}
