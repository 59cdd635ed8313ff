/*
 * Compares HybridSortedMap against a TreeMap under seeded random puts and removes, checking every
 * return value and size, then lookups, iteration order, equals and hashCode. A second test removes
 * entries through the entry-set iterator and then sets frozen to check that put throws
 * UnsupportedOperationException without changing the map.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import org.junit.Test;

/**
 * The sorted field map under the protobuf messages: whatever is put and removed, it answers like a
 * sorted map and goes through its fields in field-number order, across its array and overflow.
 */
public class HybridSortedMapTest {
    private static List<Object> keysInOrder(Map<?, ?> map) {
        // Walks entrySet, so the order checked is the one the entry iterator gives.
        List<Object> keys = new ArrayList<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            keys.add(entry.getKey());
        }
        return keys;
    }

    @Test
    public void behavesLikeASortedMapAcrossArrayAndOverflow() {
        // The fixed seed replays the same sequence of operations on every run.
        Random random = new Random(42);
        for (int round = 0; round < 200; round++) {
            HybridSortedMap fields = new HybridSortedMap();
            TreeMap<Integer, String> expected = new TreeMap<>();
            for (int step = 0; step < 60; step++) {
                // Keys come from 1 to 40, so 60 steps repeat keys: puts overwrite and removes hit
                // both present and absent keys.
                Integer number = 1 + random.nextInt(40);
                // One step in three, on average, is a remove.
                if (random.nextInt(3) == 0) {
                    // remove returns the old value, or null for an absent key, and both maps must
                    // agree on it.
                    assertEquals(expected.remove(number), fields.remove(number));
                } else {
                    String value = "v" + step;
                    assertEquals(expected.put(number, value), fields.put(number, value));
                }
                assertEquals(expected.size(), fields.size());
            }
            // 0 and 41 lie outside the keys used, probing a miss at each end.
            for (int number = 0; number <= 41; number++) {
                assertEquals(expected.get(number), fields.get(number));
                assertEquals(expected.containsKey(number), fields.containsKey(number));
            }
            assertEquals(new ArrayList<>(expected.keySet()), keysInOrder(fields));
            // This calls TreeMap's equals, which compares sizes and entries through the other
            // map's own methods.
            assertEquals(expected, fields);
            assertEquals(expected.hashCode(), fields.hashCode());
        }
    }

    @Test
    public void iteratorRemovesAndAFrozenMapRefusesChanges() {
        HybridSortedMap fields = new HybridSortedMap();
        // Inserting in descending order puts each new key before every key already held.
        for (int number = 30; number >= 1; number--) {
            fields.put(number, "f" + number);
        }
        java.util.Iterator<?> it = fields.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) it.next();
            if ((Integer) entry.getKey() % 2 == 0) {
                // Removal through the iterator during the walk leaves only the 15 odd keys, still
                // in ascending order.
                it.remove();
            }
        }
        List<Object> odd = new ArrayList<>();
        for (int number = 1; number <= 30; number += 2) {
            odd.add(number);
        }
        assertEquals(odd, keysInOrder(fields));

        fields.frozen = true;
        try {
            fields.put(2, "late");
            fail("a frozen message's fields stay as they are");
        } catch (UnsupportedOperationException expected) {
            // The rejected put left the size at 15.
            assertEquals(15, fields.size());
        }
    }
}
