/*
 * Builds the main plans screen. It has a list of slides with pull-to-refresh, buttons that open
 * the plans list, discounts, account and newsletter screens, an unread newsletter count, and a
 * prompt for the notification permission. onActivityCreated wires the PlansViewModel LiveData to
 * the spinner, adapter and count, sets up the list and then calls loadSlides, so slides are
 * fetched each time the view is created. onResume fetches the unread count again each time the
 * screen resumes. The permission launcher is registered when the fragment is constructed, and its
 * result hides the prompt once permission is granted.
 */
package ir.quatalix.views.main.plans

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import base.BaseFragment
import ir.quatalix.databinding.FragmentMainPlansBinding
import ir.quatalix.R
import ir.quatalix.utils.helper.PreCachingLayoutManager
import ir.quatalix.views.more.account.AccountActivity
import ir.quatalix.views.newsletter.NewsLetterActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import planadapter.PlansAdapter
import plansmodel.PlansViewModel
import screen.ScreenUtils

class PlansFragment : BaseFragment() {

    lateinit var binding: FragmentMainPlansBinding
    lateinit var adapter: PlansAdapter

    val viewModel by viewModel<PlansViewModel>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = it == true
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            // An error only stops the spinner, and no error view is shown here.
            binding.refreshLayout.isRefreshing = false
        }
        viewModel.slidesLiveData.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = false
            adapter.notifyDataSetChanged()
        }
        viewModel.unreadCountLiveData.observe(viewLifecycleOwner) {
            // A null count sets null text, which leaves the button label empty.
            binding.notificationsButton.text = it?.toString()
        }


        binding.lifecycleOwner = viewLifecycleOwner

        binding.plansButton.setOnClickListener {
            // The plans list opens only when PlayGroundHelper.checkPlayServices reports true.
            // Otherwise a short toast is shown.
            if (!PlayGroundHelper.checkPlayServices(requireActivity())) {
                Toast.makeText(requireContext(), "Google Play Service is not available", Toast.LENGTH_SHORT).show()
            } else {
                startActivity(Intent(requireActivity(), PlansListActivity::class.java))
            }
        }
        binding.discountsButton.setOnClickListener {
            startActivity(Intent(requireActivity(), DiscountsActivity::class.java))
        }
        binding.toolbar.actionButton.setOnClickListener {
            startActivity(Intent(requireActivity(), AccountActivity::class.java))
        }
        binding.notificationsButton.setOnClickListener {
            startActivity(Intent(requireActivity(), NewsLetterActivity::class.java))
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33. The prompt therefore
        // appears only on 33 or later, and only while the permission is not granted.
        binding.notificationPermissionLayout.visibility =
            if (android.os.Build.VERSION.SDK_INT >= 33)
                if (
                    ContextCompat.checkSelfPermission(
                        requireActivity(),
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                )
                    View.VISIBLE
                else View.GONE
            else View.GONE
        // Tapping the prompt asks for the permission through permissionLauncher.
        binding.notificationPermissionLayout.setOnClickListener { permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS) }

        binding.slidesRecyclerView.let { recyclerView ->
            adapter = PlansAdapter(viewModel).apply { setHasStableIds(true) }.also {
                recyclerView.adapter = it
            }

            val layoutManager =
                PreCachingLayoutManager(requireContext(), RecyclerView.VERTICAL, false).apply {
                    // Starts with three screen heights of extra layout space, 6000 for a 2000 px
                    // screen, and drops it to 0 after 1000 ms.
                    extraLayoutSpace = 3 * ScreenUtils.getScreenHeight(this@PlansFragment.context as AppCompatActivity)
                    Handler().postDelayed({
                        extraLayoutSpace = 0
                    }, 1000)
                }.also { it ->
                    recyclerView.layoutManager = it
                }

            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager as LinearLayoutManager

            recyclerView.itemAnimator?.let {
                if (it is SimpleItemAnimator) {
                    it.supportsChangeAnimations = false
                }
            }
        }


        binding.refreshLayout.setOnRefreshListener {
            loadSlides()
        }
        binding.refreshLayout.setColorSchemeResources(R.color.colorAccent)
        loadSlides()
    }

    fun loadSlides() {
        // Emptying the view model's slide list first makes every load, including a swipe refresh,
        // start from no slides.
        viewModel.slides.clear()
        viewModel.repository.getMainSlides(viewModel.slidesLiveData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_main_plans, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the count is fetched again after returning from the newsletter
        // screen.
        viewModel.repository.getNewsLetterUnreadCount(viewModel.unreadCountLiveData)
    }

    /**
     * registerForActivityResult must be called before the fragment is started, and a property
     * initializer meets that rule. The callback gets true when the user grants the permission.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) binding.notificationPermissionLayout.visibility = View.GONE
    }

}
