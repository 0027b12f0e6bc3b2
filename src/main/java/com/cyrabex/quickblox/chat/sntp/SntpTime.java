/*
 * Reads the server host from a string resource and returns the SntpClient time in milliseconds
 * after a request with a 5000 ms timeout; on IOException the client yields the local clock
 * instead.
 */
package com.cyrabex.quickblox.chat.sntp;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.ServerUnavailableException;

import java.io.IOException;

public class SntpTime {

    public static long getCurrentTime() throws ServerUnavailableException, IOException {
        SntpClient client = new SntpClient();
        String sntpHost = AppCyrabex.getInstance().getString(R.string.sntp_server);
        client.requestTime(sntpHost, 5000);
        return client.getNtpTime();
    }
}
