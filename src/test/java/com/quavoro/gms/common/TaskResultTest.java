/*
 * Checks how AN_GMSUtils.sendTaskResult turns a finished Task into the callback JSON. The tasks
 * are complete before the call and the field is read without idling, so the answer must be
 * delivered during the call.
 */
package com.quavoro.gms.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.quavoro.gms.UnityHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskResultTest {

    private static JsonObject error(Task<?> task) {
        UnityHost callback = new UnityHost();
        AN_GMSUtils.sendTaskResult(task, callback);
        return callback.result.getAsJsonObject("m_error");
    }

    @Test
    public void failedTaskErrorCarriesApiCodeElseTwoForAnExceptionElseOne() {
        // An ApiException keeps its status code, and its message is the code and text joined by a
        // colon, so 7 and network give 7: network. Other exceptions get code 2, cancellation gets
        // 1, and success has no m_error.
        JsonObject api = error(Tasks.forException(new ApiException(new Status(7, "network"))));
        assertEquals(7, api.get("m_code").getAsInt());
        assertEquals("7: network", api.get("m_message").getAsString());

        JsonObject other = error(Tasks.forException(new IllegalStateException("boom")));
        assertEquals(2, other.get("m_code").getAsInt());
        assertEquals("boom", other.get("m_message").getAsString());

        assertEquals(1, error(Tasks.forCanceled()).get("m_code").getAsInt());
        assertNull(error(Tasks.forResult("done")));
    }
}
