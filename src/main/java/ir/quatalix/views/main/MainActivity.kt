/*
 * Switches the five tab fragments inside one container, keyed by each tab's view id, and handles
 * launch extras both at first creation and on later intents. A receiver registered in onCreate and
 * unregistered in onDestroy turns each message broadcast into a true value on newMessageLiveData.
 * The push token flows from getFcmToken into pushToken, whose observer sends any non-empty value
 * through sendFcmToken.
 */
package ir.quatalix.views.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import ir.quatalix.R
import ir.quatalix.data.remote.responses.BaseResponse
import ir.quatalix.data.repository.UserRepository
import ir.quatalix.views.main.library.LibraryFragment
import ir.quatalix.views.main.library.librarydetails.LibraryDetailsActivity
import ir.quatalix.views.main.messages.MessagesFragment
import ir.quatalix.views.main.more.MoreFragment
import ir.quatalix.views.main.myplans.MyPlansFragment
import ir.quatalix.views.main.plans.PlansFragment
import ir.quatalix.views.newsletter.NewsLetterActivity
import base.BaseActivity
import org.koin.android.ext.android.inject

/**
 * The older app's main screen: five tabs (plans, my plans, messages, library, more) under a bottom
 * bar; the "defaultTab" extra picks the one shown. At the start the user's level is fetched and the
 * push token sent; a pushed message makes the messages tab reload.
 */
class MainActivity : BaseActivity() {

    /** A message arrived through push ("action_message_received"). */
    val newMessageLiveData = MutableLiveData<Boolean>()

    private val userRepository: UserRepository by inject()
    private val pushToken = MutableLiveData<String>()
    private val pushTokenAnswer = MutableLiveData<BaseResponse<String>?>()

    /**
     * Each id serves three roles: the bottom bar view to click, the fragment tag via toString and
     * an accepted value for the defaultTab extra.
     */
    private val tabs = listOf(R.id.navigation_plans, R.id.navigation_my_plans, R.id.navigation_messages, R.id.navigation_library, R.id.navigation_more)

    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // onReceive runs on the main thread, so setting value directly is allowed; every
            // broadcast sets true again, and observers are notified even when the value was
            // already true.
            newMessageLiveData.value = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabs.forEach { id -> findViewById<View>(id).setOnClickListener { showTab(id) } }
        // Runs only on first creation, where a missing defaultTab extra falls back to plans. After
        // recreation the fragment manager restores the shown fragment, and reopening the extras
        // would start their activities again.
        if (savedInstanceState == null) {
            showTab(intent.getIntExtra("defaultTab", R.id.navigation_plans))
            openExtras(intent)
        }
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps' broadcasts from reaching
        // the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(messageReceiver, IntentFilter("action_message_received"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(messageReceiver, IntentFilter("action_message_received"))
        }
        userRepository.getUserLevel()
        pushToken.observe(this) { token -> if (!token.isNullOrEmpty()) userRepository.sendFcmToken(token, pushTokenAnswer) }
        userRepository.getFcmToken(pushToken)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Unlike onCreate, a new intent without defaultTab keeps the current tab instead of
        // falling back to plans.
        if (intent.hasExtra("defaultTab")) showTab(intent.getIntExtra("defaultTab", R.id.navigation_plans))
        openExtras(intent)
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // would throw IllegalArgumentException.
        unregisterReceiver(messageReceiver)
        super.onDestroy()
    }

    /** The news channel ("isChannel") or the prayer for the Saviour ("isSaviorPray"), opened over the tabs. */
    private fun openExtras(intent: Intent) {
        if (intent.getBooleanExtra("isChannel", false)) NewsLetterActivity.start(this)
        // The two flags are independent: with both set, the newsletter starts first and the
        // library details open on top of it.
        if (intent.getBooleanExtra("isSaviorPray", false)) {
            startActivity(
                Intent(this, LibraryDetailsActivity::class.java)
                    .putExtra("id", ya.LibraryViewModel.SAVIOR_PRAY_ID)
                    .putExtra("name", getString(R.string.savior_pray))
                    .putExtra("forceSaviorPlay", true)
            )
        }
    }

    private fun showTab(id: Int) {
        // Example: an unknown id such as 0 resolves to the plans tab.
        val tab = if (id in tabs) id else R.id.navigation_plans
        val tag = tab.toString()
        // Reuses a fragment the manager still holds under that tag, otherwise newTab builds a
        // fresh one. replace adds no back stack entry, so the previous tab's fragment is not kept
        // for back.
        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: newTab(tab)
        supportFragmentManager.beginTransaction().replace(R.id.mainFragmentHolder, fragment, tag).commit()
        tabs.forEach { findViewById<View>(it).isSelected = it == tab }
    }

    private fun newTab(id: Int): Fragment = when (id) {
        R.id.navigation_my_plans -> MyPlansFragment()
        R.id.navigation_messages -> MessagesFragment()
        R.id.navigation_library -> LibraryFragment()
        R.id.navigation_more -> MoreFragment()
        else -> PlansFragment()
    }

    companion object {
        /** Opens the main screen on [defaultTab], in a new task, that one alone when [clearTask]. */
        fun start(context: Context, clearTask: Boolean, defaultTab: Int) {
            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK, which only
            // works with NEW_TASK, clears the existing task first. Example: start(ctx, true,
            // R.id.navigation_messages) leaves a lone main screen on the messages tab.
            intent.flags = if (clearTask) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK else Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("defaultTab", defaultTab)
            context.startActivity(intent)
        }
    }
}
