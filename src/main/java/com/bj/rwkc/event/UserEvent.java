/*
 * An event type with no fields; it carries no data.
 */
package com.bj.rwkc.event;

public class UserEvent {
}
