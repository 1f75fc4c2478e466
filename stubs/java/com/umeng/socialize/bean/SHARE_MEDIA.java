/* Stand-in for the Umeng share SDK (not served): only the members this app calls. */
package com.umeng.socialize.bean;

/**
 * Only these two constants; Umeng's enum has many more platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
