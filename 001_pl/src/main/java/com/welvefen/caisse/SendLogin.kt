/*
 * Builds a login message from fixed strings plus the application version and sends it through the
 * shared SDK, with no reply to any caller.
 */
package com.welvefen.caisse

import pl.jaldevan.retailer.factory.RetailerMessageArguments

suspend fun sendLogin() {
    val sdk = PayOnSitePasserelle.sdkPayOnSite

    val arguments = RetailerMessageArguments.LoginRequestMessageArguments(
        "PayOnSite",
        "welvefen",
        PayOnSitePasserelle.versionApplication(),
        "welvefen",
        "PayOnSite",
        "FR",
        "App2AppOperator"
    )

    // Nothing is caught here, so a failed send propagates to the caller.
    sdk.sendLoginRequest(arguments) // Envoi du message de login
}
