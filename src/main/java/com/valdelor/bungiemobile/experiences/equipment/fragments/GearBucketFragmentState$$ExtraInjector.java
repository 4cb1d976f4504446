/*
 * Copies the two required extras, the character id and the bucket hash, from a source looked up
 * through a Dart finder into a GearBucketFragmentState, throwing IllegalStateException as soon as
 * either lookup returns null.
 */
package com.valdelor.bungiemobile.experiences.equipment.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class GearBucketFragmentState$$ExtraInjector {
	public static void inject(Dart.Finder finder, GearBucketFragmentState target, Object source) {
		Object value = null;
		value = finder.getExtra(source, "CHARACTER_ID");
		if (null == value) {
			throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Optional' annotation.");
		}
		// The key string here matches ARG_CHARACTER_ID in the state class, and the cast fails if
		// the stored extra is another type.
		target.m_characterId = (DestinyCharacterId) value;
		value = finder.getExtra(source, "BUCKET_HASH");
		if (null == value) {
			throw new IllegalStateException("Required extra with key 'BUCKET_HASH' for field 'm_bucketHash' was not found. If this extra is optional add '@Optional' annotation.");
		}
		target.m_bucketHash = (Long) value;
	}
}
