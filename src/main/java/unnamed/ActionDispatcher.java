/*
 * Runnable that calls one of three callbacks on the target activity, chosen by the action code: 0,
 * 1, or any other value.
 */
package unnamed;

public final class ActionDispatcher implements Runnable {
	public final int action;
	public final BaseCaptureActivity target;

	public ActionDispatcher(BaseCaptureActivity target, int i) {
		this.action = i;
		this.target = target;
	}

	@Override
	public final void run() {
		switch(action){
			case 0:
				target.onFaceDetectionCompleted();
				break;
			case 1:
				target.onCameraReady();
				break;
			default:
				target.onCaptureStarted();
		}
	}
}
