package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Stand-in for Bukkit's PluginManager: the plug-ins present, and events handed to @EventHandler methods by priority. */
public class PluginManager {

    private final Map<String, Plugin> plugins = new HashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();

    public void agregarPlugin(String nombre, Plugin plugin) {
        plugins.put(nombre, plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here; Bukkit also takes the listener class's declared
        // non-public handlers.
        for (Method metodo : listener.getClass().getMethods()) {
            if (metodo.isAnnotationPresent(EventHandler.class) && metodo.getParameterCount() == 1) {
                metodo.setAccessible(true);
                handlers.add(new Object[] {listener, metodo});
            }
        }
        handlers.sort(Comparator.comparing(h -> ((Method) h[1]).getAnnotation(EventHandler.class).priority()));
    }

    /** A handler's exception is thrown on to the caller, so that a fault is not hidden. */
    public void callEvent(Event event) {
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method metodo = (Method) handler[1];
            if (metodo.getParameterTypes()[0].isInstance(event)) {
                try {
                    metodo.invoke(handler[0], event);
                } catch (InvocationTargetException e) {
                    // Bukkit instead logs a handler's exception and goes on to the next handler.
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
