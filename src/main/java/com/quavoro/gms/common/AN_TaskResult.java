/*
 * Result of a Play services Task, with success as the default. When the task fails, its exception
 * becomes an SA_Error through FillErrorFromException, which subclasses also call for exceptions.
 */
package com.quavoro.gms.common;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.quavoro.core.templates.SA_Error;
import com.quavoro.core.templates.SA_Result;

public class AN_TaskResult extends SA_Result {

    public AN_TaskResult() {
        super();
    }

    public AN_TaskResult(int code, String message) {
        super(code, message);
    }

    public AN_TaskResult(Task task) {

        super();

        // A successful task sets no error.
        if(!task.isSuccessful()) {
            Exception exception = task.getException();
            FillErrorFromException(exception);
        }
    }

    /**
     * An ApiException keeps its status code and message. Any other exception gets code 2 and its
     * localized message. A null exception gets code 1 with "Unknown Exception".
     */
    protected void FillErrorFromException(Exception exception) {
        SA_Error error;
        if (exception != null) {
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                error = new SA_Error(apiException.getStatusCode(), apiException.getMessage());
            } else {
                error = new SA_Error(2, exception.getLocalizedMessage());
            }
        } else {
            error = new SA_Error(1, "Unknown Exception");
        }

        super.setError(error);
    }
}
