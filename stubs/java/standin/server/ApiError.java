// Stands in for the app's server: a failed request, answered as meta.code / meta.message.
package standin.server;

final class ApiError extends RuntimeException {
    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
