package DorroNor;

// A select item; a plain element is a string literal whose text is its name (null: SQL NULL).
public class ExpressionElement {

	private final String name;
	private final String alias;

	public ExpressionElement(String name, String alias) {
		this.name = name;
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}
}
