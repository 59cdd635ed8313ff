// Stand-in for androidx.fragment.app.FragmentContainerView: a FrameLayout that, when its layout
// names a fragment class (android:name), adds that fragment to the activity's fragment manager
// (unnamed.FragmentManager) with this view as its container; a nav host gets app:navGraph.
package androidx.fragment.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.navigation.fragment.NavHostFragment;

import unnamed.BaseActivity2;
import unnamed.FragmentManager;
import unnamed.FragmentTransaction;
import unnamed.ScanFragmentBase;

public class FragmentContainerView extends FrameLayout {

    public FragmentContainerView(Context context) {
        super(context);
    }

    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String name = null;
        int graphId = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attr = attrs.getAttributeName(i);
            if ("name".equals(attr) || "class".equals(attr)) {
                name = attrs.getAttributeValue(i);
            } else if ("navGraph".equals(attr)) {
                graphId = attrs.getAttributeResourceValue(i, 0);
            }
        }
        BaseActivity2 activity = findActivity(context);
        int id = getId();
        // The library throws IllegalStateException when a named fragment's container has no id.
        // This stub returns and adds nothing, as it also does when no BaseActivity2 wraps the
        // context.
        if (name == null || activity == null || id == NO_ID) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.findFragmentById(id) != null) {
            return;
        }
        ScanFragmentBase fragment;
        try {
            // Built by reflection through the public no-argument constructor rather than the
            // manager's FragmentFactory, and onInflate is not called, unlike the library.
            fragment = (ScanFragmentBase) Class.forName(name, true, context.getClassLoader()).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + name, e);
        }
        if (fragment instanceof NavHostFragment && graphId != 0) {
            Bundle args = new Bundle();
            args.putInt(NavHostFragment.KEY_GRAPH_ID, graphId);
            fragment.setArguments(args);
        }
        FragmentTransaction transaction = new FragmentTransaction(manager);
        transaction.setReorderingAllowed(true);
        transaction.add(id, fragment, name);
        transaction.commitNowAllowingStateLoss();
    }

    private static BaseActivity2 findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity2) {
                return (BaseActivity2) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
