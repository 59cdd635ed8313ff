package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Works out list differences off the main thread; resultExecutor hands each outcome back on the
 * main thread, where latchList takes the new list if no later one was submitted and redraws adapter.
 */
public final class ListDiffer {
    public final Executor resultExecutor;
    public List currentList = Collections.emptyList();
    public int generation;
    public RecyclerAdapter adapter;

    public ListDiffer() {
        Handler main = new Handler(Looper.getMainLooper());
        this.resultExecutor = main::post;
    }

    public final void latchList(int submitted, ArrayList newList, DiffOutcome outcome) {
        if (submitted != generation) {
            return;
        }
        currentList = Collections.unmodifiableList(newList);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
