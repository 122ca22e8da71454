/*
 * Reader contract: accepts a Raw frame and may return any ECR17 raw message type.
 */
package pl.jaldevan.ecr17.conversion.contract

import pl.jaldevan.ecr17.message.shared.Ecr17RawMessageType
import pl.jaldevan.protocol.converter.RawReader

interface Ecr17RawReader : RawReader<Ecr17RawMessageType.Raw, Ecr17RawMessageType>
