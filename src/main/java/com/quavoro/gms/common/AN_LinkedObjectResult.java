/*
 * Task result that can also carry a link to a produced object, such as a signed-in account, for
 * the caller to use by handle. It is built from a bare object on success, from a Task, or from an
 * exception. When the task failed or an exception was passed, no object is linked.
 */
package com.quavoro.gms.common;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.tasks.Task;
import com.quavoro.core.templates.AN_LinkedObject;

public class AN_LinkedObjectResult extends AN_TaskResult {
    private AN_LinkedObject m_linkedObject;

    public  AN_LinkedObjectResult(Object objectToLink) {
        this.m_linkedObject = new AN_LinkedObject(objectToLink);
    }


    /**
     * A Task argument picks this constructor over the Object one, so a task is never linked as the
     * object itself.
     */
    public AN_LinkedObjectResult(Task task) {
        super(task);
        if (task.isSuccessful()) {
            Object res = task.getResult();

            Object objectToLink;
            //if we are working with AnnotatedData then we need to unwrap the result
            if (res instanceof AnnotatedData) {
                // AnnotatedData is a wrapper, so the data it holds is linked rather than the
                // wrapper.
                objectToLink = ((AnnotatedData)res).get();
            } else {
                objectToLink = res;
            }
            m_linkedObject = new AN_LinkedObject(objectToLink);
        }
    }

    public  AN_LinkedObjectResult(Exception ex) {
        super();
        FillErrorFromException(ex);
    }

    /**
     * Being more specific, this constructor wins over the Exception one for ApiException
     * arguments, and it stores the status string instead of the exception message.
     */
    public AN_LinkedObjectResult(ApiException exception) {
        super(exception.getStatusCode(), CommonStatusCodes.getStatusCodeString(exception.getStatusCode()));
    }
}
