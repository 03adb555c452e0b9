/*
 * Shows the app info screen by inflating its layout, setting the action bar title and wiring each
 * tappable view to an action. onViewCreated binds the views in a fixed order. After that, taps
 * tint the logo a random colour, open a geo map, share a text message, open the store page or open
 * the privacy policy link. Four of the five taps go through package-level listeners that receive
 * the fragment and call back through the companion's static functions. The privacy listener is a
 * singleton that holds no fragment reference, and the +1 button found during binding is
 * initialized on every resume.
 */
package com.cyvaria.morsecode.ui.appinfo

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bigalpha.com.bigalpha.morsegurulite.R
import com.google.android.gms.plus.PlusOneButton

class AppInfoFragment : Fragment() {

    /**
     * Assigned in bindLogo before the logo's click listener is set, so applyRandomLogoColor can
     * read it with !!.
     */
    private var logoImage: ImageView? = null
    /**
     * Assigned during onViewCreated, which runs before onResume reads it with !!.
     */
    private var plusOneButton: PlusOneButton? = null
    /**
     * Web link for the +1 button; openMarketPage opens the market: link below instead.
     */
    private val appUrl = "https://market.android.com/details?id=com.cyvaria.morsecode"
    private val marketUrl = "market://details?id=com.cyvaria.morsecode"
    private val mapLocation = "0.0,0.0"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_app_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle()
        bindLogo(view)
        bindVersionText(view)
        bindPlusOneButton(view)
        bindMadeIn(view)
        bindShare(view)
        bindReview(view)
        bindPrivacyPolicy(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class ChangeLogoColorListener() : View.OnClickListener {
        override fun onClick(v: View?) {
            applyRandomLogoColor()
        }
    }

    private object PrivacyPolicyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

            // launch an Intent showing the privacy policy URL
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("http://www.morse-app.example/privacy.html")
            // With no fragment to call, the viewer is started from the tapped view's context; a
            // null view launches nothing.
            v?.context?.startActivity(intent)
        }
    }

    private inner class MadeInClickListener() : View.OnClickListener {
        override fun onClick(v: View?) {
            openMap()
        }
    }

    private inner class ShareClickListener() : View.OnClickListener {
        override fun onClick(v: View?) {
            shareApp()
        }
    }

    private inner class ReviewClickListener() : View.OnClickListener {
        override fun onClick(v: View) {
            openMarketPage()
        }
    }

    private fun bindLogo(view: View) {
        logoImage = view.findViewById(R.id.logo_image)
        val logoClickableView = view.findViewById<View>(R.id.logo_clickable_view)
        // Passes this fragment so the package-level listener can reach applyRandomLogoColor
        // through the companion.
        logoClickableView.setOnClickListener(com.cyvaria.morsecode.ui.appinfo.ChangeLogoColorListener(this))
    }

    private fun applyRandomLogoColor() {
        // Math.random() lies in [0, 1), so each channel lands in 0..255; for example, 0.5 * 256
        // gives 128.
        val red = (Math.random() * 256).toInt()
        val green = (Math.random() * 256).toInt()
        val blue = (Math.random() * 256).toInt()

        // Replaces any earlier filter, so each tap shows only the newest colour.
        logoImage!!.setColorFilter(Color.rgb(red, green, blue))
    }

    private fun bindMadeIn(view: View) {
        val madeIn = view.findViewById<View>(R.id.made_in_view)
        madeIn.setOnClickListener(com.cyvaria.morsecode.ui.appinfo.MadeInClickListener(this))
    }

    private fun openMap() {
        val builder = Uri.Builder()
        builder.scheme("geo")
        // The geo scheme joined to the opaque mapLocation gives a geo: URI that map apps can view.
        builder.opaquePart(mapLocation)

        // startActivity throws ActivityNotFoundException when no installed app handles the intent,
        // as with the other launchers here.
        startActivity(Intent(Intent.ACTION_VIEW, builder.build()))
    }

    private fun bindPlusOneButton(view: View) {
        plusOneButton = view.findViewById(R.id.plus_one_button)
    }

    private fun openMarketPage() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)))
    }

    private fun bindPrivacyPolicy(view: View) {
        val privacyPolicy = view.findViewById<View>(R.id.privacy_policy_view)
        privacyPolicy.setOnClickListener(PrivacyPolicyClickListener)
    }

    private fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND)
        // text/plain lets any app that accepts plain text receive the message from the string
        // resource.
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_message))
        startActivity(intent)
    }

    private fun bindReview(view: View) {
        val reviewMorsee = view.findViewById<View>(R.id.review_morsee_view)
        reviewMorsee.setOnClickListener(com.cyvaria.morsecode.ui.appinfo.ReviewClickListener(this))
    }

    private fun setActionBarTitle() {
        // The cast throws if the host is not an AppCompatActivity; a null action bar simply leaves
        // the title unset.
        val ab = (activity as AppCompatActivity).supportActionBar
        ab?.setTitle(R.string.actionbar_title_app_info)
    }

    private fun bindShare(view: View) {
        val shareMorsee = view.findViewById<View>(R.id.share_morsee_view)
        shareMorsee.setOnClickListener(com.cyvaria.morsecode.ui.appinfo.ShareClickListener(this))
    }

    private fun bindVersionText(view: View) {
        val versionText = view.findViewById<TextView>(R.id.app_info_version_name)
        // Fills the resource's format argument with a literal version name.
        versionText.text = getString(R.string.app_info_version, "1.4.2")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the second argument is the activity request code this library call
        // takes.
        plusOneButton!!.initialize(appUrl, 1)
    }

    companion object {
        /**
         * Plain factory; the fragment takes no arguments.
         */
        fun newInstance(): AppInfoFragment {
            return AppInfoFragment()
        }

        // The package's Java click listeners, which also log each tap, reach the fragment here.
        @JvmStatic fun applyRandomLogoColor(fragment: AppInfoFragment) = fragment.applyRandomLogoColor()
        @JvmStatic fun openMap(fragment: AppInfoFragment) = fragment.openMap()
        @JvmStatic fun shareApp(fragment: AppInfoFragment) = fragment.shareApp()
        @JvmStatic fun openMarketPage(fragment: AppInfoFragment) = fragment.openMarketPage()
    }
}
