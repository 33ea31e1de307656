package app.network

import android.graphics.Color
import app.ads.InstallReferrerHolder
import app.ads.AppPrefs
import app.rate.RequestManager
import com.airbnb.lottie.parser.moshi.JsonReader
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.soltanor.proxy.fast.stable.tools.ParameterUtil
import java.nio.charset.Charset
import kotlin.text.Charsets.UTF_8
import okhttp3.CipherSuite
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.ByteString
import okio.Options

/**
 * Callback for [InstallReferrerClient.startConnection][com.android.installreferrer.api.InstallReferrerClient.startConnection].
 *
 * The class also carries members that are not part of the listener and that the app does not call:
 * Lottie's colour parser ([parse]), okhttp's cipher-suite lookup ([registerCipherSuite],
 * [forJavaName], [swapProtocolPrefix]), okio's [Options] trie builder ([optionsOf],
 * [buildTrieRecursive]) and okhttp's [String.toRequestBody].
 */
class InstallReferrerListener : InstallReferrerStateListener {

  /**
   * Listener method that is invoked when the connection to the Google Play service is lost.
   */
  override fun onInstallReferrerServiceDisconnected() {
    InstallReferrerHolder.referredByAd = false
    InstallReferrerHolder.getClient().endConnection()
  }

  /**
   * Listener method that is invoked when the response to the initial connection request is
   * received or an error has occurred.
   *
   * @param responseCode Identifies the result of the client's connection attempt; only
   * [InstallReferrerResponse.OK] is handled.
   */
  override fun onInstallReferrerSetupFinished(responseCode: Int) {
    when (responseCode) {
      InstallReferrerResponse.OK -> {
        try {
          if (InstallReferrerHolder.getClient().isReady) {
            InstallReferrerHolder.referrerDetails = InstallReferrerHolder.getClient().installReferrer
            val response = InstallReferrerHolder.getClient().installReferrer
            val referrerUrl = response.installReferrer

            if (referrerUrl != null) {
              // "install_event" is a once-only flag: it is set to 1 once the report is handed on,
              // so the install report goes out only while it is 0.
              if (AppPrefs.getIntPref("install_event") == 0) {
                RequestManager.getInstance().sendMessage(
                  ParameterUtil.formatJsonString(ParameterUtil.installParameter(InstallReferrerHolder.referrerDetails))
                )
                AppPrefs.putIntPref("install_event", 1)
              }
              // An empty referrer leaves InstallReferrerHolder.referredByAd unchanged. Otherwise it becomes true
              // only if one of the listed markers appears.
              if (referrerUrl.isNotEmpty()) {
                InstallReferrerHolder.referredByAd =
                  referrerUrl.contains("fb4a") || referrerUrl.contains("gclid") || referrerUrl.contains(
                  "bytedance"
                ) || referrerUrl.contains("youtubeads") || referrerUrl.contains(
                  "adjust"
                ) || referrerUrl.contains("facebook")
              }
            }
          }
          // This runs after OK whether or not the client was ready, and after an exception.
          InstallReferrerHolder.getClient().endConnection()
        } catch (e: Exception) {
          InstallReferrerHolder.getClient().endConnection()
        }
      }
    }
  }

  /** Parse the next value from [reader]. */
  fun parse(
    reader: JsonReader,
    scale: Float
  ): Int {
    // This accepts both an [r, g, b, a?] array and bare numbers in sequence.
    val isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY
    if (isArray) reader.beginArray()

    var r = reader.nextDouble()
    var g = reader.nextDouble()
    var b = reader.nextDouble()
    // Alpha is optional; without a fourth number the color is fully opaque.
    var a = if (reader.peek() == JsonReader.Token.NUMBER) {
      reader.nextDouble()
    } else {
      1.0
    }

    if (isArray) reader.endArray()

    // When every color component is at most 1, the values are read as fractions. For example, 0.5,
    // 0.2, 1.0 becomes 127, 51, 255 after truncation.
    if (r <= 1 && g <= 1 && b <= 1) {
      r *= 255.0
      g *= 255.0
      b *= 255.0
      if (a <= 1) {
        a *= 255.0
      }
    }

    return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
  }
  companion object {
    val instance = InstallReferrerListener()
    val fallbackInstance = InstallReferrerListener()
  }

