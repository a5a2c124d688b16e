// Plain stand-in for the material design library's drawer (com.blunderer:materialdesignlibrary), for runs and tests.
package com.blunderer.materialdesignlibrary.models;

/** One account of the drawer header: name, email, avatar (a resource or a URL) and cover resource. */
public class Account {
    private final String mName, mEmail, mAvatarUrl;
    private final int mAvatarResource, mBackgroundResource;

    public Account(String name, String email, int avatarResource, int backgroundResource) {
        this(name, email, null, avatarResource, backgroundResource);
    }

    public Account(String name, String email, String avatarUrl, int backgroundResource) {
        this(name, email, avatarUrl, 0, backgroundResource);
    }

    private Account(String name, String email, String url, int avatarRes, int backgroundRes) {
        mName = name; mEmail = email; mAvatarUrl = url; mAvatarResource = avatarRes; mBackgroundResource = backgroundRes;
    }

    public String getName() { return mName; }
    public String getEmail() { return mEmail; }
    /** The avatar's URL, or null when the avatar is a resource. */
    public String getAvatarUrl() { return mAvatarUrl; }
    public int getAvatarResource() { return mAvatarResource; }
    public int getBackgroundResource() { return mBackgroundResource; }
}
