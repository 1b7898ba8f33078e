// Stand-in for ShareSDK's PlatformDb: no one is ever signed in here, so the profile is empty
// ("getPlatformNname" spelled as in the real API).
package cn.sharesdk.framework;

public class PlatformDb {
    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }

    public String getUserGender() {
        return "";
    }

    public String getPlatformNname() {
        return platformName;
    }
}
