// Stand-in for Fabric API's net.fabricmc.fabric.api.event.Event: listeners plus an invoker built over them.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class Event<T> {
    private static final List<Event<?>> EVENTS = new CopyOnWriteArrayList<>();
    /** Set by the launcher while client entrypoints run: listeners registered meanwhile belong to the client. */
    public static boolean registeringClient;
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final List<T> all = new ArrayList<>(), client = new ArrayList<>();
    private final T invoker;

    private Event(Function<List<T>, T> invokerFactory) { invoker = invokerFactory.apply(listeners); EVENTS.add(this); }

    /** The factory gets the live listener list and returns an invoker that calls them in order. */
    public static <T> Event<T> create(Function<List<T>, T> invokerFactory) { return new Event<>(invokerFactory); }

    public void register(T listener) {
        all.add(listener);
        if (registeringClient) client.add(listener);
        listeners.add(listener);
    }

    /** A server-only start has no client: the client's listeners (loaded once per JVM) are left out until a client start. */
    public static void clientListenersActive(boolean on) {
        for (Event<?> e : EVENTS) e.setClientActive(on);
    }

    private void setClientActive(boolean on) {
        listeners.clear();
        for (T l : all) if (on || !client.contains(l)) listeners.add(l);
    }

    public T invoker() { return invoker; }
}
