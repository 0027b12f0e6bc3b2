// Stand-in for the QuickBlox Android SDK (com.quickblox.users.model.QBUser): a QuickBlox user account.
package com.quickblox.users.model;

import java.io.Serializable;

/**
 * Only id is settable here; the SDK's QBUser also has setLogin, setEmail.
 */
public class QBUser implements Serializable {

    private Integer id;
    private String login;
    private String password;
    private String email;

    public QBUser() {
    }

    public QBUser(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }
}
