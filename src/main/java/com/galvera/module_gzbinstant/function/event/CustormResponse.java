/*
 * Generic result wrapper whose static factories build either a success with optional data or a
 * failure with an Error of code and message, optionally with data too. Fields are set only by the
 * factories, so callers branch on isSuccess and then read getData or getError.
 */
package com.galvera.module_gzbinstant.function.event;

public class CustormResponse<D> {

    /**
     * Code and message pair for a failure. Either may be null, since the message-only factory
     * supplies a null code.
     */
    public static class Error {
        private String code;
        private String message;

        public Error(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    private Boolean success;
    private D data;
    private Error error;

    /**
     * Leaves success null, so an instance built only here returns null from isSuccess rather than
     * false, and unboxing that in a condition throws.
     */
    public CustormResponse() {
    }


    public static <T> CustormResponse<T> ok() {
        CustormResponse<T> resp = new CustormResponse<>();
        resp.success = true;
        return resp;
    }

    public static <T> CustormResponse<T> ok(T data) {
        CustormResponse<T> resp = new CustormResponse<>();
        resp.data = data;
        resp.success = true;
        return resp;
    }

    /**
     * Resolves to the code-and-message overload, giving an Error with a null code and the given
     * message.
     */
    public static <T> CustormResponse<T> fail(String message) {
        return fail(null, message);
    }

    public static <T> CustormResponse<T> fail(Error error) {
        CustormResponse<T> resp = new CustormResponse<>();
        resp.success = false;
        resp.error = error;
        resp.data = null;
        return resp;
    }

    public static <T> CustormResponse<T> fail(String code, String message) {
        return fail(code, message, null);
    }

    /**
     * Callers should note that CustormResponse.<String>fail("x", "y") binds to the
     * code-and-message overload instead, so "x" becomes the code rather than the message.
     */
    public static <T> CustormResponse<T> fail(String message, T data) {
        return fail(null, message, data);
    }

    public static <T> CustormResponse<T> fail(String code, String message, T data) {
        CustormResponse<T> resp = new CustormResponse<>();
        resp.success = false;
        resp.error = new Error(code, message);
        resp.data = data;
        return resp;
    }


    public Boolean isSuccess() {
        return success;
    }

    public D getData() {
        return data;
    }

    public Error getError() {
        return error;
    }
}
