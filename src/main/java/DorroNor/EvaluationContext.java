/*
 * Abstract view of what function planning needs: the provider, converters, settings and function
 * library, plus lookups that turn column and function elements into metadata and targets.
 * FunctionContext implements it over a QueryContext.
 */
package DorroNor;

import java.util.Hashtable;

public abstract class EvaluationContext {

	public abstract DataProvider getProvider();

	public abstract ValueConverter getConverter();

	public abstract ValueConverter getInputConverter();

	public abstract ConnectionSettings getSettings();

	public abstract FunctionLibrary getFunctions();

	public abstract ColumnMetadata resolveColumn(ColumnElement column) throws Exception;

	public abstract FunctionTarget resolveFunction(FunctionElement function) throws Exception;

	public abstract boolean isNested();

	public abstract Hashtable<String, Object> getParameters();
}
