/*
 * Implements EvaluationContext for one QueryContext. Settings and parameters come from the query,
 * column lookups go to its table script, and function names resolve through the shared
 * FunctionLibrary. The context counts as nested when an outer context is given.
 */
package DorroNor;

import java.util.Hashtable;

public class FunctionContext extends EvaluationContext {

	private final ConnectionProvider provider;
	private final QueryContext query;
	private final EvaluationContext outer;
	/**
	 * One converter per context serves as both the output and the input converter.
	 */
	private final ValueConverter converter = new ValueConverter();

	public FunctionContext(ConnectionProvider provider, QueryContext query, EvaluationContext outer) {
		this.provider = provider;
		this.query = query;
		this.outer = outer;
	}

	@Override
	public DataProvider getProvider() {
		return provider;
	}

	@Override
	public ValueConverter getConverter() {
		return converter;
	}

	@Override
	public ValueConverter getInputConverter() {
		return converter;
	}

	@Override
	public ConnectionSettings getSettings() {
		return query.getOptions();
	}

	@Override
	public FunctionLibrary getFunctions() {
		return FunctionLibrary.INSTANCE;
	}

	@Override
	public ColumnMetadata resolveColumn(ColumnElement column) throws Exception {
		// Only the column name is used; the qualifier is not consulted, and index -1 with sub-type
		// 0 is passed.
		return query.resolveColumn(column.getName(), -1, 0);
	}

	@Override
	public FunctionTarget resolveFunction(FunctionElement function) throws Exception {
		// The lookup ignores case because FunctionLibrary upper-cases the name. A name it lacks,
		// such as "COUNT", becomes a ConnectorException rather than a null target.
		FunctionTarget target = getFunctions().get(function.getName());
		if (target == null) throw new ConnectorException("Unknown function: " + function.getName());
		return target;
	}

	@Override
	public boolean isNested() {
		return outer != null;
	}

	@Override
	public Hashtable<String, Object> getParameters() {
		return query.getParameters();
	}
}
