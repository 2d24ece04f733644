/*
 * Tests StreamFilter against a manifest holding one video representation with two tracks and one
 * audio representation with one track. intersect narrows the manifest to a selection: tracks must
 * match, tags are cut to those both sides have, and the manifest itself stays unchanged.
 * filterByKey keeps only the track with a given name.
 */
package app.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import model.Manifest;
import model.Representation;
import model.StreamInfo;
import model.Track;

public class StreamFilterTest {

	/**
	 * Kept as fields so results can be compared with the manifest's video tracks.
	 */
	private final Track videoMain = new Track("main", "en");
	private final Track videoAlt = new Track("alt", "fr");

	private static Representation rep(String type, String id, String[] tags, Track... tracks) {
		return new Representation(new StreamInfo(type, type + "/mp4", 1000, id, new Vector<>(Arrays.asList(tags))), id,
				new Vector<>(Arrays.asList(tracks)));
	}

	private Manifest manifest() {
		Manifest manifest = new Manifest();
		manifest.setRepresentations(new Vector<>(Arrays.asList(
				rep("video", "v1", new String[] {"hd", "sd"}, videoMain, videoAlt),
				rep("audio", "a1", new String[] {"stereo", "surround"}, new Track("main", "en")))));
		return manifest;
	}

	private static Vector<Representation> selection(Representation... representations) {
		return new Vector<>(Arrays.asList(representations));
	}

	@Test
	public void intersectKeepsMatchingTracksAndSharedTags() {
		Manifest manifest = manifest();
		Vector<Representation> result = StreamFilter.intersect(manifest, selection(
				rep("video", "x", new String[] {"hd"}, new Track("main", "EN")),
				rep("audio", "y", new String[] {"stereo"}, new Track("dub", "de")),
				rep("text", "z", new String[] {"hd"}))).getRepresentations();
		// Only the text entry is gone: audio stays with an empty track list, whereas an unmatched
		// video is dropped in the next test.
		assertEquals(2, result.size());
		Representation video = result.get(0);
		assertEquals("v1", video.getId());
		assertEquals(Arrays.asList(videoMain), video.getTracks());
		assertEquals(Arrays.asList("hd"), video.getStreamInfo().getTags());
		// The manifest's own tags are untouched, so the narrowed result is a different object.
		assertEquals(Arrays.asList("hd", "sd"), manifest.findRepresentation("video").getStreamInfo().getTags());
		Representation audio = result.get(1);
		assertEquals("a1", audio.getId());
		assertTrue(audio.getTracks().isEmpty());
		assertEquals(Arrays.asList("stereo"), audio.getStreamInfo().getTags());
	}

	@Test
	public void intersectDropsUnmatchedVideoKeepsTracklessSelectionWholeAndToleratesNull() {
		Manifest manifest = manifest();
		assertTrue(StreamFilter.intersect(manifest,
				selection(rep("video", "x", new String[] {"hd"}, new Track("main", "de")))).getRepresentations().isEmpty());
		Vector<Representation> whole = StreamFilter.intersect(manifest,
				selection(rep("audio", "y", new String[] {}))).getRepresentations();
		// A selected representation without tracks brings back the manifest's own object, not a
		// narrowed one.
		assertSame(manifest.findRepresentation("audio"), whole.get(0));
		assertTrue(StreamFilter.intersect(manifest, null).getRepresentations().isEmpty());
	}

	@Test
	public void filterByKeyKeepsOnlyTheKeyedTrack() {
		// Only v1 holds a track named alt, so the audio representation is dropped.
		Vector<Representation> result = StreamFilter.filterByKey(manifest(), "alt").getRepresentations();
		assertEquals(1, result.size());
		assertEquals("v1", result.get(0).getId());
		assertEquals(Arrays.asList(videoAlt), result.get(0).getTracks());
	}
}
