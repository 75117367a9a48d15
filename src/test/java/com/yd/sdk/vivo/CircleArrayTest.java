/*
 * Checks a CircleArray of capacity 4 as the test expects it to behave. One slot stays unused, so
 * four adds leave it full at size 3, and the fourth value never comes out. It then checks
 * wrap-around after a removal, first-in first-out order, and that removing from an empty queue
 * throws while the size stays 0.
 */
package com.yd.sdk.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CircleArrayTest {

    @Test
    public void holdsMaxSizeLessOneWrapsAndRefusesARemovalWhenEmpty() {
        CircleArray queue = new CircleArray(4);
        for (int i = 1; i <= 4; i++) {
            queue.addData(i);
        }
        assertTrue(queue.isFull());
        assertEquals(3, queue.size());
        assertEquals(1, queue.removeData());
        // This add uses the slot freed by removing 1, so the order of later removals shows whether
        // writing wraps around.
        queue.addData(5);
        assertEquals(3, queue.size());
        assertEquals(2, queue.removeData());
        assertEquals(3, queue.removeData());
        assertEquals(5, queue.removeData());
        assertTrue(queue.isEmpty());
        assertFalse(queue.isFull());
        try {
            queue.removeData();
            throw new AssertionError("removed from an empty queue");
        } catch (RuntimeException expected) {
            assertEquals(0, queue.size());
        }
    }
}
