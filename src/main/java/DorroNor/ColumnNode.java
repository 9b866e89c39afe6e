/*
 * Builds and runs expression nodes for function calls and plain columns in a query plan.
 * createNode picks a node class by the element's kind and function name. A function ColumnNode
 * works in two phases: execute prepares the argument children, asks the function binding for the
 * result type through a lookup context that sees those children, and records that type on a
 * delegating scope. Evaluation then collects one value per argument for each row, resolves the
 * function target and invokes it with that scope. Because the type is stored in execute, execute
 * must run before any row is evaluated.
 */
package DorroNor;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

class ColumnNode extends SourceNode {

	/**
	 * Subqueries become SubqueryNode, and any element that is neither a function nor a subquery
	 * yields null. Function names are matched ignoring case in a fixed order: "_ROW_NUMBER_", then
	 * the built-in name list, then "CASE", then the generic ColumnNode. So if the built-in list
	 * held "case", that name would become a BuiltinFunctionNode, not a CaseNode.
	 */
	public static ExpressionNode createNode(QueryContext context, ExpressionElement element,
			ConnectionProvider provider, PlanNode parent) throws Exception {
		if (element instanceof FunctionElement) {
			FunctionElement source = (FunctionElement) element;
			String functionName = source.getName();
			ExpressionNode node = null;
			// The binding and context are built before the name checks, so every function branch
			// gets the same pair.
			FunctionBinding binding = FunctionBindings.INSTANCE.bind(source);
			FunctionContext columnContext = new FunctionContext(provider, context, null);
			if (StringUtil.equalsIgnoreCase(functionName, "_ROW_NUMBER_")) {
				node = new RowNumberNode(source, binding, parent, columnContext);
			} else if (StringUtil.containsIgnoreCase(BuiltinFunctionNode.FUNCTION_NAMES, functionName)) {
				node = new BuiltinFunctionNode(source, functionName, binding,
						parent, columnContext);
			} else if (StringUtil.equalsIgnoreCase(functionName, "CASE")) {
				node = new CaseNode(source, binding, parent, columnContext);
			}  else {
				node = new ColumnNode(source, binding, functionName, parent, columnContext);
			}
			return node;
		} else if (element instanceof SubqueryElement) {
			SubqueryElement source = (SubqueryElement) element;
			SubqueryNode node = new SubqueryNode(source, parent);
			return node;
		}
		return null;
	}

	private final EvaluationContext context;
	private final FunctionScope adapter;
	private final FunctionBinding binding;
	/**
	 * Integer.MAX_VALUE means no limit; this field changes only on a node that has no parent.
	 */
	private int rowLimit = Integer.MAX_VALUE;
	protected String alias;

	public ColumnNode(FunctionElement source, FunctionBinding binding, String functionName,
			PlanNode tableNode, EvaluationContext context) {
		super(source, functionName, tableNode);
		alias = source.getAlias();
		// For example, a null or "" alias on a call to UPPER makes the alias "UPPER".
		if(StringUtil.isNullOrEmpty(alias)) alias = functionName;
		this.context = context;
		// The adapter is the scope passed to the function on each call; execute sets its result
		// type.
		this.adapter = new DelegatingContext(context);
		this.binding = binding;
		// A call without arguments gets a placeholder child that evaluates to null.
		if (source.getArguments().size() == 0) {
			insertChild(null, new NullColumnNode(this));
		}
	}
	
	/**
	 * For a plain column element the context, binding and adapter are all left null.
	 */
	public ColumnNode(ColumnElement source, PlanNode tableNode) {
		super(source, source.getName(), tableNode);
		alias = source.getAlias();
		if(StringUtil.isNullOrEmpty(alias)) alias = source.getName();
		this.context = null;
		this.binding = null;
		this.adapter = null;
	}	

