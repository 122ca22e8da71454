/*
 * Lists the three exchange targets, each pairing a URI path action with the package suffix used to
 * build component names.
 */
package pl.jaldevan.argentea.factory.util.component

enum class ArgenteaComponent(val uriAction: String, val argenteaPackage: String) {
    PAYMENT_COMPONENT("payments", PAYMENT_APPLICATION_PACKAGE),
    VOUCHER_COMPONENT("electronicmealvouchers", VOUCHER_APPLICATION_PACKAGE),
    ALTPAYMENT_COMPONENT("alternativepayments", ALTPAYMENT_APPLICATION_PACKAGE)
}
