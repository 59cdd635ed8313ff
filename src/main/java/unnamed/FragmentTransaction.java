/*
 * Collects fragment operations into a list that its manager applies in order. Each operation
 * records what it displaced, so the whole list can be undone in reverse when the transaction is
 * popped. The builder methods fix a fragment's tag and container once and append an operation.
 * commit then hands the transaction to the manager, either queued for a later main-loop message or
 * run at once after earlier queued ones. A transaction can be committed only once.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A set of fragment operations (add, replace, remove, hide, show, primary navigation) that its
 * manager applies together, now or on the next main-loop turn, and can undo when it is popped
 * from the back stack.
 */
public class FragmentTransaction {
    /**
     * Operation codes stored in Op.cmd; apply rejects any other value.
     */
    public static final int OP_ADD = 1;
    public static final int OP_REPLACE = 2;
    public static final int OP_REMOVE = 3;
    public static final int OP_HIDE = 4;
    public static final int OP_SHOW = 5;
    public static final int OP_SET_PRIMARY_NAV = 8;

    public final FragmentManager manager;
    public final ArrayList<Op> ops = new ArrayList<>();
    public boolean reorderingAllowed;
    public boolean addToBackStack;
    public String name;
    public boolean committed;

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** One operation and what it needs to be undone. */
    public static final class Op {
        public final int cmd;
        public final ScanFragmentBase fragment;
        /**
         * Fragments that a replace removed from the same container, which undo puts back.
         */
        public final ArrayList<ScanFragmentBase> replaced = new ArrayList<>();
        /**
         * The primary navigation fragment from before this operation, restored by undo.
         */
        public ScanFragmentBase oldPrimary;

        public Op(int cmd, ScanFragmentBase fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }

        public void apply(FragmentManager fm) {
            switch (cmd) {
                case OP_ADD:
                    fm.addFragment(fragment);
                    break;
                case OP_REPLACE:
                    // Walks a copy of added because removeFragment changes it. Every other
                    // fragment in the same container goes: if A and B sit in container 5, both are
                    // removed when C replaces into 5.
                    for (ScanFragmentBase old : new ArrayList<>(fm.added)) {
                        if (old != fragment && old.containerId == fragment.containerId) {
                            replaced.add(old);
                            fm.removeFragment(old);
                        }
                    }
                    // A fragment that is already added is kept rather than added twice, which
                    // addFragment would reject.
                    if (!fm.added.contains(fragment)) {
                        fm.addFragment(fragment);
                    }
                    break;
                case OP_REMOVE:
                    fm.removeFragment(fragment);
                    break;
                case OP_HIDE:
                    fm.showFragment(fragment, false);
                    break;
                case OP_SHOW:
                    fm.showFragment(fragment, true);
                    break;
                case OP_SET_PRIMARY_NAV:
                    oldPrimary = fm.primaryNavFragment;
                    fm.primaryNavFragment = fragment;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown cmd: " + cmd);
            }
        }

        public void undo(FragmentManager fm) {
            switch (cmd) {
                case OP_ADD:
                    fm.removeFragment(fragment);
                    break;
                case OP_REPLACE:
                    // Reverses a replace: the new fragment leaves and the displaced ones return in
                    // their old order.
                    fm.removeFragment(fragment);
                    for (ScanFragmentBase old : replaced) {
                        fm.addFragment(old);
                    }
                    break;
                case OP_REMOVE:
                    fm.addFragment(fragment);
                    break;
                case OP_HIDE:
                    fm.showFragment(fragment, true);
                    break;
                case OP_SHOW:
                    fm.showFragment(fragment, false);
                    break;
                // Only OP_SET_PRIMARY_NAV reaches here, because a transaction reaches the back
                // stack only after apply has accepted all of its codes.
                default:
                    fm.primaryNavFragment = oldPrimary;
                    break;
            }
        }
    }

    /** Adds an operation; containerId 0 means a fragment without a view container. */
    public final FragmentTransaction addOperation(int containerId, ScanFragmentBase fragment, String tag, int cmd) {
        if (tag != null) {
            // A tag is set only once: a fragment tagged "a" and given "b" throws, and a null tag
            // leaves the current one.
            if (fragment.tag != null && !tag.equals(fragment.tag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was " + fragment.tag + " now " + tag);
            }
            fragment.tag = tag;
        }
        if (containerId != 0) {
            // The container follows the same rule: a fragment in container 5 cannot move to 7, and
            // 0 keeps the current one.
            if (fragment.containerId != 0 && fragment.containerId != containerId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment);
            }
            fragment.containerId = containerId;
        }
        ops.add(new Op(cmd, fragment));
        return this;
    }

    public final FragmentTransaction add(int containerId, ScanFragmentBase fragment, String tag, int cmd) {
        return addOperation(containerId, fragment, tag, cmd);
    }

    public final FragmentTransaction add(int containerId, ScanFragmentBase fragment, String tag) {
        return addOperation(containerId, fragment, tag, OP_ADD);
    }

    public final FragmentTransaction add(ScanFragmentBase fragment, String tag) {
        return addOperation(0, fragment, tag, OP_ADD);
    }

    public final FragmentTransaction replace(int containerId, ScanFragmentBase fragment, String tag) {
        // Replace works by container, so a container is required.
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        return addOperation(containerId, fragment, tag, OP_REPLACE);
    }

    public final FragmentTransaction remove(ScanFragmentBase fragment) {
        // Remove, hide, show and primary navigation skip addOperation, so the tag and container
        // stay unchanged.
        ops.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    public final FragmentTransaction hide(ScanFragmentBase fragment) {
        ops.add(new Op(OP_HIDE, fragment));
        return this;
    }

    public final FragmentTransaction show(ScanFragmentBase fragment) {
        ops.add(new Op(OP_SHOW, fragment));
        return this;
    }

    public final FragmentTransaction setPrimaryNavigation(ScanFragmentBase fragment) {
        ops.add(new Op(OP_SET_PRIMARY_NAV, fragment));
        return this;
    }

    public final FragmentTransaction addToBackStack(String name) {
        this.addToBackStack = true;
        this.name = name;
        return this;
    }

    public final FragmentTransaction setReorderingAllowed(boolean allowed) {
        this.reorderingAllowed = allowed;
        return this;
    }

    /** Queues the transaction; allowStateLoss skips the saved-state check, now runs it at once. */
    public final int commit(boolean allowStateLoss, boolean now) {
        // A transaction records the fragments it displaced, so it may be run only once.
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        if (now) {
            // Makes the same saved-state check that enqueue makes for queued commits.
            if (!allowStateLoss && manager.stateSaved) {
                throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
            }
            // Earlier queued transactions run first, so this one lands after them.
            manager.setLoading(true);
            manager.execute(this, false);
        } else {
            manager.enqueue(this, allowStateLoss);
        }
        // Returns the back stack size. With commitNow it counts this transaction, so an empty
        // stack gives 1. A queued commit has not run yet, so the same case gives 0. Without
        // addToBackStack the result is -1.
        return addToBackStack ? manager.backStack.size() : -1;
    }

    public final int commit() {
        return commit(false, false);
    }

    public final int commitAllowingStateLoss() {
        return commit(true, false);
    }

    public final void commitNow() {
        commit(false, true);
    }

    public final void commitNowAllowingStateLoss() {
        commit(true, true);
    }
}
