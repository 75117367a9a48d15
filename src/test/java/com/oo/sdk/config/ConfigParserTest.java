/*
 * Checks ConfigParser against configs served by Harness. The tests cover the game document's
 * fields and events being kept, an evntSwitch of 0 emptying the event map, a city matching
 * cityShield selecting the shielded values, a failed or unparsable response leaving bean null with
 * defaults, and how switch strings, rates and weights are read. fetchAgain reruns init on the
 * application and settles, so that a newly served config is fetched again.
 */
package com.oo.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.oo.Harness;
import com.oo.sdk.BusinessAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConfigParserTest {
    /**
     * The shielded and unshielded insert cool times differ, so the served city alone decides which
     * one getInsertCoolTime returns.
     */
    private static final String SHIELD_TIMES = "\"shieldCityInsertCoolTime\":120000,\"noShieldCityInsertCoolTime\":30000,";
    private final ConfigParser parser = ConfigParser.getInstance();

    private void fetchAgain() {
        parser.init(RuntimeEnvironment.getApplication());
        Harness.settle();
    }

    @Test
    public void keepsTheGameDocumentAndClearsEventsWhenTheirSwitchIsOff() throws Exception {
        Harness.serveConfig(Harness.config("", "longTouchTime", "1500"));
        Harness.settle();
        assertEquals("0,24", ConfigParser.bean.insertSwitch);
        assertEquals(60000, ConfigParser.bean.noShieldCityTimingVideoCoolTime);
        assertEquals(1500, parser.getLongTouchTime());
        Harness.serveConfig(Harness.config("").replace("\"evntSwitch\":\"1\"", "\"evntSwitch\":\"0\""));
        // The event is put back by hand before the refetch, so the empty map afterwards comes from
        // the off switch.
        ConfigParser.evnetMap.put("longTouchTime", "1500");
        fetchAgain();
        assertEquals("0", ConfigParser.bean.evntSwitch);
        assertTrue(ConfigParser.evnetMap.isEmpty());
    }

    @Test
    public void aShieldedCityTurnsOnTheShieldedValues() throws Exception {
        // The city 深圳, the cityShield value of the config, turns ads and full screen off and
        // yields 120000; 北京 yields 30000 and turns them on.
        Harness.serve(Harness.gameDocument(Harness.config(SHIELD_TIMES)), Collections.singletonMap("127.0.0.1", "深圳"));
        Harness.settle();
        assertFalse(parser.isCityOpenAd());
        assertEquals(120000, parser.getInsertCoolTime());
        assertFalse(parser.isOpenFullScreen());
        Harness.serve(Harness.gameDocument(Harness.config(SHIELD_TIMES)), Collections.singletonMap("127.0.0.1", "北京"));
        fetchAgain();
        assertTrue(parser.isCityOpenAd());
        assertEquals(30000, parser.getInsertCoolTime());
        assertTrue(parser.isOpenFullScreen());
    }

    @Test
    public void anErrorOrABodyThatDoesNotParseLeavesTheDefaults() throws Exception {
        // An empty data folder and no cities make both requests fail: bean stays null, the city
        // name stays empty, and the getters fall back to a 60 s insert cool time and a 3 min video
        // cool time, with banners on and timing off.
        Harness.serve(Files.createTempDirectory("empty").toFile(), Collections.emptyMap());
        Harness.settle();
        assertNull(ConfigParser.bean);
        assertEquals("", parser.mcityName);
        assertEquals(60 * 1000, parser.getInsertCoolTime());
        assertEquals(3 * 60 * 1000, parser.getVideoCoolTime());
        assertTrue(parser.isOpenBanner());
        assertFalse(parser.getTimingOpen());
        // A body of a lone bracket does not parse, so bean stays null.
        Harness.serveConfig("[");
        fetchAgain();
        assertNull(ConfigParser.bean);
    }

    @Test
    public void switchesRatesAndWeights() throws Exception {
        Harness.serveConfig(Harness.config("", "count", "12", "word", "x", "always", "100", "never", "0",
                "m4399AdWeight", "0", "ttAdWeight", "10"));
        Harness.settle();
        BusinessAd ad = BusinessAd.getInstance();
        // A numeric event parses, and a non-numeric or missing one yields the default 7; 100 reads
        // as true, 0 as false, and a missing key gives the default.
        assertEquals(12, ad.getConfigInt("count", 7));
        assertEquals(7, ad.getConfigInt("word", 7));
        assertEquals(7, ad.getConfigInt("missing", 7));
        assertTrue(ad.getConfigBoolean("always", false));
        assertFalse(ad.getConfigBoolean("never", true));
        assertTrue(ad.getConfigBoolean("missing", true));
        // 0,24 opens, while 0,0, a lone number and non-numbers do not.
        assertTrue(parser.getTimeOpen("0,24"));
        assertFalse(parser.getTimeOpen("0,0"));
        assertFalse(parser.getTimeOpen("8"));
        assertFalse(parser.getTimeOpen("a,b"));
        // random returns an index into the weight list: [0,5] gives 1 and [5,0] gives 0.
        assertEquals(1, parser.random(Arrays.asList(0, 5)));
        assertEquals(0, parser.random(Arrays.asList(5, 0)));
        // With m4399AdWeight at 0 and ttAdWeight at 10, the M4399 channel resolves to
        // BMOBTYPE_CSJ, while MOMOYU maps to BMOBTYPE_MOMOYU.
        assertEquals(ConfigParser.BmobType.BMOBTYPE_CSJ, parser.getOpenChannel(ConfigParser.Channel.M4399));
        assertEquals(ConfigParser.BmobType.BMOBTYPE_MOMOYU, parser.getOpenChannel(ConfigParser.Channel.MOMOYU));
    }
}
