package com.fenletia.wallpaper.hdwallpaper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class harigopalTest {

    @Test
    public void parsesEightValuesAndGivesZerosForMalformedInput() {
        harigopal setting = new harigopal("3, 2000, 4, 1, 0, 5, AdMob, unit id");
        assertEquals(3, setting.maxAttempts);
        assertEquals(2000, setting.showDelay);
        assertEquals(4, setting.maxTotal);
        assertEquals(1, setting.startDelay);
        assertEquals(1, setting.interval);
        assertEquals(5, setting.repeatLimit);
        assertEquals("admob", setting.adType);
        assertEquals("unitid", setting.adUnitId);

        for (String malformed : new String[] {"", "3, 2000, 4, 1, 1, 5, admob", "x, 2000, 4, 1, 1, 5, admob, unit", "3, 2000, 4, , 1, 5, admob, unit"}) {
            setting = new harigopal(malformed);
            assertEquals(0, setting.maxAttempts + setting.showDelay + setting.maxTotal + setting.startDelay + setting.interval + setting.repeatLimit);
            assertEquals("", setting.adType + setting.adUnitId);
        }
    }
}
