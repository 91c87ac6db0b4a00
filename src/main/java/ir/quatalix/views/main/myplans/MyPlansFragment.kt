/*
 * Lists the user's plans in a pull-to-refresh RecyclerView and shows the stored user level above
 * it. onCreateView inflates the binding, then onActivityCreated hooks MyPlansViewModel's plan,
 * loading and error LiveData to the spinner, the list and the error layout. A swipe and the error
 * layout's retry button both call refreshPlans, which has the view model's repository post into
 * myPlansLiveData. Nothing here starts a load when the view is created.
 */
package ir.quatalix.views.main.myplans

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
import ir.quatalix.databinding.FragmentMainMyPlansBinding
import ir.quatalix.R
import ir.quatalix.data.local.UserInfoPref
import ir.quatalix.utils.helper.PreCachingLayoutManager
import myplanadapter.MyPlansAdapter
import myplansmodel.MyPlansViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.ScreenUtils

class MyPlansFragment : BaseFragment() {

    lateinit var binding: FragmentMainMyPlansBinding
    lateinit var adapter: MyPlansAdapter

    val viewModel by viewModel<MyPlansViewModel>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A new plan list stops the spinner and redraws every row.
        viewModel.myPlansLiveData.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = false
            adapter.notifyDataSetChanged()
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            // A null loading value counts as not loading.
            binding.refreshLayout.isRefreshing = it == true
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            // The error layout shows for any non-null error and hides on null.
            binding.errorLayout.root.visibility = if (it == null) View.GONE else View.VISIBLE
        }
        binding.lifecycleOwner = viewLifecycleOwner

        // Formats the level from UserInfoPref into the your_level_x string, once, when the view is
        // set up.
        binding.levelText.text = getString(R.string.your_level_x, UserInfoPref.getUserLevel())

        binding.myPlansRecyclerView.let { recyclerView ->
            adapter = MyPlansAdapter(viewModel).apply { setHasStableIds(true) }.also {
                recyclerView.adapter = it
            }

            val layoutManager =
                PreCachingLayoutManager(this@MyPlansFragment.context!!, RecyclerView.VERTICAL, false).apply {
                    // Starts with three screen heights of extra layout space, for example 6000 for
                    // a 2000 px screen, and clears it to 0 after one second.
                    extraLayoutSpace = 3 * ScreenUtils.getScreenHeight(this@MyPlansFragment.context as AppCompatActivity)
                    Handler().postDelayed({
                        extraLayoutSpace = 0
                    }, 1000)
                }.also { it ->
                    recyclerView.layoutManager = it
                }

            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager as LinearLayoutManager

            recyclerView.itemAnimator.let {
                if (it is SimpleItemAnimator) {
                    // Without change animations, a row updated by notifyDataSetChanged is rebound
                    // without a fade.
                    it.supportsChangeAnimations = false
                }
            }
        }


        binding.refreshLayout.setOnRefreshListener {
            refreshPlans()
        }
        binding.refreshLayout.setColorSchemeResources(R.color.colorAccent)

        binding.errorLayout.actionButton.setOnClickListener { refreshPlans() }
    }

    fun refreshPlans() {
        // Results reach the list only through the myPlansLiveData observer above.
        viewModel.repository.getMyPlans(viewModel.myPlansLiveData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_main_my_plans, container, false)

        return binding.root
    }

}
