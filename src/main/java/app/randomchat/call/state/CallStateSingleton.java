/*
 * Keeps one shared call state object in a public static field; this class holds no other state.
 */
package app.randomchat.call.state;

/**
 * Shared call state. StartCallClickListener creates the one instance before the first room is
 * joined.
 */
public class CallStateSingleton {
    public static CallStateSingleton instance;

    public CallStateSingleton() {
    }
}
