package unnamed;

import android.os.Bundle;
import android.view.MenuItem;

import com.ralnevio.documentreader.api.ReaderFacade;

/** An activity of the settings that shows fragments in its content area, one over the other. */
public abstract class FragmentNavigator extends BaseActivity2 {
    /** Whether the reader was initialized when the screen was created; the screen builds nothing else and closes. */
    public boolean initPassed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPassed = ReaderFacade.instance().D();
        if (!initPassed) {
            finish();
        }
    }

    /** Replaces the content with fragment; with addToBackStack, back returns to the one before. */
    public final void openFragment(ScanFragmentBase fragment, boolean addToBackStack) {
        FragmentTransaction transaction = new FragmentTransaction(getSupportFragmentManager());
        transaction.replace(android.R.id.content, fragment, null);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
