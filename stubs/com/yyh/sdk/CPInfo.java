// Stand-in for the AppChina account SDK's app settings (a sign-in service, not served here).
package com.yyh.sdk;

public class CPInfo {
    public int appId;
    public String appKey;
    public String privateKey;
    public String publicKey;
    public int orientation;
}
