/*
 * Checked exception whose message is always the fixed text "list is empty".
 */
package com.velvatix.mobile.ui.livegames;

public final class EmptyListException extends Exception {
  public EmptyListException() {
    super("list is empty");
  }
}
