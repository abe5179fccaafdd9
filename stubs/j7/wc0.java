// Stand-in for navigation's NavDeepLinkRequest.
package j7;

import android.content.Intent;
import android.net.Uri;

public class wc0 {
    private final Uri uri;
    /**
     * Only the data URI is kept; the library also keeps action and MIME type.
     */
    public wc0(Intent intent) { uri = intent.getData(); }
    public Uri getUri() { return uri; }
}
