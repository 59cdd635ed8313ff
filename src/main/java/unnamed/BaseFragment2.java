package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A fragment that shows a ListView: A is onCreate, B creates the options menu, C creates the view,
 * I handles a menu item, P runs when the view exists, d0 gets a click on a row.
 */
public class BaseFragment2 extends ScanFragmentBase {
    /** The host as this fragment sees it: t is the activity. */
    public static final class Host {
        public BaseActivity2 t;
    }

    public final Host E = new Host();
    public boolean O;
    public ListView o0;
    public ViewGroup root;
    public boolean listShown = true;

    public void A(Bundle savedInstanceState) {
    }

    public void B(Menu menu, MenuInflater inflater) {
    }

    public View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(inflater.getContext());
    }

    public boolean I(MenuItem item) {
        return false;
    }

    public void P(View view) {
    }

    public void d0(ListView l, int position) {
    }

    /** Finds the list in the view once, and sends its row clicks to d0. */
    public final void c0() {
        if (o0 != null) {
            return;
        }
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Content view not yet created");
        }
        ListView list;
        if (view instanceof ListView) {
            list = (ListView) view;
        } else {
            View found = view.findViewById(android.R.id.list);
            if (!(found instanceof ListView)) {
                throw new RuntimeException("Your content must have a ListView whose id attribute is 'android.R.id.list'");
            }
            list = (ListView) found;
        }
        o0 = list;
        root = list;
        list.setOnItemClickListener((parent, v, position, id) -> d0((ListView) parent, position));
        list.post(() -> {
            if (root != null) {
                root.focusableViewAvailable(root);
            }
        });
    }

    /** Shows or hides the list. */
    public final void Z(boolean shown) {
        c0();
        listShown = shown;
        o0.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        E.t = (BaseActivity2) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        E.t = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        A(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return C(inflater, container, savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view) {
        P(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        o0 = null;
        root = null;
    }

    @Override
    public boolean hasOptionsMenu() {
        return O;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        B(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return I(item);
    }
}
