package model;

/**
 * A track of a representation, known by name and language.
 */
public class Track {

	public Track(String name, String language) {
		this.name = name;
		this.language = language;
	}

	public String getName() {
		return name;
	}

	public String getLanguage() {
		return language;
	}

	String name, language;
}
