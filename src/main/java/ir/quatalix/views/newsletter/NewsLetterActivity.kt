/*
 * Shows newsletter messages from view-model LiveData in a list, with a search mode that swaps the
 * toolbar title for a text field and a button that toggles message notifications. onCreate
 * registers the observers, then the binding listeners, the adapter and the layout manager, then
 * applies the current search state and asks the repository to fill newsLetterMessages. Each list
 * that arrives replaces the adapter's items and, after a short delay, scrolls to the last message.
 * Back presses leave search mode before leaving the screen.
 */
package ir.quatalix.views.newsletter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ir.quatalix.R
import ir.quatalix.data.local.AppPref
import ir.quatalix.data.models.MessageModel
import ir.quatalix.utils.helper.PreCachingLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import cb.NewsLetterAdapter
import ir.quatalix.databinding.ActivityNewsLetterBinding
import utils.hideKeyboard
import utils.showKeyboard
import base.BaseActivity
import sb.NewsLetterViewModel
import tasks.LayoutPrecacheRunnable
import screen.ScreenUtils

class NewsLetterActivity : BaseActivity() {
    private val viewModel: NewsLetterViewModel by viewModel()

    lateinit var binding: ActivityNewsLetterBinding

    lateinit var adapter: NewsLetterAdapter
    /**
     * Holds the pending scroll-to-end posted by showMessages, so a newer list can cancel a scroll
     * that has not run yet.
     */
    private val handler = Handler()
    private val secondHandler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_letter)
        viewModel.newsLetterMessages.observe(this, Observer(::showMessages))
        viewModel.loading.observe(this, Observer { loading ->
            if (loading) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        })
        viewModel.emptyState.observe(this) {
            binding.emptyLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.error.observe(this) {
            showToast(it)
        }
        // Any value set on searchMode reruns toggleSearchMode, even the same value, so the search
        // field is cleared each time.
        viewModel.searchMode.observe(this) {
            toggleSearchMode()
        }
        viewModel.notification.observe(this) {
            showToast(it)
        }
        binding.apply {
            lifecycleOwner = this@NewsLetterActivity
            viewModel = this@NewsLetterActivity.viewModel
            // The label is read from AppPref right after toggleNotification, using the same check
            // that sets the first label at the end of onCreate.
            muteButton.setOnClickListener {
                viewModel.toggleNotification()
                if (AppPref.isGeneralMessageNotificationEnabled) {
                    muteButton.text = getString(R.string.mute)
                } else {
                    muteButton.text = getString(R.string.enable_notif)
                }
            }
            toolbar.backButton.setOnClickListener { onBackPressed() }
            closeSearchButton.setOnClickListener { viewModel.searchMode.value = false }
            searchButton.setOnClickListener { viewModel.searchMode.value = true }
        }
        binding.searchEditText.setOnEditorActionListener { _, actionId, event ->
            when {
                // A hardware Enter key-down searches whatever the Shift state.
                event?.action == KeyEvent.ACTION_DOWN && event?.keyCode == KeyEvent.KEYCODE_ENTER -> {
                    viewModel.search(binding.searchEditText.text.toString())
                    true
                }
                // Only IME search or done actions get this far, because an Enter key-down already
                // matched the branch above. A key event with Shift held is consumed without
                // searching.
                actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                        event?.action == KeyEvent.ACTION_DOWN && event?.keyCode == KeyEvent.KEYCODE_ENTER -> {
                    if (event == null || !event.isShiftPressed) {
                        viewModel.search(binding.searchEditText.text.toString())
                        return@setOnEditorActionListener true
                    } else {
                        true
                    }
                }
                else -> {
                    // All other actions are also reported as handled, so the editor skips its
                    // default handling.
                    true
                }
            }
        }
        adapter = NewsLetterAdapter(viewModel)
        // With stable ids, RecyclerView expects the adapter's item ids to stay unique and
        // unchanged for each message across notifyDataSetChanged.
        adapter.setHasStableIds(true)

        binding.newsLetterList.adapter = adapter
        val layoutManager = PreCachingLayoutManager(this@NewsLetterActivity, RecyclerView.VERTICAL, false)
        // The layout manager lays out three screen heights beyond the visible area. For example, a
        // 2000 px screen gives 6000 px of extra layout.
        layoutManager.extraLayoutSpace = ScreenUtils.getScreenHeight(this) * 3
        Handler().postDelayed(LayoutPrecacheRunnable(layoutManager, 1), 1000)

        binding.newsLetterList.layoutManager = layoutManager
        binding.newsLetterList.setHasFixedSize(true)
        val llm = binding.newsLetterList.layoutManager as LinearLayoutManager

        val itemAnimator = binding.newsLetterList.itemAnimator
        // Turning off change animations stops rebound rows from cross-fading when the whole list
        // is refreshed.
        if (itemAnimator is SimpleItemAnimator) itemAnimator.supportsChangeAnimations = false
        // Sets the views for the current search state before any observer has delivered a value.
        toggleSearchMode()
        refreshNewsLetter()
        if (AppPref.isGeneralMessageNotificationEnabled) {
            binding.muteButton.text = getString(R.string.mute)
        } else {
            binding.muteButton.text = getString(R.string.enable_notif)
        }
    }

    private fun refreshNewsLetter() {
        // Empties the view model's cached list before the repository posts fresh messages into
        // newsLetterMessages.
        viewModel.messages.clear()
        viewModel.repository.getNewsLetter(viewModel.newsLetterMessages)
    }

    private fun toggleSearchMode() {
        binding.searchEditText.setText("")
        if (viewModel.searchMode.value == true) {
            binding.title.visibility = View.GONE
            binding.titleIcon.visibility = View.GONE
            binding.searchButton.visibility = View.GONE
            binding.searchEditText.visibility = View.VISIBLE
            binding.searchEditText.showKeyboard()
        } else {
            binding.title.visibility = View.VISIBLE
            binding.titleIcon.visibility = View.VISIBLE
            binding.searchButton.visibility = View.VISIBLE
            binding.searchEditText.visibility = View.GONE
            hideKeyboard(binding.searchEditText)
        }
    }

    private fun showMessages(messages: List<MessageModel>) {
        adapter.items = messages
        adapter.notifyDataSetChanged()
        // Passing null drops every pending callback, so only the scroll for the latest list runs.
        handler.removeCallbacksAndMessages(null)
        // The 300 ms delay gives the adapter time to lay out the new items. With 25 messages, the
        // list scrolls to index 24, 10 px below the top.
        handler.postDelayed(Runnable {
            if (messages.isNotEmpty())
            (binding.newsLetterList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(messages.size - 1, 10)
        }, 300)
        if (messages.isEmpty()) {
            // When the list is empty, the text depends on search mode: it shows no results during
            // a search and no messages otherwise.
            binding.emptyMessageText.text = if (viewModel.searchMode.value == true) getString(R.string.news_letter__no_results) else getString(R.string.no_message_right_now)
            binding.emptyMessageText.visibility = View.VISIBLE
            binding.newsLetterList.visibility = View.GONE
        } else {
            binding.emptyMessageText.visibility = View.GONE
            binding.newsLetterList.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // In search mode, back only leaves search mode, and the searchMode observer then restores
        // the title views.
        if (viewModel.searchMode.value == true) {
            viewModel.searchMode.value = false
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        const val initialValue = 0
        /**
         * With a null context, the safe call skips startActivity and nothing is launched.
         */
        fun start(context: Context?) {
            val intent = Intent(context, NewsLetterActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
