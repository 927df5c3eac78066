package com.peldavan.android.exoplayer.playlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import java8.util.Optional;

/**
 * Playlist of VideoPlaybackInformation items held in the parent's children array. startTime, in
 * epoch seconds, places live playback; watchPosition, in seconds, resumes playback.
 */
public class VideoPlaybackInformationList extends Sample.PlaylistSample
{
	public static final String START_POSITION_EXTRA = "start_position";

	//Start Time for Live event in Epoch time format (in Seconds).
	private Long startTime = null;

	public Long getStartTime()
	{
		return startTime;
	}

	public void setStartTime(final long startTime)
	{
		this.startTime = startTime;
	}

	private Long watchPosition = null;

	private boolean loop = false;

	private boolean livePlaylist = false;

	public boolean isLooping()
	{
		return loop;
	}

	public void setLooping(boolean loop)
	{
		this.loop = loop;
	}

	public boolean isLivePlaylist()
	{
		return livePlaylist;
	}

	public void setLivePlaylist(boolean livePlaylist)
	{
		this.livePlaylist = livePlaylist;
	}

	public VideoPlaybackInformationList()
	{
		// Starts with startTime 0 rather than null, so getCurrentVideoIndex still takes the
		// start-time branch, where a start time of 0 gives offset 0, so a set watch position
		// applies.
		this(0L, Arrays.<VideoPlaybackInformation>asList());
	}

	public VideoPlaybackInformationList(final VideoPlaybackInformation vpi)
	{
		this(0L, Arrays.asList(vpi));
	}

	public VideoPlaybackInformationList(List<VideoPlaybackInformation> uriList)
	{
		this(0L, uriList);
	}

	public VideoPlaybackInformationList(long startTime, List<VideoPlaybackInformation> uriList)
	{
		// The list is copied into a new array for the parent, so later changes to uriList are not
		// seen by getList or getItem.
		super("", uriList.toArray(new VideoPlaybackInformation[uriList.size()]));
		this.startTime = startTime;
	}

	public static VideoPlaybackInformationList createFromIntent(final Intent intent)
	{

		// Items are read from uri_0, uri_1 and so on, stopping at the first missing index, so a
		// gap ends the list. Each item reads its own extras with the suffix "_i".
		if ("com.google.android.exoplayer2.manager.action.VIEW_LIST".equals(intent.getAction()))
		{
			List<String> uris = new ArrayList<>();
			for (int i = 0; intent.hasExtra("uri_" + i); i++)
			{
				uris.add(intent.getStringExtra("uri_" + i));
			}
			VideoPlaybackInformation[] vpis = new VideoPlaybackInformation[uris.size()];
			for (int i = 0; i < vpis.length; i++)
			{
				vpis[i] = VideoPlaybackInformation.createFromIntent(Uri.parse(uris.get(i)), intent, "_" + i);
			}
			// The start position may arrive as a double or an int extra. The int is read only when
			// the double gives 0 or less, and a double is truncated toward zero, so 12.9 becomes
			// 12.
			long startTime = (long) intent.getDoubleExtra(START_POSITION_EXTRA, 0);
			if (startTime <= 0L)
			{
				Bundle extras = intent.getExtras();
				startTime = extras != null ? extras.getInt(START_POSITION_EXTRA, 0) : 0;
			}
			return new VideoPlaybackInformationList(startTime, Arrays.asList(vpis));
		} else
		{
			// Any other action builds a one-item list from the intent data, with no extra suffix.
			return new VideoPlaybackInformationList(VideoPlaybackInformation.createFromIntent(intent.getData(), intent, ""));
		}
	}

	public long getStartTimeMillis()
	{
		// Converts seconds to milliseconds, so 1,600,000,000 s becomes 1,600,000,000,000 ms.
		return (long) getStartTime() * 1000;
	}

	public long getWatchPositionMillis()
	{
		return (long) watchPosition * 1000;
	}

