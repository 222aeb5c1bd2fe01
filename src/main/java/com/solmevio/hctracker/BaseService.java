package com.solmevio.hctracker;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.serialport.SerialPort;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

/**
 * Owns one serial port for the service's life. Each chunk read by ReadThread is passed to
 * onSerialDataReceived on that thread, not the main thread.
 */
public abstract class BaseService extends Service {

    protected SerialPort mSerialPort;
    protected OutputStream mOutputStream;
    private InputStream mInputStream;
    private ReadThread mReadThread;

    /**
     * Writes nothing when onCreate could not open the port. An IOException is only logged, so
     * callers get no failure signal.
     */
    public void sendToSerial(byte[] data) {
        Log.d("BaseService","sendToSerial bytes "+ data.length);
        if (mOutputStream == null) return;
        try {
            mOutputStream.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs until interrupted, until the input stream is null, or until the first read error.
     */
    private class ReadThread extends Thread {

        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                int read;
                try {

                    // Reads at most 64 bytes per pass. The copy below trims to the count read, so
                    // a 17-byte read yields a 17-byte array and size 17.
                    byte[] buffer = new byte[64];
                    // The stream is set only when onCreate opened the port; without it the thread
                    // exits at once.
                    if (mInputStream == null) return;
                    read = mInputStream.read(buffer);
                    // A read of -1 (end of stream) or 0 is skipped and the loop keeps polling.
                    if (read > 0) {
                        byte[] buf = new byte[read];
                        System.arraycopy(buffer, 0, buf, 0, read);
                        // Receive the data and get the length of each data
                        onSerialDataReceived(buf, read);
                    }
                } catch (IOException e) {
                    // Any read error ends the thread; nothing here restarts it.
                    e.printStackTrace();
                    return;
                }
            }
        }
    }



    /**
     * Called when serial data receive from the serial port
     *
     * @param readBytes received data
     * @param size size of received data
     */
    protected abstract void onSerialDataReceived(final byte[] readBytes, final int size);

    /**
     * Returns serial port to communicate
     *
     * @return serial port
     * @throws SecurityException
     * @throws IOException
     * @throws InvalidParameterException
     */
    public SerialPort getSerialPort() throws SecurityException, IOException, InvalidParameterException {
        // Opens once and caches the port. Later calls return the same port until closeSerialPort
        // clears it.
        if (mSerialPort == null) {
            // Settings come from the app's default preferences file, named by the package name
            // plus "_preferences".
            SharedPreferences sp = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
            String path = sp.getString("DEVICE", "/dev/ttyMT2");
            // Integer.decode also accepts "0x" or "#" hex and leading-zero octal. Non-numeric text
            // throws NumberFormatException, which is not declared or caught.
            final int baudRate = Integer.decode(sp.getString("BAUDRATE", "115200"));

            // An empty path or a baud rate of -1 is reported as a configuration error.
            if ((path.length() == 0) || (baudRate == -1)) {
                throw new InvalidParameterException();
            }
            // Fixed framing: parity 0, 8 data bits, 1 stop bit.
            mSerialPort = SerialPort.newBuilder(path, baudRate).parity(0).dataBits(8).stopBits(1).build();

        }
        return mSerialPort;
    }

    /**
     * Closes serial port
     */
    public void closeSerialPort() {
        if (mSerialPort != null) {
            mSerialPort.close();
            // Cleared so the next getSerialPort call opens the port again.
            mSerialPort = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Failures are only logged, so the service still starts, with null streams, and
        // sendToSerial then writes nothing.
        try {
            mSerialPort = getSerialPort();
            mOutputStream = mSerialPort.getOutputStream();
            mInputStream = mSerialPort.getInputStream();

        }
        catch (SecurityException e) {
            Log.e("BaseService", getString(R.string.error_security));
        } catch (IOException e) {
            Log.e("BaseService", getString(R.string.error_unknown));
        } catch (InvalidParameterException e) {
            Log.e("BaseService", getString(R.string.error_configuration));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeSerialPort();
    }
}
