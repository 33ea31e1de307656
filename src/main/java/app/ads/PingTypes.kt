package app.ads

import com.soltanor.proxy.fast.stable.persistence.Server

/** Told of each server once its ping time is read. */
typealias PingResultCallback = (Server) -> Unit
