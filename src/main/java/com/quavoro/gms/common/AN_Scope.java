/*
 * Holds a scope URI read from JSON and turns it into a Play services Scope.
 */
package com.quavoro.gms.common;

import com.google.android.gms.common.api.Scope;

public class AN_Scope {
    private String m_scopeUri;

    public Scope GetScope() {
        return new Scope(m_scopeUri);
    }
}
