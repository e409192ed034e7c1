package com.sylanix.widgets.tuotuo.status;

import static org.junit.Assert.assertEquals;

import com.sylanix.widgets.tuotuo.TuotuoWidgetData;

import org.junit.Test;

import java.util.Collections;

/**
 * The check-in widget's picture follows the hours since the last check-in (the server's
 * last_punch_hours): each range's lower bound belongs to it, -1 (never checked in) counts as a day
 * without a check-in, and 120 hours or more is the long-absence picture.
 */
public class StatusImageCreatorFactoryTest {

    private static Class<?> creatorFor(int hours) {
        TuotuoWidgetData data = new TuotuoWidgetData("", 0, Collections.emptyList(), 0, "", 0, hours);
        return new StatusImageCreatorFactory().create(data).getClass();
    }

    @Test
    public void hourRangesPickTheirCreators() {
        assertEquals(PunchTodayImageCreator.class, creatorFor(0));
        assertEquals(PunchTodayImageCreator.class, creatorFor(23));
        assertEquals(Punch24To30ImageCreator.class, creatorFor(24));
        assertEquals(Punch24To30ImageCreator.class, creatorFor(-1));
        assertEquals(Punch30To36ImageCreator.class, creatorFor(30));
        assertEquals(Punch36To48ImageCreator.class, creatorFor(47));
        assertEquals(Punch48To72ImageCreator.class, creatorFor(48));
        assertEquals(Punch72To96ImageCreator.class, creatorFor(95));
        assertEquals(Punch96To120ImageCreator.class, creatorFor(119));
        assertEquals(LongTimeNotPunchImageCreator.class, creatorFor(120));
        assertEquals(LongTimeNotPunchImageCreator.class, creatorFor(-2));
    }
}
