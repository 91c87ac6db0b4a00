/*
 * Three choices, KEEP, NOT_PUBLISHED and DOWNLOAD, whose ordinals are 0, 1 and 2.
 */
package app.library.ui;

public enum PublishStatus {
    KEEP,
    NOT_PUBLISHED,
    DOWNLOAD,
}
