package app.bus;

/** An observer of a bus channel: it hears values newer than the last one it was given. */
public abstract class ObserverWrapper {
    public int lastVersion = -1;
    public boolean active;

    public final void notifyObserver(Object value) {
        onChanged(value);
    }

    public abstract void onChanged(Object value);
}
