package com.cyrabex.quickblox.chat.sntp;

import android.os.SystemClock;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Queries an SNTP server once and keeps the derived current time. A failed query keeps the local
 * wall clock instead.
 */
public class SntpClient {


    private long timeOffset;
    private long syncElapsedRealtime;
    private long roundTripDelay;


    public SntpClient() {
    }

    /**
     * Sends an SNTP request to the given host and processes the response.
     * Falls back to the local clock if the request fails.
     *
     * @param host      host name of the server.
     * @param timeout   network timeout in milliseconds.
     */
    public void requestTime(String host, int timeout) {

        DatagramSocket socket = null;
        try {

            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            // 48 bytes is the fixed SNTP packet size. The reply is read into this same buffer, so
            // the request bytes are overwritten.
            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
            // LI = 0, version = 3, mode = 3 (client)
            buffer[0] = 0x1B;
            long requestTime = System.currentTimeMillis();
            // Elapsed realtime is monotonic. The round trip is measured on it so a wall-clock
            // change mid-request cannot skew it.
            long requestTicks = SystemClock.elapsedRealtime();

            // Writing time of the request packet
            writeTimestamp(buffer, 40, requestTime);
            // send the request to the server
            socket.send(request);

            // read the response
            DatagramPacket response = new DatagramPacket(buffer,
                    buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // Wall-clock time at receipt, built from the send time plus the monotonic interval.
            long responseTime = requestTime + (responseTicks - requestTicks);

            // extract the results
            // originate timestamp
            long itemp = readTimestampMillis(buffer, 24);
            // receive timestamp
            long itemp1 = readTimestampMillis(buffer, 32);
            // transmit timestamp
            long itemp2 = readTimestampMillis(buffer, 40);

            // Server time at receipt, from ((T3-T4)+(T2-T1))/2 + T4. Example: T1=1000, T2=1600,
            // T3=1610, T4=1020 gives (590+600)/2 + 1020 = 1615.
            timeOffset = (((itemp2 - responseTime) + (itemp1 - itemp)) / 2) + responseTime;
            syncElapsedRealtime = responseTicks;
            // Total round trip minus the time the server held the request.
            roundTripDelay = (responseTicks - requestTicks) - (itemp2 - itemp1);

        } catch (IOException e) {
            // Timeouts and network errors end here. getNtpTime then returns the device clock, and
            // the caller cannot tell it from a server time.
            timeOffset = System.currentTimeMillis();
        } finally {
            if (socket != null) socket.close();
        }
    }

    /**
     * Returns the time computed from the NTP transaction.
     *
     * @return time value computed from NTP server response.
     */
    public long getNtpTime() {
        return timeOffset;
    }

    /**
     * Reads an unsigned 32 bit big endian number from the given offset in the buffer.
     */
    private long readTimestamp(byte[] buffer, int offset) {
        int b0 = buffer[offset];
        int b1 = buffer[offset + 1];
        int b2 = buffer[offset + 2];
        int b3 = buffer[offset + 3];
        // convert signed bytes to unsigned values
        b0 = (b0 & 0x80) == 0x80 ? (b0 & 0x7f) + 0x80 : b0;
        b1 = (b1 & 0x80) == 0x80 ? (b1 & 0x7f) + 0x80 : b1;
        b2 = (b2 & 0x80) == 0x80 ? (b2 & 0x7f) + 0x80 : b2;
        b3 = (b3 & 0x80) == 0x80 ? (b3 & 0x7f) + 0x80 : b3;
        // Each byte is already 0..255 here, so the result is 0..4294967295 and never negative.
        return ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8) + b3;
    }

    /**
     * Reads an NTP time stamp at the given offset in the buffer
     * as milliseconds since January 1, 1970.
     */
    private long readTimestampMillis(byte[] buffer, int offset) {
        long seconds = readTimestamp(buffer, offset);
        // The fraction counts units of 1/2^32 second. For example, 0x80000000 * 1000 / 2^32 = 500
        // ms.
        long fraction = (readTimestamp(buffer, offset + 4) * 1000L) / 0x100000000L;
        // 2208988800 is the number of seconds from the 1900 NTP epoch to the 1970 Unix epoch.
        return ((seconds - 2208988800L) * 1000L) + fraction;
    }

    /**
     * Writes system time (milliseconds since January 1, 1970)
     * as an NTP time stamp (seconds since January 1, 1900)
     * at the given offset in the buffer.
     */
    private void writeTimestamp(byte[] buffer, int offset, long timestamp) {
        long seconds = timestamp / 1000L;
        // Millisecond remainder, 0..999 for non-negative timestamps.
        long fraction = timestamp - (seconds * 1000L);
        seconds += 2208988800L;

        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        // Scales milliseconds to units of 1/2^32 second. For example, 500 ms becomes 0x80000000.
        long fractionBits = (fraction * 0x100000000L) / 1000L;
        buffer[offset++] = (byte) (fractionBits >> 24);
        buffer[offset++] = (byte) (fractionBits >> 16);
        buffer[offset++] = (byte) (fractionBits >> 8);

        // Set the lower 8 bits to a random value.
        double d = Math.random() * 255.0;
        buffer[offset] = (byte) d;
    }
}
