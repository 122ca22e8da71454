/*
 * Default provider that opens nothing: every open call fails with UnsupportedOperationException,
 * whatever configuration is passed.
 */
package com.welvefen.balance.serial;

public class UnconfiguredSerialPortProvider implements SerialPortProvider {

    @Override
    public SerialConnection open(SerialConfig config) {
        throw new UnsupportedOperationException(
                "No serial provider configured. Inject a platform implementation."
        );
    }
}
