/*
 * Loads a sample message resource from the classpath as text, closing the reader afterwards and
 * throwing IllegalStateException naming the file when it is absent.
 */
package pl.jaldevan.protocol.test

object AssetProvider {

    fun provideSampleMessage(messageType: AssetSampleMessage): String {
        return this::class.java.classLoader.getResourceAsStream(messageType.fileName)
            ?.bufferedReader()
            ?.use {
                it.readText()
            } ?: error("Message ${messageType.fileName} not found")
    }
}
