// Plain stand-in for the AndroidX compat permission helper, under the names the app's code calls, so that code runs.
package c.i.b;

public class c_2 {
    public static int b;
}
