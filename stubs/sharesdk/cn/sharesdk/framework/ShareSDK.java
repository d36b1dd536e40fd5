// Stand-in for ShareSDK's entry point: hands out the sign-in platform named by the caller.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
