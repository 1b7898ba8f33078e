// Stand-in for Rong IM's Group (what a GroupInfoProvider answers); with no chat service nothing reads it.
package io.rong.imlib.model;

import android.net.Uri;

public class Group {
    public Group(String id, String name, Uri portraitUri) {
    }
}
