/*
 * Shows the user's messages in a pull-to-refresh list backed by MessagesViewModel. onCreateView
 * inflates the data-binding layout, and onActivityCreated, which runs after it, wires LiveData
 * observers, the RecyclerView and the refresh and retry controls to that binding. Every reload
 * goes through refreshMessages, which has the view model's repository post into messagesLiveData.
 * Read, changed and deleted message events either redraw the adapter or trigger a reload, and so
 * do new-message events from MainActivity.
 */
package ir.quatalix.views.main.messages

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import base.BaseFragment
import ir.quatalix.databinding.FragmentMainMessagesBinding
import ir.quatalix.R
import ir.quatalix.utils.helper.PreCachingLayoutManager
import ir.quatalix.views.main.MainActivity
import messageadapter.MessagesAdapter
import messagesmodel.MessagesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.ScreenUtils

class MessagesFragment : BaseFragment() {

    lateinit var binding: FragmentMainMessagesBinding
    lateinit var adapter: MessagesAdapter

    val viewModel by viewModel<MessagesViewModel>()

    val handler = Handler()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // LiveData delivers to these observers only once the view lifecycle is started, which is
        // after this method returns, so the lateinit adapter set below is ready by the first
        // callback.
        viewModel.messagesLiveData.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = false
            adapter.notifyDataSetChanged()
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = it == true
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            // Any non-null error shows the error layout, and null hides it.
            binding.errorLayout.root.visibility = if (it == null) View.GONE else View.VISIBLE
        }
        viewModel.messageChangedLiveData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
        viewModel.readMessageLiveData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
        viewModel.deletedMessageLiveData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
        (activity as MainActivity?)?.newMessageLiveData?.observe(viewLifecycleOwner) {
            refreshMessages()
        }
        viewModel.reloadLiveData.observe(viewLifecycleOwner) {
            refreshMessages()
        }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.messagesRecyclerView.let { recyclerView ->
            adapter = MessagesAdapter(viewModel).apply { setHasStableIds(true) }.also {
                recyclerView.adapter = it
            }

           val layoutManager = PreCachingLayoutManager(this@MessagesFragment.context!!, RecyclerView.VERTICAL, false).apply {
               // Gives the layout manager three screen heights of extra space at first, so a 2000
               // px screen gives 6000. A Handler on the main thread clears it to 0 after 1000 ms.
               extraLayoutSpace = 3 * ScreenUtils.getScreenHeight(this@MessagesFragment.context as AppCompatActivity)
                Handler().postDelayed({ extraLayoutSpace = 0 }, 1000)
           }.also { it ->
                recyclerView.layoutManager = it
            }

            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager as LinearLayoutManager

            recyclerView.itemAnimator.let {
                if (it is SimpleItemAnimator) {
                    // Turns off the cross-fade on item change, so a rebound row redraws in place.
                    it.supportsChangeAnimations = false
                }
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            refreshMessages()
        }
        binding.refreshLayout.setColorSchemeResources(R.color.colorAccent)

        binding.errorLayout.actionButton.setOnClickListener { refreshMessages() }
    }

    fun refreshMessages() {
        // The result arrives through the messagesLiveData observer, which stops the spinner and
        // refreshes the adapter.
        viewModel.repository.getMessages(viewModel.messagesLiveData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_main_messages, container, false)

        return binding.root
    }

}
