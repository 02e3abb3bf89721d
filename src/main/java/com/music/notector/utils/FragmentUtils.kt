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
    // commit throws IllegalStateException after the host state is saved (as in onRestart, before
    // onStart), and a transaction commits once only, so then it commits allowing state loss. The
    // change still applies, but it can be lost on restore.
    if (isStateSaved) ft.commitAllowingStateLoss() else ft.commit()
}

fun FragmentManager.removeFragmentNew(tag: String,animId:Int = 0) {

    val frag = findFragmentByTag(tag)
    val ft = beginTransaction()

    if (frag != null) {
        ft.remove(frag)
    }

    if (isStateSaved) ft.commitAllowingStateLoss() else ft.commit()

}

fun FragmentManager.hideFragmentNew(tag: String,animId:Int = 0) {

    val frag = findFragmentByTag(tag)
    val ft = beginTransaction()

    if (frag != null) {
        ft.hide(frag)
    }
    if (isStateSaved) ft.commitAllowingStateLoss() else ft.commit()
}

/**
 * True whenever a fragment with this tag is attached, even if it is hidden.
 */
fun FragmentManager.isShown(tag: String) = findFragmentByTag(tag)?.run {
    true
} ?: false
