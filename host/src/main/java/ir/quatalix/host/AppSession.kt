// The host's start command (see StartApp): one run of the app under Robolectric. Not a test.
package ir.quatalix.host

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.PushClientStandIn
import ir.quatalix.stubs.StubServer
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestDispatcher
import java.io.File
import java.nio.file.Path
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
open class AppSession {
    companion object {
        lateinit var stub: StubServer

        /** Before the app starts: the device's keystore, and the app pointed at the backend stand-in. */
        @JvmStatic @BeforeClass fun host() {
            AndroidKeyStoreStandIn.install()
            // the phone's window manager gives a wrap-content window (a dialog) the size it measured, not the whole
            // display: else each layout measured it at two widths, and a text field in it never got idle
            System.setProperty("robolectric.windowManager.useRequestedSize", "true")
            stub = StubServer.start(0, Path.of(System.getProperty("quatalix.seed", "stubs/data/seed.json")))
            System.setProperty("quatalix.apiBaseUrl", stub.baseUrl())
            println("backend stand-in: ${stub.baseUrl()}")
        }
    }

    // the app's effects run on the main thread, as on the phone: the rule takes a standard dispatcher as its own, so
    // an effect woken from another thread (the session's end, announced from OkHttp's thread) runs on the main thread
    // when it next idles or the clock moves
    private val effects = RuleDispatcher(StandardTestDispatcher())
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = effects)
    private val outDir = File(System.getProperty("quatalix.runDir", "target/run")).apply { mkdirs() }
    protected val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var scenario: ActivityScenario<Activity>
    private var shot = 0
    private var lastToast: android.widget.Toast? = null
    private var lastAlarms = ""

    @Test fun run() {
        IdlingRegistry.getInstance().register(effects)
        MediaPlayerStandIn.install()
        goOnline()
        launch()
        show("start")
        val steps = System.getProperty("quatalix.run.steps", "").lines().filter { it.isNotBlank() }
        var seen = 0
        // what the backend stand-in was asked during the start or the step
        val asked = {
            val asked = stub.requests().drop(seen)
            seen += asked.size
            if (asked.isNotEmpty()) println("backend: " + asked.joinToString { it.method() + " " + it.path() })
        }
        asked()
        for (step in steps) {
            println("> $step")
            perform(step)
            show(step)
            asked()
        }
        close()
        stub.stop()
    }

    /** Starts the app as the phone's launcher does. */
    protected open fun launch() {
        scenario = ActivityScenario.launch(launcher())
    }

    /** The user leaves the app. */
    protected open fun close() {
        scenario.close()
    }

    /** Runs [block] with the activity on screen, on the main thread. */
    protected open fun onScreen(block: (Activity) -> Unit) {
        scenario.onActivity(block)
    }

    /** What the phone's launcher starts: the app's launcher activity. */
    protected open fun launcher(): Intent =
        context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setComponent(ComponentName(context, "ir.quatalix.app.MainActivity"))

    /** The phone is online: its active network, Wi-Fi, offers internet. */
    private fun goOnline() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The host's framework credential service answers nothing: a phone without it, where Credential
        // Manager asks the provider the app's manifest names (the Google sign-in stand-in).
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
    }

    /** Taps the node; words that are a link inside a longer text are tapped where they stand, as a finger would. */
    private fun tapNode(node: SemanticsNodeInteraction, text: String) {
        val semantics = node.fetchSemanticsNode()
        val whole = semantics.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()
        val start = whole?.text?.indexOf(text) ?: -1
        val layouts = mutableListOf<TextLayoutResult>()
        if (start < 0 || whole!!.getLinkAnnotations(start, start + text.length).isEmpty() ||
            semantics.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts) != true
        ) {
            node.performClick()
            return
        }
        val word = layouts[0].getBoundingBox(start + text.length / 2)
        node.performTouchInput { click(word.center) }
    }

    private fun perform(step: String) {
        val verb = step.substringBefore(' ')
        val rest = step.substringAfter(' ', "")
        when (verb) {
            // a finger on a point (px, as the tree prints them), where the node shows no text: a slide's image
            "tap" -> if (isCompose() && rest.matches(Regex("\\d+,\\d+"))) {
                val (x, y) = rest.split(',').map { it.toFloat() }
                compose.onAllNodes(isRoot())[0].performTouchInput { click(Offset(x, y)) }
            } else {
                // a finger scrolls the node into view first, where it lies in a scrolling list; "TEXT #N" is the N-th that shows TEXT
                val text = rest.substringBeforeLast(" #").takeIf { rest.substringAfterLast(" #").toIntOrNull() != null } ?: rest
                val index = if (text == rest) 0 else rest.substringAfterLast(" #").toInt() - 1
                if (isCompose()) tapNode(composeNode(text, index).also { runCatching { it.performScrollTo() } }, text) else tapView(findView(text, index = index))
            }
            // a control with no text or label: the N-th on/off control, button or text field (a drop-down too) on the screen, counted as printed
            "switch", "button", "field" -> {
                val n = rest.trim().toInt() - 1
                if (isCompose()) {
                    val matcher = when (verb) {
                        "switch" -> isToggleable()
                        "button" -> SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
                        else -> SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)
                    }
                    val inDialog = compose.onAllNodes(matcher and hasAnyAncestor(isDialog()))
                    (if (inDialog.fetchSemanticsNodes().isNotEmpty()) inDialog else compose.onAllNodes(matcher))[n]
                        .also { runCatching { it.performScrollTo() } }.performClick()
                } else {
                    var controls = emptyList<View>()
                    onScreen { controls = shownViews(it.window.decorView).filter { view ->
                        when (verb) {
                            "switch" -> view is android.widget.CompoundButton
                            "button" -> (view is android.widget.Button && view !is android.widget.CompoundButton) || view is android.widget.ImageButton
                            else -> view is EditText
                        }
                    } }
                    tapView(controls[n])
                }
            }
            "type" -> {
                val field = rest.substringBefore('=')
                val value = rest.substringAfter('=')
                if (isCompose()) {
                    val node = compose.onAllNodes(hasSetTextAction() and (hasText(field, substring = true) or hasContentDescription(field, substring = true)))
                    val target = if (node.fetchSemanticsNodes().isNotEmpty()) node[0] else compose.onAllNodes(hasSetTextAction())[field.toIntOrNull() ?: 0]
                    target.performTextReplacement(value)
                } else {
                    (findView(field, editable = true) as EditText).setText(value)
                }
            }
            // the back key reaches the activity's own onBackPressed (a ComponentActivity's hands it to its dispatcher)
            "back" -> onScreen { activity -> activity.onBackPressed() }
            "wait" -> settle(rest.trim().toLong())
            // the backend goes away, as when the server can't be reached
            "stop" -> stub.stop()
            "link" -> onScreen { activity ->
                val intent = Intent(activity, activity.javaClass).putExtra("link", rest.trim())
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
            }
            "sms" -> {
                // the phone's SMS Retriever hands the app the code SMS the server sent to this number
                val text = checkNotNull(stub.legacySms(rest.trim())) { "no SMS was sent to $rest" }
                context.sendBroadcast(
                    Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED").setPackage(context.packageName)
                        .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", com.google.android.gms.common.api.Status.RESULT_SUCCESS)
                        .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", text)
                )
            }
            "receiver" -> {
                val parts = rest.split(' ').filter { it.isNotEmpty() }
                val intent = Intent(parts[1]).setComponent(ComponentName(context.packageName, parts[0]))
                putExtras(intent, parts.drop(2))
                context.sendBroadcast(intent)
            }
            "service" -> {
                val parts = rest.split(' ').filter { it.isNotEmpty() }
                val intent = Intent(parts.getOrNull(1)).setComponent(ComponentName(context.packageName, parts[0]))
                putExtras(intent, parts.drop(2))
                @Suppress("UNCHECKED_CAST")
                val service = Robolectric.buildService(Class.forName(parts[0]) as Class<android.app.Service>, intent).create().get()
                if (service is FirebaseMessagingService) {
                    // the push client hands its intent to Firebase, which queues it and starts the push service
                    PushClientStandIn.deliver(context, intent)
                    shadowOf(context as Application).nextStartedService
                    service.onStartCommand(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0, 1)
                } else {
                    service.onStartCommand(intent, 0, 1)
                }
            }
            // the user allows what the app asked for, and the activity hears it as from the phone's dialog
            "allow" -> onScreen { activity ->
                val request = checkNotNull(shadowOf(activity).lastRequestedPermission) { "the app asked for no permission" }
                shadowOf(context as Application).grantPermissions(*request.requestedPermissions)
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
            }
            // the user closes the app and opens it again from the launcher; its storage stays
            "reopen" -> {
                close()
                launch()
            }
            // the server's own events: every access token expires; the user with this phone is blocked
            "expire" -> stub.expireAccessTokens()
            "block" -> stub.blockUser(rest.trim())
            else -> error("unknown step: $step")
        }
    }

    /** `KEY=VALUE` words as string extras, as the sender hands them; a word with no `=` goes on the value before it. */
    private fun putExtras(intent: Intent, words: List<String>) {
        var key: String? = null
        for (word in words) {
            if ('=' in word) key = word.substringBefore('=').also { intent.putExtra(it, word.substringAfter('=')) }
            else key?.let { intent.putExtra(it, intent.getStringExtra(it) + " " + word) }
        }
    }

    private fun isCompose(): Boolean {
        var found = false
        onScreen { found = findCompose(it.window.decorView) }
        return found
    }

    private fun findCompose(view: View): Boolean =
        view is ComposeView || view.javaClass.name.endsWith("AndroidComposeView") ||
            (view is ViewGroup && (0 until view.childCount).any { findCompose(view.getChildAt(it)) })

    private fun composeNode(text: String, index: Int): SemanticsNodeInteraction {
        // a dialog in front takes the touch first; in each, a node's whole text or label before a part of one
        for (inDialog in listOf(true, false)) for (substring in listOf(false, true)) {
            val matcher = (hasText(text, substring = substring) or hasContentDescription(text, substring = substring))
                .let { if (inDialog) it and hasAnyAncestor(isDialog()) else it }
            val nodes = compose.onAllNodes(matcher, useUnmergedTree = true)
            if (nodes.fetchSemanticsNodes().size > index) return nodes[index]
        }
        error("no node shows \"$text\"")
    }

    private fun findView(text: String, editable: Boolean = false, index: Int = 0): View {
        var match: View? = null
        // a dialog in front takes the touch first; in each, a view's whole text before a part of one
        for (whole in listOf(true, false)) {
            if (match == null) InstrumentationRegistry.getInstrumentation().runOnMainSync {
                (ShadowDialog.getLatestDialog() as? android.app.Dialog)?.takeIf { it.isShowing }?.window?.decorView?.let { match = findViews(it, text, editable, whole).getOrNull(index) }
            }
            if (match == null) onScreen { activity -> match = findViews(activity.window.decorView, text, editable, whole).getOrNull(index) }
        }
        // a field may also be named by its place: the FIELD-th text field on the screen
        if (match == null && editable) text.toIntOrNull()?.let { n -> onScreen { match = editTexts(it.window.decorView).getOrNull(n) } }
        return checkNotNull(match) { "no view shows \"$text\"" }
    }

    /** A finger on a view: a list's row is picked, any other view reaches the nearest one that takes clicks. */
    private fun tapView(view: View) {
        var row: View = view
        while (row.parent is View) {
            val parent = row.parent as View
            if (parent is android.widget.AdapterView<*>) {
                val position = parent.getPositionForView(row)
                parent.performItemClick(row, position, parent.getItemIdAtPosition(position))
                return
            }
            row = parent
        }
        // a disabled view takes the touch and does nothing
        clickable(view).takeIf { it.isEnabled }?.performClick()
    }

    private fun editTexts(view: View): List<EditText> = shownViews(view).filterIsInstance<EditText>()

    /** The views shown on the screen, in the printed order. */
    private fun shownViews(view: View): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shownViews(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /** A finger on a view reaches the nearest view that takes clicks: the view or one around it. */
    private fun clickable(view: View): View {
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        return target ?: view
    }

    private fun findViews(view: View, text: String, editable: Boolean, whole: Boolean): List<View> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val shows = { shown: CharSequence? -> shown != null && if (whole) shown.toString() == text else shown.contains(text) }
        if (view is TextView && (!editable || view is EditText) && (shows(view.text) || shows(view.hint))) return listOf(view)
        if (!editable && shows(view.contentDescription)) return listOf(view)
        return if (view is ViewGroup) (0 until view.childCount).flatMap { findViews(view.getChildAt(it), text, editable, whole) } else emptyList()
    }

    /** What the phone does after the main thread has run: nothing more for a one-activity app. */
    protected open fun afterIdle() {
    }

    /** Lets the main thread and the app's background work run for [millis]. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // the compose rule's frames (a new page, its view model and its requests) keep time with the looper
            compose.mainClock.advanceTimeBy(50)
            afterIdle()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
    }

    /** Prints the screen's text and notifications, and saves it as a PNG. */
    private fun show(label: String) {
        settle(1500)
        if (isCompose()) {
            val roots = compose.onAllNodes(isRoot())
            val text = (0 until roots.fetchSemanticsNodes().size).joinToString("\n") { roots[it].printToString(Int.MAX_VALUE) }
            println(text)
        } else {
            onScreen { println(viewTree(it.window.decorView, "")) }
        }
        ShadowToast.getLatestToast()?.let { toast ->
            if (toast !== lastToast) println("toast: ${ShadowToast.getTextOfLatestToast()}")
            lastToast = toast
        }
        (ShadowDialog.getLatestDialog() as? android.app.Dialog)?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            println("dialog:")
            println(viewTree(dialog, "  "))
        }
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        notifications.forEach { n ->
            println("notification: ${n.extras.getCharSequence("android.title")} | ${n.extras.getCharSequence("android.text")}")
        }
        // what the app handed to other apps (a chooser, the browser): nothing here answers it
        while (true) println(handedOn(shadowOf(context as Application).nextStartedActivity ?: break))
        // the alarms the app has set, when they changed: when each goes off and whom it wakes
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.joinToString("\n") { alarm ->
            val at = java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(alarm.triggerAtMs), java.time.ZoneId.systemDefault())
            "alarm: $at ${alarm.operation?.let { shadowOf(it).savedIntent.component?.className }}"
        }
        if (alarms != lastAlarms) println(alarms)
        lastAlarms = alarms
        onScreen { activity ->
            val root = activity.window.decorView.rootView
            if (root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val file = File(outDir, "%02d.png".format(java.util.Locale.ROOT, shot++))
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("[$label] screen saved: ${file.absolutePath}")
            }
        }
    }

    /**
     * The rule picks its dispatcher from the effect context it is given, and adds that context to the effects' own.
     * This one hands it the dispatcher and adds nothing: a dispatcher left in the effects' context sits beside the
     * rule's interceptor, and coil's image requests, started in the composition, then fetched on the main thread
     * and were refused (NetworkOnMainThreadException).
     * Each idle wait runs what was started on it, as the phone's main thread runs what is posted to it: a tap's scroll
     * into view (performScrollTo asks for the scroll, then waits for idle and looks again) moves before it looks.
     * SessionEndTest's rule takes it too, so the session's end reaches the app's effects on the main thread there.
     */
    class RuleDispatcher(private val dispatcher: TestDispatcher) : CoroutineContext, IdlingResource {
        override fun getName() = "effects"
        override fun isIdleNow() = true.also { dispatcher.scheduler.runCurrent() }
        override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {}
        @Suppress("UNCHECKED_CAST")
        override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
            if (key == ContinuationInterceptor) dispatcher as E else null
        override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
        override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = EmptyCoroutineContext
    }

    protected fun handedOn(intent: Intent): String {
        val inner = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        return "started: $intent ${inner ?: ""} ${inner?.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java) ?: ""}"
    }

    private fun viewTree(view: View, indent: String): String {
        if (view.visibility != View.VISIBLE) return ""
        val own = when (view) {
            is EditText -> "$indent${view.javaClass.simpleName} \"${view.text}\" hint=\"${view.hint ?: ""}\"\n"
            // a check box or switch shows whether it is on
            is android.widget.CompoundButton -> "$indent${view.javaClass.simpleName} \"${view.text}\" ${if (view.isChecked) "on" else "off"}\n"
            is TextView -> if (view.text.isNotEmpty()) "$indent${view.javaClass.simpleName} \"${view.text}\"\n" else ""
            else -> view.contentDescription?.let { "$indent${view.javaClass.simpleName} [$it]\n" } ?: ""
        }
        val children = if (view is ViewGroup) (0 until view.childCount).joinToString("") { viewTree(view.getChildAt(it), "$indent  ") } else ""
        return own + children
    }
}
