/*
 * A public static field that is not final, so any code in the process may read or overwrite it.
 */
package com.selnotra.jinshijiankang.getui.config;

/** The push client id this device got from the push service; null until one arrives. */
public class GetuiConfig {

    public static String clientId;
}
