package model;

import java.util.Vector;

/**
 * Description of a stream: type ("audio", "video"...), MIME type, bandwidth, name and tags.
 */
public class StreamInfo {

	public StreamInfo(String type, String mimeType, int bandwidth, String name, Vector<String> tags) {
		this.type = type;
		this.mimeType = mimeType;
		this.bandwidth = bandwidth;
		this.name = name;
		this.tags = tags;
	}

	public String getType() {
		return type;
	}

	public String getMimeType() {
		return mimeType;
	}

	public String getName() {
		return name;
	}

	public Vector<String> getTags() {
		return tags;
	}

	String type, mimeType, name;
	int bandwidth;
	Vector<String> tags;
}
