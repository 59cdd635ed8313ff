/*
 * Multi-role object whose type picks the meaning of payload, extra and connected. Type 0 holds a
 * Context and a content observer that the synchronized getInstance singleton registers once and
 * reset unregisters; type 1 holds a status, name and exception; type 2 sends APDUs through a BLE
 * wrapper and waits on a latch; type 3 tracks listeners in a weak set and a list; type 6 locks a
 * queue of actions that dispatchPending drains.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;
import android.os.UserManager;
import android.util.Log;

import com.ralnevio.common.ble.BLEWrapper;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class UniversalNfcTag implements IUniversalNfcTag {

	public static UniversalNfcTag instance;

	public boolean connected;
	public Object payload;
	public Object extra;

	public UniversalNfcTag(int type) {
		this.type = type;

		switch (type) {
			case 3: {
				// removeListener takes entries from both collections; toString reports the set's
				// size.
				payload = Collections.newSetFromMap(new WeakHashMap<>());
				extra = new ArrayList<>();
				break;
			}
			case 4: break;
			case 6: {
				payload = new Object();
				break;
			}
			default: {
				connected = false;
				payload = null;
				extra = null;
				break;
			}
		}
	}

	/**
	 * Only type 1 stores a String in payload; other types give null or a ClassCastException.
	 */
	public String getName() {
		return (String) payload;
	}

	@Override
	public void connect() {
		connected = false;
	}

	public int type;

	public static final UniversalNfcTag DISABLED = new UniversalNfcTag(true, null, null);

	public static UniversalNfcTag getInstance(Context context) {
		synchronized (UniversalNfcTag.class) {
			// The else belongs to the inner if: when the permission check returns 0 a
			// Context-backed instance is built, otherwise a type 0 instance without an observer,
			// which never registers.
			if (instance == null) if (PermissionUtils.checkPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0) {
				instance = new UniversalNfcTag(context);
			} else {
				instance = new UniversalNfcTag(0);
			}

			// connected records registration so the observer is registered once; after a
			// SecurityException it stays false and the next call retries.
			if (instance != null && instance.extra != null && !instance.connected) try {
				context.getContentResolver().registerContentObserver(GservicesUris.CONTENT_URI, true, (GservicesObserver) instance.extra);
				instance.connected = true;
			} catch (SecurityException e) {
				Log.e("GservicesLoader", "Unable to register Gservices content observer", e);
			}

			return instance;
		}
	}

	public static synchronized void reset() {
		if (instance != null && instance.payload != null && instance.extra != null && instance.connected)
			((Context) instance.payload).getContentResolver().unregisterContentObserver((GservicesObserver) instance.extra);
		instance = null;
	}

	public boolean removeListener(TrackedRequest listener, boolean fromUpdate) {
		if (listener == null) return true;
		boolean removed = ((Set) payload).remove(listener);
		// The list removal runs first, so both collections always lose the listener; either one
		// holding it makes the result true.
		removed = ((ArrayList) extra).remove(listener) || removed;
		if (removed) {
			listener.clear();
			if (fromUpdate) listener.recycle();
		}
		return removed;
	}

	public void addCallback(QueuedAction callback) {
		synchronized (payload) {
			if ((ArrayDeque) extra == null) extra = new ArrayDeque();
			((ArrayDeque) extra).add(callback);
		}
	}

	public String readGservicesValue(String name) {
		Context context = (Context) payload;

		if (context != null) {
			if (DirectBootUtils.isDirectBootSupported()) {
				boolean unlocked = true;
				// The static userUnlocked flag skips the lock and the check once any call has seen
				// the user unlocked.
				if (!DirectBootUtils.userUnlocked) synchronized (DirectBootUtils.class) {
					if (!DirectBootUtils.userUnlocked) {
						int attempt = 1;
						while (true) {
							// At most two attempts: a NullPointerException drops the cached
							// UserManager and retries with a fresh one, and two failures count as
							// locked.
							if (attempt <= 2) {
								if (DirectBootUtils.userManager == null) DirectBootUtils.userManager = context.getSystemService(UserManager.class);
								UserManager userManager = DirectBootUtils.userManager;
								if (userManager == null) {
									unlocked = true;
									break;
								}
								try {
									// A user that is not running counts as unlocked too.
									unlocked = userManager.isUserUnlocked() || !userManager.isUserRunning(android.os.Process.myUserHandle());
								} catch (NullPointerException e) {
									Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
									DirectBootUtils.userManager = null;
									attempt++;
									continue;
								}
							} else {
								// every attempt failed
								unlocked = false;
							}
							if (unlocked) DirectBootUtils.userManager = null;
							break;
						}
						if (unlocked) DirectBootUtils.userUnlocked = true;
					}
				}

				if (!unlocked) return null;
			}

			try {
				ReportCallback callbackObj = new ReportCallback(this, name, 22, false);
				try {
					return (String) callbackObj.execute();
				} catch (SecurityException ignored) {
					// A SecurityException triggers one retry with the caller's binder identity
					// cleared; the finally block restores it even if that retry throws.
					long identity = Binder.clearCallingIdentity();
					try {
						return (String) callbackObj.execute();
					} finally {
						Binder.restoreCallingIdentity(identity);
					}
				}
			} catch (SecurityException | IllegalStateException | NullPointerException e) {
				Log.e("GservicesLoader", "Unable to read GServices for: ".concat(name), e);
			}
		}
		return null;
	}

	public void dispatchPending(Config config) {
		synchronized (payload) {
			// connected marks a drain in progress, so only one caller drains at a time; a null
			// deque means nothing was queued.
			if ((ArrayDeque) extra == null || connected) return;
			connected = true;
		}
		while (true) {
			QueuedAction callback;
			synchronized (payload) {
				callback = (QueuedAction) ((ArrayDeque) extra).poll();
				if (callback == null) {
					connected = false;
					return;
				}
			}
			// Actions run outside the lock, so one may queue more that this loop then picks up;
			// the flag is cleared under the lock once the queue is empty.
			callback.invoke(config);
		}
	}

	@Override
	public void setTransceiveTimeout(int i) {

	}

	@Override
	public int getTransceiveTimeout() {
		return 0;
	}

	// 15 seconds
	public static final int BLE_TIMEOUT_SECONDS = 15;

	@Override
	public byte[] sendApduCommand(byte[] data) {

		BLEWrapper bleWrapper = (BLEWrapper) payload;
		((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Command to BLE: " + RegulaUtils.toHexString(data));
		// With connected set no command is sent and null is returned; it is checked again after
		// the wait.
		if (connected) return null;

		// One-byte zero buffer returned as is when there is no BLE wrapper; the Input callback
		// receives the holder array and this object.
		byte[][] result = new byte[][]{new byte[1]};
		long beforeTransition = System.currentTimeMillis();
		if (bleWrapper == null) return result[0];
		// A new latch per command; the wait ends on count-down or after 15 seconds, and interrupts
		// are only logged.
		extra = new CountDownLatch(1);
		bleWrapper.transmitApdu(data, new Input(this, result));
		try {
			((CountDownLatch) extra).await(BLE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfoError(e);
		}

		((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("APDU to CORE (" + (System.currentTimeMillis() - beforeTransition) + " ms): " + RegulaUtils.toHexString(result[0]));
		return connected ? null : result[0];
	}

	public UniversalNfcTag(boolean connected, String name, Exception exception) {
		type = 1;

		this.connected = connected;
		this.payload = name;
		extra = exception;
	}

	public UniversalNfcTag(ObjectPool input, Feature[] features, boolean connected) {
		type = 5;

		this.extra = input;
		type = 5;
		payload = features;
		this.connected = features != null && connected;
	}

	public UniversalNfcTag(Context context) {
		type = 0;
		connected = false;
		payload = context;
		extra = new GservicesObserver(null, 0);
	}

	public UniversalNfcTag(BLEWrapper bleWrapper) {
		type = 2;
		connected = false;
		extra = new CountDownLatch(1);
		this.payload = bleWrapper;
	}

	public String toString() {
		return switch (type) {
			case 3 -> super.toString() + "{numRequests=" + ((Set) payload).size() + ", isPaused=" + connected + "}";
			default -> super.toString();
		};
	}

	public void transact(ApiClient data, ResultSource responder) {
		try {
			// extra wraps a pool whose value holds the request; getClass() null-checks that inner
			// pool.
			ObjectPool output = (ObjectPool) ((ObjectPool) extra).value;
			output.getClass();
			RemoteProxy proxy = (ClientProxy) ((RemoteServiceClient) data).getService();
			ParcelableRequest request = (ParcelableRequest) output.value;
			Parcel parcel = Parcel.obtain();
			parcel.writeInterfaceToken(proxy.descriptor);
			int helperVersion = ParcelHelper.version;
			// A 0 or 1 flag tells whether a request parcel follows.
			if (request == null) {
				parcel.writeInt(0);
			} else {
				parcel.writeInt(1);
				request.writeToParcel(parcel, 0);
			}
			try {
				// Code 1 with flag 1, IBinder.FLAG_ONEWAY, so no reply parcel is passed; the data
				// parcel is recycled even on failure.
				proxy.remote.transact(1, parcel, null, 1);
			} finally {
				parcel.recycle();
			}
			responder.task.setResult(null);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// rethrows checked exceptions unchanged without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
