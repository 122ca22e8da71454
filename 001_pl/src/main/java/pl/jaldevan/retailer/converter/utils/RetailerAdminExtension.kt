/*
 * Models the admin extension a retailer request may carry as a sealed choice of two variants. One
 * variant wraps network parameters, and the other wraps an AdminRequestExtension. The companion
 * builds each variant from a nullable raw value.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.network.NetworkParametersRequest
import pl.jaldevan.nexo.retailerapi.admin.AdminRequestExtension

sealed interface RetailerAdminExtension {
    class NetworkParametersExtensions(val networkParametersRequest: NetworkParametersRequest): RetailerAdminExtension
    class ManagementAdminExtensions(action: String,
                                    timeout: Int? = null,
                                    serviceId: String? = null): RetailerAdminExtension {

        /**
         * The wrapped extension is built once from the constructor arguments, and the three
         * getters below read from it. Because of that, action, timeout and serviceId always match
         * what the wrapped object holds.
         */
        val adminRequestExtension = AdminRequestExtension(action, timeout, serviceId)

        val action: String
            get() = adminRequestExtension.action

        val timeout: Int?
            get() = adminRequestExtension.timeout

        val serviceId: String?
            get() = adminRequestExtension.serviceId
    }

    companion object {
        /**
         * A null input gives null. Otherwise the fields are copied into a new
         * ManagementAdminExtensions.
         */
        fun fromManagementExtensions(from: AdminRequestExtension?): RetailerAdminExtension? {
            return from?.let {
                ManagementAdminExtensions(
                    action = it.action,
                    timeout = it.timeout,
                    serviceId = it.serviceId
                )
            }
        }

        /**
         * A null input gives null. A non-null request is wrapped as the same object, without
         * copying it.
         */
        fun fromNetworkParametersExtensions(from: NetworkParametersRequest?): RetailerAdminExtension? {
            return from?.let {
                NetworkParametersExtensions(
                    networkParametersRequest = it
                )
            }
        }
    }
}
