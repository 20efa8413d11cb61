// Stand-in for a Google account signed in through GoogleSignIn; the host's sign-in screen makes it.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInAccount implements Parcelable {
    private final String id;
    private final String displayName;
    private final String givenName;
    private final String email;
    private final Uri photoUrl;
    private final String serverAuthCode;
    private final String idToken;

    /**
     * The id token and server auth code are whatever the caller passes. From Play services they
     * are null unless the sign-in options requested them.
     */
    public GoogleSignInAccount(String id, String displayName, String givenName, String email, Uri photoUrl,
                               String serverAuthCode, String idToken) {
        this.id = id;
        this.displayName = displayName;
        this.givenName = givenName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }

    public String getIdToken() {
        return idToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(displayName);
        out.writeString(givenName);
        out.writeString(email);
        out.writeParcelable(photoUrl, flags);
        out.writeString(serverAuthCode);
        out.writeString(idToken);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString(), in.readString(), in.readString(),
                    (Uri) in.readParcelable(Uri.class.getClassLoader()), in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
