// Stand-in for the Accengage SDK's InApp (com.ad4screen.sdk), not served by any registry. No
// in-app message is ever shown here, so there is nothing to dismiss.
package com.ad4screen.sdk;

public class InApp {

    public void dismiss() {
    }
}
