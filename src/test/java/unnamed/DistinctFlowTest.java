package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

/** A state-like flow hands each new value to its collector once: repeats are skipped, errors are kept. */
public class DistinctFlowTest {
    @Test
    public void collectorGetsEachNewValueOnce() throws Exception {
        f20 distinct = new f20(FlowKt.flowOf(1, 1, 2, 2, 1, null, null, new String("a"), "a"));

        Object collected = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.toList(distinct, new ArrayList<>(), continuation));

        assertEquals(Arrays.asList(1, 2, 1, null, "a"), collected);
    }

    @Test
    public void downstreamFailureIsRememberedAndRethrownUnchanged() throws Exception {
        IllegalStateException boom = new IllegalStateException("collector failed");
        od0 failing = new od0() {
            @Override
            public Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
                throw boom;
            }
        };
        ve1 thrown = new ve1();
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> new e20(failing, thrown).emit(7, continuation));
            fail("the collector's exception reaches the caller");
        } catch (IllegalStateException e) {
            assertSame(boom, e);
        }
        assertSame(boom, thrown.j);
    }
}
