package com.welvefen.caisse

suspend fun sendLogout() {
    val sdk = PayOnSitePasserelle.sdkPayOnSite
    // Not wrapped in try/catch, so any send failure propagates to the caller.
    sdk.sendLogoutRequest() // Envoi du message de déconnexion
}
