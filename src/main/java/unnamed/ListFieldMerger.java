/*
 * Merges and freezes list-typed fields of message objects, reading and writing each field by its
 * raw offset through FieldAccess. mergeLists first replaces a target list it cannot append to with
 * a growable one, then appends the source elements. makeImmutable replaces the stored list with an
 * unmodifiable form unless it already is one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldMerger extends FieldMerger {
    /**
     * The class of the JDK's unmodifiable-list wrapper, used to recognise lists that are already
     * wrapped.
     */
    public static final Class unmodifiableListClass =
            Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void makeImmutable(long offset, Object message) {
        List list = (List) FieldAccess.getObject(offset, message);
        List unmodifiable;
        // ProtoList values are swapped for the result of their mutableCopy, already wrapped lists
        // are left alone, and any other list is wrapped.
        if (list instanceof ProtoList) {
            unmodifiable = ((ProtoList) list).mutableCopy();
        } else if (unmodifiableListClass.isAssignableFrom(list.getClass())) {
            return;
        } else {
            unmodifiable = Collections.unmodifiableList(list);
        }
        
        FieldAccess.putObject(offset, message, unmodifiable);
    }

    @Override
    public final void mergeLists(long offset, Object target, Object source) {
        List sourceList = (List) FieldAccess.getObject(offset, source);
        int sourceSize = sourceList.size();

        List targetList = (List) FieldAccess.getObject(offset, target);
        // An empty target gets a new list sized for the source, a ProtoArrayList when the old one
        // was a ProtoList.
        if (targetList.isEmpty()) {
            if (targetList instanceof ProtoList) {
                targetList = new ProtoArrayList(sourceSize);
            } else {
                targetList = new ArrayList<>(sourceSize);
            }
            FieldAccess.putObject(offset, target, targetList);
        } else {
            // Unmodifiable or ReadableList targets are copied into a growable list with room for
            // both lists.
            if (unmodifiableListClass.isAssignableFrom(targetList.getClass())) {
                ArrayList<Object> newList = new ArrayList<>(
                        targetList.size() + sourceSize);
                newList.addAll(targetList);
                targetList = newList;
                FieldAccess.putObject(offset, target, targetList);
            } else if (targetList instanceof ReadableList) {
                ProtoArrayList newList = new ProtoArrayList(
                        targetList.size() + sourceSize);
                newList.addAll((ReadableList) targetList);
                targetList = newList;
                FieldAccess.putObject(offset, target, targetList);
            }
        }
        
        int resultSize = targetList.size();
        int appendSize = sourceList.size();
        
        if (resultSize > 0 && appendSize > 0) {
            targetList.addAll(sourceList);
        }
        
        // With target [a] and source [b,c] the target becomes [a,b,c]. When the target list is
        // still empty, the source list object itself is stored, so both messages share it.
        FieldAccess.putObject(offset, target, (resultSize > 0) ? targetList : sourceList);
    }
}
