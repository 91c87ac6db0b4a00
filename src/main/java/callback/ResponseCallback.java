package callback;

/**
 * Receives the outcome of one AuthRepository request: the server's body, or an empty response
 * whose success flag is false.
 */
public interface ResponseCallback<T> {
    void onResult(T result);
}
