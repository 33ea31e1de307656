/*
 * Builds JSON payloads for reporting. generalField assembles shared device and app fields. For
 * type "ad" it nests the revenue object from adParameter under "darwin", and for "sis" it nests an
 * empty object under "jan". installParameter repeats the same shared fields and adds
 * install-referrer data and package timestamps. Both builders first make sure a UUID is cached in
 * AppPrefs, so "itch" stays stable across calls while "kodak" gets a fresh UUID each time. They
 * dereference RocketApp.instance with !!, so the application instance must exist first.
 * installParameter also constructs a WebView, which Android requires on the main thread.
 */
package com.soltanor.proxy.fast.stable.tools

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.webkit.WebView
import app.ads.AppPrefs
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.ads.AdValue
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import app.config.ClientInfo
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * AD工具类
 */
object ParameterUtil {
    var installTmpMap = hashMapOf<String, Any>()

    var adTmpMap = hashMapOf<String, Any>()

    /**
     * 拼接广告字段AD
     */
        fun adParameter(
            loadIp: String,
            showIp: String,
            ad: AdValue,
            adWork: String,
            name: String,
            admobId: String
        ): JSONObject =

            JSONObject().apply {
                // valueMicros is revenue in millionths of the currency unit, so 1500 means 0.0015.
                put("dragon", ad.valueMicros)
                put("werner", "USD")
                // An empty adWork falls back to the literal "admob", and any other value is sent
                // unchanged.
                put(
                    "giggle",
                    when (adWork) {
                        "" -> "admob"
                        else -> adWork
                    }
                )
                put("picket", "admob")
                put("infra", admobId)
                put("kleenex", name)
                put("abyss", "")
                put("pip", "")
                put("symphony", name)
                // Turns the numeric precision code into a name through getPriceType.
                put("burdock", getPriceType(ad))
                put("forbear", loadIp)
                put("cocky", showIp)
                put("cluster", "22.0.0")
            }

