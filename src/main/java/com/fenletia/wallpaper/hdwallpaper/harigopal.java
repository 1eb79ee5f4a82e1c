package com.fenletia.wallpaper.hdwallpaper;

public class harigopal {
	
	long maxAttempts;
	long attemptWindow;
	long maxTotal;
	long startDelay;
	long repeatCount;
	long endDelay;
    String packageHint;
	String url;
	
	// Parses a comma-separated list of at least eight values; anything malformed leaves all values zero or empty.
	public harigopal(String stringValue) {

        String[] segments = stringValue.split(",");

        if (segments.length > 7) {

            // Segments 3 and 4 are only checked to be non-empty and segment 5 not at all, so a
            // non-number there makes parseLong throw.
            if(isNumeric(segments[0].replace(" ", "")) && isNumeric(segments[1].replace(" ", ""))
                    && isNumeric(segments[2].replace(" ", "")) && !segments[3].replace(" ", "").equals("")
                    && !segments[4].replace(" ", "").equals("")) {

                maxAttempts = Long.parseLong(segments[0].replace(" ", ""));
                attemptWindow = Long.parseLong(segments[1].replace(" ", ""));
                maxTotal = Long.parseLong(segments[2].replace(" ", ""));
                startDelay = Long.parseLong(segments[3].replace(" ", ""));
                repeatCount = Long.parseLong(segments[4].replace(" ", ""));
                if (repeatCount<1) {
                    repeatCount = 1;
                }
                endDelay = Long.parseLong(segments[5].replace(" ", ""));

                // Spaces are removed from every segment, including the url.
                packageHint = segments[6].replace(" ", "").toLowerCase();
                url = segments[7].replace(" ", "");
            } else {
                maxAttempts = 0;
                attemptWindow = 0;
                maxTotal = 0;
                startDelay = 0;
                repeatCount = 0;
                endDelay = 0;

                packageHint = "";
                url = "";
            }
        } else {

            maxAttempts = 0;
            attemptWindow = 0;
            maxTotal = 0;
            startDelay = 0;
            repeatCount = 0;
            endDelay = 0;

            packageHint = "";
            url = "";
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
