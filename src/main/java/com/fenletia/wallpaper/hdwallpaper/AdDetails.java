/*
 * Holds ad data as public, mutable fields with no checks or behaviour: status, title, description
 * and url strings, five long values, and four groups of two strings each.
 */
package com.fenletia.wallpaper.hdwallpaper;

@SuppressWarnings("unused")
public class AdDetails {
        public String status;
        public String title;
        public String description;
        public String url;
        public long longValue1;
        public long longValue2;
        public long longValue3;
        public long longValue4;
        public long longValue5;
        public String group1Item1;
        public String group1Item2;
        public String group2Item1;
        public String group2Item2;
        public String group3Item1;
        public String group3Item2;
        public String group4Item1;
        public String group4Item2;
}
