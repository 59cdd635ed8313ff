/*
 * Drives StandaloneCoroutine subclasses by hand through cancel and resumeWith, recording which
 * ending callback each gets. Children are made with their parent's context, which is how the
 * parent's cancellation reaches them, and the tests check that a cancelled parent waits for its
 * running child and that a child ending normally leaves its parent active.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cancelling a launched coroutine cancels its children, whose completion then reports the cancellation. */
@RunWith(RobolectricTestRunner.class)
public class JobCancellationTest {
    /**
     * Records each onCancelled cause and each onCompleted value, so a test sees which ending ran
     * and how often.
     */
    static final class Launched extends StandaloneCoroutine {
        final List<Throwable> cancelled = new ArrayList<>();
        final List<Object> completed = new ArrayList<>();

        Launched(ParentContext context) {
            super(context, true, 0);
        }

        @Override
        public void onCancelled(Throwable cause, boolean handled) {
            cancelled.add(cause);
        }

        @Override
        public void onCompleted(Object value) {
            completed.add(value);
        }
    }

    @Test
    public void cancellingTheParentCancelsItsChildrenAndTheirCompletionSaysSo() {
        Launched parent = new Launched(Dispatchers.EMPTY);
        // Built with the parent's context, so the children are linked to the parent.
        Launched child = new Launched(parent.context);
        Launched sibling = new Launched(parent.context);

        // Cancelled with no cause; the child's recorded cause is still a CancellationException.
        parent.cancel(null);
        assertTrue(child.isCancelled());
        assertTrue(sibling.isCancelled());

        // resumeWith ends each body, the children before the parent.
        child.resumeWith(KotlinUnit.INSTANCE);
        sibling.resumeWith(KotlinUnit.INSTANCE);
        parent.resumeWith(KotlinUnit.INSTANCE);

        // A cancelled child ends through onCancelled once and never through onCompleted, though
        // its body returned normally.
        assertEquals(1, child.cancelled.size());
        assertTrue(child.cancelled.get(0) instanceof CancellationException);
        assertTrue(child.completed.isEmpty());
        assertTrue(parent.isCompleted());
        // The parent, too, ends through onCancelled exactly once.
        assertEquals(1, parent.cancelled.size());
    }

    @Test
    public void aCancelledParentWhoseBodyEndsWaitsForItsRunningChild() {
        Launched parent = new Launched(Dispatchers.EMPTY);
        Launched child = new Launched(parent.context);

        parent.cancel(null);
        // The parent's body has ended, yet it stays incomplete while its child is still running.
        parent.resumeWith(KotlinUnit.INSTANCE);
        assertFalse(parent.isCompleted());

        child.resumeWith(KotlinUnit.INSTANCE);
        // The child's end is what lets the parent complete.
        assertTrue(parent.isCompleted());
    }

    @Test
    public void aChildThatEndsNormallyLeavesItsParentRunning() {
        Launched parent = new Launched(Dispatchers.EMPTY);
        Launched child = new Launched(parent.context);

        // The body's result becomes the value given to onCompleted.
        child.resumeWith("page read");

        assertEquals(List.of("page read"), child.completed);
        assertFalse(parent.isCancelled());
        assertTrue(parent.isActive());
    }
}
