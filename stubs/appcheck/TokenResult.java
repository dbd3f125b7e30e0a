// Stand-in for firebase-appcheck's AppCheckTokenResult (firebase-appcheck is not served): a token
// and the error met while getting it.
package appcheck;

public abstract class TokenResult {
    public abstract String getToken();

    public abstract Exception getError();
}
