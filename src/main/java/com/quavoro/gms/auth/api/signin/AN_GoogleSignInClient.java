/*
 * Runs sign-out, revoke and sign-in requests on a GoogleSignInClient that AN_HashStorage holds
 * under an integer handle, and reports each outcome through an AN_CallbackJsonHandler. Each
 * request returns a Play services Task, and the callback is sent from that task's completion. Both
 * sign-in paths pass through sendSignInResult, which links the account on success or wraps the
 * ApiException on failure. Sign-out and revoke send a new SA_Result and do not read the task.
 */
package com.quavoro.gms.auth.api.signin;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.quavoro.core.interfaces.AN_ActivityResultCallback;
import com.quavoro.core.interfaces.AN_CallbackJsonHandler;
import com.quavoro.core.templates.SA_Result;
import com.quavoro.core.utility.AN_HashStorage;
import com.quavoro.core.utility.AN_Logger;
import com.quavoro.core.utility.AN_ProxyActivity;
import com.quavoro.core.utility.AN_UnityBridge;
import com.quavoro.gms.common.AN_LinkedObjectResult;

public class AN_GoogleSignInClient {

    public static void SignOut(int hash, final AN_CallbackJsonHandler callback) {

        GoogleSignInClient googleSignInClient = (GoogleSignInClient) AN_HashStorage.get(hash);

        AN_Logger.Log("Extra debug:  googleSignInClient.signOut");

        Task<Void> task = googleSignInClient.signOut();

        // The listener fires once the task completes, whatever its outcome, so the callback is
        // never skipped.
        task.addOnCompleteListener(new OnCompleteListener<Void>() {

            @Override
            public void onComplete(@NonNull Task<Void> task) {

                SA_Result result = new SA_Result();
                AN_UnityBridge.sendCallback(callback, result);
            }
        });
    }


    public static void RevokeAccess(int hash, final AN_CallbackJsonHandler callback) {

        GoogleSignInClient googleSignInClient = (GoogleSignInClient) AN_HashStorage.get(hash);
        AN_Logger.Log("Extra debug:  googleSignInClient.revokeAccess");

        Task<Void> task = googleSignInClient.revokeAccess();

        task.addOnCompleteListener(new OnCompleteListener<Void>() {

            @Override
            public void onComplete(@NonNull Task<Void> task) {

                SA_Result result = new SA_Result();
                AN_UnityBridge.sendCallback(callback, result);

            }
        });
    }


    public static void SilentSignIn(int hash, final AN_CallbackJsonHandler callback) {

        AN_Logger.Log("Performing silent sign-in. ypi");

        GoogleSignInClient googleSignInClient = (GoogleSignInClient) AN_HashStorage.get(hash);


        Task<GoogleSignInAccount> task = googleSignInClient.silentSignIn();

        // A task that already failed is not successful, so it takes the listener path; Play
        // services calls a listener on an already completed task right away, so the callback fires
        // exactly once either way.
        if (task.isSuccessful()) {
            // There's immediate result available.
            sendSignInResult(task, callback);
        } else {
            // There's no immediate result ready, waits for the async callback.
            task.addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                    sendSignInResult(task, callback);
                }
            });
        }
    }



    public static void SignIn(int hash, final AN_CallbackJsonHandler callback) {

        AN_Logger.Log("Performing interactive sign-in.");

        GoogleSignInClient googleSignInClient = (GoogleSignInClient) AN_HashStorage.get(hash);

        Intent signInIntent = googleSignInClient.getSignInIntent();


        // The sign-in screen is started through AN_ProxyActivity, and its result is handed back
        // here.
        AN_ProxyActivity.startForResult(signInIntent, new AN_ActivityResultCallback() {

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                 // resultCode is not checked, so a cancelled or failed flow is still parsed;
                 // getSignedInAccountFromIntent then yields a failed task, which sendSignInResult
                 // reports as an ApiException error.
                 Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                 sendSignInResult(task, callback);
            }
        });
    }


    /**
     * The task must already be complete, because getResult throws IllegalStateException on a
     * pending task.
     */
    private static void sendSignInResult(@NonNull Task<GoogleSignInAccount> task, AN_CallbackJsonHandler callback) {

        AN_LinkedObjectResult result;

        try {
            // Returns the account or rethrows the task's ApiException. Other exception types are
            // not caught here.
            GoogleSignInAccount account = task.getResult(ApiException.class);

            //Just Debugging
            AN_Logger.Log("account.getId(): " +  account.getId());
            AN_Logger.Log("account.getDisplayName(): " +  account.getDisplayName());
            AN_Logger.Log("account.getEmail(): " +  account.getEmail());

            result = new AN_LinkedObjectResult(account);
        } catch (ApiException e)  {
            // Because e is typed ApiException, this picks the ApiException constructor, which
            // records the status code and its standard status string.
            result = new AN_LinkedObjectResult(e);
        }



        AN_UnityBridge.sendCallback(callback, result);
    }
}
