/*
 * Declares only a nested Receiver contract, through which a Result listener is registered.
 */
package callback;

public interface Callback<T> {

    public interface Receiver<T> {
        void register(Result<T> listener);
    }
}
