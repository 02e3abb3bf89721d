// Stand-in for the ir.malv.utils logger: while logs are enabled, it hands each line to its
// handlers.
package ir.malv.utils

import android.content.Context

/**
 * Each method logs at its android.util.Log level (wtf at ASSERT), reaching handlers in the order
 * added; init ignores its context.
 */
object Pulp {
    /** Where the lines go. */
    interface Handler {
        fun onLog(level: Int, tag: String, message: String, throwable: Throwable?)
    }

    private val handlers = mutableListOf<Handler>()
    private var logsEnabled = true

    fun init(context: Context): Pulp = this

    fun addHandler(handler: Handler): Pulp = apply { handlers.add(handler) }

    fun setLogsEnabled(enabled: Boolean) {
        logsEnabled = enabled
    }

    fun debug(tag: String, message: String, throwable: Throwable? = null) = log(android.util.Log.DEBUG, tag, message, throwable)

    fun info(tag: String, message: String, throwable: Throwable? = null) = log(android.util.Log.INFO, tag, message, throwable)

    fun error(tag: String, message: String, throwable: Throwable? = null) = log(android.util.Log.ERROR, tag, message, throwable)

    fun wtf(tag: String, message: String, throwable: Throwable? = null) = log(android.util.Log.ASSERT, tag, message, throwable)

    private fun log(level: Int, tag: String, message: String, throwable: Throwable?) {
        if (logsEnabled) handlers.forEach { it.onLog(level, tag, message, throwable) }
    }
}
