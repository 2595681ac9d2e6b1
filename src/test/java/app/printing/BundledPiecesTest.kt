/*
 * Drives the printing package's callbacks against an in-memory messenger and instance manager,
 * then checks what the Dart-side handler received, what was logged and each target's state. The
 * messenger gives each message to the handler registered for its channel name. It passes that
 * handler's answer, or null where no handler is registered, to the reply. The instance manager
 * posts its cleanup on the main looper when it is built, so advancing the looper runs that
 * cleanup.
 */
package app.printing

import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.function.Consumer

/** The library pieces bundled in app.printing, called as their libraries call them. */
@RunWith(RobolectricTestRunner::class)
class BundledPiecesTest {
    private val messenger = T.f_2()
    /**
     * Its constructor posts the cleanup task k (3000) ms ahead, so each test starts with that task
     * pending.
     */
    private val manager = Y.d_2(C.l_2(Y.g_2(messenger)))
    private val api = Y.k_2(Y.N_2(messenger, manager))

    /** Runs the task with the host not held, then held: only then Dart receives, and its error is logged. */
    private fun sends(channel: String, host: Any, expected: List<Any?>, task: Runnable) {
        val received = mutableListOf<Any?>()
        // Each message is recorded and answered with a three-item list, the shape ChannelReply
        // reads as code, message and details; the last assertion expects that message in the log.
        messenger.setMessageHandler(channel) { received += it; listOf("failed", "Dart failed on $channel", null) }
        task.run()
        // Nothing may be sent while the host is absent from manager.d, whose values d(instance)
        // searches.
        assertEquals(emptyList<Any?>(), received)
        manager.d[1L] = host
        task.run()
        assertEquals(listOf(expected), received)
        assertTrue(ShadowLog.getLogs().any { it.msg == "Dart failed on $channel" })
    }

    @Test
    fun webViewClientCallbacksReachDart() {
        val host = Y.c0_2(api)
        val view = WebView(RuntimeEnvironment.getApplication())
        // Every method of this proxy returns null.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> null }
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_TIMEOUT
            override fun getDescription() = "timed out"
        }
        // mapOf keeps insertion order, so withIndex numbers these 0 to 3 and the tasks get kinds 1
        // to 4, with onFormResubmission as kind 1.
        val calls = mapOf(
            "onFormResubmission" to listOf(Message.obtain(), Message.obtain()),
            "onReceivedSslError" to listOf(SslErrorHandler(), SslError(SslError.SSL_EXPIRED, SslCertificate("a", "b", "c", "d"))),
            "onReceivedRequestError" to listOf(request, error),
            "onReceivedHttpError" to listOf(request, WebResourceResponse("text/html", "utf-8", null)),
        )
        for ((kind, call) in calls.entries.withIndex()) {
            val (name, arguments) = call
            // Cleared each round because the previous round left the host held, and the first run
            // must find it absent.
            manager.d.clear()
            // The expected message is the host, the view and the two arguments, four items in all.
            sends(
                "dev.flutter.pigeon.webview_flutter_android.WebViewClient.$name",
                host,
                listOf(host, view) + arguments,
                PrintTask(host, view, arguments[0], arguments[1], kind + 1),
            )
        }
    }

    @Test
    fun javaScriptChannelMessagesReachDart() {
        val host = Y.w_2(api)
        sends(
            "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
            host,
            listOf(host, "paid"),
            TimeoutOrMessageTask(1, host, "paid"),
        )
    }

    @Test
    fun channelReplyTurnsDartsAnswerIntoTheOutcome() {
        val outcomes = mutableListOf<Any?>()
        val reply = ChannelReply(0, Consumer<Any?> { outcomes += it })
        // A one-item list is success and yields Unit; a longer list becomes an error with code,
        // message and details; null is not a List, so it yields channel-error.
        reply.accept(listOf(null))
        reply.accept(listOf("bad-argument", "No such view.", "details"))
        reply.accept(null)
        assertEquals(Unit, outcomes[0])
        val error = outcomes[1] as I.k_2
        assertEquals(listOf("bad-argument", "No such view.", "details"), listOf(error.code, error.message, error.details))
        assertEquals("channel-error", (outcomes[2] as I.k_2).code)
    }

    @Test
    fun cleanupReleasesClearedInstancesUntilStopped() {
        val released = mutableListOf<Any?>()
        messenger.setMessageHandler("dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference") {
            released += it
            listOf(null)
        }
        // Registered with manager.e, so enqueue() puts it on that queue without waiting for
        // garbage collection.
        val reference = Y.c_2(Any(), manager.e)
        // Identifier 7 goes into all three maps so the test can see each one emptied.
        manager.c[7L] = reference
        manager.d[7L] = "view"
        manager.f[reference] = 7L
        reference.enqueue()
        val looper = shadowOf(Looper.getMainLooper())
        // Advancing k ms reaches the task posted by the manager's constructor.
        looper.idleFor(Duration.ofMillis(manager.k))
        assertEquals(listOf(listOf(7L)), released)
        assertTrue(manager.c.isEmpty() && manager.d.isEmpty() && manager.f.isEmpty())
        // The task was posted again, k ms after the current uptime.
        assertEquals(Duration.ofMillis(SystemClock.uptimeMillis() + manager.k), looper.nextScheduledTaskTime)

        // With j set, the task does not repost, and nextScheduledTaskTime is ZERO when nothing is
        // queued.
        manager.j = true
        looper.idleFor(Duration.ofMillis(manager.k))
        assertEquals(Duration.ZERO, looper.nextScheduledTaskTime)
    }

    @Test
    fun lifecycleDispatcherPausesThenStops() {
        val dispatcher = androidx.lifecycle.m_2()
        // With one activity resumed the task sends nothing; with resumed at zero it sends ON_PAUSE
        // and sets c; with started also at zero it sends ON_STOP and sets d.
        dispatcher.a = 1
        dispatcher.b = 1
        DeferredActionTask(3, dispatcher).run()
        assertEquals(null, dispatcher.f.lastEvent)
        dispatcher.b = 0
        DeferredActionTask(3, dispatcher).run()
        assertEquals(Lifecycle.Event.ON_PAUSE, dispatcher.f.lastEvent)
        assertTrue(dispatcher.c)
        assertFalse(dispatcher.d)
        dispatcher.a = 0
        DeferredActionTask(3, dispatcher).run()
        assertEquals(Lifecycle.Event.ON_STOP, dispatcher.f.lastEvent)
        assertTrue(dispatcher.d)
    }

    @Test
    fun enginePrefetchesItsDefaultFontManager() {
        val engine = N.c_2()
        DeferredActionTask(1, engine).run()
        // The flag starts false, and prefetchDefaultFontManager sets it.
        assertTrue(engine.b.e.defaultFontManagerPrefetched)
    }

    @Test
    fun defaultKindClearsThePlatformFlag() {
        val platform = io.flutter.plugin.platform.q_2()
        DeferredActionTask(4, platform).run()
        // The flag starts true, so reading false shows the task cleared it.
        assertFalse(platform.flag)
    }
}
