// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.e.a;

import java.util.ArrayList;
import java.util.List;

/** Request builder; d holds the test device ids. */
public class em2 {
    public final List<String> d = new ArrayList<>();
}
