/*
 * Thirteen ad placement names as enum constants, ordered by declaration.
 */
package com.soltanor.proxy.fast.stable.tools;

public enum AdLocation {
    Loading,
    ServerBanner,
    Connect,
    Disconnect,
    ConnectResult,
    DisconnectResult,
    HomeBottom,
    CleanResult,
    CleanBanner,
    Scan,
    Clean,
    PageIn,
    PageOut
}
