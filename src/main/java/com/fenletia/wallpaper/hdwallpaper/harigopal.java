package com.fenletia.wallpaper.hdwallpaper;

public class harigopal {
	
	long maxAttempts;
	long showDelay;
	long maxTotal;
	long startDelay;
	long interval;
	long repeatLimit;
    String adType;
	String adUnitId;
	
	// Parses a comma-separated list of at least eight values; anything malformed leaves all values zero or empty.
	public harigopal(String settings) {

        String[] segments = settings.split(",");

        if (segments.length > 7) {

            // Segments 3 and 4 are only checked to be non-empty and segment 5 not at all, so a
            // non-number there makes parseLong throw.
            if(isNumeric(segments[0].replace(" ", "")) && isNumeric(segments[1].replace(" ", ""))
                    && isNumeric(segments[2].replace(" ", "")) && !segments[3].replace(" ", "").equals("")
                    && !segments[4].replace(" ", "").equals("")) {

                maxAttempts = Long.parseLong(segments[0].replace(" ", ""));
                showDelay = Long.parseLong(segments[1].replace(" ", ""));
                maxTotal = Long.parseLong(segments[2].replace(" ", ""));
                startDelay = Long.parseLong(segments[3].replace(" ", ""));
                interval = Long.parseLong(segments[4].replace(" ", ""));
                if (interval<1) {
                    interval = 1;
                }
                repeatLimit = Long.parseLong(segments[5].replace(" ", ""));

                // Spaces are removed from every segment, including the ad unit id.
                adType = segments[6].replace(" ", "").toLowerCase();
                adUnitId = segments[7].replace(" ", "");
            } else {
                maxAttempts = 0;
                showDelay = 0;
                maxTotal = 0;
                startDelay = 0;
                interval = 0;
                repeatLimit = 0;

                adType = "";
                adUnitId = "";
            }
        } else {

            maxAttempts = 0;
            showDelay = 0;
            maxTotal = 0;
            startDelay = 0;
            interval = 0;
            repeatLimit = 0;

            adType = "";
            adUnitId = "";
        }
	}

    /**
     * Accepts an optional sign; rejects empty text and values beyond the long range.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
