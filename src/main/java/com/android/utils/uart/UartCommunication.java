package com.android.utils.uart;

import android.util.Log;

import com.android.utils.log.JLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A serial port opened as its device file (e.g. /dev/ttyS1) and read and written through
 * streams. There is one instance per port until it is released. The line settings (baud rate)
 * are the ones the system gave the device; the numbers passed in are only logged.
 */
public class UartCommunication implements ICommunicator {

    private static final JLog LOG = new JLog("UartCommunication", true, Log.DEBUG);

    private static final Map<String, UartCommunication> sInstances = new HashMap<>();

    private final String mPort;
    private InputStream mInput;
    private OutputStream mOutput;

    public static UartCommunication getInstance(String port, int reseat, int baudrate) {
        synchronized (sInstances) {
            UartCommunication communication = sInstances.get(port);
            if (communication == null) {
                LOG.print("open " + port + ", reseat = " + reseat + ", baudrate = " + baudrate);
                communication = new UartCommunication(port);
                sInstances.put(port, communication);
            }
            return communication;
        }
    }

    private UartCommunication(String port) {
        mPort = port;
        try {
            File device = new File(port);
            mInput = new FileInputStream(device);
            // Append mode never truncates what the path points at.
            mOutput = new FileOutputStream(device, true);
        } catch (IOException | SecurityException e) {
            LOG.print("can not open " + port + ": " + e);
            closeStreams();
        }
    }

    /**
     * Blocks until the device has bytes. Returns -1 when the port is not open, is at its end or
     * fails.
     */
    @Override
    public int readData(byte[] buffer, int offset, int length) {
        InputStream input = mInput;
        if (input == null) {
            return -1;
        }
        try {
            return input.read(buffer, offset, length);
        } catch (IOException e) {
            LOG.print("read " + mPort + " failed: " + e);
            return -1;
        }
    }

    @Override
    public void writeData(byte[] data) throws IOException {
        OutputStream output = mOutput;
        if (output == null) {
            throw new IOException(mPort + " is not open");
        }
        synchronized (output) {
            output.write(data);
            output.flush();
        }
    }

    /**
     * Closes the port; the next getInstance for it opens it again.
     */
    @Override
    public void release() {
        synchronized (sInstances) {
            if (sInstances.get(mPort) == this) {
                sInstances.remove(mPort);
            }
        }
        closeStreams();
    }

    private void closeStreams() {
        try {
            if (mInput != null) {
                mInput.close();
            }
        } catch (IOException ignored) {
        }
        try {
            if (mOutput != null) {
                mOutput.close();
            }
        } catch (IOException ignored) {
        }
        mInput = null;
        mOutput = null;
    }
}
