/*
 * Parcelable description of a playable video, holding its stream and image URLs, cast labels,
 * duration and a map of key systems with license URLs. The secondary constructor reads fields back
 * in exactly the order writeToParcel writes them, and the CREATOR companion hands each parcel to
 * that constructor. The key-system map travels as a Bundle of nested KeySystem parcelables and is
 * rebuilt from it on read.
 */
package com.galvevia.umc.android.videoplayer.models

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

@Suppress("DEPRECATION")
data class Video(
	val id : String?,
	val name : String?,
	val castTitle : String?,
	val castSubtitle : String?,
	val type : String?,
	val duration : Long?,
	val url : String,
	val captionsUrl : String?,
	val thumbnailUrl : String?,
	val posterUrl : String?,
	val detailsImageUrl : String?,
	val keySystems : Map<String, KeySystem?>
) : Parcelable {

	/**
	 * A missing url becomes an empty string, and a null duration comes back as 0 because
	 * writeToParcel stores it as 0L.
	 */
	constructor(parcel : Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readLong(),
		parcel.readString() ?: "",
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		bundleToKeySystems(parcel.readBundle(KeySystem::class.java.classLoader))
	)

	override fun writeToParcel(parcel : Parcel, flags : Int) {
		parcel.writeString(id)
		parcel.writeString(name)
		parcel.writeString(castTitle)
		parcel.writeString(castSubtitle)
		parcel.writeString(type)
		parcel.writeLong(duration ?: 0L)
		parcel.writeString(url)
		parcel.writeString(captionsUrl)
		parcel.writeString(thumbnailUrl)
		parcel.writeString(posterUrl)
		parcel.writeString(detailsImageUrl)
		// Setting the class loader lets the nested KeySystem parcelables be unmarshalled.
		parcel.writeBundle(keySystemsToBundle(keySystems))
	}

	override fun describeContents() : Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Video> {

		override fun createFromParcel(parcel : Parcel) : Video {
			return Video(parcel)
		}

		override fun newArray(size : Int) : Array<Video?> {
			return arrayOfNulls(size)
		}

		private fun keySystemsToBundle(keySystems : Map<String, KeySystem?>) : Bundle {
			val bundle = Bundle()
			bundle.classLoader = KeySystem::class.java.classLoader
			for (entry in keySystems) {
				bundle.putParcelable(entry.key, entry.value)
			}
			return bundle
		}

		/**
		 * A null bundle yields an empty map, and keys whose value reads as null are dropped, so
		 * null map values do not survive a round trip.
		 */
		private fun bundleToKeySystems(bundle : Bundle?) : Map<String, KeySystem?> {
			val keySystems : MutableMap<String, KeySystem?> = mutableMapOf()
			if (bundle != null) {
				bundle.classLoader = KeySystem::class.java.classLoader
				for (key in bundle.keySet()) {
					// API 33 and later use the typed lookup; older versions use the deprecated
					// one, which the file-level suppression covers.
					val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						bundle.getParcelable(key, KeySystem::class.java)
					} else {
						bundle.getParcelable<KeySystem>(key)
					}
					if (parcelable != null) {
						keySystems[key] = parcelable
					}
				}
			}
			return keySystems
		}
	}

	data class KeySystem(val key : String, val licenseUrl : String) : Parcelable {

		/**
		 * Reads key then licenseUrl, matching writeToParcel, with missing strings turned into
		 * empty ones.
		 */
		constructor(parcel : Parcel) : this(
			parcel.readString() ?: "",
			parcel.readString() ?: ""
		)

		override fun writeToParcel(parcel : Parcel, flags : Int) {
			parcel.writeString(key)
			parcel.writeString(licenseUrl)
		}

		override fun describeContents() : Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<KeySystem> {

			override fun createFromParcel(parcel : Parcel) : KeySystem {
				return KeySystem(parcel)
			}

			override fun newArray(size : Int) : Array<KeySystem?> {
				return arrayOfNulls(size)
			}
		}
	}
}
