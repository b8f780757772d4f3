/*
 * Holds the result of registration: an isregister flag, a token and a secret_access_key string.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class RegisterEntity implements Serializable {

    /**
     * isregister : true
     * token : YOUR_TOKEN
     */

    public boolean isregister;
    /**
     * Both token and secret_access_key stay null until set, so check them before use.
     */
    public String token;

    /**
     * secret_access_key : YOUR_SECRET_ACCESS_KEY
     */

    public String secret_access_key;

}
