/*
 * Partial FunctionScope that holds the provider and the result type a function sets; subclasses
 * supply the library, converters and settings.
 */
package DorroNor;

public abstract class ProviderFunctionScope implements FunctionScope {

	private final ConnectionProvider provider;
	/**
	 * Null until setResultType is called.
	 */
	private TypeDescriptor resultType;

	public ProviderFunctionScope(ConnectionProvider provider) {
		this.provider = provider;
	}

	@Override
	public DataProvider getProvider() {
		return provider;
	}

	@Override
	public void setResultType(TypeDescriptor type) {
		resultType = type;
	}
}
