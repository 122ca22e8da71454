/*
 * Adapts LocalDateTime to the Simple XML framework by delegating to LocalDateTimeConverter, the
 * same conversion the JSON adapter uses.
 */
package pl.jaldevan.parser.retailer

import org.simpleframework.xml.transform.Transform
import org.threeten.bp.LocalDateTime

class XmlCustomDateFormatTransformer : Transform<LocalDateTime> {

    override fun read(value: String): LocalDateTime {
        return LocalDateTimeConverter.read(value)
    }

    override fun write(value: LocalDateTime): String {
        return LocalDateTimeConverter.write(value)
    }
}
