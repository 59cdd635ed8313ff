/*
 * Static helpers that each always throw a chosen exception with an assembled message. Instances
 * serve as callbacks: onFailure ignores the exception, and onApplyWindowInsets copies
 * getInsets(519) into a view's padding according to mode.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.internal.measurement.zzmq;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.NoSuchElementException;

public final class Preconditions implements WindowInsetsCallback, FailureListener, ErrorListener {
    public static void throwIllegalArgument(){
        throw new IllegalArgumentException();
    }

    /**
     * The size argument only presizes the StringBuilder. The message is the fixed text plus
     * paramSize, so (16, -4) ends in "was -4".
     */
    public static void throwNegativeSize(int size, int paramSize) {
        throw new IllegalStateException(new StringBuilder(size).append((Object) "serialized size must be non-negative, was ").
                append(paramSize).toString());
    }

    /**
     * param only presizes the builder. now and other follow the fixed text, separated by ", ".
     */
    public static void throwRanOffEnd(int param, int now, int other) {
        throw new IllegalArgumentException(new StringBuilder(param).
                append((Object) "Ran off end of other: 0, ").append(now).
                append((Object) ", ").append(other).toString());
    }

    /**
     * The objects, paramCount, " parameters found " and paramSize run together, so ("f(", ")", 2,
     * 3) gives "f()2 parameters found 3".
     */
    public static void throwParameterMismatch(int paramCount, int paramSize, Object oldString, Object newString) {
        throw new IllegalArgumentException("" + oldString + newString + paramCount + " parameters found " + paramSize);
    }

    public static void throwFailure(String msg) throws zzmq {
        throw new zzmq(msg);
    }

    public static void throwIllegalState(Object state) {
        throw new IllegalStateException(state.toString());
    }

    public static void throwIllegalStateWithPrefix(Object state, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(state).toString());
    }

    /**
     * The checked IOException goes out through sneakyThrow. The leading throw only satisfies the
     * compiler, because sneakyThrow never returns.
     */
    public static void throwIoException(String msg, Object temp, Object temp1, Object temp2) {
        throw sneakyThrow(new IOException(new StringBuilder(msg).append(temp).append(temp1).append(temp2).toString()));
    }

    public static void throwFileNotFound(Object file, String msg) {
        throw sneakyThrow(new FileNotFoundException(new StringBuilder(msg).append(file).toString()));
    }

    public static void throwNullPointer(String msg) {
        throw new NullPointerException(msg);
    }

    public static void throwIllegalArgumentMessage(String msg, Object temp, Object temp1, Object temp2) {
        throw new IllegalArgumentException(new StringBuilder(msg).append(temp).append(temp1).append(temp2).toString());
    }

    public static void throwIllegalStateMessage(String msg, Object temp, Object temp1, Object temp2, Object temp3) {
        throw new IllegalStateException(new StringBuilder(msg).append(temp).append(temp1).append(temp2).append(temp3).toString());
    }

    public static void throwRuntimeWithCause(String msg, Object state, Throwable tr) {
        throw new RuntimeException(new StringBuilder(msg).append(state).toString(), tr);
    }

    /**
     * Appends to the caller's own builder, which is left modified.
     */
    public static void throwAppendedArguments(StringBuilder temp, Object temp1, Object temp2) {
        temp.append(temp1);
        temp.append(temp2);
        throw new IllegalArgumentException(temp.toString());
    }

    public static void throwNoSuchElement(){
        throw new NoSuchElementException();
    }

    /**
     * paramCount presizes the builder, and paramSize and paramSize2 follow with no separator, so
     * (0, 12, 34) gives "Length too large: 1234".
     */
    public static void throwLengthTooLarge(int paramCount, int paramSize, int paramSize2){
        String temp = "Length too large: ";
        throw new IllegalArgumentException(new StringBuilder(paramCount).append((Object) temp).append(paramSize).append(paramSize2).toString());
    }

    public static void throwIllegalArgumentWithPrefix(Object message, String stringText){
        String b = new StringBuilder(stringText).append(message).toString();
        throw new IllegalArgumentException(b.toString());
    }

    /**
     * The shared constants use modes 6 to 10, and all of them take the default insets branch.
     */
    public Preconditions(int temp) {
        this.mode = temp;
    }

    public static final Preconditions SIX = new Preconditions(6);
    public static final Preconditions SEVEN = new Preconditions(7);
    public static final Preconditions EIGHT = new Preconditions(8);
    public static final Preconditions NINE = new Preconditions(9);
    public static final Preconditions TEN = new Preconditions(10);

    @Override
    public final void onFailure(Exception exc){}

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat temp) {
        // Mode 2 sets only the bottom padding from the insets. Other modes set left, top and right
        // and keep the bottom. For insets 10, 40, 10, 80, mode 2 gives a bottom padding of 80. The
        // others give 10, 40, 10 with the old bottom. The insets are returned unchanged.
        switch (this.mode) {
            case 2: {
                InsetsCompat insetsCompat = temp.mImpl.getInsets(519);
                int bottom = insetsCompat.bottom;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
                return temp;
            }
            default: {
                InsetsCompat insetsCompat = temp.mImpl.getInsets(519);
                view.setPadding(insetsCompat.left, insetsCompat.top, insetsCompat.right, view.getPaddingBottom());
                return temp;
            }
        }
    }

    public final int mode;

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
