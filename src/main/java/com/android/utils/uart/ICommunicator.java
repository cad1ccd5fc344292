package com.android.utils.uart;

import java.io.IOException;

/**
 * A byte channel to the MCU.
 */
public interface ICommunicator {

    /**
     * Reads up to length bytes into buffer at offset.
     *
     * @return the number of bytes read, 0 when nothing came, -1 when the channel failed or is
     * closed
     */
    int readData(byte[] buffer, int offset, int length);

    void writeData(byte[] data) throws IOException;

    void release();
}
