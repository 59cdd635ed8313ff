/*
 * Receives document-reader outcomes and posts them to the view model's states. An error goes to
 * errorState and wins over any result. Otherwise a non-null result goes to resultState. When both
 * are null, nothing is posted.
 */
package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** The mDL screen's read callback: the results or the error go to its view model's states. */
public class EngageCallback implements ResultCallback3, ResultNotifier, DeviceEngagementCallback {
    public final BleConnectionHandler viewModel;

    public EngageCallback(BleConnectionHandler viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The action code is not read; only the error and the results decide what is posted.
     */
    @Override
    public void onCompleted(int action, DocumentData results, DocumentReaderException error) {
        if (error != null) {
            viewModel.errorState.setValue(error);
        } else if (results != null) {
            viewModel.resultState.setValue(results);
        }
    }

    @Override
    public void onResult(ResultData result, DocumentReaderException error) {
        if (error != null) {
            viewModel.errorState.setValue(error);
        } else if (result != null) {
            viewModel.resultState.setValue(result);
        }
    }
}
