package DorroNor;

import java.util.Hashtable;

// Connection properties by name.
public class ConnectionSettings extends Hashtable<String, String> {
}
