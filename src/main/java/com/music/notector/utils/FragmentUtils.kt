package com.music.notector.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * If a fragment with this tag is already attached, it is shown and the passed fragment is never
 * added.
 */
fun FragmentManager.displayFragment(placeHolder: Int, fragment:Fragment , tag:String,animId:Int = 0){
    // Check to see if the fragment is already showing.
    var frag = findFragmentByTag(tag)
    val ft = beginTransaction()
    if(frag==null){
        frag = fragment
        ft.add(placeHolder , frag , tag)
    }

    ft.show(frag)
    // commit throws IllegalStateException after the host state is saved. The fallback still
    // applies the change, but it can be lost on restore.
    try {
        ft.commit()
    } catch (e: IllegalStateException) {
        ft.commitAllowingStateLoss()
    }
}

fun FragmentManager.removeFragmentNew(tag: String,animId:Int = 0) {

    val frag = findFragmentByTag(tag)
    val ft = beginTransaction()

    if (frag != null) {
        ft.remove(frag)
    }

    try {
        ft.commit()
    } catch (e: IllegalStateException) {
        ft.commitAllowingStateLoss()
    }

}

fun FragmentManager.hideFragmentNew(tag: String,animId:Int = 0) {

    val frag = findFragmentByTag(tag)
    val ft = beginTransaction()

    if (frag != null) {
        ft.hide(frag)
    }
    try {
        ft.commit()
    } catch (e: IllegalStateException) {
        ft.commitAllowingStateLoss()
    }
}

/**
 * True whenever a fragment with this tag is attached, even if it is hidden.
 */
fun FragmentManager.isShown(tag: String) = findFragmentByTag(tag)?.run {
    true
} ?: false
