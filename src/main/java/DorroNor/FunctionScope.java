/*
 * What a function can reach while it runs: provider, library, converters, settings and a slot for
 * its result type.
 */
package DorroNor;

public interface FunctionScope {
	DataProvider getProvider();
	FunctionLibrary getFunctions();
	ValueConverter getConverter();
	ValueConverter getInputConverter();
	ConnectionSettings getSettings();
	void setResultType(TypeDescriptor type);
}
