/*
 * Runs ListDiffer's diff task on seeded random pairs of short lists and checks the DiffDiagonal
 * runs in the outcome: each run pairs equal rows, runs move forward in both lists without
 * overlapping, and their sizes add up to the longest common subsequence found by a plain dynamic
 * program. The diff helper replaces the differ's resultExecutor with one that only stores the
 * posted Runnable, so the outcome is read on the test thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The diff that a list's rebinding rests on: the matching runs it finds between the old and the
 * new rows are real matches, in order, and as long as the lists allow.
 */
@RunWith(RobolectricTestRunner.class)
public class ListDiffTest {
    /** Runs the diff task and takes the outcome it hands back to the differ. */
    private static DiffOutcome diff(List<String> oldList, List<String> newList) throws Exception {
        ListDiffer differ = new ListDiffer();
        List<Runnable> handedBack = new ArrayList<>();
        // Setting the field by reflection redirects where the task posts its result.
        Field executor = ListDiffer.class.getField("resultExecutor");
        executor.setAccessible(true);
        // The executor only keeps the posted runnable and never runs it.
        executor.set(differ, (Executor) handedBack::add);

        // The task runs synchronously on this thread, on copies of the lists.
        new MultiTaskRunnable2(differ, new ArrayList<>(oldList), new ArrayList<>(newList), 0).run();

        // Exactly one result is posted per diff.
        assertEquals(1, handedBack.size());
        return (DiffOutcome) ((ResultRunnable) handedBack.get(0)).result;
    }

    private static int matched(List<String> oldList, List<String> newList, DiffOutcome outcome) {
        int total = 0;
        int oldEnd = 0;
        int newEnd = 0;
        for (Object each : outcome.diagonals) {
            DiffDiagonal run = (DiffDiagonal) each;
            // Each run starts at or after the end of the previous one in both lists.
            assertTrue("runs keep their order and do not overlap", run.x >= oldEnd && run.y >= newEnd);
            for (int i = 0; i < run.size; i++) {
                // Every pair of positions in a run holds equal strings.
                assertEquals(oldList.get(run.x + i), newList.get(run.y + i));
            }
            oldEnd = run.x + run.size;
            newEnd = run.y + run.size;
            total += run.size;
        }
        // The last run ends inside both lists.
        assertTrue(oldEnd <= oldList.size() && newEnd <= newList.size());
        return total;
    }

    private static int longestCommon(List<String> a, List<String> b) {
        // best[i][j] holds the common-subsequence length of the suffixes starting at i and j; the
        // extra row and column stand for empty suffixes and stay 0.
        int[][] best = new int[a.size() + 1][b.size() + 1];
        for (int i = a.size() - 1; i >= 0; i--) {
            for (int j = b.size() - 1; j >= 0; j--) {
                // Traced for a = [x, y], b = [y]: best[1][0] = 1 because y matches, and best[0][0]
                // = max(best[1][0], best[0][1]) = max(1, 0) = 1.
                best[i][j] = a.get(i).equals(b.get(j)) ? best[i + 1][j + 1] + 1 : Math.max(best[i + 1][j], best[i][j + 1]);
            }
        }
        return best[0][0];
    }

    @Test
    public void matchesAsManyRowsAsTheListsShareForAnyEdit() throws Exception {
        Random random = new Random(20261215);
        for (int round = 0; round < 400; round++) {
            List<String> before = randomList(random);
            List<String> after = randomList(random);

            DiffOutcome outcome = diff(before, after);

            // Equal totals mean the diff matched as many rows as the lists share; the message
            // shows both lists on failure.
            assertEquals(before + " -> " + after, longestCommon(before, after), matched(before, after, outcome));
        }
    }

    private static List<String> randomList(Random random) {
        // Sizes run from 0 to 12, so empty lists occur.
        int size = random.nextInt(13);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Only four letters, so repeated rows are frequent.
            list.add(String.valueOf((char) ('a' + random.nextInt(4))));
        }
        return list;
    }
}
