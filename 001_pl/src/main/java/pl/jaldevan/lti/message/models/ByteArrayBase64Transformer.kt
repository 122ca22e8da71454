/*
 * Lets Simple XML hold byte arrays as standard Base64 text. read decodes element text, and write
 * encodes the bytes.
 */
package pl.jaldevan.lti.message.models

import java.util.Base64

import org.simpleframework.xml.transform.Transform

class ByteArrayBase64Transformer : Transform<ByteArray> {
    override fun read(value: String): ByteArray {
        // Text with characters outside the Base64 alphabet makes this throw
        // IllegalArgumentException.
        return Base64.getDecoder().decode(value)
    }

    override fun write(value: ByteArray): String {
        return Base64.getEncoder().encodeToString(value)
    }
}
