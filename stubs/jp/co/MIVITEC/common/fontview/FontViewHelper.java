/*
 * Stand-in for the maker's shared font library, which is not served: the app calls it at start-up
 * and it leaves the platform's fonts in place.
 */
package jp.co.MIVITEC.common.fontview;

import android.app.Application;

public final class FontViewHelper {

	public static void prepare() {
	}

	public static void init(Application application) {
	}
}