	@Override
	protected ColumnDefinition execute(PrepareContext ctx) throws Exception {
		// Children are prepared first so that their definitions exist when binding.describe looks
		// up columns through ColumnLookupContext.
		for (ExpressionNode node : getChildren()) {
			node.prepare(ctx);
		}
		ColumnLookupContext localContext = new ColumnLookupContext(context, getChildren());
		TypeDescriptor value = binding.describe(localContext);
		adapter.setResultType(value);

		// The definition has ordinal -1, the source name and the alias as its label, and size,
		// precision and scale taken from the described type.
		return new ColumnDefinition(-1, "", "", (String) null, (String) null,
				getSourceName(), (String) alias,
				TypeUtil.toDataType(value.type), 0, value.size, value.precision, value.scale,
				false, false, false, true, true, false, false,
				(String) null, (String) null, (List) null);
	}

	@Override
	public void setRowLimit(int rowLimit) {
		// The limit goes to the parent, so in a tree only the root node stores it.
		if (getParentNode() != null) {
			getParentNode().setRowLimit(rowLimit);
		} else {
			this.rowLimit = rowLimit;
		}
	}

	@Override
	public int getRowLimit() {
		return rowLimit;
	}

	@Override
	protected EvaluatedValue evaluate(RowContext ctx, ColumnDefinition definition)
			throws Exception {
		return evaluateColumns(ctx, definition, false);
	}

	@Override
	protected EvaluatedValue evaluateDeferred(RowContext ctx, ColumnDefinition definition)
			throws Exception {
		return evaluateColumns(ctx, definition, true);
	}

	/**
	 * NullColumnNode placeholders are skipped, so a call written with no arguments is invoked with
	 * an empty array. Otherwise the array holds one value per argument, in child order.
	 */
	protected EvaluatedValue evaluateColumns(RowContext ctx, ColumnDefinition definition, boolean deferred) throws Exception {
		List<Object> outputData = new ArrayList<Object>();
		List<ExpressionNode> children = getChildren();
		for (int i = 0; i < children.size(); i++) {
			ExpressionNode node = children.get(i);
			if(!(node instanceof NullColumnNode)) {
				outputData.add(evaluateColumn(i, ctx, node, deferred));
			}
		}
		// The function target is resolved again for each row from the node's context.
		FunctionTarget function = binding.resolve(context);
		Object resultValue = function.invoke(adapter, outputData.toArray());
		// Results of these functions are converted to the column's declared type.
		if(function instanceof CoalesceFunction || function instanceof IfNullFunction || function instanceof NullIfFunction
				|| function instanceof IifFunction || function instanceof IsNullFunction || function instanceof NvlFunction || function instanceof DecodeFunction) {
			resultValue = context.getConverter().convert(resultValue, definition.getDataType(), definition.getDataSubType(), null);
		}
		// The value is tagged with the definition's data type and the statement's options.
		EvaluatedValue result = new TypedValue(resultValue, definition.getDataType(), getStatement().getOptions());
		return result;
	}
	
	protected Object evaluateColumn(int index, RowContext ctx, ExpressionNode node, boolean deferred) throws Exception {
		EvaluatedValue exec = evaluateChild(node, ctx, deferred);
		// A child that returns no evaluated value gives a null argument.
		if(exec != null) return exec.getValue();
		return null;
	}
	
	protected EvaluatedValue evaluateChild(ExpressionNode node, RowContext ctx, boolean deferred) throws Exception {
		// The deferred flag picks evalDeferred over eval for each child, so all arguments of one
		// call use the same mode.
		if(deferred) return node.evalDeferred(ctx);
		return node.eval(ctx);
	}

	protected EvaluationContext getContext() {
		return context;
	}

	/**
	 * Forwards every lookup to the outer context except resolveColumn, which first searches the
	 * node's own arguments.
	 */
	class ColumnLookupContext extends EvaluationContext {

		private final EvaluationContext delegate;
		private final List<ExpressionNode> columns;

		public ColumnLookupContext(EvaluationContext delegate, List<ExpressionNode> columns) {
			this.delegate = delegate;
			this.columns = columns;
		}

		@Override
		public DataProvider getProvider() {
			return delegate.getProvider();
		}

