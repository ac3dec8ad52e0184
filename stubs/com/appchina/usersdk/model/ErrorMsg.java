// Stand-in for the AppChina account SDK's login error (a sign-in service, not served here).
package com.appchina.usersdk.model;

public class ErrorMsg {
    public String message;

    public ErrorMsg(String message) {
        this.message = message;
    }
}
