/*
 * Lazily walks a generated sequence: the first item comes from the source's initialFunction, each
 * later item from nextFunction applied to the previous one, and a null result ends it. hasNext and
 * next compute an item only when the state is negative, so repeated hasNext calls never advance
 * the sequence.
 */
package unnamed;

import java.util.Iterator;

/**
 * 依次由生成函数产生元素的只读迭代器
 */
public final class SequenceIterator implements Iterator, IndexedCollection {

    public Object nextObj;
    public final SequenceSource generator;
    public int nextState = -2;  // -2: first item not computed yet, -1: next item not computed yet, 0: no more items, 1: nextObj holds the next item

    public SequenceIterator(SequenceSource generator) {
        this.generator = generator;
    }

    public final void computeNext() {
        Object nextObj;
        if (this.nextState == -2) {
            // 序列生成器的初始状态
            nextObj = ((Action) this.generator.initialFunction).invoke();
        } else {
            Invoker i = (Invoker) this.generator.nextFunction;
            Object o = this.nextObj;
            o.getClass();
            nextObj = i.invoke(o);  // nextObj != null since nextState != -2
        }

        this.nextObj = nextObj;

        // State 0 is final: it is not negative, so the generator is never called again after
        // returning null.
        this.nextState = (this.nextObj == null) ? 0 : 1;
    }

    @Override
    public final boolean hasNext() {
        if (this.nextState < 0) {
            computeNext();
        }
        return this.nextState == 1;
    }

    @Override
    public final Object next() {
        if (this.nextState < 0) {
            this.computeNext();
        }

        if (this.nextState == 0) {
            Preconditions.throwNoSuchElement();
            return null;
        } else {
            Object item = this.nextObj;
            item.getClass();
            // Marking -1 while keeping nextObj makes the next call pass this item to nextFunction.
            this.nextState = -1;
            return item;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
