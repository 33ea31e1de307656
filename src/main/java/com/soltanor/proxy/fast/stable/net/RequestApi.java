/*
 * One Kotlin suspend call (hence the Continuation) sending a RequestBody with three strings.
 */
package com.soltanor.proxy.fast.stable.net;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

public interface RequestApi {

    Object pushDetailData(RequestBody body, String adid, String header, String referer, Continuation continuation);
}
