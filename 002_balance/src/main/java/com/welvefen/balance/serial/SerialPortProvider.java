/*
 * Platform hook that opens a serial connection from a given configuration.
 */
package com.welvefen.balance.serial;

public interface SerialPortProvider {

    SerialConnection open(SerialConfig config);
}
