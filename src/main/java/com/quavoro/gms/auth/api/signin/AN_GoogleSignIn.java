package com.quavoro.gms.auth.api.signin;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.quavoro.core.templates.AN_LinkedObject;
import com.quavoro.core.utility.AN_HashStorage;
import com.quavoro.core.utility.AN_Logger;
import com.quavoro.core.utility.AN_UnityBridge;

/**
 * Bridge entry points. Native objects stay in AN_HashStorage and are passed back to the caller as
 * AN_LinkedObject JSON.
 */
public class AN_GoogleSignIn {
    /**
     * Returns instance of GoogleSignInClient to sign the user in with
     */
    public static String GetClient(int gsoHash) {

        //Lets Get GoogleSignInOptions object from our native storage
        GoogleSignInOptions gso = (GoogleSignInOptions)AN_HashStorage.get(gsoHash);


        //We Need this just to print in Additional symbols for testing and debugging
        String gsoJson = AN_UnityBridge.toJson(gso);
        AN_Logger.Log("Making the GoogleSignInClient with options: " + gsoJson);


        // The client is bound to the current Unity activity. Casting the options fails with
        // ClassCastException if gsoHash refers to an object of another type.
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(AN_UnityBridge.currentActivity, gso);

        AN_LinkedObject link = new AN_LinkedObject(googleSignInClient);
        String json = AN_UnityBridge.toJson(link);


        AN_Logger.Log("Client signature: " + json);
        return json;
    }



    //user to get Account instance if user is already signed in
    public  static String GetLastSignedInAccount() {

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(AN_UnityBridge.currentActivity);
        if(account == null) {
            // An empty string, never null, is the "no signed-in account" answer.
            return "";
        } else {
            AN_LinkedObject obj = new AN_LinkedObject(account);
            return obj.toJson();
        }
    }
}
