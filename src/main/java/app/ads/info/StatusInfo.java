package app.ads.info;

/**
 * The status an ad SDK callback reports together with its status code; StatusLogMessage keeps
 * only the code.
 */
public final class StatusInfo {
}
