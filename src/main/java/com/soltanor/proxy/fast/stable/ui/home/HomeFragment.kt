/*
 * Drives the home screen of a proxy client. While visible it binds to the Shadowsocks service,
 * turns service states into the shared HomeViewModel.serverStatus, and runs a 20-second progress
 * animation with ad loading when a connect or disconnect is under way. A connection object is
 * created and bound in onResume only when none exists, and onStop tears it down completely, so
 * every stop and resume cycle binds again. Service callbacks pass through onServiceStateChanged.
 * It takes the animated path only when isStartedFlag is set and animation is requested; otherwise
 * handleServiceState sets the status directly. Views are looked up through a per-hierarchy cache,
 * and on first launch the view setup also installs a one-time guide overlay.
 */
package com.soltanor.proxy.fast.stable.ui.home

import com.github.shadowsocks.database.Profile
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.utils.StartService
import com.soltanor.proxy.fast.stable.R
import com.soltanor.proxy.fast.stable.tools.GuideView
import com.soltanor.proxy.fast.stable.tools.ServerStatus
import com.soltanor.proxy.fast.stable.ui.base.BaseFragment
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import com.github.shadowsocks.aidl.TrafficStats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ads.AppPrefs
import app.ads.GuideHolder
import app.ads.CachedNativeAdDrawer
import app.ads.GuideClickListener
import com.github.shadowsocks.bg.ServiceHolder
import app.ads.InterstitialAdManager
import app.ads.NativeAdRenderer
import app.home.AdChanceCoroutine
import app.home.ConnectProgressUpdater
import app.home.AutoConnectJob
import app.home.HomeAdLoadedCallback
import app.home.FetchServerTask
import app.home.HomeGuideCallback
import app.home.HomeActionHandler
import app.home.HomeClickListener
import app.home.HomeResultCallback
import app.home.HomeUpdateCallback
import app.home.PostedTask
import app.home.HomeAdPreloadJob
import app.home.ResumeCoroutine
import app.home.ServerLoadJob
import app.home.VpnAutoStartJob
import app.loading.ProgressAnimatorListener
import app.tracking.AppLog
import app.proxy.support.LazyInitializers
import callbacks.NoOpCallback
import kotlinx.coroutines.CoroutineScope
import com.github.shadowsocks.aidl.ShadowsocksConnection
import androidx.lifecycle.ViewModelProvider

/**
 * Acts as owner of its ShadowsocksConnection: onResume sets connector.owner to this fragment and
 * onStop clears it, which ties the callback methods below to that window.
 */
class HomeFragment : BaseFragment(), ShadowsocksConnection.Callback {

    /**
     * Non-null from onResume until onStop; a null value makes the next onResume create and bind a
     * fresh connection.
     */
    var serviceConnector: ShadowsocksConnection? = null

    @JvmField val viewModelFactory = lazy(LazyInitializers.HOME_VM_FACTORY)

