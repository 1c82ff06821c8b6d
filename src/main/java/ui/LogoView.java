/*
 * Implemented by PlayListActivity, whose refresh reloads its logo image.
 */
package ui;

/**
 * A screen that shows the app logo.
 */
public interface LogoView {
    void refresh();
}
