// Stand-in for play-services-tagmanager's DataLayer (com.google.android.gms.tagmanager), not served
// by any registry. Tag Manager can't be had here: pushed events are accepted and dropped.
package com.google.android.gms.tagmanager;

import java.util.Map;

public class DataLayer {

    DataLayer() {
    }

    public void push(Map<String, Object> update) {
    }
}
