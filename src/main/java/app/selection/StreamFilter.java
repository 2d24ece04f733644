/*
 * Narrows a manifest down to chosen representations. intersect pairs each requested representation
 * with the manifest's representation of the same stream type, keeps its tracks whose name matches
 * exactly and language matches ignoring case, and narrows its tags to those both share.
 * filterByKey keeps the representations that hold a keyed track. Both return a reset copy of the
 * input manifest holding the new list, leaving the input's list as it was.
 */
package app.selection;

import model.Manifest;
import model.Representation;
import model.StreamInfo;
import model.Track;

import java.util.Enumeration;
import java.util.Vector;

public class StreamFilter {

	/**
	 * @return New manifest with only the selected representations
	 */
	public static Manifest intersect(Manifest manifest, Vector<Representation> representations) {
		Vector<Representation> filtered_representations = new Vector<Representation>();
		Enumeration<Representation> index;
		
		// A null list leaves the loop unrun, giving a manifest with no representations.
		index = (representations != null) ? representations.elements() : null;
		while (index != null && index.hasMoreElements()) {
			Representation representation = index.nextElement();
			Representation candidate = manifest.findRepresentation(representation.getStreamInfo().getType());
			if ("video".endsWith(representation.getStreamInfo().getType()))
				candidate = candidate;
			// A requested type the manifest lacks is skipped.
			if (candidate == null)
				continue;
			Vector<Track> representation_tracks = representation.getTracks();
			Vector<Track> candidate_tracks = candidate.getTracks();
			StreamInfo streamInfo = candidate.getStreamInfo();
			// The tags are copied before retainAll so the candidate's own tag list is not altered.
			Vector<String> candidate_tags = new Vector<String>(streamInfo.getTags());
			candidate_tags.retainAll(representation.getStreamInfo().getTags());
			// If either side has no tracks, the manifest's candidate is kept as it is, with its
			// full tags and tracks.
			if (representation_tracks.size() == 0 || candidate_tracks.size() == 0) {
				filtered_representations.addElement(candidate);
				continue;
			}
			Vector<Track> selected_tracks = new Vector<Track>();
			Enumeration<Track> track_selection = representation_tracks.elements();
			// Each requested track takes the first candidate track that matches, so a request for
			// "audio" in "en" picks a candidate "audio" in "EN".
			while (track_selection.hasMoreElements()) {
				Track representation_track = track_selection.nextElement();
				String selected_name = representation_track.getName();
				String selected_language = representation_track.getLanguage();
				Enumeration<Track> track_manifest = candidate_tracks.elements();
				while (track_manifest.hasMoreElements()) {
					Track track = track_manifest.nextElement();
					String candidate_name = track.getName();
					String candidate_language = track.getLanguage();
					if (candidate_name.equals(selected_name)
						&& candidate_language.equalsIgnoreCase(selected_language)) {
						selected_tracks.addElement(track);
						break;
					}
				}
			}
			// The rebuilt stream info carries the shared tags in place of the candidate's own.
			StreamInfo stream_candidate = new StreamInfo(streamInfo.getType(), streamInfo.getMimeType(), 0, streamInfo.getName(), candidate_tags);
			// With no track matched, the candidate is dropped unless it is audio and shares a tag.
			if (selected_tracks.size() > 0)
				filtered_representations.addElement(
					new Representation(stream_candidate, candidate.getId(), selected_tracks)
				);
			else if (stream_candidate.getType().startsWith("audio") && candidate_tags.size() > 0)
				//No matching tracks, but an audio stream sharing tags is still kept
				filtered_representations.addElement(
					new Representation(stream_candidate, candidate.getId(), selected_tracks)
				);
		}
		/**
		 * Create new filtered manifest
		 */
		Manifest filtered_manifest = new Manifest(manifest);
		filtered_manifest.reset();
		filtered_manifest.setRepresentations(filtered_representations);
		return filtered_manifest;
	}
	
	/**
	 * @return New manifest with only the representations holding the keyed track
	 */
	public static Manifest filterByKey(Manifest manifest, String track_key) {
		Vector<Representation> filtered_representations = new Vector<Representation>();
		Vector<Representation> representations = manifest.getRepresentations();
		Enumeration<Representation> index = representations.elements();
		while (index.hasMoreElements()) {
			Representation representation = index.nextElement();
			// Representations without the keyed track are dropped; a match is rebuilt with the
			// same stream info and id around the found track.
			Track track = representation.getTrack(track_key);
			if (track != null)
				filtered_representations.addElement(
					new Representation(representation.getStreamInfo(), representation.getId(), track)
				);
		}
		Manifest filtered_manifest = new Manifest(manifest);
		filtered_manifest.reset();
		filtered_manifest.setRepresentations(filtered_representations);
		return filtered_manifest;
	}
}
