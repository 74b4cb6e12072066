/*
 * Stand-in for the video-call cloud (Agora's servers, which can't be had here): who is in which
 * channel. Phones join through the server's phone calls; the TV's engine (the host's stand-in for
 * Agora's native engine) joins, leaves and hears of the others.
 */
package stub.server;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

public final class RtcCloud {

    private static final Map<String, Set<Integer>> CHANNELS = new ConcurrentHashMap<>();
    /** Told (channel, uid) when someone joins (uid > 0) or leaves (-uid) a channel. */
    public static volatile BiConsumer<String, Integer> listener;

    private RtcCloud() {
    }

    /** Those in CHANNEL before UID joins it. */
    public static synchronized Set<Integer> join(String channel, int uid) {
        Set<Integer> others = new LinkedHashSet<>(members(channel));
        CHANNELS.computeIfAbsent(channel, c -> new LinkedHashSet<>()).add(uid);
        tell(channel, uid);
        return others;
    }

    public static synchronized void leave(String channel, int uid) {
        if (members(channel).remove(uid)) {
            tell(channel, -uid);
        }
    }

    static synchronized Set<Integer> members(String channel) {
        return CHANNELS.getOrDefault(channel, new LinkedHashSet<>());
    }

    private static void tell(String channel, int uid) {
        BiConsumer<String, Integer> l = listener;
        if (l != null) {
            l.accept(channel, uid);
        }
    }
}
