/*
 * Gives a Completable a subscription on RxJava's I/O scheduler, so its work runs off the thread
 * that subscribes.
 */
package com.music.notector.utils

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

object ThreadUtils {
    /**
     * Runs the work on RxJava's I/O threads, off the main thread, once subscribed.
     */
    fun async(completable: Completable): Completable = completable.subscribeOn(Schedulers.io())
}
