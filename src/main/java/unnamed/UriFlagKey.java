/*
 * Key pairing a Uri with a boolean, equal only to another UriFlagKey of exactly this class with
 * equal uri and flag.
 */
package unnamed;

import android.net.Uri;

public final class UriFlagKey {
	public final Uri uri;
	public final boolean flag;

	public UriFlagKey(Uri uri, boolean flag) {
		this.uri = uri;
		this.flag = flag;
	}

	@Override
	public final boolean equals(Object o) {
		if (this != o) {
			Class c = o != null ? o.getClass() : null;
			if (UriFlagKey.class.equals(c)) {
				o.getClass();
				UriFlagKey other = (UriFlagKey) o;
				if (uri.equals(other.uri) && flag == other.flag) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Uses Boolean's hash constants: uri hash 2 with flag true gives 2*31+1231=1293.
		return uri.hashCode() * 31 + (flag ? 1231 : 1237);
	}
}
