/*
 * Pairs an AdDetails value with a long timestamp; holds data only.
 */
package com.fenletia.wallpaper.hdwallpaper;

public class AdRecord {
    public long timestamp;
    public AdDetails details;
}
