/*
 * Turns an Ecr17 printer control request into a retailer login request. The login carries the
 * current time and the operator language from configuration. It also carries sale software fields
 * taken from configuration. The printer toggle decides whether the login declares a receipt
 * printer capability.
 */
package pl.jaldevan.ecr17.conversion.extensions.request

import org.threeten.bp.LocalDateTime

import pl.jaldevan.ecr17.configuration.Ecr17Configuration
import pl.jaldevan.ecr17.message.request.Ecr17PrinterControlRequest
import pl.jaldevan.ecr17.message.shared.Ecr17PrinterToggle
import pl.jaldevan.nexo.retailerapi.RTRSaleCapability
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.converter.utils.RetailerSaleSoftware
import pl.jaldevan.retailer.converter.utils.RetailerSaleTerminalData
import pl.jaldevan.retailer.message.request.RetailerLoginRequest

class Ecr17PrinterControlRequestInterProtocolConversion(private val ecr17Configuration: Ecr17Configuration) : InterProtocolConversionContract<Ecr17PrinterControlRequest, RetailerLoginRequest> {

	override fun shouldBeConverted(message: DomainMessage) = message is Ecr17PrinterControlRequest

	/**
	 * When mapCapability returns null, saleTerminalData is null as a whole, not a terminal data
	 * object that is empty.
	 */
	override fun convert(message: Ecr17PrinterControlRequest) =
			RetailerLoginRequest(
					dateTime			= LocalDateTime.now(),
					operatorLanguage	= ecr17Configuration.operatorLanguage,
					saleSoftware		= RetailerSaleSoftware(
							providerIdentification	= ecr17Configuration.providerID,
							applicationName	= ecr17Configuration.applicationName,
							softwareVersion	= ecr17Configuration.softwareVersion
					),
					saleTerminalData	= mapCapability(message)?.let { RetailerSaleTerminalData(it) }
			)

	/**
	 * The when covers both toggle values with no else branch. If another toggle value is added,
	 * this method stops compiling until that value is mapped.
	 */
	private fun mapCapability(message: Ecr17PrinterControlRequest) =
			when (message.printerToggle) {
				Ecr17PrinterToggle.Disabled -> null
				Ecr17PrinterToggle.Enabled -> RTRSaleCapability.PRINTERRECEIPT.value
			}
}
