/*
 * Serial link byte streams; close throws no checked exception, so try-with-resources needs no
 * catch.
 */
package com.welvefen.balance.serial;

import java.io.InputStream;
import java.io.OutputStream;

public interface SerialConnection extends AutoCloseable {

    InputStream getInputStream();

    OutputStream getOutputStream();

    @Override
    void close();
}
