// Stand-in for AndroidEventBus (org.simple:androideventbus, not served): a small working,
// tag-based event bus. Events are delivered on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    /** The tag of events posted without one, and of subscribers that name none. */
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    /**
     * Calls every registered method annotated with this tag whose parameter accepts the event.
     * A null event reaches only parameters of reference types.
     */
    public void post(final Object event, String tag) {
        final String wanted = tag == null ? DEFAULT_TAG : tag;
        // Subscribers always run on the main thread, and a post from any other thread is queued to
        // the main looper. In AndroidEventBus, a subscriber's ThreadMode can instead run it on the
        // posting thread or on a background thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, wanted);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, wanted);
                }
            });
        }
    }

    private void deliver(Object event, String tag) {
        for (Object subscriber : subscribers) {
            for (Method method : findMethods(subscriber.getClass(), tag)) {
                if (accepts(method.getParameterTypes()[0], event)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(subscriber, event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The annotated one-parameter methods of the class and its superclasses, up to the SDK's; a
     * method overridden in a subclass is taken once.
     */
    private static List<Method> findMethods(Class<?> type, String tag) {
        List<Method> methods = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Class<?> c = type; c != null && !isSdkClass(c.getName()); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || !annotation.tag().equals(tag)
                        || method.getParameterTypes().length != 1) {
                    continue;
                }
                String signature = method.getName() + "(" + method.getParameterTypes()[0].getName() + ")";
                if (!seen.contains(signature)) {
                    seen.add(signature);
                    methods.add(method);
                }
            }
        }
        return methods;
    }

    private static boolean isSdkClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.")
                || name.startsWith("android.") || name.startsWith("androidx.");
    }

    private static boolean accepts(Class<?> parameter, Object event) {
        if (event == null) {
            return !parameter.isPrimitive();
        }
        return box(parameter).isInstance(event);
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }
}
