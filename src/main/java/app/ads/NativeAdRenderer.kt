/*
 * Shows native ads inside a host FrameLayout, either as a static placeholder image or as an
 * inflated NativeAdView bound to a loaded NativeAd. NativeAdStyle.isCustom picks the placeholder
 * drawable, the layout and the view ids used for binding. Both rendering branches bind the
 * headline, body, call-to-action and icon, register the view with the ad, attach a paid-event
 * listener, clear the slot's held ad and record the show. For the titles rtSOrMNative and
 * rtHomeNative, rendering then calls loadAd on the matching InterstitialAdManager loader, so the
 * next ad is requested as soon as one is shown.
 */
package app.ads

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.soltanor.proxy.fast.stable.R
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import app.stats.AdStats
import app.tracking.AppLog

object NativeAdRenderer {
    @JvmField val cache = HashMap<Any, Any>()
    /**
     * Replaces whatever the layout holds with one ImageView, used when no ad is ready to render.
     */
    @JvmStatic fun showPlaceholder(layout: FrameLayout) {
        val imageView = ImageView(layout.context).apply {
            setImageResource(if (NativeAdStyle.isCustom) R.drawable.rocket_native_ads_50 else R.drawable.rt_default_bg)
        }
        layout.removeAllViews()
        layout.addView(imageView)
    }

    /**
     * The caller must pass an ad that has already loaded; the slot's reference to it is dropped
     * during rendering.
     */
    @JvmStatic fun renderNativeAd(adDetail: NewAdDetail, slot: NativeAdSlot, nativeAd: NativeAd, layout: FrameLayout) {
        val context = layout.context
        val inflater = LayoutInflater.from(context)
        // With attachToRoot false the view is not added yet; it is put into the layout only after
        // all binding is done.
        val view = inflater.inflate(if (NativeAdStyle.isCustom) R.layout.rt_ads_default_custom_admob_layout else R.layout.native_ad_layout,
            layout, false)

        nativeAd.let {
            // Both layouts must have a NativeAdView at their root, or this cast throws.
            val adView: NativeAdView = view as NativeAdView

            if (NativeAdStyle.isCustom) {
                adView.headlineView = adView.findViewById(R.id.ad_headline)
                (adView.headlineView as? TextView)?.text = it.headline
                adView.bodyView = adView.findViewById(R.id.ad_body)
                // A null body leaves the layout's own text in place.
                if (it.body != null) (adView.bodyView as TextView?)?.text = it.body
                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                (adView.callToActionView as? TextView)?.text = it.callToAction
                adView.iconView = adView.findViewById(R.id.ad_icon)
                if (it.icon != null) {
                    adView.iconView?.visibility = View.VISIBLE;
                    (adView.iconView as? ImageView)?.setImageDrawable(it.icon!!.drawable)
                } else {
                    adView.iconView?.visibility = View.GONE
                }
                adView.imageView = adView.findViewById(R.id.ad_image)
                // The main image is shown only if there is a first image with a drawable; an empty
                // list, or a first image without a drawable, hides the view.
                if (it.images.isNullOrEmpty() || it.images[0].drawable == null) {
                    adView.imageView?.visibility = View.GONE
                }else{
                    adView.imageView?.visibility = View.VISIBLE
                    (adView.imageView as? ImageView)?.setImageDrawable(it.images[0].drawable)
                }
                // setNativeAd is called after every asset view is assigned, so the ad is
                // registered with the final set of views.
                adView.setNativeAd(it)
                it.setOnPaidEventListener(PaidEventListener(nativeAd, slot, adDetail))
                // Only the call-to-action button stays clickable
                adView.mediaView?.isClickable = false
                adView.headlineView?.isClickable = false
                adView.bodyView?.isClickable = false
                adView.iconView?.isClickable = false
                adView.callToActionView?.isClickable = true
                AppLog.log("native ad ${adDetail.title} show  with title:${it.headline}")
                // Clearing the slot marks this ad as used by the view, so the slot no longer holds
                // it.
                slot.nativeAd = null
                AdStats.recordShow(adDetail.title)
                // Showing one of these two slots refills it at once through its loader.
                if (adDetail.title == "rtSOrMNative"){
                    InterstitialAdManager.nativeAdsC.loadAd(RocketApp.adControl.rtSOrMNative, true, 0)
                }
                if (adDetail.title == "rtHomeNative"){
                    InterstitialAdManager.nativeAdsA.loadAd(RocketApp.adControl.rtHomeNative, true, 0)
                }
            }else{
                // Unlike the custom branch, the headline and body use hard casts, so a missing or
                // non-TextView view throws here; no image view is bound in this layout.
                adView.headlineView = adView.findViewById(R.id.primary);
                (adView.headlineView as TextView).text = it.headline
                adView.bodyView = adView.findViewById(R.id.body)
                if (it.body != null) (adView.bodyView as TextView).text = it.body
                adView.callToActionView = adView.findViewById(R.id.cta)
                adView.iconView = adView.findViewById(R.id.icon)

                adView.callToActionView?.let { view ->
                    if (view is TextView) {
                        view.text = it.callToAction
                    }
                }

                if (it.icon != null) {
                    adView.iconView?.visibility = View.VISIBLE;
                    (adView.iconView as? ImageView)?.setImageDrawable(it.icon!!.drawable)
                } else {
                    adView.iconView?.visibility = View.GONE
                }
                adView.setNativeAd(it)
                it.setOnPaidEventListener(PaidEventListener(slot, nativeAd, adDetail))
                // Only the call-to-action button stays clickable
                adView.mediaView?.isClickable = false
                adView.headlineView?.isClickable = false
                adView.bodyView?.isClickable = false
                adView.iconView?.isClickable = false
                adView.callToActionView?.isClickable = true
                AppLog.log("native ad ${adDetail.title} show  with title:${it.headline}")
                slot.nativeAd = null
                AdStats.recordShow(adDetail.title)
                if (adDetail.title == "rtSOrMNative"){
                    InterstitialAdManager.nativeAdsC.loadAd(RocketApp.adControl.rtSOrMNative, true, 0)
                }
                if (adDetail.title == "rtHomeNative"){
                    InterstitialAdManager.nativeAdsA.loadAd(RocketApp.adControl.rtHomeNative, true, 0)
                }
            }
        }

        // Removing old children first leaves exactly one ad view in the host.
        layout.removeAllViews()
        layout.addView(view)
    }
}
