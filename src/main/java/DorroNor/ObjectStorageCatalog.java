/*
 * Holds, per object storage provider, a catalog of XML script texts and view metadata rows that is
 * built once when the class loads. The static initializer fills two shared tables keyed by
 * upper-cased provider name: one maps upper-cased script file names to script text, the other
 * holds a list of view rows. Callers get instances only through forProvider or ofDefault, which
 * point the instance fields at that provider's shared tables. They then look up scripts by name in
 * any letter case, list the script names, or read the view rows. Only one provider is registered,
 * and it is the one ofDefault asks for.
 */
package DorroNor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class ObjectStorageCatalog {
	// Script sources and view rows per provider, keyed by the upper-cased provider name.
	private static Hashtable<String, Hashtable<String, String>> providerScripts = new Hashtable<String, Hashtable<String, String>>();
	/**
	 * Each list entry is one view row, and forProvider hands the same list object to every catalog
	 * built for that provider.
	 */
	private static Hashtable<String, List<String[]>> providerViews = new Hashtable<String, List<String[]>>();
	static {
		// Java initializes static members in textual order, so the two maps above already exist
		// when this block runs. initViews and the puts below would fail on a null map if those
		// declarations were moved below this block.
		initViews();
		{
			// The map is registered first and filled afterwards. This works because
			// providerScripts stores the reference, so later puts are seen through it.
			Hashtable<String, String> scripts = new Hashtable<String, String>();
			// "IBMCloudObjectStorage".toUpperCase() yields IBMCLOUDOBJECTSTORAGE. It must equal
			// the key used in initViews and the upper-cased names that isSupported and forProvider
			// compute.
			providerScripts.put("IBMCloudObjectStorage".toUpperCase(), scripts);
			// Keys are written already upper-cased because getScript upper-cases the requested
			// name before lookup, so a mixed-case key here could never be found. In the .RSD
			// entries, rsb:info declares the columns as attr elements, and the GET script calls
			// the provider's select operation and pushes each result.
			scripts.put("BUCKETLIFECYCLE.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"BucketLifecycle\" description=\"Returns the lifecycle configuration information set on the bucket.\"><attr name=\"Id\" xs:type=\"string\" key=\"true\" other:internalname=\"id\" desc=\"Id of the rule.\" /><attr name=\"Filter\" xs:type=\"string\" other:internalname=\"filter_prefix\" desc=\"Filter of the rule.\" /><attr name=\"Status\" xs:type=\"string\" other:internalname=\"status\" desc=\"Status of the rule.\" /><attr name=\"TransitionDays\" xs:type=\"string\" other:internalname=\"transition_days\" desc=\"Transition days for the rule.\" /><attr name=\"TransitionStorage\" xs:type=\"string\" other:internalname=\"transition_storageclass\" desc=\"Storage class of the rule.\" /><attr name=\"ExpirationDays\" xs:type=\"string\" other:internalname=\"expiration_days\" desc=\"Expiration days of the rule.\" /><attr name=\"Bucket\" xs:type=\"string\" other:filterable=\"true\" other:internalname=\"bucket\" other:mirror=\"true\" desc=\"Name of the bucket that the rule is applied to.\" /></rsb:info><rsb:set attr=\"repeatElementXPath\" value=\"/LifecycleConfiguration/Rule\" /><rsb:set attr=\"customTableName\" value=\"?lifecycle\" /><rsb:script method=\"GET\"><rsb:call op=\"ibmcloudobjectstorageadoSelect\" out=\"toout\"><rsb:push item=\"toout\" /></rsb:call></rsb:script></rsb:script>");
			scripts.put("BUCKETS.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Buckets\" description=\"Returns information for buckets. Buckets are used to store objects, which consist of data and its metadata.\"><attr name=\"Name\" xs:type=\"string\" key=\"true\" desc=\"The bucket's name.\" /><attr name=\"CreationDate\" xs:type=\"timestamp\" desc=\"The date the bucket was created.\" /><attr name=\"LocationConstraint\" xs:type=\"string\" desc=\"The location of the bucket.\" /><attr name=\"OwnerId\" xs:type=\"string\" desc=\"The bucket owner's canonical user ID.\" /><attr name=\"OwnerDisplayName\" xs:type=\"string\" desc=\"The bucket owner's display name.\" /></rsb:info><rsb:script method=\"GET\"><rsb:call op=\"ibmcloudobjectstorageadoSelect\" out=\"toout\"><rsb:push item=\"toout\" /></rsb:call></rsb:script></rsb:script>");
			scripts.put("OBJECTS.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Objects\" description=\"Returns information for objects inside a specific bucket.\"><attr name=\"Key\" xs:type=\"string\" key=\"true\" other:filterable=\"true\" desc=\"Name of the object.\" /><attr name=\"Size\" xs:type=\"string\" desc=\"Size of the object.\" /><attr name=\"Etag\" xs:type=\"string\" desc=\"Etag of the object.\" /><attr name=\"StorageClass\" xs:type=\"string\" desc=\"Storage class of the object.\" /><attr name=\"LastModified\" xs:type=\"datetime\" desc=\"Date the object was last modified.\" /><attr name=\"Bucket\" xs:type=\"string\" key=\"true\" other:filterable=\"true\" other:mirror=\"true\" desc=\"Bucket in which the object is located.\" /></rsb:info><rsb:script method=\"GET\"><rsb:call op=\"ibmcloudobjectstorageadoSelect\" out=\"toout\"><rsb:push item=\"toout\" /></rsb:call></rsb:script></rsb:script>");
			scripts.put("SERVICES.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Services\" desc=\"Query resource instances belonging to the current authenticated user.\"><attr name=\"Name\" xs:type=\"string\" desc=\"The name of the service.\" /><attr name=\"CRN\" xs:type=\"string\" desc=\"The CRN (Cloud resource name) of the service.\" /></rsb:info><rsb:set attr=\"repeatElementXPath\" value=\"/json/resources\" /><rsb:script method=\"GET\"><rsb:call op=\"ibmcloudobjectstorageadoSelect\"><rsb:push /></rsb:call></rsb:script></rsb:script>");
			// These two system tables carry no data columns of their own: one calls the provider's
			// test-connection operation and the other pushes the core index listing.
			scripts.put("SYS_CONNECT.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Sys_Connect\" description=\"This is a system table that allows you to test a connection.\"></rsb:info><rsb:call op=\"ibmcloudobjectstorageadoTestConnection\" out=\"toout\"><rsb:push item=\"toout\" /></rsb:call></rsb:script>");
			scripts.put("SYS_INDEXES.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Sys_Indexes\" description=\"This is a system table that lists the indexes of the table.\"><attr name=\"IndexName\" desc=\"The name of the index.\" /><attr name=\"ColumnName\" desc=\"The name of the column.\" /><attr name=\"CatalogName\" desc=\"The name of the catalog.\" /><attr name=\"SchemaName\" desc=\"The name of the schema.\" /><attr name=\"TableName\" desc=\"The name of the table.\" /><attr name=\"IsUnique\" xs:type=\"boolean\" desc=\"Indicates whether the index value is unique.\" /><attr name=\"IsPrimary\" xs:type=\"boolean\" desc=\"Indicates whether the column is primary key.\" /><attr name=\"Type\" desc=\"The type of the column.\" /><attr name=\"SortOrder\" desc=\"The order used in the collation of the index.\" /><input name=\"TableName\" desc=\"The name of the table to list indexes for.\" /></rsb:info><rsb:push op=\"coreListIndexes\" /></rsb:script>");
			// In .RSB entries, rsb:info declares the inputs and outputs, then operationName is set
			// to the procedure's own name. Every provider procedure goes through the same execute
			// operation, and this value is passed with the call.
			scripts.put("COPYOBJECT.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"CopyObject\" description=\"Copies an object from one bucket to another.\"><input name=\"BucketSource\" xs:type=\"string\" required=\"true\" desc=\"Bucket name where the object to be copied is located.\" /><input name=\"ObjectSource\" xs:type=\"string\" required=\"true\" desc=\"Object name of the object that will be copied.\" /><input name=\"BucketDestination\" xs:type=\"string\" required=\"true\" desc=\"Bucket name where the object will be copied to.\" /><input name=\"ObjectDestination\" xs:type=\"string\" required=\"false\" desc=\"New name of the object in the new bucket. If not specified, the name will be the same.\" /><output name=\"Success\" desc=\"Stored procedure execution status.\" /></rsb:info><rsb:set attr=\"operationName\" value=\"CopyObject\" /><rsb:call op=\"ibmcloudobjectstorageadoExecuteOperation\" out=\"toout\"><rsb:push item=\"toout\" /></rsb:call></rsb:script>");
			scripts.put("DOWNLOADOBJECT.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"DownloadObject\" description=\"Passes the name of a bucket and object to download.\"><input name=\"Bucket\" desc=\"Bucket name where the object is located.\" xs:type=\"string\" required=\"true\" /><input name=\"Object\" desc=\"Object name for the object that should be retrieved. If not specified, all the objects from the specified bucket will be retrieved.\" xs:type=\"string\" required=\"false\" /><input name=\"LocalFolderPath\" desc=\"The path, or URI, to the file that will receive the data of the object.\" xs:type=\"string\" required=\"false\" other:ispath=\"true\" /><input name=\"ByteRangeStart\" desc=\"The start of the byte range to download.\" xs:type=\"long\" required=\"false\" /><input name=\"ByteRangeEnd\" desc=\"The end of the byte range to download.\" xs:type=\"long\" required=\"false\" /><input name=\"Encoding\" desc=\"If the LocalFile input is left empty, the data will be output to FileData in the specified encoding.\" values=\"NONE, BASE64\" default=\"BASE64\" /><input name=\"FileStream\" desc=\"Stream containing the downloaded file if no LocalFolderPath is specified\" streamoutput=\"true\" /><output name=\"Success\" desc=\"Stored procedure execution status.\" /><output name=\"FileData\" desc=\"The base64encoded file data output, if the LocalPath input and OutData are not specified.\" /></rsb:info><rsb:set attr=\"operationName\" value=\"DownloadObject\" /><rsb:call op=\"ibmcloudobjectstorageadoExecuteOperation\" out=\"toout\"><rsb:push item=\"toout\" /></rsb:call></rsb:script>");
			scripts.put("GETOAUTHACCESSTOKEN.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"GetOAuthAccessToken\" description=\"Gets an authentication token from IBM Cloud. The connection property ApiKey must be specified when calling this stored procedure.\"><input name=\"*\" /><output name=\"OAuthAccessToken\" description=\"The access token used for communication with IBM Cloud.\" /><output name=\"OAuthRefreshToken\" description=\"The OAuth refresh token. This is the same as the access token in the case of IBM Cloud.\" /><output name=\"ExpiresIn\" description='The remaining lifetime on the access token. A -1 denotes that it will not expire.' /></rsb:info><rsb:set attr=\"operationName\" value=\"GetOAuthAccessToken\" /><rsb:call op=\"ibmcloudobjectstorageadoExecuteOperation\" out=\"toout\"><rsb:push item=\"toout\" /></rsb:call></rsb:script>");
			// It differs from GetOAuthAccessToken only in also setting isRefreshToken to True
			// before the same execute call, and in requiring OAuthRefreshToken as input.
			scripts.put("REFRESHOAUTHACCESSTOKEN.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"RefreshOAuthAccessToken\" description=\"Refreshes the OAuth access token used for authentication with IBM Cloud. The connection property ApiKey must be specified when calling this stored procedure.\"><input name=\"OAuthRefreshToken\" description=\"The refresh token returned from the original authorization code exchange.\" required=\"true\" /><input name=\"*\" /><output name=\"OAuthAccessToken\" description='The authentication token returned from IBM CLoud. This can be used in subsequent calls to other operations for this particular service.' /><output name=\"OAuthRefreshToken\" description='A token that may be used to obtain a new access token.' /><output name=\"ExpiresIn\" description='The remaining lifetime on the access token.' /></rsb:info><rsb:set attr=\"operationName\" value=\"RefreshOAuthAccessToken\" /><rsb:set attr=\"isRefreshToken\" value=\"True\" /><rsb:call op=\"ibmcloudobjectstorageadoExecuteOperation\" out=\"toout\"><rsb:push item=\"toout\" /></rsb:call></rsb:script>");
			scripts.put("UPLOADOBJECT.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"UploadObject\" description=\"Uploads objects in a single operation.\"><input name=\"Bucket\" desc=\"Bucket name where the object is located.\" xs:type=\"string\" required=\"true\" /><input name=\"LocalFilePath\" desc=\"The path, or URI, to the file that will receive the data of the object.\" xs:type=\"string\" required=\"false\" other:ispath=\"true\" /><input name=\"Content\" desc=\"The content as InputStream to be uploaded when LocalFilePath is not specified.\" xs:type=\"string\" streaminput=\"true\" /><input name=\"Name\" desc=\"The name in which to save the file when using an inputstream.\" xs:type=\"string\" /><output name=\"Success\" desc=\"Stored procedure execution status.\" /></rsb:info><rsb:set attr=\"operationName\" value=\"UploadObject\" /><rsb:call op=\"ibmcloudobjectstorageadoExecuteOperation\" out=\"toout\"><rsb:push item=\"toout\" /></rsb:call></rsb:script>");
			// The hidden SYS_ procedures push core operations instead of calling the provider's
			// execute operation. License activation and trial installation both push
			// coreInstallLicense and differ only in their declared inputs.
			scripts.put("SYS_ACTIVATELICENSE.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\"><input name=\"ProductKey\" required=\"true\" desc=\"The product key to be activated.\" /><input name=\"FileLocation\" required=\"true\" desc=\"The location to store the license file.\" /></rsb:info><rsb:push op=\"coreInstallLicense\" /></rsb:script>");
			scripts.put("SYS_CLEARMETADATACACHE.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\"><input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" /><input name=\"Name\" desc=\"The table or procedure name.\" /></rsb:info><rsb:push op=\"coreClearMetadataCache\" /></rsb:script>");
			scripts.put("SYS_INSTALLTRIALLICENSE.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\"><input name=\"Name\" required=\"true\" desc=\"The user name.\" /><input name=\"Email\" required=\"true\" desc=\"The user email address.\" /><input name=\"FileLocation\" required=\"true\" desc=\"The location to store the license file.\" /></rsb:info><rsb:push op=\"coreInstallLicense\" /></rsb:script>");
			// This internal table declares no GET script. It only declares NextPageToken as a
			// column marked as an api_call extension.
			scripts.put("SYS_EXTENSIONCOLUMNS.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\"><attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" /></rsb:info></rsb:script>");
		}
	}
	/**
	 * Private, so instances come only from forProvider. A new instance starts with the empty
	 * scripts and views set by the field initializers below.
	 */
	private ObjectStorageCatalog() {
	}
	/**
	 * A null or empty name returns null without any lookup. Otherwise the name is upper-cased, so
	 * "buckets.rsd" and "Buckets.RSD" both find "BUCKETS.RSD". The extension is part of the key,
	 * so "Buckets" alone returns null.
	 */
	public String getScript(String name) {
		String result = null;
		if(name!=null && name.length()>0) {
			String key = name.toUpperCase();
			if(scripts.containsKey(key)) result = scripts.get(key);
		}
		return result;
	}
	/**
	 * Returns the field itself. For a registered provider this is the list held in providerViews;
	 * for an unknown one it is the instance's own empty list.
	 */
	public List<String[]> getViews() {
		return views;
	}
	/**
	 * True exactly when getScript returns text, so null, empty or extension-less names give false.
	 */
	public boolean hasScript(String name) {
		return getScript(name) != null;
	}
	/**
	 * The array is sized from size() before the enumeration fills it. Order follows Hashtable
	 * enumeration, which is unspecified, so callers needing a stable order must sort. A catalog
	 * for an unknown provider yields a zero-length array.
	 */
	public String[] getScriptNames() {
		Enumeration<String> keys = scripts.keys();
		String[] result = new String[scripts.size()];
		int i = 0;
		while(keys.hasMoreElements()) {
			result[i++] = keys.nextElement();
		}
		return result;
	}
	/**
	 * Equivalent to forProvider with the single registered provider, so the returned catalog
	 * always has the scripts and view rows built in the static block.
	 */
	static public ObjectStorageCatalog ofDefault() throws ConnectorException {
		return forProvider("IBMCloudObjectStorage");
	}
	/**
	 * The match ignores letter case, so "ibmcloudobjectstorage" returns true. A null providerName
	 * throws NullPointerException from toUpperCase.
	 */
	static public boolean isSupported(String providerName) {
		String key = providerName.toUpperCase();
		return providerScripts.containsKey(key);
	}
	// An unknown provider yields a catalog with no scripts and no views.
	static public ObjectStorageCatalog forProvider(String providerName) throws ConnectorException {
		// A null providerName throws NullPointerException here, before any instance is created.
		String key = providerName.toUpperCase();
		ObjectStorageCatalog result = new ObjectStorageCatalog();
		if(providerScripts.containsKey(key)) {
			// Assigns the shared static tables rather than copies, so every catalog for a provider
			// reads the same script map and view list.
			result.scripts = providerScripts.get(key);
			// Every provider key in providerScripts must also be registered in providerViews, or
			// views becomes null here. The single provider satisfies this because the key is added
			// in initViews and in the static block.
			result.views = providerViews.get(key);
		}
		return result;
	}
	/**
	 * Per-instance defaults that forProvider replaces only for a registered provider. With them,
	 * getScript returns null and getViews returns an empty list.
	 */
	private Hashtable<String, String> scripts = new Hashtable<String, String>();
	private List<String[]> views = new ArrayList<>();
	/**
	 * Registers the list under the same upper-cased key as the scripts before adding rows. Because
	 * the map holds the reference, the rows added afterwards are visible through providerViews.
	 */
	private static void initViews() {
		List<String[]> views = new ArrayList<String[]>();
		providerViews.put("IBMCloudObjectStorage".toUpperCase(), views);
		addViewRows(views);
	}
	/**
	 * Each row starts with the marker "VIEW" and continues as name/value pairs: title, a
	 * description, then three other:is flags. This gives 1 + 5 pairs = 11 elements. All three
	 * flags are "false", so every view is marked read-only. The titles match the four non-system
	 * .RSD scripts, and system tables get no row.
	 */
	private static void addViewRows(List<String[]> views) {
		views.add(new String[] { "VIEW", "title", "BucketLifecycle", "description", "Returns the lifecycle configuration information set on the bucket.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		views.add(new String[] { "VIEW", "title", "Buckets", "description", "Returns information for buckets. Buckets are used to store objects, which consist of data and its metadata.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		views.add(new String[] { "VIEW", "title", "Objects", "description", "Returns information for objects inside a specific bucket.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		// This row's description pair is keyed "desc", as the Services script's own rsb:info uses,
		// rather than "description" as in the other three rows.
		views.add(new String[] { "VIEW", "title", "Services", "desc", "Query resource instances belonging to the current authenticated user.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
	}
}
