// Stand-in for Fabric (outside SDK, no crash-report server here): with() keeps the kits it starts.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Fabric {
	private static final List<Kit> sKits = new ArrayList<Kit>();

	public static void with(Context context, Kit... kits) {
		for (Kit kit : kits) sKits.add(kit);
	}

	public static <T extends Kit> T getKit(Class<T> type) {
		for (Kit kit : sKits) {
			if (type.isInstance(kit)) return type.cast(kit);
		}
		return null;
	}
}
