/*
 * Checks LazyValue built on an Action: eight threads released together by a latch all get one
 * instance while the initializer runs once, and an initializer that throws leaves the value
 * uninitialized, so the next getValue runs it again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

/** A lazy value computes once, on first use, whichever thread comes first. */
public class LazyValueTest {
    @Test
    public void computesOnceAcrossThreads() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        LazyValue lazy = new LazyValue((Action) () -> {
            runs.incrementAndGet();
            try {
                // The sleep widens the window in which other threads call getValue while the first
                // one is still computing.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
            return new Object();
        });
        assertFalse(lazy.isInitialized());

        // The latch holds every thread until all are started, so their getValue calls come close
        // together.
        CountDownLatch go = new CountDownLatch(1);
        // Synchronized because the eight threads add to it concurrently.
        List<Object> seen = java.util.Collections.synchronizedList(new ArrayList<>());
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Thread t = new Thread(() -> {
                try {
                    go.await();
                } catch (InterruptedException e) {
                    // An interrupted thread skips getValue and adds nothing to seen.
                    return;
                }
                seen.add(lazy.getValue());
            });
            t.start();
            threads.add(t);
        }
        go.countDown();
        for (Thread t : threads) {
            // join makes every add and the run count visible to the asserts that follow.
            t.join();
        }

        assertEquals(1, runs.get());
        assertTrue(lazy.isInitialized());
        for (Object value : seen) {
            assertSame(seen.get(0), value);
        }
        // A later call from the test thread gets the same cached instance.
        assertSame(seen.get(0), lazy.getValue());
    }

    @Test
    public void failedInitializerIsTriedAgainOnNextUse() {
        AtomicInteger runs = new AtomicInteger();
        LazyValue lazy = new LazyValue((Action) () -> {
            if (runs.incrementAndGet() == 1) {
                // Only the first run throws; the second returns ready.
                throw new IllegalStateException("not ready");
            }
            return "ready";
        });
        try {
            lazy.getValue();
            fail("the initializer's exception reaches the caller");
        } catch (IllegalStateException expected) {
            // The failure left nothing stored.
            assertFalse(lazy.isInitialized());
        }
        assertEquals("ready", lazy.getValue());
        // Two runs: the failure was not cached, the success was.
        assertEquals(2, runs.get());
    }
}