  /** Creates a [CipherSuite] for [javaName] and stores it in the cache under that name. */
  fun registerCipherSuite(javaName: String): CipherSuite {
    // The library creates the suite and caches it under the name.
    val suite = CipherSuite.forJavaName(javaName)
    return suite
  }

  /**
   * Writes the trie node for `byteStrings[fromIndex until toIndex]`, which all share their first
   * [byteStringOffset] bytes, to [node]; child nodes start at [nodeOffset] in ints.
   */
  fun buildTrieRecursive(
    nodeOffset: Long,
    node: Buffer,
    byteStringOffset: Int,
    byteStrings: List<ByteString>,
    fromIndex: Int,
    toIndex: Int,
    indexes: List<Int>
  ) {
    // The range must be non-empty, and every option must be at least byteStringOffset long.
    // Because the range is sorted, its first and last entries bound it.
    require(fromIndex < toIndex)
    for (i in fromIndex until toIndex) {
      require(byteStrings[i].size >= byteStringOffset)
    }

    var start = fromIndex
    var from = byteStrings[start]
    val to = byteStrings[toIndex - 1]
    var prefixIndex = -1

    // An option that ends exactly at this offset is recorded on the node itself.
    if (byteStringOffset == from.size) {
      // In sorted order, the option equal to the shared prefix comes first.
      prefixIndex = indexes[start]
      start++
      from = byteStrings[start]
    }

    // Since the range is sorted, if the first and last entries differ here, at least two distinct
    // bytes follow.
    if (from[byteStringOffset] != to[byteStringOffset]) {
      // Different bytes follow: write a select node with one choice per distinct byte.
      var selectChoiceCount = 1
      for (i in start + 1 until toIndex) {
        if (byteStrings[i - 1][byteStringOffset] != byteStrings[i][byteStringOffset]) {
          selectChoiceCount++
        }
      }

      // Offsets count ints. Children follow 2 header ints plus one byte and one result per choice,
      // so 3 choices from offset 0 start at 8.
      val childNodesOffset = nodeOffset + node.size / 4 + 2 + selectChoiceCount * 2

      node.writeInt(selectChoiceCount)
      node.writeInt(prefixIndex)

      for (i in start until toIndex) {
        val rangeByte = byteStrings[i][byteStringOffset]
        if (i == start || rangeByte != byteStrings[i - 1][byteStringOffset]) {
          // Bytes are stored unsigned, in the range 0..255.
          node.writeInt(rangeByte.toInt() and 0xff)
        }
      }

      val childNodes = Buffer()
      var rangeStart = start
      while (rangeStart < toIndex) {
        val rangeByte = byteStrings[rangeStart][byteStringOffset]
        var rangeEnd = toIndex
        for (i in rangeStart + 1 until toIndex) {
          if (rangeByte != byteStrings[i][byteStringOffset]) {
            rangeEnd = i
            break
          }
        }

        if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings[rangeStart].size) {
          // A single option ends right after this byte.
          node.writeInt(indexes[rangeStart])
        } else {
          // Negative values point to a child node.
          node.writeInt(-1 * (childNodesOffset + childNodes.size / 4).toInt())
          buildTrieRecursive(
            childNodesOffset,
            childNodes,
            byteStringOffset + 1,
            byteStrings,
            rangeStart,
            rangeEnd,
            indexes
          )
        }

        rangeStart = rangeEnd
      }

      node.writeAll(childNodes)
    } else {
      // All remaining options share more bytes: write a scan node for the common run.
      var scanByteCount = 0
      for (i in byteStringOffset until minOf(from.size, to.size)) {
        if (from[i] == to[i]) {
          scanByteCount++
        } else {
          break
        }
      }

      // A scan node holds 2 header ints, scanByteCount bytes and one result. For example, 3
      // scanned bytes from offset 0 start the children at 6.
      val childNodesOffset = nodeOffset + node.size / 4 + 2 + scanByteCount + 1

      // Negative count marks a scan node.
      node.writeInt(-scanByteCount)
      node.writeInt(prefixIndex)

      for (i in byteStringOffset until byteStringOffset + scanByteCount) {
        node.writeInt(from[i].toInt() and 0xff)
      }

      if (start + 1 == toIndex) {
        // A lone remaining option must end right after the scanned run.
        check(byteStringOffset + scanByteCount == byteStrings[start].size)
        node.writeInt(indexes[start])
      } else {
        val childNodes = Buffer()
        // childNodes is still empty, so this points at childNodesOffset.
        node.writeInt(-1 * (childNodesOffset + childNodes.size / 4).toInt())
        buildTrieRecursive(
          childNodesOffset,
          childNodes,
          byteStringOffset + scanByteCount,
          byteStrings,
          start,
          toIndex,
          indexes
        )
        node.writeAll(childNodes)
      }
    }
  }

