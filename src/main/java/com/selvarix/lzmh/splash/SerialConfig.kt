package com.selvarix.lzmh.splash

/**
 * These are plain process-wide vars: changes take effect everywhere and are gone after a restart.
 */
object SerialConfig {
    /**
     * 1 turns the ads on: rewarded-ad gates and feed ads.
     */
    var adFlag = 1

    /**
     * Watched rewarded ads that unlock the app on the splash-ad page.
     */
    var adNum = 3
}
