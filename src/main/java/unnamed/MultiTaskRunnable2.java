/*
 * Runs one of three jobs chosen by whichever constructor set mode, and run casts the shared fields
 * back to that mode's types. The list diff runs on the calling thread and posts its outcome to the
 * differ's result executor. It is a divide-and-conquer Myers search: each pending range is split
 * around a middle snake found by meeting forward and backward passes, and matching diagonals are
 * collected until no range can be split.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MultiTaskRunnable2 implements Runnable {
    public final int mode; //0 - list diff; 1 - network response delivery; 2 - upload request completion
    public final Object first;
    public final Object second;
    public final int index;
    public final Object owner;

    /**
     * Mode 2: index holds the service start id, second holds the log, and owner holds the intent
     * to complete.
     */
    public MultiTaskRunnable2(ServiceBridge bridge, int startId, EventLog log, Intent intent) {
        this.mode = 2;
        this.first = bridge;
        this.index = startId;
        this.second = log;
        this.owner = intent;
    }

    /**
     * Mode 1: the params map is not kept, and index carries the type that is passed to the
     * listener.
     */
    public MultiTaskRunnable2(NetworkRequest request, int type, Exception e, byte[] data, Map params) {
        this.mode = 1;
        this.first = request;
        this.index = type;
        this.second = e;
        this.owner = data;
    }

    /**
     * Mode 0: owner is the differ, first and second are the old and new lists, and index holds the
     * generation.
     */
    public MultiTaskRunnable2(ListDiffer differ, ArrayList oldList, ArrayList newList, int generation) {
        this.mode = 0;
        this.owner = differ;
        this.first = oldList;
        this.second = newList;
        this.index = generation;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                DiffItemCallback callback = new DiffItemCallback(13, this);
                int oldSize = ((List) this.first).size();
                int newSize = ((ArrayList) this.second).size();
                ArrayList diagonals = new ArrayList();
                ArrayList pending = new ArrayList();
                DiffRange initial = new DiffRange();
                initial.oldStart = 0;
                initial.oldEnd = oldSize;
                initial.newStart = 0;
                initial.newEnd = newSize;
                pending.add(initial);
                // Odd-length arrays, indexed by diagonal k + center, cover k from -center to
                // center. For example, old 3 and new 4 give (8/2)*2+1 = 9 slots with center 4.
                int length = (oldSize + newSize + 1) / 2 * 2 + 1;
                int[] forward = new int[length];
                int center = length / 2;
                int[] backward = new int[length];
                // Ranges that yield no snake are kept here and reused as new left subranges, which
                // saves allocations.
                ArrayList recycled = new ArrayList();
                while (!pending.isEmpty()) {
                    // Pending ranges form a stack, so the right half, pushed last, is processed
                    // first; the order does not matter because diagonals are sorted at the end.
                    DiffRange range = (DiffRange) pending.remove(pending.size() - 1);
                    DiffSnake snake;
                    search: {
                        // A range with either side empty holds only insertions or only deletions,
                        // so it yields no snake.
                        if (range.oldSize() >= 1 && range.newSize() >= 1) {
                            int rangeOldSize = range.oldSize();
                            // Half the edit bound, rounded up, limits the number of rounds,
                            // because the forward and backward passes each cover half.
                            int max = (range.newSize() + rangeOldSize + 1) / 2;
                            // Seeds diagonal 1 so that the d = 0 step on k = 0 starts at oldStart
                            // in the forward pass and at oldEnd in the backward pass.
                            forward[1 + center] = range.oldStart;
                            backward[1 + center] = range.oldEnd;
                            for (int d = 0; d < max; d++) {
                                // Forward pass, looking for an overlap with the backward pass
                                boolean checkBackward = Math.abs(range.oldSize() - range.newSize()) % 2 == 1;
                                int delta = range.oldSize() - range.newSize();
                                int k = -d;
                                while (true) {
                                    if (k > d) {
                                        snake = null;
                                        break;
                                    }
                                    int startX;
                                    int x;
                                    // At k = -d only a move down from k+1 is possible, and at k =
                                    // d only a move right from k-1. Otherwise it takes the
                                    // neighbour that reaches further in the old list, moving right
                                    // from k-1 when that one is at least as far.
                                    if (k != -d && (k == d || forward[k + 1 + center] <= forward[k - 1 + center])) {
                                        startX = forward[k - 1 + center];
                                        x = startX + 1;
                                    } else {
                                        startX = forward[k + 1 + center];
                                        x = startX;
                                    }
                                    // y follows from x and the diagonal k, both taken relative to
                                    // the range start.
                                    int startY = x - range.oldStart + range.newStart - k;
                                    int y;
                                    // After a downward move x is unchanged, so the snake's start
                                    // point is the cell above y.
                                    if (d != 0 && x == startX) {
                                        y = startY;
                                        startY--;
                                    } else {
                                        y = startY;
                                    }
                                    // Slides along the diagonal while items match, which gives the
                                    // snake's end.
                                    for (; x < range.oldEnd && y < range.newEnd && callback.itemsMatch(x, y); x++, y++) {}
                                    forward[k + center] = x;
                                    if (checkBackward) {
                                        int backwardK = delta - k;
                                        // The backward pass has only run d-1 rounds, so its
                                        // diagonals span -(d-1)..d-1. Overlap means the forward x
                                        // has reached or passed the backward x on the mirrored
                                        // diagonal.
                                        if (backwardK >= -d + 1 && backwardK <= d - 1 && backward[backwardK + center] <= x) {
                                            snake = new DiffSnake();
                                            snake.startX = startX;
                                            snake.startY = startY;
                                            snake.endX = x;
                                            snake.endY = y;
                                            snake.reverse = false;
                                            break;
                                        }
                                    }
                                    k += 2;
                                }
                                if (snake != null) {
                                    break search;
                                }
                                // Backward pass, looking for an overlap with the forward pass
                                boolean checkForward = (range.oldSize() - range.newSize()) % 2 == 0;
                                int reverseDelta = range.oldSize() - range.newSize();
                                int reverseK = -d;
                                while (true) {
                                    if (reverseK > d) {
                                        snake = null;
                                        break;
                                    }
                                    int startX;
                                    int x;
                                    if (reverseK != -d && (reverseK == d || backward[reverseK + 1 + center] >= backward[reverseK - 1 + center])) {
                                        startX = backward[reverseK - 1 + center];
                                        x = startX - 1;
                                    } else {
                                        startX = backward[reverseK + 1 + center];
                                        x = startX;
                                    }
                                    // Backward diagonals are measured from the range end, so y
                                    // comes from the distances to oldEnd and newEnd.
                                    int y = range.newEnd - (range.oldEnd - x - reverseK);
                                    int startY = d != 0 && x == startX ? y + 1 : y;
                                    // Each match compares the items just before (x, y), moving
                                    // toward the range start.
                                    for (; x > range.oldStart && y > range.newStart && callback.itemsMatch(x - 1, y - 1); x--, y--) {}
                                    backward[reverseK + center] = x;
                                    if (checkForward) {
                                        int forwardK = reverseDelta - reverseK;
                                        // The forward pass has finished d rounds, so its diagonals
                                        // span -d..d. The reverse snake runs from the slid point
                                        // (x, y) up to where this step began.
                                        if (forwardK >= -d && forwardK <= d && forward[forwardK + center] >= x) {
                                            snake = new DiffSnake();
                                            snake.startX = x;
                                            snake.startY = y;
                                            snake.endX = startX;
                                            snake.endY = startY;
                                            snake.reverse = true;
                                            break;
                                        }
                                    }
                                    reverseK += 2;
                                }
                                if (snake != null) {
                                    break search;
                                }
                            }
                        }
                        // Reached when a side is empty or no round finds an overlap; the range is
                        // then recycled.
                        snake = null;
                    }
                    if (snake != null) {
                        if (snake.diagonalSize() > 0) {
                            int endY = snake.endY;
                            int startY = snake.startY;
                            int yDiff = endY - startY;
                            int endX = snake.endX;
                            int startX = snake.startX;
                            int xDiff = endX - startX;
                            // When the x and y spans differ, the snake includes one edit step.
                            // Reverse snakes start at (startX, startY), while forward snakes skip
                            // the step by moving the start down or right one cell. Equal spans are
                            // pure diagonals of length xDiff.
                            diagonals.add(yDiff != xDiff
                                    ? snake.reverse ? new DiffDiagonal(startX, startY, snake.diagonalSize())
                                    : yDiff > xDiff ? new DiffDiagonal(startX, startY + 1, snake.diagonalSize())
                                    : new DiffDiagonal(startX + 1, startY, snake.diagonalSize())
                                    : new DiffDiagonal(startX, startY, xDiff));
                        }
                        DiffRange left;
                        if (recycled.isEmpty()) {
                            left = new DiffRange();
                        } else {
                            left = (DiffRange) recycled.remove(recycled.size() - 1);
                        }
                        // The part before the snake becomes a new range and the current range is
                        // narrowed to the part after it, so both halves are searched next.
                        left.oldStart = range.oldStart;
                        left.newStart = range.newStart;
                        left.oldEnd = snake.startX;
                        left.newEnd = snake.startY;
                        pending.add(left);
                        range.oldEnd = range.oldEnd;
                        range.newEnd = range.newEnd;
                        range.oldStart = snake.endX;
                        range.newStart = snake.endY;
                        pending.add(range);
                    } else {
                        recycled.add(range);
                    }
                }
                // Diagonals are found out of order, so they are sorted by start before the outcome
                // is built.
                Collections.sort(diagonals, DiagonalComparator.BY_START);
                // The outcome holds the callback, the diagonals and both work arrays, and it is
                // posted to the differ's result executor inside a ResultRunnable.
                DiffOutcome outcome = new DiffOutcome(callback, diagonals, forward, backward);
                ((ListDiffer) this.owner).resultExecutor.execute(new ResultRunnable(this, outcome, 5, false));
                return;
            }
            case 1: {
                NetworkRequest request = (NetworkRequest) this.first;
                Exception error = (Exception) this.second;
                // The listener receives index as its first argument, then the error and the body,
                // on whichever thread runs this.
                byte[] body = (byte[]) this.owner;
                ((NetworkResponseListener) request.listener).onResponse(this.index, error, body);
                return;
            }
            default: {
                ServiceBridge bridge = (ServiceBridge) this.first;
                EventLog log = (EventLog) this.second;
                Intent intent = (Intent) this.owner;
                Service service = bridge.service;
                UploadServiceHost host = (UploadServiceHost) service;
                // It logs and completes the wakeful intent only when finishRequest(index) returns
                // true; otherwise nothing further happens.
                if (host.finishRequest(this.index)) {
                    log.verbose.logWithArg(this.index, "Local AppMeasurementService processed last upload request. StartId");
                    EventLog runtimeLog = ServiceRuntime.getInstance(service, null, null).eventLog;
                    // The runtime's log must be initialized before anything is written to it.
                    ServiceRuntime.requireInitialized(runtimeLog);
                    runtimeLog.verbose.log("Completed wakeful intent.");
                    host.completeWakefulIntent(intent);
                }
                return;
            }
        }
    }
}