	/**
	 * Result of the position lookup. An empty offsetMillis means no seek position was worked out;
	 * index is then 0.
	 */
	public class CurrentItemAndOffset
	{
		public int index;
		public Optional<Long> offsetMillis;

		public CurrentItemAndOffset()
		{
			this.offsetMillis = Optional.empty();
			this.index = 0;
		}

		public CurrentItemAndOffset(final int index, final long offsetMillis)
		{
			this.index = index;
			this.offsetMillis = Optional.of(offsetMillis);
		}
	}

	/**
	 * Sum of item durations; 0 for an empty list.
	 */
	public long getPlaylistDurationInMillis()
	{
		long total = 0;
		for (VideoPlaybackInformation nextVideoPlaybackInformation : this.getList())
		{
			total = total + nextVideoPlaybackInformation.getDurationMillis();
		}
		return total;
	}

	/**
	 * Treats the playlist as looping from startTime: offset = (now - startMillis) mod total. With
	 * a total of 600,000 ms and 1,500,000 ms elapsed, the offset is 300,000, and the item whose
	 * range [sum, sum + duration) covers it is returned. If now is before startTime the remainder
	 * is negative, no range matches, and the default result is returned. A startTime of 0 (no live
	 * start) gives offset 0.
	 */
	public CurrentItemAndOffset getCurrentVideoIndex()
	{
		final long totalPlaylistDurationInMillis = getPlaylistDurationInMillis();
		if (getStartTime() != null)
		{

			final Long now1 = (new Date()).getTime();
			long offset = totalPlaylistDurationInMillis == 0 || getStartTime() == 0 ? 0 : (now1 - getStartTimeMillis()) % totalPlaylistDurationInMillis;

			// The watch position is used only when the offset is exactly 0, which includes an
			// empty or zero-length playlist and a start time of 0.
			if (offset != 0)
			{
				long totalSum = 0;
				int uriSampleIndex = 0;
				for (VideoPlaybackInformation nextVideoPlaybackInformation : this.getList())
				{
					long videoDuration = nextVideoPlaybackInformation.getDurationMillis();
					if (totalSum <= offset &&
							(totalSum + videoDuration) > offset)
					{
						return new CurrentItemAndOffset(uriSampleIndex, offset - totalSum);
					}
					totalSum = totalSum + videoDuration;
					++uriSampleIndex;
				}
			} else if (watchPosition != null)
			{ //restart the video content.
				// Uses integer percent. Watching 594 s of 600,000 ms gives 594000 * 100 / 600000 =
				// 99, so playback restarts at 0.
				final long durationPercentage = totalPlaylistDurationInMillis == 0 ? 0 : (getWatchPositionMillis()*100/totalPlaylistDurationInMillis);
				if (totalPlaylistDurationInMillis != 0 && (durationPercentage < 99))
				{
					return new CurrentItemAndOffset(0, getWatchPositionMillis()); //todo handle multiple uri
				} else
				{ //check if the video content was ended previously and it is landing back as a new content.
					return new CurrentItemAndOffset(0, 0); //todo handle multiple uri
				}
			}
		}
		return new CurrentItemAndOffset();
	}

	public List<VideoPlaybackInformation> getList()
	{
		// Returns a fixed-size view over children. The cast holds because the constructor always
		// passes a VideoPlaybackInformation[].
		return Arrays.asList((VideoPlaybackInformation[]) this.children);
	}

	@Nullable
	public VideoPlaybackInformation getItem(int index)
	{
		// An out-of-range index returns null instead of throwing.
		if ((index >= 0) && (index < children.length))
		{
			return (VideoPlaybackInformation) children[index];
		}
		return null;
	}

	public int getSize()
	{
		// Returns 0 when children is null.
		return this.children != null ? this.children.length : 0;
	}

	public void setWatchPosition(long watchPosition)
	{
		this.watchPosition = watchPosition;
	}
}
