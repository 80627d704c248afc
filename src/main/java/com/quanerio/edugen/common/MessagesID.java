package com.quanerio.edugen.common;

/**
 * Marks a class that uses message IDs; it declares no members.
 */
public interface MessagesID {
}
