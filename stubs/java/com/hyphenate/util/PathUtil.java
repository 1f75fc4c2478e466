/* Stand-in for the Hyphenate (Easemob) chat SDK 3.x (not served): only the members this app calls. */
package com.hyphenate.util;

import com.hyphenate.chat.EMClient;

import java.io.File;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    /** A folder in the app's external files, where a camera app may write the picture. */
    public File getImagePath() {
        return new File(EMClient.getInstance().getContext().getExternalFilesDir(null), "image");
    }
}
