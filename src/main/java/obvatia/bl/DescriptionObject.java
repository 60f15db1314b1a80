package obvatia.bl;

/**
 * The description of an object in one language.
 */
public class DescriptionObject {

	private Language language;
	private String description;

	/**
	 * The mode ('I' for insert) is not kept: storing an object writes every description it holds.
	 */
	public DescriptionObject(char mode, Language language, String description) {
		this.language = language;
		this.description = description;
	}

	public Language getLanguage() {
		return language;
	}

	public String getDescription() {
		return description;
	}

}
