package model;

import java.util.Vector;

/**
 * One stream of a manifest and the tracks it carries.
 */
public class Representation {

	public Representation(StreamInfo streamInfo, String id, Vector<Track> tracks) {
		this.streamInfo = streamInfo;
		this.id = id;
		this.tracks = tracks;
	}

	public Representation(StreamInfo streamInfo, String id, Track track) {
		this(streamInfo, id, new Vector<Track>());
		tracks.addElement(track);
	}

	public String getId() {
		return id;
	}

	public StreamInfo getStreamInfo() {
		return streamInfo;
	}

	public Vector<Track> getTracks() {
		return tracks;
	}

	/**
	 * @param key track name
	 * @return the first track of that name, or null
	 */
	public Track getTrack(String key) {
		for (Track track : tracks)
			if (track.getName().equals(key))
				return track;
		return null;
	}

	StreamInfo streamInfo;
	String id;
	Vector<Track> tracks;
}
