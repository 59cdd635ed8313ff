/*
 * Sparse map from variable id to a float value for one row, kept as a singly linked list inside
 * three parallel arrays (variableIds, values, nextIndices) that starts at head. New entries are
 * linked in ascending id order, and each insertion or removal also updates the variable's
 * usageCount and its link to the row. Slots freed by remove are marked -1 and reused; when no slot
 * is free, the arrays double in size. Every read walks from head for at most size steps.
 */
package unnamed;

import java.util.Arrays;

public final class LinkedVariableMap {
    public final LinearRow row;
    public final CoreInfo system;

    public int size = 0;
    public int capacity = 8;
    public int[] variableIds = new int[capacity];
    public int[] nextIndices = new int[capacity];
    public float[] values = new float[capacity];
    /**
     * head is the first linked slot, or -1 when empty; tail is the highest slot handed out so far,
     * and full means tail has reached the array end, so new slots must come from freed ones or
     * from growth.
     */
    public int head = -1;
    public int tail = -1;
    public boolean full = false;

    public LinkedVariableMap(LinearRow row, CoreInfo system) {
        this.row = row;
        this.system = system;
    }

    public final void addToVariable(LinearVariable variable, float amount, boolean removeFromRow) {
        // Amounts within 0.001 of zero are ignored, so tiny updates never create an entry.
        if (amount > -0.001f && amount < 0.001f) {
            return;
        }

        // For an empty list the entry takes slot 0 and becomes head.
        if (head == -1) {
            values[0] = amount;
            head = 0;
            variableIds[0] = variable.id;
            nextIndices[0] = -1;
            variable.usageCount++;
            variable.attachRow(row);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }

        int current = head;
        int index = 0;
        int last = -1;

        // last ends as the last visited node with a smaller id; with ids kept ascending, that is
        // the node a new entry must follow.
        while (current != -1 && index < size) {
            int currentId = variableIds[current];
            if (currentId == variable.id) {
                float newValue = values[current] + amount;
                // Sums within 0.001 of zero snap to 0 and unlink the entry, so values that cancel
                // out, e.g. 0.5 then -0.4995, remove the variable.
                if (newValue > -0.001f && newValue < 0.001f) {
                    newValue = 0f;
                }
                values[current] = newValue;
                if (newValue == 0f) {
                    if (current == head) {
                        head = nextIndices[current];
                    } else {
                        nextIndices[last] = nextIndices[current];
                    }
                    if (removeFromRow) {
                        variable.detachRow(row);
                    }
                    if (full) {
                        tail = current;
                    }
                    variable.usageCount--;
                    size--;
                }
                return;
            }
            if (currentId < variable.id) {
                last = current;
            }
            current = nextIndices[current];
            index++;
        }

        // Slot choice: when not full, the slot after tail; when full, tail if remove freed it,
        // otherwise a scan for any -1 slot while size is below the array length, and growth if
        // none is found.
        int freeIndex = full ? (variableIds[tail] == -1 ? tail : variableIds.length) : tail + 1;
        if (freeIndex >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    freeIndex = i;
                    break;
                }
            }
        }
        // Example: with capacity 8 and eight entries, tail is 7 and full is set; the ninth insert
        // finds no -1 slot, doubles capacity to 16, clears full and writes slot 8, after which
        // tail becomes 8.
        if (freeIndex >= variableIds.length) {
            freeIndex = variableIds.length;
            capacity *= 2;
            full = false;
            tail = freeIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[freeIndex] = variable.id;
        values[freeIndex] = amount;
        // Linking after last keeps ids ascending; with no smaller id, the new entry becomes head.
        if (last != -1) {
            nextIndices[freeIndex] = nextIndices[last];
            nextIndices[last] = freeIndex;
        } else {
            nextIndices[freeIndex] = head;
            head = freeIndex;
        }
        variable.usageCount++;
        variable.attachRow(row);
        size++;
        if (!full) {
            tail++;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    public final void clear() {
        // Detaches each linked variable from the row, looking it up by id in system.variables,
        // then resets the list; the array contents stay in place and later inserts overwrite them,
        // since tail restarts at -1.
        int current = head;
        int size = 0;
        while (current != -1 && size < this.size) {
            LinearVariable variable = ((LinearVariable[])system.variables)[variableIds[current]];
            if (variable != null) {
                variable.detachRow(row);
            }
            current = nextIndices[current];
            size++;
        }
        head = -1;
        tail = -1;
        full = false;
        this.size = 0;
    }

    /**
     * A variable with no entry reads as 0.
     */
    public final float valueOf(LinearVariable v) {
        int current = head;
        int size = 0;
        while (current != -1 && size < this.size) {
            if (variableIds[current] == v.id) {
                return values[current];
            }
            size++;
            current = nextIndices[current];
        }
        return 0;
    }

    public final int size() {
        return size;
    }

    /**
     * Positions count along the linked order, not array slots, and each call walks from head, so
     * looping over all positions costs quadratic time; an out-of-range index returns null.
     */
    public final LinearVariable variableAt(int index) {
        int current = head;
        int size = 0;
        while (current != -1 && size < this.size) {
            if (size == index) {
                return ((LinearVariable[])system.variables)[variableIds[current]];
            }
            size++;
            current = nextIndices[current];
        }
        return null;
    }

    /**
     * Same walk as variableAt; an out-of-range index yields 0.
     */
    public final float valueAt(int index) {
        int current = head;
        int size = 0;
        while (current != -1 && size < this.size) {
            if (size == index) {
                return values[current];
            }
            size++;
            current = nextIndices[current];
        }
        return 0;
    }

    /**
     * Sets rather than adds: a 0 value removes the entry and its row link, and an existing id just
     * has its value replaced without touching usageCount.
     */
    public final void put(LinearVariable variable, float value) {
        if (value == 0f) {
            remove(variable, true);
            return;
        }
        if (head == -1) {
            head = 0;
            values[0] = value;
            variableIds[0] = variable.id;
            nextIndices[0] = -1;
            variable.usageCount++;
            variable.attachRow(row);
            size++;
            if (!full) {
                if (++tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int current = head;
        int index = 0;
        int last = -1;
        while (current != -1 && index < size) {
            int currentId = variableIds[current];
            if (currentId == variable.id) {
                values[current] = value;
                return;
            }
            if (currentId < variable.id) {
                last = current;
            }
            current = nextIndices[current];
            index++;
        }
        int freeIndex = full ? (variableIds[tail] == -1 ? tail : variableIds.length) : tail + 1;
        if (freeIndex >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    freeIndex = i;
                    break;
                }
            }
        }
        if (freeIndex >= variableIds.length) {
            freeIndex = variableIds.length;
            capacity *= 2;
            full = false;
            tail = freeIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[freeIndex] = variable.id;
        values[freeIndex] = value;
        if (last != -1) {
            nextIndices[freeIndex] = nextIndices[last];
            nextIndices[last] = freeIndex;
        } else {
            nextIndices[freeIndex] = head;
            head = freeIndex;
        }
        variable.usageCount++;
        variable.attachRow(row);
        size++;
        if (!full) {
            tail++;
        }
        // Unlike addToVariable, put also sets full once size reaches the array length.
        if (size >= variableIds.length) {
            full = true;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Returns the removed value, or 0 when the variable has no entry; the freed slot is marked -1
     * so the slot search can find it.
     */
    public final float remove(LinearVariable variable, boolean removeFromRow) {
        int current = head;
        int index = 0;
        int last = -1;
        while (current != -1 && index < size) {
            if (variableIds[current] == variable.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[last] = nextIndices[current];
                }
                if (removeFromRow) {
                    variable.detachRow(row);
                }
                variable.usageCount--;
                size--;
                variableIds[current] = -1;
                // When full, tail points at the freed slot, which the next insertion takes first.
                if (full) {
                    tail = current;
                }
                return values[current];
            }
            last = current;
            current = nextIndices[current];
            index++;
        }
        return 0f;
    }

    @Override
    public final String toString() {
        String result = "";
        int current = head;
        int size = 0;
        while (current != -1 && size < this.size) {
            result += " -> ";
            result += values[current] + " : ";
            result += ((LinearVariable[])system.variables)[variableIds[current]];
            current = nextIndices[current];
            size++;
        }
        return result;
    }
}
