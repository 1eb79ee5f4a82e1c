// Stand-in for the Audience Network SDK's Ad, which can't be had here: only what AdManager calls.
package com.facebook.ads;

public interface Ad {
}
