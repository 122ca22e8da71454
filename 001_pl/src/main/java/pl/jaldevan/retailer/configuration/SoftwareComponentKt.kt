/*
 * Declares the module-internal SoftwareComponent that describes this SDK, leaving its description
 * unset.
 */
@file:JvmName("SoftwareComponentKt")

package pl.jaldevan.retailer.configuration

internal val sdkSoftwareComponent = SoftwareComponent(
    softwareVersion = "1.3.3",
    name = "App2AppSDK",
    providerCompanyIdentifier = "ExampleVendor"
)
