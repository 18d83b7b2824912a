/*
 * Seven filter choices: six short platform codes plus ALL.
 */
package app.filter;

public enum PlatformFilter {
    INS,
    TTD,
    FBD,
    XD,
    PTD,
    WAD,
    ALL
}
