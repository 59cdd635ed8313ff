package unnamed;

import com.google.android.gms.common.api.Status;

/** A result that carries the status of its request. */
public interface StatusHolder {
    Status getStatus();
}