    //通用字段
    @SuppressLint("HardwareIds")
    fun generalField(type: String, adParam: JSONObject?): JSONObject {
        // 本地UUID缓存为空时先生成一个
        val cachedUuid = AppPrefs.getStringPref("UUID_CACHE", "")
        // isNullOrEmpty covers both a missing pref and an empty stored string. A UUID is written
        // only in that case, and later calls reuse it.
        if (cachedUuid.isNullOrEmpty()) {
            AppPrefs.putStringPref("UUID_CACHE", getUUID())
        }

        // apply returns the JSONObject itself once every put below has run.
        return JSONObject().apply {
            put("literate", ClientInfo.literate)
            // The device zone's raw offset from GMT.
            put("mandamus", TimeZone.getDefault().rawOffset)
            // Milliseconds since the epoch at the moment the payload is built.
            put("pasha", System.currentTimeMillis())
            // The same version literal appears as installVersion in installParameter, so the two
            // must change together.
            put("coconut", "1.6.1")

            //UUID
            put("kodak", getUUID())

            //sim卡运营商
            put(
                "chiefdom", (RocketApp.instance!!
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simOperator
            )
            put("baritone", ClientInfo.baritone)
            put("thereby", "")
            put("ohmic", "")
            put("focal", "13")
            // JSONObject.put with a null value removes the key, so anorthic never appears in the
            // output.
            put("anorthic", null)
            put("killjoy", Build.MODEL)
            put("pl", Build.MANUFACTURER)
            put("kurd", "wifi")
            put("vivace", "")
            // Reads the UUID ensured above, so unlike kodak it stays the same across calls.
            put("itch", AppPrefs.getStringPref("UUID_CACHE", "").toString()) //以本地缓存的UUID代替imei
            put("lucky", "ceres")
            // The Locale object is written through its toString, for example "en_US".
            put("valve", Locale.getDefault())
            put("burglary", Build.BRAND)
            put("aperture", Settings.Secure.getString(RocketApp.instance!!.contentResolver, Settings.Secure.ANDROID_ID))
            put("aghast", "")
            put("shiv", "")
            put("glow", RocketApp.instance!!.packageName)
            put("victor", "")
            put("jackal", Build.VERSION.RELEASE) // android版本
            // Admob
            if (type == "ad")
                // Added only for type "ad". If adParam is null, put removes the key, so darwin is
                // omitted.
                put("darwin", adParam)

            // 安装
            if (type == "sis")
                // Added only for "sis". Any other type string gets just the shared fields.
                put("jan", JSONObject())
        }
    }


    /**
     * Returns a new random UUID on each call. Callers store it in AppPrefs when they need a stable
     * value.
     */
    fun getUUID(): String = UUID.randomUUID().toString()

    //适配json字符串
    fun formatJsonStr(json: String): String {
        // Unwraps objects that were serialized as string values. It drops a quote before { and
        // after }, then strips every backslash, so {"x":"{\"b\":1}"} becomes {"x":{"b":1}}.
        return json.replace("\"{", "{").replace("}\"", "}").replace("\\", "")
    }

    //安装数据上报
    @SuppressLint("SuspiciousIndentation")
    @Throws(PackageManager.NameNotFoundException::class, JSONException::class)
    fun installParameter(response: ReferrerDetails?): JSONObject {
        // 本地UUID缓存为空时先生成一个
        val cachedUuid = AppPrefs.getStringPref("UUID_CACHE", "")
        // Same cache step as in generalField, needed because itch below reads the cached value.
        if (cachedUuid.isNullOrEmpty()) {
            AppPrefs.putStringPref("UUID_CACHE", getUUID())
        }

        // Supplies firstInstallTime and lastUpdateTime for saponify and oar. The lookup throws
        // NameNotFoundException, which is declared in @Throws.
        val pInfo = RocketApp.instance!!.packageManager.getPackageInfo(RocketApp.instance!!.packageName, 0)

        return JSONObject().apply {
            // Also serves as the fallback for uracil when the referrer gives no installVersion.
            val installVersion = "1.6.1"

            //-----------------------------------------基本信息--------------------------------------
            put("literate", ClientInfo.literate)
            put("mandamus", TimeZone.getDefault().rawOffset)
            put("pasha", System.currentTimeMillis())
            put("coconut", installVersion)
            put("kodak", getUUID())
            put(
                "chiefdom", (RocketApp.instance!!
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simOperator
            )
            put("baritone", ClientInfo.baritone)
            put("thereby", "")
            put("ohmic", "")
            put("focal", "13")
            put("anorthic", null)
            put("killjoy", Build.MODEL)
            put("pl", Build.MANUFACTURER)
            put("kurd", "wifi")
            put("vivace", "")
            put("itch", AppPrefs.getStringPref("UUID_CACHE", "").toString()) //imei：同样以UUID代替
            put("lucky", "ceres")
            put("valve", Locale.getDefault())
            put("burglary", Build.BRAND)
            put("aperture", Settings.Secure.getString(RocketApp.instance!!.contentResolver, Settings.Secure.ANDROID_ID))
            put("aghast", "")
            put("shiv", "")
            put("glow", RocketApp.instance!!.packageName)
            put("victor", "")
            put("jackal", Build.VERSION.RELEASE) // android版本
            //-------------------------------------渠道上报---------------------------------------
            put("moiety", "build/" + Build.ID)
            // install referrer
            put("coercive", response?.installReferrer)
            //引用程序版本名称，缺省时使用应用版本号
            put("uracil", response?.installVersion ?: installVersion)
            // User-Agent
            put("oily", WebView(RocketApp.instance!!).settings.userAgentString)
            // With a null response, put drops coercive, uracil falls back to installVersion, and
            // the four timestamp keys below get empty strings instead of seconds.
            put("noontime", "southern")
            //点击事件时间戳：(Unix时间，以秒为单位)
            put("russo", response?.referrerClickTimestampSeconds ?: "")
            //安装事件时间戳：(Unix时间，以秒为单位)
            put("hangnail", response?.installBeginTimestampSeconds ?: "")
            //点击事件时间戳，服务端时间（Unix时间，以秒为单位）
            put("plural", response?.referrerClickTimestampServerSeconds ?: "")
            //安装事件时间戳，服务器时间（Unix时间，以秒为单位）
            put("lisp", response?.installBeginTimestampServerSeconds ?: "")
            //ApK第一次安装的时间
            put("saponify", pInfo.firstInstallTime)
            //ApK 最后更新的时间
            put("oar", pInfo.lastUpdateTime)
            put("stewart", "sound")
        }
    }


    private fun checkAdType(key: AdLocation): String =
        when (key) {
            AdLocation.Loading -> "InterstitialAd"
            AdLocation.ServerBanner -> "BannerAd"
            AdLocation.Connect -> "InterstitialAd"
            AdLocation.ConnectResult -> "NativeAd"
            AdLocation.Disconnect -> "InterstitialAd"
            AdLocation.DisconnectResult -> "NativeAd"
            AdLocation.Clean -> "InterstitialAd"
            AdLocation.Scan -> "InterstitialAd"
            AdLocation.HomeBottom -> "NativeAd"
            AdLocation.CleanBanner -> "BannerAd"
            AdLocation.CleanResult -> "NativeAd"
            AdLocation.PageIn -> "InterstitialAd"
            AdLocation.PageOut -> "InterstitialAd"
        }

    //广告价格精度类型
    private fun getPriceType(value: AdValue): String =
        when (value.precisionType) {
            // Codes 0 to 3 follow AdValue's precision constants, so 3 gives "PRECISE" and any code
            // outside that range gives "Invalid".
            0 -> "UNKNOWN"
            1 -> "ESTIMATED"
            2 -> "PUBLISHER_PROVIDED"
            3 -> "PRECISE"
            else -> "Invalid"
        }

    //格式化
    fun formatJsonString(map: JSONObject): String {
        // Returns compact single-line JSON text with no unescaping applied.
        return map.toString()
    }
}
