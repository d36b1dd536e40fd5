// Stand-in for ShareSDK's PlatformDb: the signed-in account's record, empty since none is
// authorised.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getToken() {
        return null;
    }
}
