/*
 * Adapts LocalDateTime to Gson by delegating to LocalDateTimeConverter, so JSON and XML dates
 * share one parse rule and one output format.
 */
package pl.jaldevan.parser.retailer

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.LocalDateTime

class JsonCustomDateFormatTransformer : TypeAdapter<LocalDateTime>() {

    override fun read(reader: JsonReader): LocalDateTime {
        return LocalDateTimeConverter.read(reader.nextString())
    }

    override fun write(out: JsonWriter, value: LocalDateTime) {
        out.value(LocalDateTimeConverter.write(value))
    }
}
