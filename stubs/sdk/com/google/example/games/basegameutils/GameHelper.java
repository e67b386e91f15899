// Stand-in for the games sign-in helper (no sign-in service is here): only the listener it calls back.
package com.google.example.games.basegameutils;

public class GameHelper {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }
}
