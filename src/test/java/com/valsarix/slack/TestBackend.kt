package com.valsarix.slack

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import stubs.backend.StubBackend

/** Starts the stub backend once per JVM, points the app at it and resets its data for each test. */
object TestBackend {
    private const val URL = "mooyu.server.url"
    private const val RESET = "mooyu.server.reset"

    fun start() {
        // Frames come one frame interval apart, so the user page's endless pulse leaves the looper idle.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        if (System.getProperty(URL) == null) {
            val server = StubBackend(0)
            System.setProperty(URL, "http://127.0.0.1:${server.port}/")
            // Kept as a JDK type, so a test loaded by another sandbox's class loader can still reset it.
            System.getProperties()[RESET] = Runnable { server.reset() }
        }
        (System.getProperties()[RESET] as Runnable).run()
    }

    /** Runs [block] on a seed with [extra] more dramas, copies of the seed's in turn, each in its original's category. */
    fun withExtraDramas(extra: Int, block: () -> Unit) = withSeed({ seed ->
        val dramas = seed.getAsJsonArray("dramas")
        val first = dramas.deepCopy()
        for (i in 1..extra) dramas.add(first[i % first.size()].asJsonObject.deepCopy().apply { addProperty("id", "x$i") })
    }, block)

    /** Runs [block] on a copy of the seed that [edit] changes. */
    fun withSeed(edit: (JsonObject) -> Unit, block: () -> Unit) {
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        edit(seed)
        System.setProperty("mooyu.seed", File.createTempFile("seed", ".json").apply { writeText(seed.toString()) }.path)
        try {
            start()
            block()
        } finally {
            System.clearProperty("mooyu.seed")
        }
    }

    /** Runs [block], then waits half a second, and returns what reached the default uncaught-exception handler. */
    fun uncaught(block: () -> Unit): List<Throwable> {
        val caught = CopyOnWriteArrayList<Throwable>()
        val old = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> caught += e }
        try {
            block()
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old)
        }
        return caught
    }

    fun idleUntil(timeoutMs: Long = 10000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }
}
