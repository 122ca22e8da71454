package com.welvefen.balance.serial;

/**
 * Port settings handed unchanged from startSerial to the provider's open.
 */
public class SerialConfig {

    private final int baudRate;

    public SerialConfig(int baudRate) {
        this.baudRate = baudRate;
    }

    public int getBaudRate() { return baudRate; }
}
