// Stand-in for Rong IM's UserInfo (what a UserInfoProvider answers); with no chat service nothing reads it.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    public UserInfo(String userId, String name, Uri portraitUri) {
    }
}
