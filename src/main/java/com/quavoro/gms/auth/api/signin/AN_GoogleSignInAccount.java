/*
 * Reads one field at a time from a GoogleSignInAccount that AN_HashStorage holds under an integer
 * handle, and returns it as a string. Every getter turns a null field into an empty string, so
 * callers get "" rather than null for missing data.
 */
package com.quavoro.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.quavoro.core.utility.AN_HashStorage;

public class AN_GoogleSignInAccount {

    /**
     * The handle must point to a GoogleSignInAccount, such as one linked by a sign-in result; an
     * object of another type fails the cast with ClassCastException.
     */
    public static String GetId(int hash) {
        GoogleSignInAccount account = (GoogleSignInAccount)AN_HashStorage.get(hash);

        String value = account.getId();
        if(null == value) value = "";

        return value;
    }

    public static String GetDisplayName(int hash) {
        GoogleSignInAccount account = (GoogleSignInAccount)AN_HashStorage.get(hash);

        String value = account.getDisplayName();
        if(null == value) value = "";

        return value;
    }

    public static String GetEmail(int hash) {
        GoogleSignInAccount account = (GoogleSignInAccount)AN_HashStorage.get(hash);

        String value = account.getEmail();
        if(null == value) value = "";

        return value;
    }


    public static String GetGivenName(int hash) {
        GoogleSignInAccount account = (GoogleSignInAccount)AN_HashStorage.get(hash);

        String value = account.getGivenName();
        if(null == value) value = "";

        return value;
    }


    /**
     * The photo is a Uri rather than a string, so a present value is converted with toString and a
     * missing photo becomes "".
     */
    public static String GetPhotoUrl(int hash) {
        GoogleSignInAccount account = (GoogleSignInAccount)AN_HashStorage.get(hash);

        Uri uri = account.getPhotoUrl();
        if(null == uri)  {
            return "";
        } else {
            return uri.toString();
        }
    }


    /**
     * Play services leaves this null unless the options asked for a server auth code through
     * RequestServerAuthCode, so an empty string usually means it was not requested.
     */
    public  static String GetServerAuthCode(int hash) {
        GoogleSignInAccount account = (GoogleSignInAccount)AN_HashStorage.get(hash);

        String value = account.getServerAuthCode();
        if(null == value) value = "";

        return value;
    }

    /**
     * Likewise null unless the options called RequestIdToken.
     */
    public static String GetIdToken(int hash) {
        GoogleSignInAccount account = (GoogleSignInAccount)AN_HashStorage.get(hash);

        String value = account.getIdToken();
        if(null == value) value = "";

        return value;
    }
}
