package model;

import java.util.Vector;

/**
 * A media manifest: the representations (streams) on offer.
 */
public class Manifest {

	public Manifest() {
		representations = new Vector<Representation>();
	}

	/**
	 * Copy; the copy holds its own list of the same representations.
	 */
	public Manifest(Manifest manifest) {
		representations = new Vector<Representation>(manifest.representations);
	}

	/**
	 * Drop all representations
	 */
	public void reset() {
		representations = new Vector<Representation>();
	}

	public Vector<Representation> getRepresentations() {
		return representations;
	}

	public void setRepresentations(Vector<Representation> representations) {
		this.representations = representations;
	}

	/**
	 * @return the first representation whose stream is of this type, or null
	 */
	public Representation findRepresentation(String type) {
		for (Representation representation : representations)
			if (representation.getStreamInfo().getType().equals(type))
				return representation;
		return null;
	}

	Vector<Representation> representations;
}
