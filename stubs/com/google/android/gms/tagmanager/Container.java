// Stand-in for play-services-tagmanager's Container (com.google.android.gms.tagmanager), not served
// by any registry. The app reads no value from its container, so this one carries none.
package com.google.android.gms.tagmanager;

public class Container {

    Container() {
    }
}
