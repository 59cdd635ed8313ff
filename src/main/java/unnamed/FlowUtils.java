/*
 * Static helpers that wrap an iterator or a nullable value as a Flow2 and collect a Flow2 into a
 * List.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class FlowUtils extends FlowBase {
    public static Flow2 iteratorToFlow(Iterator iterator) {
        return new ProducerFlow(new IteratorProducer(1, iterator));
    }

    public static Flow2 flowOfNullable(Object value, Invoker by) {
        if (value == null) {
            return EmptyFlowHolder.empty;
        }
        return new FlowOperator(2, by, new SwitchedSupplier(7, value));
    }

    /**
     * Returns the shared EmptyLists.EMPTY when there are no items and a singleton when there is
     * one. It builds an ArrayList only for two or more items.
     */
    public static List toList(Flow2 flowBase) {
        Iterator it = flowBase.iterator();
        if (!it.hasNext()) {
            return EmptyLists.EMPTY;
        }
        Object obj = it.next();
        if (!it.hasNext()) {
            return FieldCopier.singleton(obj);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(obj);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
