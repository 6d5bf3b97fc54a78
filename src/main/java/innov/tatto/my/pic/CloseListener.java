/*
 * One no-argument callback for code that must act before a screen closes.
 */
package innov.tatto.my.pic;

/**
 * Told when a screen is about to close.
 */
public interface CloseListener {
    void onCloseRequested();
}
