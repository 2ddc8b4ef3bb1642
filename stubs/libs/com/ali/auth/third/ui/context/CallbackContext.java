// Stand-in for ali auth (com.ali.auth.third): passes activity results to the login. The stand-in
// login opens no activity, so there is nothing to pass on.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
