/*
 * An IllegalArgumentException with a fixed message: the request has neither supported display
 * device.
 */
package pl.jaldevan.lti.exception

class UnsupportedDisplayDeviceException :
    IllegalArgumentException(
        "No supported display device (CUSTOMERDISPLAY or CASHIERDISPLAY) found in request",
    )
