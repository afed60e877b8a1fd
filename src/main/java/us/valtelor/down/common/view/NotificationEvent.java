/*
 * The two ways a shown notification can end: the user tapped it or dismissed it.
 */
package us.valtelor.down.common.view;

public enum NotificationEvent {
    CLICK,
    CLOSE
}
