/*
 * Stand-in for the TAL account SDK (com.garrora.user.fusion), the sign-in service's client SDK,
 * which is not served by any Maven repository. Only the members the app calls are here.
 */
package com.garrora.user.fusion.config;

/** Look of the one-tap login page; the app uses the defaults. */
public class TalAccShareLoginConfig {
}