/**
 * Create a [RequestBody] for a string and content-type.
 *
 * If no charset is specified in a content type, UTF-8 will be assumed.
 */
inline fun String.toRequestBody(contentType: MediaType?): RequestBody {
  var charset: Charset = UTF_8
  var finalContentType: MediaType? = contentType
  if (contentType != null) {
    val resolvedCharset = contentType.charset()
    if (resolvedCharset == null) {
      // A type without a charset gets utf-8 appended to match the encoding used. For example,
      // text/plain becomes text/plain; charset=utf-8.
      finalContentType = "$contentType; charset=utf-8".toMediaTypeOrNull()
    } else {
      charset = resolvedCharset
    }
  }
  val bytes = toByteArray(charset)
  return bytes.toRequestBody(finalContentType, 0, bytes.size)
}

  /** Returns the cached [CipherSuite] for [javaName], also trying the TLS_/SSL_ variant. */
  @Synchronized
  fun forJavaName(javaName: String): CipherSuite {
    // @Synchronized keeps the lookup and the insert together. A missing name reuses the suite
    // cached under its TLS_/SSL_ twin, so both spellings share one instance.
    var result: CipherSuite? = CipherSuite.forJavaName(javaName)
    if (result == null) {
      result = CipherSuite.forJavaName(swapProtocolPrefix(javaName))
    }
    return result
  }

  /** Builds [Options] whose trie selects among [byteStrings] in the caller's order. */
  fun optionsOf(vararg byteStrings: ByteString): Options {
    if (byteStrings.isEmpty()) {
      // A select node with zero choices and prefix index -1 matches nothing.
      return Options.of()
    }

    // Sort the options, remembering each one's position in the caller's order.
    val list = byteStrings.toMutableList()
    list.sort()
    val indexes = mutableListOf(*byteStrings.map { -1 }.toTypedArray())
    byteStrings.forEachIndexed { callerIndex, byteString ->
      val sortedIndex = list.binarySearch(byteString)
      // indexes maps each sorted position to its caller position. For example, caller [b, a] gives
      // indexes [1, 0].
      indexes[sortedIndex] = callerIndex
    }
    // After sorting, an empty string would come first, so checking list[0] covers every option.
    require(list[0].size > 0) { "the empty byte string is not a supported option" }

    // Drop a longer option when a prefix of it was listed earlier, since the prefix always wins.
    var a = 0
    while (a < list.size) {
      val prefix = list[a]
      var b = a + 1
      while (b < list.size) {
        val byteString = list[b]
        if (!byteString.startsWith(prefix)) break
        require(byteString.size != prefix.size) { "duplicate option: $byteString" }
        // The longer option is removed only when its prefix came earlier in the caller's order.
        // For example, [ab, abc] drops abc, while [abc, ab] keeps both.
        if (indexes[b] > indexes[a]) {
          list.removeAt(b)
          indexes.removeAt(b)
        } else {
          b++
        }
      }
      a++
    }

    val trieBytes = Buffer()
    buildTrieRecursive(0L, trieBytes, 0, list, 0, list.size, indexes)

    // Each trie entry is one 4-byte int.
    val trie = IntArray((trieBytes.size / 4).toInt())
    var i = 0
    while (!trieBytes.exhausted()) {
      trie[i++] = trieBytes.readInt()
    }

    // The full caller array is kept, so trie results index the caller's arguments even for removed
    // options.
    return Options.of(*byteStrings)
  }

  /** Swaps a leading "TLS_" for "SSL_" and the other way round; other names are returned as is. */
  fun swapProtocolPrefix(javaName: String): String {
    return when {
      // substring(4) drops the 4-character prefix. For example, TLS_AES_128_GCM_SHA256 becomes
      // SSL_AES_128_GCM_SHA256.
      javaName.startsWith("TLS_") -> "SSL_" + javaName.substring(4)
      javaName.startsWith("SSL_") -> "TLS_" + javaName.substring(4)
      else -> javaName
    }
  }
}
