/*
 * Lists the authentication methods, each constant paired with its exact wire spelling in value.
 */
package pl.jaldevan.nexo.retailerapi

/**
 * Values: Bypass,ManualVerification,MerchantAuthentication,OfflinePIN,OnLinePIN,PaperSignature,SecuredChannel,SecureCertificate,SecureNoCertificate,SignatureCapture,UnknownMethod
 */
enum class RTRAuthenticationMethod(val value: kotlin.String) {
    BYPASS("Bypass"),

    MANUALVERIFICATION("ManualVerification"),

    MERCHANTAUTHENTICATION("MerchantAuthentication"),

    OFFLINEPIN("OfflinePIN"),

    /**
     * The wire text is OnLinePIN with a capital L, unlike the constant name, so conversions must
     * compare value rather than use name or valueOf.
     */
    ONLINEPIN("OnLinePIN"),

    PAPERSIGNATURE("PaperSignature"),

    SECUREDCHANNEL("SecuredChannel"),

    SECURECERTIFICATE("SecureCertificate"),

    SECURENOCERTIFICATE("SecureNoCertificate"),

    SIGNATURECAPTURE("SignatureCapture"),

    UNKNOWNMETHOD("UnknownMethod")
}