    /**
     * Both launchers are registered at construction, because the Activity Result API requires
     * registration before the fragment is created; their results go to HomeResultCallback with
     * indices 0 and 1.
     */
    @JvmField val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultCallback(this, 0)::onActivityResult)
    /**
     * Cleared in onPause; refreshAdView posts no ad redraw while this is set.
     */
    var isResumedFlag = false
    /**
     * Gates the animated path in onServiceStateChanged; cleared on an animated Stopped, on a stop
     * carrying an error message, and in onStop.
     */
    @JvmField var isStartedFlag = false
    /**
     * While false, onPause and hiding put the ad frame back to its placeholder, and refreshAdView
     * may post a redraw.
     */
    @JvmField var hasShownAd = false
    /** True from onResume to onPause. */
    var isPageShowing = false
    /**
     * Current connect or disconnect progress animator; paused in onPause so its position is kept.
     */
    var valueAnimator: ValueAnimator? = null
    /**
     * If still set when the fragment stops, a click-failure event is logged and the flag is reset.
     */
    @JvmField var connectClicked = false
    var isPaused = false
    @JvmField val vpnLauncher: ActivityResultLauncher<Void?> =
        registerForActivityResult(StartService(), HomeResultCallback(this, 1)::onActivityResult)

    /**
     * Holds the VpnAutoStartJob launched in onResume so that onPause can cancel it.
     */
    var statusJob: Job? = null
    /**
     * The factory comes from HomeActionHandler with index 7, cast to ViewModelProvider.Factory;
     * the view model is built on the first getViewModel call.
     */
    private val viewModelLazy: Lazy<HomeViewModel> = viewModels(factoryProducer = { HomeActionHandler(this, 7).invoke() as ViewModelProvider.Factory })

    @JvmField var guideView: GuideView? = null
    @JvmField var animationTop: ScaleAnimation? = null
    @JvmField var animationMiddle: ScaleAnimation? = null
    @JvmField var animationBottom: AnimationSet? = null

    @JvmField var selectedProfile: Profile? = null

    @JvmField val profiles = ArrayList<Any>()

    // Set by the click, server-list and guide paths (HomeClickListener, HomeResultCallback,
    // HomeActionHandler, HomeUpdateCallback).
    @JvmField var needsVpnPermission = false
    @JvmField var actionPending = false
    @JvmField var serverChanged = false

    /**
     * Maps view ids to views of the current hierarchy; it must be emptied when the view is
     * destroyed, or findView would return views of a dead layout.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    companion object {
        @JvmStatic
        fun refreshAdView(homeFragment: HomeFragment) {
            synchronized(homeFragment) {
                if (homeFragment.getBaseActivity().isTopActivity()) {
                    if (!homeFragment.hasShownAd && !homeFragment.isResumedFlag) {
                        homeFragment
                            .findView(R.id.frame_adview)
                            ?.post(CachedNativeAdDrawer(homeFragment, 7))
                    }
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false)
    }

    override fun onStart() {
        super.onStart()
    }

    fun clearViewCache() {
        val cache = this.viewCache
        cache.clear()
    }

    /**
     * Returns a cached view when present; otherwise it searches the fragment's root view and
     * caches only non-null hits. A lookup made before the view exists, or for an absent id,
     * therefore returns null and is tried again on the next call.
     */
    fun findView(id: Int): View? {
        val cache = this.viewCache
        val view = cache[id]
        if (view != null) {
            return view
        }
        val found = this.view?.findViewById<View>(id)
        if (found != null) {
            cache[id] = found
        }
        return found
    }

    fun getViewModel(): HomeViewModel {
        return this.viewModelLazy.value
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here stops findView from returning views of the destroyed hierarchy
        // once the view is recreated.
        viewCache.clear()
    }

    /**
     * Works only when the activity is on top. launchWhenResumed holds AdChanceCoroutine suspended
     * whenever the lifecycle is below RESUMED.
     */
    fun checkAdChance(connected: Boolean) {
        if (!this.getBaseActivity().isTopActivity()) {
            return
        }
        AppLog.logEvent(if (connected) "rotlite_con_ad_chance" else "rotlite_discon_ad_chance")
        lifecycleScope.launchWhenResumed { AdChanceCoroutine(this@HomeFragment, connected).run() }
    }

    /**
     * Starts loading the ads for the coming result page, then animates progress. Connecting loads
     * the splash ad for rtConnect and disconnecting the page-in ad for rtDisconnect, with
     * HomeAdLoadedCallback 1 or 2 respectively; both branches also load the result native and
     * page-out ads.
     */
    fun startProgress(isConnected: Boolean, callback: () -> Unit) {
        if (isConnected) {
            val splashAds = InterstitialAdManager.splashAds
            val adControl = RocketApp.adControl
            splashAds.loadAd(adControl.rtConnect, true, 0, HomeAdLoadedCallback(this, 1))

            InterstitialAdManager.nativeAdsB.loadAd(
                RocketApp.adControl.rtResultNative, true, 0
            )
            InterstitialAdManager.rtPageOutAds.loadAd(
                RocketApp.adControl.rtPageOut, true, 0, null
            )

        } else {
            val rtPageInAds = InterstitialAdManager.rtPageInAds
            val adControl = RocketApp.adControl
            rtPageInAds.loadAd(adControl.rtDisconnect, true, 0, HomeAdLoadedCallback(this, 2))

            InterstitialAdManager.nativeAdsB.loadAd(
                RocketApp.adControl.rtResultNative, true, 0
            )
            InterstitialAdManager.rtPageOutAds.loadAd(
                RocketApp.adControl.rtPageOut, true, 0, null
            )
        }

        // Runs 0 to 100 over 20000 ms; ConnectProgressUpdater gets each frame and
        // ProgressAnimatorListener receives the caller's callback for the end.
        val animator: ValueAnimator = ValueAnimator.ofInt(0, 100)

        valueAnimator = animator
        animator?.setDuration(20000)
        valueAnimator?.addUpdateListener(ConnectProgressUpdater(this, isConnected))
        animator?.addListener(ProgressAnimatorListener(this, callback, 2))
        animator?.start()

    }

    /**
     * With shouldShowAd and isStartedFlag both true, only Connected and Stopped are acted on, so a
     * Connecting state on that path changes nothing. In every other case the state goes straight
     * to handleServiceState.
     */
    fun onServiceStateChanged(state: BaseService.State, shouldShowAd: Boolean) {
        AppLog.log("server state changed:$state  animate:$shouldShowAd")
        if (shouldShowAd && isStartedFlag) {
            if (state == BaseService.State.Connected) {
                // On Connected the status is first set to Connecting, and it stays there while the
                // progress runs, with HomeActionHandler(this, 6) as the animation's end callback.
                HomeViewModel.serverStatus.value = ServerStatus.Connecting

                startProgress(true) { HomeActionHandler(this, 6).invoke() }
                val model = getViewModel()
                // A missing server or id means the server has to be fetched first
                if ((model.currentServer.value?.id ?: -1) == -1) {
                    // Example: a null currentServer or an id of -1 both compare equal to -1 and
                    // take FetchServerTask, while id 3 takes ServerLoadJob; both run on the IO
                    // dispatcher in the view model's scope.
                    model.viewModelScope.launch(Dispatchers.IO) { FetchServerTask(model).run() }
                } else {
                    model.viewModelScope.launch(Dispatchers.IO) { ServerLoadJob(model).run() }
                }
            }
            if (state == BaseService.State.Stopped) {
                // Stopped checks the disconnect ad chance and clears isStartedFlag, then hands the
                // state to PostedTask(this, state, 13) on the main thread after 500 ms.
                checkAdChance(false)
                isStartedFlag = false
                Handler(Looper.getMainLooper()).postDelayed(PostedTask(this, state, 13), 500L)
            }
        } else {
            handleServiceState(state)
        }
    }

    /**
     * Does nothing while RocketApp.isAdLoaded is set. Stopped and unlisted states map to Default,
     * and only Stopped clears RocketApp.reconnectRequested.
     */
    fun handleServiceState(state: BaseService.State) {
        if (!RocketApp.isAdLoaded) {
            val serverStatus = HomeViewModel.serverStatus
            // Example: Stopping shows Disconnecting, while Idle and Stopped both show Default.
            val status =
                when (state) {
                    BaseService.State.Stopping -> {
                        ServerStatus.Disconnecting
                    }
                    BaseService.State.Connected -> {
                        ServerStatus.Connected
                    }
                    BaseService.State.Connecting -> {
                        ServerStatus.Connecting
                    }
                    else -> ServerStatus.Default
                }
            serverStatus.value = status

            if (state == BaseService.State.Stopped) {
                RocketApp.reconnectRequested = false
            }
        }
    }

    /**
     * Reacts to show and hide, which don't pass through onPause or onResume: showing launches
     * HomeAdPreloadJob, and hiding restores the placeholder unless an ad has been shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            lifecycleScope.launch { HomeAdPreloadJob(this@HomeFragment).run() }
        } else if (!hasShownAd) {
            NativeAdRenderer.showPlaceholder(findView(R.id.frame_adview) as FrameLayout)
        }
    }

    override fun onPause() {
        super.onPause()
        isPageShowing = false
        if (!hasShownAd) {
            NativeAdRenderer.showPlaceholder(findView(R.id.frame_adview) as FrameLayout)
        }
        valueAnimator?.pause()
        statusJob?.cancel()
        isResumedFlag = false
    }

    /**
     * The connection is created only once per start, and the three coroutines are relaunched on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        if (serviceConnector == null) {
            // Bind to the proxy service and listen for traffic updates
            val connector = ShadowsocksConnection()
            serviceConnector = connector
            try {
                connector.service?.startListening(connector.callback, 500L)
            } catch (ignored: RemoteException) {
            }
            // Traffic updates are requested at 500 ms intervals.
            connector.bandwidthTimeout = 500L
            val context: Context = requireActivity()
            // connecting guards against a second bind; the check throws IllegalStateException if
            // the connection already has an owner.
            if (!connector.connecting) {
                connector.connecting = true
                check(connector.owner == null)
                connector.owner = this
                val intent = Intent(context, ShadowsocksConnection.serviceClass)
                    .setAction("com.github.shadowsocks.SERVICE")
                // BIND_AUTO_CREATE creates the service if it isn't running; the binding result
                // arrives at the connection object passed here.
                context.bindService(intent, connector, Context.BIND_AUTO_CREATE)
            }
        }
        isPageShowing = true
        // Only the VpnAutoStartJob is kept for cancelling in onPause; the other two run until they
        // finish or lifecycleScope ends with the fragment.
        lifecycleScope.launch { ResumeCoroutine(this@HomeFragment).run() }
        lifecycleScope.launch { AutoConnectJob(this@HomeFragment).run() }
        statusJob = lifecycleScope.launch { VpnAutoStartJob(this@HomeFragment).run() }
    }

    /**
     * Undoes the binding: unregister the callback, unbind, drop the death link, unregister, clear
     * service and owner, then null serviceConnector so the next onResume binds anew. Every
     * exception caught here is ignored, so the teardown keeps going when the service is already
     * gone.
     */
    override fun onStop() {
        val connector = serviceConnector
        if (connector != null) {
            val context = requireContext()
            if (connector.service != null && connector.registered) {
                try {
                    connector.service?.unregisterCallback(connector.callback)
                } catch (ignored: RemoteException) {
                }
            }
            connector.registered = false
            // unbindService is called only after a bind was made; an IllegalArgumentException for
            // an unknown connection is ignored.
            if (connector.connecting) {
                try {
                    context.unbindService(connector)
                } catch (ignored: IllegalArgumentException) {
                }
            }
            connector.connecting = false
            try {
                // unlinkToDeath throws NoSuchElementException when the binder was never linked,
                // which is ignored here.
                connector.deathBinder?.unlinkToDeath(connector, 0)
            } catch (ignored: NoSuchElementException) {
            }
            connector.deathBinder = null
            try {
                connector.service?.unregister(connector.callback)
            } catch (ignored: RemoteException) {
            }
            connector.service = null
            connector.owner = null

            serviceConnector = null
        }
        getViewModel().refreshStatus()
        // A connect click still pending when the page stops is logged once as a failure, because
        // the flag is reset straight after.
        if (connectClicked) {
            AppLog.logEvent("rotlite_but_clk_on_fail")
            connectClicked = false
        }
        isStartedFlag = false
        super.onStop()
    }

    /**
     * The VPN service's state reaches the status through the animated path. A stop with an error
     * message (no server to connect to) is a failed connect: it is told, and no ad chance or
     * result follows.
     */
    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        // running is true for Connecting and Connected, while isConnected and hasShownAd are true
        // only for Connected.
        RocketApp.isConnected = state == BaseService.State.Connected
        RocketApp.hasShownAd = RocketApp.isConnected
        RocketApp.running = state == BaseService.State.Connected || state == BaseService.State.Connecting
        // A Stopped state with a null message passes on with isStartedFlag untouched.
        if (state == BaseService.State.Stopped && msg != null) {
            AppLog.toast(getString(R.string.tips_connect_exception))
            isStartedFlag = false
        }
        onServiceStateChanged(state, true)
    }

    /**
     * On binding, the service's current state is shown without the animation. A service found
     * stopped shows as idle: only a stop seen while bound ends the reconnect the notification asked
     * for (RocketApp.reconnectRequested).
     */
    override fun onServiceConnected(service: ServiceHolder) {
        // The service's number indexes the enum's declaration order, so it must match
        // BaseService.State's ordinals; an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        val state = BaseService.State.values()[service.getState()]
        RocketApp.isConnected = state == BaseService.State.Connected
        RocketApp.hasShownAd = RocketApp.isConnected
        RocketApp.running = state == BaseService.State.Connected || state == BaseService.State.Connecting
        // shouldShowAd is false, so the state always goes to handleServiceState; a bound service
        // reporting Stopped thus shows Default and leaves RocketApp.reconnectRequested as it was.
        onServiceStateChanged(if (state == BaseService.State.Stopped) BaseService.State.Idle else state, false)
    }

    /** Download and upload speeds in bytes per second, read by the WiFi test result. */
    override fun trafficUpdated(profileId: Long, stats: TrafficStats) {
        InterstitialAdManager.downloadSpeed = stats.rxRate
        InterstitialAdManager.uploadSpeed = stats.txRate
    }

    /** Renders the cached home native ad once (app.home.HomeNativeAdShowJob). */
    fun showNativeAd() {
        // The job object is cast to a suspend block and launched in lifecycleScope, which cancels
        // it when the fragment's lifecycle ends.
        lifecycleScope.launch(block = app.home.HomeNativeAdShowJob(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Click listeners use HomeClickListener indices 0 to 3. Observers are bound to
     * viewLifecycleOwner, so they detach when the view is destroyed and the next view creation
     * adds new ones.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (findView(R.id.tv_version) as TextView?)?.text = "1.6.1"
        this.findView(R.id.btn_menu)?.setOnClickListener(HomeClickListener(this, 0))
        this.findView(R.id.sev_bar)?.setOnClickListener(HomeClickListener(this, 1))
        this.findView(R.id.rocket_go)?.setOnClickListener(HomeClickListener(this, 2))
        this.getViewModel().currentServer.observe(viewLifecycleOwner, Observer<Any?>(HomeUpdateCallback(this, 0)::invoke))
        HomeViewModel.serverStatus.observe(viewLifecycleOwner, Observer<Any?>(HomeUpdateCallback(this, 1)::invoke))
        this.getViewModel().connectionServer.observe(viewLifecycleOwner, Observer<Any?>(HomeUpdateCallback(this, 2)::invoke))
        this.getViewModel().connectAd.observe(viewLifecycleOwner, Observer(NoOpCallback.INSTANCE))
        this.getViewModel().disconnectAd.observe(viewLifecycleOwner, Observer<Any?>(HomeUpdateCallback(this, 3)::invoke))
        this.getViewModel().adLocation.observe(viewLifecycleOwner, Observer<Any?>(HomeUpdateCallback(this, 4)::invoke))

        // The saved server reaches the currentServer observer once the view lifecycle is started,
        // because LiveData delivers only to active observers.
        this.getViewModel().currentServer.value = AppPrefs.getSelectedServer()
        (this.findView(R.id.btn_scan) as ImageView).setOnClickListener(HomeClickListener(this, 3))
        NativeAdRenderer.showPlaceholder(this.findView(R.id.frame_adview) as FrameLayout)
        // Assignment replaces whatever listener backUpAds held before.
        InterstitialAdManager.backUpAds.listener = HomeAdLoadedCallback(this, 0)

        // A FIRST_GUIDE value of 0 runs the guide setup; the guide then checks its own per-target
        // preference before it is shown.
        val firstGuide = AppPrefs.getIntPref("FIRST_GUIDE")
        if (firstGuide == 0) {
            val guideImage = ImageView(getBaseActivity()).apply {
                setImageResource(R.drawable.bg_guide)
            }
            guideImage.post(PostedTask(this, guideImage, 12))
            GuideHolder.currentGuide = GuideView(getBaseActivity())
            GuideHolder.currentGuide!!.setTargetView(findView(R.id.view_guide))
            GuideHolder.currentGuide!!.setCustomGuideView(guideImage)
            GuideHolder.currentGuide!!.setDirection(GuideView.Direction.CENTER)
            GuideHolder.currentGuide!!.setShape(GuideView.ViewShape.CIRCULAR)
            val color = resources.getColor(R.color.transBlack)
            GuideHolder.currentGuide!!.setBgColor(color)
            GuideHolder.currentGuide!!.setOnclickListener(HomeGuideCallback(this))
            val currentGuide = GuideHolder.currentGuide!!
            val dismissOnTouch = currentGuide.dismissOnTouch
            // The guide is its own click target, with dismissOnTouch read once at this point.
            currentGuide.setOnClickListener(GuideClickListener(currentGuide, dismissOnTouch))

            val guide = GuideHolder.currentGuide
            guideView = guide
            val prefsName = guide!!.prefsName
            // The guide is shown only once per target view
            var hasShown = true
            // Without a target view, hasShown stays true and nothing is added.
            if (guide.targetView != null) {
                val sharedPreferences = guide.guideContext.getSharedPreferences(prefsName, 0)
                hasShown = sharedPreferences.getBoolean("show_guide_on_view_" + guide.targetView!!.id, false)
            }
            if (!hasShown) {
                // The guide listens to the target's layout passes and is added over the whole
                // window through the decor view, which requires guideContext to be an Activity and
                // its decor view a FrameLayout.
                guide.targetView?.viewTreeObserver?.addOnGlobalLayoutListener(guide)
                guide.setBackgroundResource(R.color.transBlack)
                val decorView = (guide.guideContext as Activity).window.decorView
                (decorView as FrameLayout).addView(guide)
                guide.firstShow = false
            }
        }
    }
}
