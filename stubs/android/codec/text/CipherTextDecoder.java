// Stand-in for an outside Base64 text decoder (not the real library): hands on to android.util.Base64.
package codec.text;

import android.util.Base64;

public class CipherTextDecoder {
    public byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
