/*
 * Shows the About screen: the version name and rows for sharing, rating, the privacy policy and
 * ad-consent privacy options. The consent manager is fetched in onCreate, so it is ready before
 * onViewCreated decides whether the privacy settings row is shown. The binding is set in
 * onCreateView and released in onDestroy.
 */
package com.project.gugu.music.mvvm.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.project.gugu.music.R
import com.project.gugu.music.app.GoogleMobileAdsConsentManager
import com.project.gugu.music.app.MyApplication
import com.project.gugu.music.databinding.FragmentAboutBinding
import com.project.gugu.music.service.entity.AppConfig
import com.project.gugu.music.service.firebase.AnalyticsHelper
import com.project.gugu.music.utils.CommonUtil
import com.project.gugu.music.utils.NavigationHelper
import com.project.gugu.music.utils.ToastUtils

class AboutFragment : Fragment() {
    /**
     * Nullable so the inflated views can be released; the binding accessor below throws a
     * NullPointerException if read while this is null.
     */
    private var _binding: FragmentAboutBinding? = null

    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    // This property is only valid between onCreateView and
    // onDestroy.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the application context, which outlives this fragment, to the shared consent
        // manager.
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(MyApplication.getAppContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The about_current_ver string is a format pattern, filled with the version name.
        val versionStr = String.format(getString(R.string.about_current_ver), CommonUtil.getVersionName())
        binding.tvVersionName.text = versionStr

        binding.tvShare.setOnClickListener {NavigationHelper.openShare(context)  }

        binding.tvRate.setOnClickListener {
            AnalyticsHelper.eventClickMenuItem(context, "click_rate")
            openBrowser(AppConfig.getInstance().url_google_play)
        }
        binding.tvPrivacyPolicy.setOnClickListener { NavigationHelper.openPrivacyPolicy(activity) }

        // The row is shown only when the consent manager reports that privacy options are
        // required; otherwise it is GONE and takes no space.
        binding.tvPrivacySettings.visibility = if (googleMobileAdsConsentManager.isPrivacyOptionsRequired)
            View.VISIBLE
        else
            View.GONE

        binding.tvPrivacySettings.setOnClickListener {
            // If the fragment is detached, activity is null and no form is shown.
            activity?.let {
                googleMobileAdsConsentManager.showPrivacyOptionsForm(it) { formError ->
                    if (formError != null) {
                        Toast.makeText(activity, formError.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * If no installed app can handle the ACTION_VIEW intent, startActivity throws
     * ActivityNotFoundException, which becomes a toast instead of a crash.
     */
    private fun openBrowser(url: String) {
        val uri = Uri.parse(url)
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            ToastUtils.show(context, "Couldn't find PlayStore on this device")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = AboutFragment()

    }
}
