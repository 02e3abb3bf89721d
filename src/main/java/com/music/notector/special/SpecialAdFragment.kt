/*
 * Shows a promotional card through data binding and handles its click and hide actions.
 * newInstance stores the card in a companion field shared by every instance, then returns a
 * fragment with no arguments. onCreateView binds that shared card and the fragment itself as the
 * action target, so newInstance must run before the view is created, and a later call changes what
 * new views show. Both actions end by asking MainActivity's presenter to remove the card.
 */
package com.music.notector.special

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.music.notector.MainActivity
import com.music.notector.R
import com.music.notector.databinding.FragmentSpecialAdBinding
import ir.malv.utils.Pulp
import kotlin.jvm.JvmStatic

class SpecialAdFragment : Fragment() {

    companion object {
        val TAG = "SpecialAdFragment"
        /**
         * Kept here instead of in fragment arguments, so it stays null until newInstance runs and
         * is not saved in the fragment's state.
         */
        var specialAd: SpecialAd? = null

        @JvmStatic
        fun newInstance(
            title: String?,
            description: String?,
            clickUrl: String?,
            iconImageUrl: String?,
            fullImageUrl: String?
        ): SpecialAdFragment {
            specialAd = SpecialAd(title, description, clickUrl, iconImageUrl, fullImageUrl)
            return SpecialAdFragment()
        }
    }

    private var contexts: Context? = null
    private var views: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        contexts = inflater.context

        val binding =
            DataBindingUtil.inflate<FragmentSpecialAdBinding>(
                inflater,
                R.layout.fragment_special_ad,
                container,
                false
            )

        binding.specialAd = specialAd
        binding.action = this

        return binding.root
    }

    fun clickAction() {
        Pulp.info(TAG, "here 1")
        specialAd?.clickUrl?.let {
            Pulp.info(TAG, "here 2")
            // Opens the URL in any app that handles ACTION_VIEW. With no card or no URL nothing
            // opens, but the card is still hidden.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }
        hideAction()
    }

    /**
     * The host must be MainActivity, or the cast throws. A null presenter makes this do nothing.
     */
    fun hideAction() {
        (activity as MainActivity).presenter?.removeSpecialAd()
    }
}
