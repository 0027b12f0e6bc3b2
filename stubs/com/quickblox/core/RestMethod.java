// Stand-in for the QuickBlox Android SDK (com.quickblox.core.RestMethod): the HTTP verb of a REST query.
package com.quickblox.core;

public enum RestMethod {
    GET, POST, PUT, DELETE
}
