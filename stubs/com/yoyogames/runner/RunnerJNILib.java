// Stand-in for the game runner (a host program): keeps maps and raised async events in memory.
package com.yoyogames.runner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RunnerJNILib {
    public static final List<Map<String, Object>> maps = new ArrayList<>();
    /** Each raised event as {eventId, map}. */
    public static final List<Object[]> events = new ArrayList<>();

    public static int jCreateDsMap(String[] keys, String[] values, double[] doubles) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; keys != null && i < keys.length; i++) {
            map.put(keys[i], values != null && values[i] != null ? values[i] : (Object) doubles[i]);
        }
        maps.add(map);
        return maps.size() - 1;
    }

    public static void DsMapAddString(int map, String key, String value) {
        maps.get(map).put(key, value);
    }

    public static void DsMapAddDouble(int map, String key, double value) {
        maps.get(map).put(key, value);
    }

    public static void CreateAsynEventWithDSMap(int map, int eventId) {
        events.add(new Object[] {eventId, maps.get(map)});
    }
}
