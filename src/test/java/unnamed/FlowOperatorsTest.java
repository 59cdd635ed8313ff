/*
 * Checks three flow pieces driven from Java through kotlinx coroutines: DistinctUntilChangedFlow
 * drops consecutive equal values, DistinctOrCatchCollector records and rethrows a downstream
 * exception, and DropWhileOrContextCollector both skips a leading run of values while a predicate
 * holds and emits on a given dispatcher. Each test wraps its suspend calls in run, which blocks in
 * runBlocking, so every emit has finished before the asserts read the recorded lists.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

/** The app's flow operators: each new value reaches the collector once, on the collector's dispatcher. */
public class FlowOperatorsTest {
    /** A collector that records the values it gets, with the thread they came on. */
    static final class Recording implements FlowCollector<Object> {
        /**
         * values and threads grow together, one entry each per emit, so index i in both lists
         * describes the same delivery.
         */
        final List<Object> values = new ArrayList<>();
        final List<String> threads = new ArrayList<>();

        @Override
        public Object emit(Object value, Continuation<? super Unit> continuation) {
            values.add(value);
            threads.add(Thread.currentThread().getName());
            // Returning Unit.INSTANCE rather than the suspended marker tells the calling operator
            // that the emit finished at once.
            return Unit.INSTANCE;
        }
    }

    /** A suspend predicate as the operators take it. */
    static final class Below implements FlowPredicate, Function2<Object, Continuation<? super Object>, Object> {
        final int limit;
        /**
         * Counts invocations, so a test can tell how often the operator consulted the predicate.
         */
        final AtomicInteger calls = new AtomicInteger();

        Below(int limit) {
            this.limit = limit;
        }

        @Override
        public Object invoke(Object value, Continuation<? super Object> continuation) {
            calls.incrementAndGet();
            // Answers synchronously with a boxed Boolean; the cast requires every value passed
            // through to be an Integer.
            return (Integer) value < limit;
        }
    }

    private static Object run(Function2<kotlinx.coroutines.CoroutineScope, Continuation<? super Object>, Object> block)
            throws InterruptedException {
        // runBlocking with an empty context runs the block on the calling thread, then returns its
        // result or rethrows its exception.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test
    public void collectorGetsEachNewValueOnce() throws Exception {
        // Traced: 1,1,2,2,1,null,null,new String("a"),"a" gives 1,2,1,null,"a"; a value equal to
        // the one before is dropped, a 1 after a 2 passes again, two nulls count as equal, and the
        // separate String instance still equals the literal, so the comparison uses equals, not
        // identity.
        DistinctUntilChangedFlow distinct = new DistinctUntilChangedFlow(FlowKt.flowOf(1, 1, 2, 2, 1, null, null, new String("a"), "a"));

        // toList fills the fresh ArrayList and returns it once the upstream flow completes.
        Object collected = run((scope, continuation) -> FlowKt.toList(distinct, new ArrayList<>(), continuation));

        assertEquals(Arrays.asList(1, 2, 1, null, "a"), collected);
    }

    @Test
    public void downstreamFailureIsRememberedAndRethrownUnchanged() throws Exception {
        IllegalStateException boom = new IllegalStateException("collector failed");
        FlowCollector<Object> failing = new FlowCollector<Object>() {
            @Override
            public Object emit(Object value, Continuation<? super Unit> continuation) {
                // Thrown straight from emit, so the failure happens before any suspension.
                throw boom;
            }
        };
        // The shared cell in which the collector stores what downstream threw; it starts empty.
        Ref.ObjectRef<Object> thrown = new Ref.ObjectRef<>();
        try {
            run((scope, continuation) -> new DistinctOrCatchCollector(failing, thrown).emit(7, continuation));
            fail("the collector's exception reaches the caller");
        } catch (IllegalStateException e) {
            // assertSame proves the exception reached the caller as the same instance, not
            // wrapped.
            assertSame(boom, e);
        }
        // The same instance was also left in the shared cell.
        assertSame(boom, thrown.element);
    }

    @Test
    public void dropWhileAsksThePredicateOnlyUntilItFirstFails() throws Exception {
        Recording downstream = new Recording();
        Below below = new Below(3);
        // The fresh BooleanRef starts false and is the state that records whether dropping has
        // ended.
        DropWhileOrContextCollector dropping = new DropWhileOrContextCollector(new Ref.BooleanRef(), downstream, below);

        run((scope, continuation) -> {
            for (int value : new int[]{1, 2, 5, 1, 7}) {
                // Traced with limit 3: 1 and 2 pass the predicate and are dropped, 5 fails it and
                // goes downstream; after that 1 and 7 go through without a check, which is why the
                // count is 3, not 5.
                dropping.emit(value, continuation);
            }
            return Unit.INSTANCE;
        });

        assertEquals(Arrays.asList(5, 1, 7), downstream.values);
        assertEquals(3, below.calls.get());
    }

    @Test
    public void valuesAreEmittedOnTheStoredContextsDispatcher() throws Exception {
        // The thread factory names the single worker, so the recorded thread name identifies the
        // dispatcher.
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "collector-dispatcher"));
        try {
            Recording downstream = new Recording();
            // ExecutorsKt.from wraps the executor as a coroutine dispatcher that the collector
            // emits on.
            DropWhileOrContextCollector onContext = new DropWhileOrContextCollector(downstream, ExecutorsKt.from(executor));

            run((scope, continuation) -> onContext.emit("page", continuation));

            assertEquals(List.of("page"), downstream.values);
            assertEquals(1, downstream.threads.size());
            // Compared by prefix, and the name itself is the failure message, so a wrong thread
            // shows up in the report.
            assertTrue(downstream.threads.get(0), downstream.threads.get(0).startsWith("collector-dispatcher"));
        } finally {
            // shutdownNow ends the worker thread even when an assertion above failed.
            executor.shutdownNow();
        }
    }
}
