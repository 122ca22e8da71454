/*
 * Writer contract: takes any ECR17 raw message type and returns a Raw frame.
 */
package pl.jaldevan.ecr17.conversion.contract

import pl.jaldevan.ecr17.message.shared.Ecr17RawMessageType
import pl.jaldevan.protocol.converter.RawWriter

interface Ecr17RawWriter : RawWriter<Ecr17RawMessageType, Ecr17RawMessageType.Raw>
