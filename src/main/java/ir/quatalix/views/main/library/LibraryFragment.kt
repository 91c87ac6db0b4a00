/*
 * Shows a refreshable vertical list of library items backed by LibraryViewModel. onCreateView only
 * inflates the data-binding layout, and onActivityCreated does the rest: it observes the view
 * model's state and source, wires the adapter, layout manager and swipe-to-refresh, then starts
 * the first load. reloadItems empties viewModel.items and hands the load to the repository
 * together with viewModel.state. Any state emission stops the refresh spinner, and any source
 * emission redraws the whole list. The binding field must be set in onCreateView before
 * onActivityCreated runs, because every step there reads it.
 */
package ir.quatalix.views.main.library

import ab.LibraryAdapter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import ir.quatalix.databinding.FragmentMainLibraryBinding
import ir.quatalix.R
import ir.quatalix.utils.helper.PreCachingLayoutManager
import screen.ScreenUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import base.BaseFragment
import ya.LibraryViewModel

class LibraryFragment : BaseFragment() {

    private lateinit var adapter: LibraryAdapter

    private val viewModel by viewModel<LibraryViewModel>()

    private lateinit var binding: FragmentMainLibraryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_main_library,
            container,
            false
        )

        return binding.root
    }

    // region lifecycles

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner ties both subscriptions to the fragment's view, so
        // they stop when the view is destroyed even while the fragment itself lives on.
        viewModel.state.observe(viewLifecycleOwner, Observer { handleState(it) })
        viewModel.source.observe(viewLifecycleOwner, Observer { handleItems(it) })

        binding.apply {

            binding.lifecycleOwner = viewLifecycleOwner
            binding.vm = viewModel

            // The adapter is handed the view model itself; handleItems ignores the observed value
            // and only notifies, so rows come from whatever the adapter holds.
            adapter = LibraryAdapter(viewModel).apply { isItemClickEnable(true) }
            rvRecyclerView.adapter = adapter

            val preCachingLayoutManager = PreCachingLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
            // Lay out three screens ahead so the first items are cached early
            preCachingLayoutManager.extraLayoutSpace =
                ScreenUtils.getScreenHeight(context as AppCompatActivity) * 3
            // After one second the extra space drops to zero, so later scrolling lays out only the
            // visible area; on a 2000 px screen the first layout covers 6000 px extra.
            Handler().postDelayed({ preCachingLayoutManager.extraLayoutSpace = 0 }, 1000L)
            rvRecyclerView.layoutManager = preCachingLayoutManager
            // Declares that content changes never resize the RecyclerView itself, so item updates
            // do not trigger a relayout of its parent.
            rvRecyclerView.setHasFixedSize(true)
            val linearLayoutManager = rvRecyclerView.layoutManager as LinearLayoutManager
            (rvRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false


            binding.swipeToRefreshLayout.setOnRefreshListener { reloadItems() }
            binding.swipeToRefreshLayout.setColorSchemeResources(R.color.colorAccent)
            topToolbar.toolbar.setOnClickListener { activity?.onBackPressed() }

            reloadItems()

        }


    }

    // endregion
    // region functions

    fun reloadItems() {
        // The list is emptied before the request, so it stays empty until the repository reports
        // through viewModel.state, the LiveData that handleState observes.
        viewModel.items.clear()
        viewModel.repository.getLibraryItems(viewModel.state)
    }

    private fun handleState(state: Any?) {
        // Whatever the state value, it ends the refresh indicator; the value itself is not
        // inspected.
        binding.swipeToRefreshLayout.isRefreshing = false
    }

    private fun handleItems(items: Any?) {
        // Redraws every row, whichever items changed.
        adapter.notifyDataSetChanged()
    }
    // endregion
    companion object{
        const val INITIAL_INDEX = 0
    }
}
