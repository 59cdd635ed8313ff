package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/**
 * The RFID screen's link to a chip read: the core's progress events (code, value in percent) go
 * to the view model's progress, the read's outcome to its results, and an error that comes
 * without results to its retry events, which finish the screen with it.
 */
public class TagReadCallback extends JsonUtils implements ResultCallback3 {
    public final TimeoutController viewModel;

    public TagReadCallback(TimeoutController viewModel) {
        this.viewModel = viewModel;
    }

    public void handle(TransceiverEvent event) {
        ProgressInfo progress = new ProgressInfo();
        progress.progress = event.value;
        viewModel.pendingEvents.postValue(progress);
    }

    public void onCompleted(int action, DocumentData data, DocumentReaderException error) {
        if (data == null && error != null) {
            viewModel.retryEvents.postValue(error);
            return;
        }
        viewModel.session = data;
        viewModel.cancelEvents.postValue(data);
    }
}
