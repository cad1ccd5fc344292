package com.android.utils.uart;

/**
 * Splits the byte stream into frames for UartWorker.
 */
public interface IUartProtocal {

    /**
     * Looks at the bytes collected so far.
     *
     * @return 1 for a complete frame, -2 to drop all collected bytes, -3 to drop the last byte,
     * any other value to keep reading
     */
    int checkCompleteProtocal(byte[] data, int offset, int length);
}
