/*
 * Reads a navigation graph from an XML resource into destinations and actions, then shows
 * destinations as fragments in the host's container and records each one on its own back stack.
 * setGraph must run first: it refills the maps, sets startDestination and shows the start
 * fragment. navigate looks for an action on the current destination, then on the graph, and
 * otherwise treats the id as a destination. It applies popUpTo, then shows the resolved fragment.
 * show and popBackStack change the backStack list and the host's child fragment manager together.
 */
package unnamed;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Navigates between the destinations of a navigation graph read from res/navigation: each
 * destination is a fragment that replaces the previous one in its nav host, and back returns to
 * the one before.
 */
public final class NavigationController {
    /** A fragment destination of the graph, or a nested graph with a start destination. */
    public static final class Destination {
        public final int id;
        /**
         * This is the fully qualified fragment class from the name attribute. It is null for a
         * nested graph, which resolve follows through startDestination.
         */
        public String className;
        public CharSequence label;
        /**
         * Set only for navigation elements; it is 0 when the attribute is absent.
         */
        public int startDestination;
        public final LinkedHashMap<Integer, Action> actions = new LinkedHashMap<>();
        public final Bundle defaultArguments = new Bundle();

        public Destination(int id) {
            this.id = id;
        }
    }

    /** An action of a destination: where it leads and what it pops first. */
    public static final class Action {
        /**
         * A value of 0 with a nonzero popUpTo makes navigate only pop and show nothing.
         */
        public int destinationId;
        /**
         * A value of 0, which refAttr gives for a missing attribute, means nothing is popped.
         */
        public int popUpTo;
        public boolean popUpToInclusive;
        public final Bundle defaultArguments = new Bundle();
    }

    /** A destination on the back stack with the fragment that shows it. */
    public static final class Entry {
        public final Destination destination;
        public final Bundle arguments;
        public final ScanFragmentBase fragment;

        public Entry(Destination destination, Bundle arguments, ScanFragmentBase fragment) {
            this.destination = destination;
            this.arguments = arguments;
            this.fragment = fragment;
        }
    }

    /**
     * The destination fragments live in this fragment's child manager and in the container with
     * its id.
     */
    public final ScanFragmentBase host;
    /**
     * Destinations from every nesting level are keyed by resource id in this one map, so a
     * repeated id replaces the earlier destination.
     */
    public final LinkedHashMap<Integer, Destination> destinations = new LinkedHashMap<>();
    /**
     * Holds the actions written directly under the root navigation element.
     */
    public final LinkedHashMap<Integer, Action> graphActions = new LinkedHashMap<>();
    /**
     * The first entry is the start destination, which was shown without a fragment back-stack
     * entry.
     */
    public final ArrayList<Entry> backStack = new ArrayList<>();
    public int graphId;
    public int startDestination;

    public NavigationController(ScanFragmentBase host) {
        this.host = host;
    }

    /** Reads the graph and shows its start destination. */
    public void setGraph(int graphResId, Bundle startArgs) {
        // Clearing first keeps destinations and actions of an earlier graph from being found.
        destinations.clear();
        graphActions.clear();
        graphId = graphResId;
        XmlResourceParser parser = host.requireContext().getResources().getXml(graphResId);
        try {
            parseGraph(parser);
        } catch (XmlPullParserException | IOException e) {
            throw new RuntimeException("Exception inflating navigation graph " + host.getResources().getResourceName(graphResId), e);
        } finally {
            parser.close();
        }
        // The root's startDestination may name a nested graph, which resolve follows down to a
        // fragment.
        Destination start = resolve(startDestination);
        if (start == null) {
            throw new IllegalArgumentException("Start destination of navigation graph " + host.getResources().getResourceName(graphResId) + " not found");
        }
        show(start, startArgs, false, null);
    }

