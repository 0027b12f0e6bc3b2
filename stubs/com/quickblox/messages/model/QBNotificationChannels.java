// Stand-in for the QuickBlox Android SDK (com.quickblox.messages.model.QBNotificationChannels): several channels, sent comma-joined.
package com.quickblox.messages.model;

import java.util.ArrayList;

public class QBNotificationChannels extends ArrayList<QBNotificationChannel> {
}
