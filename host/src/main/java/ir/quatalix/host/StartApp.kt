// The host's start command: runs the app under Robolectric (the Android host) against the backend
// stand-in, does what the phone and its user would do, and shows each screen. It is not a test.
package ir.quatalix.host

import org.junit.internal.TextListener
import org.junit.runner.JUnitCore
import java.io.File
import kotlin.system.exitProcess

/**
 * Arguments: `[--old] [--steps FILE] [STEP ...]`; steps run in order, one per argument or line:
 * `tap TEXT [#N]`, `switch N`, `button N`, `field N`, `type FIELD=VALUE`, `back`, `wait MS`, `link URL`,
 * `allow`, `reopen`, `stop`, `expire`, `block PHONE`,
 * `receiver CLASS ACTION [KEY=VALUE ...]`, `service CLASS [ACTION] [KEY=VALUE ...]`, `sms PHONE` (the code SMS the
 * stand-in sent to PHONE, as the SMS Retriever hands it to the older app); the README says what each does.
 * `--old` starts the older app (QuatalixApplication and SplashActivity) instead.
 */
object StartApp {
    @JvmStatic
    fun main(commandLine: Array<String>) {
        // From Maven, the arguments come as one property, separated by ';'.
        val args = commandLine.ifEmpty { System.getProperty("quatalix.run.argLine", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .flatMap { if (it.startsWith("--steps ")) listOf("--steps", it.removePrefix("--steps ").trim()) else listOf(it) }.toTypedArray() }
        val steps = mutableListOf<String>()
        var old = false
        var i = 0
        while (i < args.size) {
            when (args[i]) {
                "--old" -> old = true
                "--steps" -> File(args[++i]).readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { steps += it }
                else -> steps += args[i]
            }
            i++
        }
        System.setProperty("quatalix.run.old", old.toString())
        System.setProperty("quatalix.run.steps", steps.joinToString("\n"))
        val session = if (old) OldAppSession::class.java else AppSession::class.java
        val result = JUnitCore().apply { addListener(TextListener(System.out)) }.run(session)
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