    private void parseGraph(XmlResourceParser parser) throws XmlPullParserException, IOException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        // open is the stack of destination elements not yet closed, and its top receives actions
        // and arguments. openAction is the action being read, so argument children inside it go to
        // the action's defaults instead.
        ArrayList<Destination> open = new ArrayList<>();
        int type;
        // Only the first navigation element is the graph itself; any later one is a nested-graph
        // destination.
        boolean root = true;
        Action openAction = null;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.END_TAG) {
                String tag = parser.getName();
                if ("action".equals(tag)) {
                    openAction = null;
                }
                // A closing destination tag pops the innermost open destination. The root
                // navigation element was never pushed, so its end tag finds open empty.
                if (("fragment".equals(tag) || "navigation".equals(tag) || "activity".equals(tag) || "dialog".equals(tag)) && !open.isEmpty()) {
                    open.remove(open.size() - 1);
                }
                continue;
            }
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            Destination current = open.isEmpty() ? null : open.get(open.size() - 1);
            if ("navigation".equals(tag) && root) {
                root = false;
                startDestination = refAttr(attrs, "startDestination");
                continue;
            }
            if ("navigation".equals(tag) || "fragment".equals(tag) || "dialog".equals(tag) || "activity".equals(tag)) {
                Destination destination = new Destination(refAttr(attrs, "id"));
                destination.className = stringAttr(attrs, "name");
                destination.label = stringAttr(attrs, "label");
                if ("navigation".equals(tag)) {
                    destination.startDestination = refAttr(attrs, "startDestination");
                }
                destinations.put(destination.id, destination);
                open.add(destination);
            } else if ("action".equals(tag)) {
                Action action = new Action();
                action.destinationId = refAttr(attrs, "destination");
                action.popUpTo = refAttr(attrs, "popUpTo");
                action.popUpToInclusive = "true".equals(stringAttr(attrs, "popUpToInclusive"));
                (current != null ? current.actions : graphActions).put(refAttr(attrs, "id"), action);
                openAction = action;
            } else if ("argument".equals(tag) && (openAction != null || current != null)) {
                putDefault(openAction != null ? openAction.defaultArguments : current.defaultArguments, attrs);
            }
        }
    }

    private static int indexOf(AttributeSet attrs, String name) {
        // This is a linear search by attribute name and gives -1 when the attribute is absent.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }

    private static int refAttr(AttributeSet attrs, String name) {
        int i = indexOf(attrs, name);
        // A missing or non-reference attribute gives 0, which callers read as none.
        return i < 0 ? 0 : attrs.getAttributeResourceValue(i, 0);
    }

    private static String stringAttr(AttributeSet attrs, String name) {
        int i = indexOf(attrs, name);
        return i < 0 ? null : attrs.getAttributeValue(i);
    }

    private static void putDefault(Bundle bundle, AttributeSet attrs) {
        String name = stringAttr(attrs, "name");
        String value = stringAttr(attrs, "defaultValue");
        // An argument without both a name and a defaultValue adds nothing.
        if (name == null || value == null) {
            return;
        }
        // fromName gives null only for a missing argType, which falls back to STRING here; an
        // unknown name already gives STRING.
        NavArgType type = NavArgType.fromName(stringAttr(attrs, "argType"));
        if (type == null) {
            type = NavArgType.STRING;
        }
        switch (type) {
            case INTEGER:
            case REFERENCE:
                // A defaultValue that is a resource reference is stored as its id. Otherwise the
                // text is decoded, so "0x10" gives 16. Text that cannot be decoded throws
                // NumberFormatException, which passes out of setGraph uncaught.
                int ref = refAttr(attrs, "defaultValue");
                bundle.putInt(name, ref != 0 ? ref : Integer.decode(value));
                break;
            case LONG:
                // A trailing L is dropped, so "5L" gives 5.
                bundle.putLong(name, Long.parseLong(value.endsWith("L") ? value.substring(0, value.length() - 1) : value));
                break;
            case FLOAT:
                bundle.putFloat(name, Float.parseFloat(value));
                break;
            case BOOLEAN:
                bundle.putBoolean(name, Boolean.parseBoolean(value));
                break;
            default:
                // The text "@null" stores a null string.
                bundle.putString(name, "@null".equals(value) ? null : value);
                break;
        }
    }

    /** The fragment destination an id leads to, following nested graphs to their start. */
    private Destination resolve(int id) {
        Destination destination = destinations.get(id);
        int guard = 0;
        // Each hop moves from a class-less nested graph to its start destination. The guard allows
        // at most 16 hops and then returns whatever destination was reached.
        while (destination != null && destination.className == null && destination.startDestination != 0 && guard++ < 16) {
            destination = destinations.get(destination.startDestination);
        }
        return destination;
    }

    public Destination getCurrentDestination() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1).destination;
    }

    public void navigate(int resId) {
        navigate(resId, null);
    }

    /** Follows the action resId of the current destination (or of the graph), or goes to destination resId. */
    public void navigate(int resId, Bundle args) {
        Destination current = getCurrentDestination();
        // A destination's own action wins over a graph action with the same id.
        Action action = current != null ? current.actions.get(resId) : null;
        if (action == null) {
            action = graphActions.get(resId);
        }
        int destinationId = action != null ? action.destinationId : resId;
        // An action with no destination but a popUpTo only pops, and nothing new is shown.
        if (action != null && destinationId == 0 && action.popUpTo != 0) {
            popBackStack(action.popUpTo, action.popUpToInclusive);
            return;
        }
        Destination destination = resolve(destinationId);
        if (destination == null) {
            String name;
            try {
                name = host.getResources().getResourceName(resId);
            } catch (RuntimeException e) {
                name = Integer.toString(resId);
            }
            throw new IllegalArgumentException("Navigation action/destination " + name + " cannot be found from the current destination " + current);
        }
        Bundle merged = new Bundle();
        // Action defaults go in first so the caller's args override them. show then lays both over
        // the destination's own defaults.
        if (action != null) {
            merged.putAll(action.defaultArguments);
        }
        if (args != null) {
            merged.putAll(args);
        }
        // Popping happens before show, so the new fragment lands on top of what remains. For
        // example, with stack A,B,C and popUpTo A non-inclusive, A remains and D is added above
        // it.
        if (action != null && action.popUpTo != 0) {
            popBackStack(action.popUpTo, action.popUpToInclusive);
        }
        // The first destination shown gets no fragment back-stack entry, the same as the start
        // shown by setGraph.
        show(destination, merged, !backStack.isEmpty(), null);
    }

    private void show(Destination destination, Bundle args, boolean addToBackStack, String tag) {
        Bundle arguments = new Bundle(destination.defaultArguments);
        if (args != null) {
            arguments.putAll(args);
        }
        ScanFragmentBase fragment;
        try {
            // The class needs a public no-argument constructor. Any reflective failure becomes a
            // RuntimeException naming the class.
            fragment = (ScanFragmentBase) Class.forName(destination.className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate fragment " + destination.className, e);
        }
        fragment.setArguments(arguments);
        FragmentTransaction transaction = new FragmentTransaction(host.getChildManager());
        transaction.replace(host.getId(), fragment, tag);
        transaction.setPrimaryNavigation(fragment);
        // The back-stack entry is named by the destination id as text, for example "2131230890".
        if (addToBackStack) {
            transaction.addToBackStack(Integer.toString(destination.id));
        }
        transaction.setReorderingAllowed(true);
        transaction.commit();
        // The entry is recorded even when no fragment back-stack entry was made, which is why the
        // bottom entry is never popped.
        backStack.add(new Entry(destination, arguments, fragment));
    }

    /** Goes back one destination; false when only the start destination is left. */
    public boolean popBackStack() {
        // The bottom entry's transaction was never put on the fragment back stack, so popping it
        // would desync the list from the manager.
        if (backStack.size() <= 1) {
            return false;
        }
        backStack.remove(backStack.size() - 1);
        // popBackStackImmediate reverses the top transaction now, so the shown fragment changes
        // together with the list.
        host.getChildManager().popBackStackImmediate();
        return true;
    }

    /** Pops destinations down to destinationId, and that one too when inclusive. */
    public boolean popBackStack(int destinationId, boolean inclusive) {
        boolean popped = false;
        while (backStack.size() > 1) {
            Destination top = getCurrentDestination();
            // With stack A,B,C and target B, a non-inclusive pop stops with A,B and an inclusive
            // one stops with A. If the target is not on the stack, everything above the bottom
            // entry is popped.
            if (top.id == destinationId && !inclusive) {
                break;
            }
            popBackStack();
            popped = true;
            if (top.id == destinationId) {
                break;
            }
        }
        // The result is true when at least one entry was removed.
        return popped;
    }
}
