/*
 * Fixes the generic raw-to-domain converter to ECR17 raw message types and ECR17 domain messages.
 */
package pl.jaldevan.ecr17.conversion.contract

import pl.jaldevan.ecr17.Ecr17Message
import pl.jaldevan.ecr17.message.shared.Ecr17RawMessageType
import pl.jaldevan.protocol.converter.RawDomainConverter

interface Ecr17RawDomainConverter : RawDomainConverter<Ecr17RawMessageType, Ecr17Message>
