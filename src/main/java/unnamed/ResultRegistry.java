/*
 * Keeps per-key state for activity results: a random request code, the callback and the contract.
 * launch marks a key as in flight and starts the activity or IntentSender under the key's code.
 * dispatchResult maps the returned code back to its key. It hands the parsed result to the
 * callback if the key is in flight, else parks it until register is called again for that key.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Random;

/**
 * Registers result callbacks of an activity under keys, gives each key a request code, starts
 * launches and routes each result back to the callback of its key.
 */
public final class ResultRegistry {
    public final BaseActivity2 activity;
    public final LinkedHashMap<Integer, String> requestCodeToKey = new LinkedHashMap<>();
    public final LinkedHashMap<String, Integer> keyToRequestCode = new LinkedHashMap<>();
    public final LinkedHashMap<String, CallbackEntry> keyToCallback = new LinkedHashMap<>();
    public final LinkedHashMap<String, ResultContract> keyToContract = new LinkedHashMap<>();
    /**
     * Keys whose launch started and whose result is not yet delivered; launching twice adds the
     * key twice, and each delivered result removes one entry.
     */
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    /**
     * At most one parsed result per key, waiting for a callback; a later result replaces an
     * earlier one.
     */
    public final LinkedHashMap<String, Object> parsedPendingResults = new LinkedHashMap<>();
    public final Bundle pendingResults = new Bundle();
    public final Random random = new Random();

    public ResultRegistry(BaseActivity2 activity) {
        this.activity = activity;
    }

    public final ResultLauncher register(String key, LifecycleOwner owner, ResultContract contract, ActivityCallback callback) {
        // A key registered again keeps its first code, so a result returning under that code still
        // finds the key.
        if (!keyToRequestCode.containsKey(key)) {
            // nextInt gives 0 to 2147418111; adding 65536 gives 65536 to 2147483647
            // (Integer.MAX_VALUE), so the sum cannot overflow.
            int code = random.nextInt(2147418112) + 65536;
            // Draws again until the code is not used by another key.
            while (requestCodeToKey.containsKey(code)) {
                code = random.nextInt(2147418112) + 65536;
            }
            requestCodeToKey.put(code, key);
            keyToRequestCode.put(key, code);
        }
        keyToCallback.put(key, new CallbackEntry(callback));
        keyToContract.put(key, contract);
        // A result that came while no callback was set is delivered now and removed, so it is
        // handed out once.
        if (parsedPendingResults.containsKey(key)) {
            Object parsed = parsedPendingResults.remove(key);
            callback.onResult(parsed);
        }
        return new ResultLauncher(this, key);
    }

    public final void unregister(String key) {
        // A key with a launch in flight keeps its code mapping, so its result can still be routed
        // and parked.
        if (!launchedKeys.contains(key)) {
            Integer code = keyToRequestCode.remove(key);
            if (code != null) {
                requestCodeToKey.remove(code);
            }
        }
        keyToCallback.remove(key);
        keyToContract.remove(key);
        parsedPendingResults.remove(key);
    }

    /** Starts the launch of key with input: an Intent, or an IntentSender request for kind 3. */
    public final void launch(String key, Object input) {
        Integer code = keyToRequestCode.get(key);
        ResultContract contract = keyToContract.get(key);
        if (code == null || contract == null) {
            throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
        // Marked before starting, so a result dispatched during the call finds the key in flight.
        launchedKeys.add(key);
        try {
            if (contract.kind == 3) {
                SenderRequest request = (SenderRequest) input;
                try {
                    activity.startIntentSenderForResult(request.intentSender, code, request.fillInIntent, request.flagsMask, request.flagsValues, 0);
                } catch (IntentSender.SendIntentException e) {
                    // The send failure becomes a result with code 0 carrying the exception.
                    // Because the key is already in flight, the callback gets it now.
                    dispatchResult(code, 0, new Intent().setAction(ResultContract.ACTION_INTENT_SENDER_REQUEST).putExtra(ResultContract.EXTRA_SEND_INTENT_EXCEPTION, e));
                }
            } else {
                activity.startActivityForResult(contract.createIntent(activity, input), code);
            }
        } catch (RuntimeException e) {
            // A failed start removes the in-flight mark before the exception goes on to the
            // caller.
            launchedKeys.remove(key);
            throw e;
        }
    }

    /** Routes a result to the callback of its request code; false when the code is not ours. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = requestCodeToKey.get(requestCode);
        if (key == null) {
            // false tells the caller the code belongs to no key of this registry.
            return false;
        }
        ResultContract contract = keyToContract.get(key);
        Object parsed = contract != null ? contract.parseResult(resultCode, data) : new ActivityCallback.Result(resultCode, data);
        CallbackEntry entry = keyToCallback.get(key);
        // Parked when there is no callback or the key was not launched; a later register call for
        // the key delivers it.
        if (entry == null || entry.callback == null || !launchedKeys.contains(key)) {
            parsedPendingResults.put(key, parsed);
        } else if (launchedKeys.remove(key)) {
            ((ActivityCallback) entry.callback).onResult(parsed);
        }
        return true;
    }
}
