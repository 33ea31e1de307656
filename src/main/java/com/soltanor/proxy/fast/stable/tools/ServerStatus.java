/*
 * Four server connection states, starting from Default.
 */
package com.soltanor.proxy.fast.stable.tools;

public enum ServerStatus {
    Default,
    Connecting,
    Disconnecting,
    Connected
}
