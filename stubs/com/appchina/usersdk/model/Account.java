// Stand-in for the AppChina account SDK's account (a sign-in service, not served here).
package com.appchina.usersdk.model;

public class Account {
    public String userName;

    public Account(String userName) {
        this.userName = userName;
    }
}
