package hsda;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the HSDA real-time data server, which is outside this code: it holds the current
 * value of each item in memory.
 */
public class HsdaServer {
    private static final Map<String, String> values = new ConcurrentHashMap<>();

    /** Sets an item's value, as the plant would. */
    public static void write(String item, String value) {
        values.put(item, value);
    }

    /** The item's current value, or null for an item that the server does not know. */
    public static String read(String item) {
        return values.get(item);
    }
}
