/*
 * Holds one public, mutable, app-wide flag, APP_AD_OPEN, initially false.
 */
package id.brilera.angelachibalonzamusiclyrics.utility;

public class Constant {
    public static boolean APP_AD_OPEN = false;
}
