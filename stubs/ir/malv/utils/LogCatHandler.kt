// Stand-in for the ir.malv.utils handler that writes Pulp's lines to android.util.Log.
package ir.malv.utils

import android.util.Log

class LogCatHandler : Pulp.Handler {
    override fun onLog(level: Int, tag: String, message: String, throwable: Throwable?) {
        Log.println(level, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }
}
