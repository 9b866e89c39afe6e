/*
 * Base of the plan tree. Each node keeps its parent and name, collects expression children, and
 * finds its statement by walking up through its parents to the QueryContext, which returns itself.
 */
package DorroNor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PlanNode extends SyntaxNode {

	private final PlanNode parent;
	private final String name;
	/**
	 * Null until the first insertChild, so getChildren returns null for a leaf.
	 */
	private List<ExpressionNode> children;
	/**
	 * Stays Integer.MAX_VALUE until setRowLimit is called.
	 */
	private int rowLimit = Integer.MAX_VALUE;

	public PlanNode(PlanNode parent, String name) {
		this.parent = parent;
		this.name = name;
	}

	public PlanNode getParentNode() {
		return parent;
	}

	public String getName() {
		return name;
	}

	public QueryContext getStatement() {
		// Every chain of parents must end at a QueryContext, because a null parent throws
		// NullPointerException here.
		return parent.getStatement();
	}

	public String getTableName() {
		return getStatement().getName();
	}

	public List<ExpressionNode> getChildren() {
		return children;
	}

	public void insertChild(ExpressionNode before, ExpressionNode child) {
		if (children == null) children = new ArrayList<ExpressionNode>();
		// A null before appends the child. Otherwise the child goes at before's index, and a
		// before not in the list gives index -1, which throws IndexOutOfBoundsException.
		children.add(before == null ? children.size() : children.indexOf(before), child);
	}

	public List<PlanNode> getReferencedNodes() {
		return Collections.singletonList(this);
	}

	public boolean isDerived() {
		return false;
	}

	public ColumnDefinition createDefinition(int index, int dataSubType) {
		return null;
	}

	public void setRowLimit(int rowLimit) {
		this.rowLimit = rowLimit;
	}

	public int getRowLimit() {
		return rowLimit;
	}
}
