/*
 * Base for callback results; when m_error is left null, Gson omits it, so a bare success
 * serializes to {}.
 */
package com.quavoro.core.templates;

/**
 * Result sent to every callback. A successful result carries no error.
 */
public class SA_Result {
    private SA_Error m_error;

    public SA_Result() {
    }

    public SA_Result(int code, String message) {
        m_error = new SA_Error(code, message);
    }

    public void setError(SA_Error error) {
        m_error = error;
    }
}