		@Override
		public ValueConverter getConverter() {
			return delegate.getConverter();
		}

		@Override
		public ValueConverter getInputConverter() {
			return delegate.getInputConverter();
		}

		@Override
		public ConnectionSettings getSettings() {
			return delegate.getSettings();
		}

		@Override
		public FunctionLibrary getFunctions() {

			return delegate.getFunctions();
		}

		// Columns produced by this node's own arguments are resolved before the outer context.
		@Override
		public ColumnMetadata resolveColumn(ColumnElement column)
				throws Exception {
			ColumnDefinition result = findColumn(columns, column.getAlias(), column.getQualifier() == null ? null : column.getQualifier().getAlias());

			return result == null ? delegate.resolveColumn(column) : result;
		}

		@Override
		public FunctionTarget resolveFunction(FunctionElement table)
				throws Exception {
			return delegate.resolveFunction(table); 
		}

		@Override
		public boolean isNested() {
			return nested;
		}

		@Override
		public Hashtable<String, Object> getParameters() {
			return delegate.getParameters();
		}
		
		/**
		 * Searches depth-first and returns the first match. A referenced node that has a child
		 * list is searched recursively. A leaf matches only if it is a non-derived
		 * ColumnReferenceNode whose name equals columnName ignoring case, and tableName is null or
		 * empty or equals its table name ignoring case. For example, a column "id" with no
		 * qualifier matches the first non-derived reference named "ID".
		 */
		private ColumnDefinition findColumn(List<ExpressionNode> columns, String columnName, String tableName) {
			for(ExpressionNode node : columns) {
				for(PlanNode child : node.getReferencedNodes()) {
					List<ExpressionNode> grandchildren = child.getChildren();
					if(grandchildren != null) {
						ColumnDefinition candidate = findColumn(grandchildren, columnName, tableName);
						if(candidate != null) return candidate;
					}
					else {
						if(child instanceof ColumnReferenceNode && !(child.isDerived())){
							String name = child.getName();
							if(StringUtil.equalsIgnoreCase(name, columnName)) {
								if(StringUtil.isNullOrEmpty(tableName) || StringUtil.equalsIgnoreCase(child.getTableName(), tableName)) return child.createDefinition(-1, 0);
							}
						}
					}
				}
			}
			return null;
		}
	}
	
	/**
	 * A placeholder argument: prepare does nothing, both eval modes return Values.NULL, and copy
	 * makes a fresh placeholder under the same parent.
	 */
	class NullColumnNode extends TokenNode {
		public NullColumnNode(PlanNode parent) {
			super(new SqlToken(SqlTokenType.NULL,(String)null), parent, (String)null);
		}

		@Override
		public void prepare(PrepareContext ctx)
				throws Exception {
		}

		@Override
		public EvaluatedValue eval(RowContext ctx)
				throws Exception {		
			return Values.NULL;
		}
		

		@Override
		public EvaluatedValue evalDeferred(RowContext ctx)
				throws Exception { 
			return Values.NULL;
		}

		@Override
		protected SyntaxNode copy() throws Exception {
			return new NullColumnNode(getParentNode());
		}
	}

	/**
	 * The scope handed to functions: the provider is cast to ConnectionProvider for the
	 * superclass, which throws ClassCastException if it is another kind, and the listed getters
	 * read through to the wrapped context.
	 */
	static class DelegatingContext extends ProviderFunctionScope {

		private final EvaluationContext delegate;

		public DelegatingContext(EvaluationContext delegate) {
			super((ConnectionProvider) delegate.getProvider());
			this.delegate = delegate;
		}

		@Override
		public DataProvider getProvider() {
			return delegate.getProvider();
		}

		@Override
		public FunctionLibrary getFunctions() {
			return delegate.getFunctions();
		}

		@Override
		public ValueConverter getConverter() {
			return delegate.getConverter();
		}

		@Override
		public ValueConverter getInputConverter() {
			return delegate.getInputConverter();
		}

		@Override
		public ConnectionSettings getSettings() {
			return delegate.getSettings();
		}
	}
}
